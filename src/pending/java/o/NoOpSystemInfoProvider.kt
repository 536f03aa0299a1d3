package o

import android.hardware.camera2.CameraDevice
import androidx.camera.core.impl.SessionConfig
import com.prirero.android.legalrequirements.data.LegalRequirement

interface NoOpSystemInfoProvider {
    var config: SessionConfig

    /**
     * Every parameter is nullable; the returned FutureResult carries no value and only signals
     * completion.
     */
    fun open(sessionConfig: SessionConfig?, cameraDevice: CameraDevice?, opener: SessionOpener?): FutureResult<Void?>
    fun release()
    /**
     * Completion of the returned FutureResult signals that the new enabled state has been applied.
     */
    fun setEnabled(enabled: Boolean): FutureResult<Void?>
    fun clear()
    fun addAll(requests: List<CaptureRequestItem>)
    /**
     * Read-only view of the requests; changes go through addAll and clear.
     */
    val items: List<CaptureRequestItem>
    /**
     * Account screen view: it shows either the new or the existing account state for an email,
     * plus notices, policies and email input feedback.
     */
    interface AccountView : ScreenContract.View {
        /**
         * Shows the given notices.
         *
         * @param html the notices as HTML.
         */
        fun showNoticesHtml(html: String)

        /**
         * Shows the new account state.
         *
         * @param email the client's email.
         */
        fun showNewAccount(email: String)

        /**
         * Shows the existing account state for [email].
         *
         * @param email the client's email.
         */
        fun showExistingAccount(email: String)

        /**
         * Returns user input.
         *
         * @return user email input value.
         */
        val emailInputValue: String

        /**
         * Shows the given [errorMessage] on the email field.
         *
         * @param errorMessage a message to be shown on the email input.
         */
        fun showErrorOnEmailInputField(errorMessage: String)

        /**
         * Sets the given [emailInputHint] as the hint of the email input.
         * @param emailInputHint a string used to describe the email address field.
         */
        fun displayEmailInputHint(emailInputHint: String)

        /**
         * Adds the given policies to the view.
         * @param legalRequirements a list of [LegalRequirement] models to be listed.
         */
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)
    }

    /**
     * Presenter side paired with AccountView; onStart and onStop bracket its active period.
     */
    interface Listener : ScreenContract.Presenter {
        fun onStart()
        fun onStop()
        fun onMessage(content: String)
    }
}
