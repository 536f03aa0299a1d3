/*
 * The contract between the rebranding dialog and its presenter. The View lets the presenter switch
 * the title, subtitle, input field, progress bar, buttons and toast, and close the dialog. The
 * Presenter takes a header request, a submitted code with its listener, and a close request.
 */
package o

/**
 * The rebranding dialog (a brand code typed and applied) and its presenter, o.SetupExceptionHandler. Written from the
 * presenter's calls: the first commit has no file for it.
 */
interface RebrandingContract {
    interface View {
        fun setTitle(title: String)
        fun setSubtitle(subtitle: String)
        fun hideInputText()
        fun showInputText()
        fun showProgressBar()
        fun hideProgressBar()
        fun disableButtons()
        fun enableButtons()
        fun showToastMessage(message: String)
        fun closeView()

        /** Handed to [Presenter.submit] with the code; the presenter calls none of its members. */
        interface Listener
    }

    interface Presenter {
        fun showHeader()
        /**
         * RebrandingDialog passes the content of its text field as email and itself as the
         * listener.
         */
        fun submit(email: String, listener: View.Listener)
        fun close()
    }
}
