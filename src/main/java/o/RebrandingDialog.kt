/*
 * A DialogFragment that acts as both the rebranding View and its own listener, and creates a
 * SetupExceptionHandler presenter with itself. onCreateView inflates the binding, wires OK to
 * submit the typed text and Cancel to close, hides the progress bar, and then asks the presenter
 * for the header. From then on the presenter drives the dialog through the contract's show, hide,
 * enable and close calls.
 */
package o

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.prirero.android.databinding.SetBrandingDialogBinding

/**
 * The rebranding dialog (a brand code typed and applied), the view of o.RebrandingContract driven by the first
 * commit's presenter o.SetupExceptionHandler, on the first commit's SetBrandingDialogBinding. Written: the first
 * commit has no file for it. The diagnostics screen's Branding row opens it.
 */
class RebrandingDialog : DialogFragment(), RebrandingContract.View, RebrandingContract.View.Listener {
    private lateinit var binding: SetBrandingDialogBinding
    /**
     * The presenter is created together with the fragment, before any view exists. View methods
     * that touch binding only work once onCreateView has assigned it.
     */
    private val presenter: RebrandingContract.Presenter = SetupExceptionHandler(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SetBrandingDialogBinding.inflate(inflater, container, false)
        // The text is read when OK is clicked, so the presenter gets whatever the field holds at
        // that moment.
        binding.ok.setOnClickListener { presenter.submit(binding.brandingTextInputEditText.text.toString(), this) }
        binding.cancel.setOnClickListener { presenter.close() }
        // The progress bar starts hidden until the presenter calls showProgressBar.
        hideProgressBar()
        // Called only after binding is assigned, so any view call the presenter makes from here
        // can reach the views.
        presenter.showHeader()
        return binding.root
    }

    /**
     * The title goes on the Dialog itself, not the layout; requireDialog throws
     * IllegalStateException if the fragment has no dialog.
     */
    override fun setTitle(title: String) = requireDialog().setTitle(title)
    override fun setSubtitle(subtitle: String) { binding.subtitleTextView.text = subtitle }
    override fun hideInputText() { binding.brandingTextInputEditText.visibility = View.GONE }
    override fun showInputText() { binding.brandingTextInputEditText.visibility = View.VISIBLE }
    override fun showProgressBar() { binding.progressBar.visibility = View.VISIBLE }
    override fun hideProgressBar() { binding.progressBar.visibility = View.GONE }
    /**
     * OK and Cancel are always disabled and enabled together.
     */
    override fun disableButtons() { binding.ok.isEnabled = false; binding.cancel.isEnabled = false }
    override fun enableButtons() { binding.ok.isEnabled = true; binding.cancel.isEnabled = true }
    override fun showToastMessage(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    /**
     * dismissAllowingStateLoss lets the dialog close even after the activity's state has been
     * saved, for example when a result arrives while the app is in the background.
     */
    override fun closeView() = dismissAllowingStateLoss()

    companion object {
        // The tag under which the dialog is shown.
        const val TAG = "rebranding_dialog"
    }
}
