/*
 * Drives a rebranding screen. It fills the header with translated text. It handles an email
 * submission by locking the view and asking the model to validate, then either stores the email
 * and closes or restores the inputs and shows an error toast. A nested executor runs tasks by
 * posting them to an Android Handler.
 */
package o

import android.os.Handler
import java.util.concurrent.Executor

class SetupExceptionHandler private constructor(
    private val view: RebrandingContract.View,
    private val emailSender: RebrandingModel
) : RebrandingContract.Presenter {

    /**
     * Translations are fetched once, when the presenter is built, and reused by every later call.
     */
    private val strings: Localizer = LogAttributes.translations()

    constructor(view: RebrandingContract.View) : this(view, RebrandingModel())

    override fun showHeader() {
        this.view.setTitle(this.strings.translate("rebranding.rebranding_labels.rebrand_title"))
        this.view.setSubtitle(this.strings.translate("rebranding.rebranding_labels.rebrand_subtitle"))
    }

    override fun submit(email: String, listener: RebrandingContract.View.Listener) {
        this.view.hideInputText()
        this.view.showProgressBar()
        this.view.disableButtons()
        // On success the same email is stored before closing. On error the three view changes made
        // above are undone.
        this.emailSender.validateBranding(email, object : RebrandingModel.Callback {
            override fun onSuccess() {
                emailSender.storeBranding(email)
                view.closeView()
            }

            override fun onError() {
                view.hideProgressBar()
                view.showInputText()
                view.enableButtons()
                view.showToastMessage(strings.translate("rebranding.brand_error_text"))
            }
        })
    }

    override fun close() {
        this.view.closeView()
    }

    /** Runs submitted tasks on the given [Handler]. */
    class HandlerExecutor : Executor {
        @JvmField
        var handler: Handler? = null

        private constructor()

        constructor(handler: Handler) {
            this.handler = handler
        }

        override fun execute(runnable: Runnable) {
            handler!!.post(runnable)
        }
    }
}
