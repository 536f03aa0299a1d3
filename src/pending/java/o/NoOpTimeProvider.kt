package o

import android.os.Bundle
import com.prirero.android.legalrequirements.data.LegalRequirement

/**
 * Checks each FormRequirement one at a time through isValid, on top of BaseValidator.
 */
interface NoOpTimeProvider : BaseValidator {
    fun isValid(requirement: FormRequirement): Boolean
    /**
     * Receives text input and a separate onDone signal, so text may arrive several times before
     * completion.
     */
    interface TextSink : ScreenContract.Presenter {
        fun onText(text: String)
        fun onDone()
    }

    /**
     * Email activation screen view: the activation form and its success message both take their
     * arguments as a Bundle.
     */
    interface EmailView : ScreenContract.View {
        /**
         * Shows the given notices.
         *
         * @param html the notices as HTML.
         */
        fun showNoticesHtml(html: String)

        /**
         * Shows the activation form.
         *
         * @param bundle the form arguments.
         */
        fun showActivationForm(bundle: Bundle)

        /**
         * Shows the activation success message.
         *
         * @param bundle the message arguments.
         */
        fun showActivationSuccess(bundle: Bundle)

        /**
         * Returns user input.
         *
         * @return user email input value.
         */
        val emailInputValue: String

        /**
         * Shows the given [errorMessage] on the text input field.
         *
         * @param errorMessage a message to be shown on the input.
         */
        fun showErrorOnTextInputField(errorMessage: String)

        /**
         * Adds the given policies to the view.
         * @param legalRequirements a list of [LegalRequirement] models to be listed.
         */
        fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>)

        /**
         * Sets the given [emailInputDescription] as the description of the email input.
         * @param emailInputDescription a string used to describe the email address field.
         */
        fun displayEmailInputDescription(emailInputDescription: String)

        /**
         * Sets the given [emailInputHint] as the hint of the email input.
         * @param emailInputHint a string used to describe the email address field.
         */
        fun displayEmailInputHint(emailInputHint: String)
    }
}
