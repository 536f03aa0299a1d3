/*
 * Builds a dynamic email-activation form from a DsEmailActivationResponse passed in the Bundle.
 * load copies the token and the user's email, sorts the field definitions and records them in
 * fields. It then asks the view to add a spinner for Select fields and a text input for the rest.
 * onFieldsChanged rechecks the required fields on every change to toggle the button. Once every
 * required field is filled, showConfirmation reads each value by its key tag and hands it to the
 * view with the confirmation texts, email and token. load must run first, because fields, token
 * and userEmail are only set there.
 */
package o

import android.os.Bundle
import com.prirero.android.activation.data.DsEmailActivationResponse
import com.prirero.android.models.ActivationInfo

class EmailFormPresenter private constructor(
        private val bundle: Bundle?,
        private val view: EmailFormContract.View,
        logger: EmailProvider
) :
        BasePresenter(view, logger), EmailFormContract.Listener {

    private val activationType = activationTypeFor(ActivationInfo.Type.Standard.id)
    private val fields = HashMap<String, ActivationInfo.Field>()
    private var token = ""
    private var userEmail = ""

    constructor(bundle: Bundle?, view: EmailFormContract.View) : this(bundle, view, EmailProvider())

    override fun load() {
        // When the bundle or the response is null nothing is set up. fields stays empty, so
        // allRequiredFilled returns true vacuously.
        val response = bundle?.getParcelable<DsEmailActivationResponse>("email_activation_response_arg")
        response?.let {
            token = response.token
            // The bundle cannot be null here because the response was read from it; a missing
            // email falls back to "".
            userEmail = bundle!!.getString("email_user_arg", "")

            // toMap keeps the sorted order, so views are added in FieldOrder sequence. fields is a
            // HashMap, so its own iteration order does not follow that sequence.
            it.form.toList().sortedWith(FieldOrder()).toMap().forEach {
                fields[it.key] = it.value
                if (ActivationInfo.Field.FieldType.fromString(it.value.type) == ActivationInfo.Field.FieldType.Select) {
                    view.addSpinnerInputField(it.key, it.value.values, it.value.label)
                } else {
                    view.addTextInputField(ActivationInfo.Field.FieldType.fromString(it.value.type), it.key, it.value.label, it.value.placeholder)
                }
            }

            // The button stays disabled until onFieldsChanged finds every required field filled.
            view.disableButton()

            // createAccount selects the create title over the update title; each falls back to a
            // default key when the activation type gives none.
            if (response.createAccount) {
                view.displayTitleText(
                        localize(activationType.emailFormCreateTitle ?: "activation.email_login_screen.email_form_create")
                )
            } else {
                view.displayTitleText(
                        localize(activationType.emailFormUpdateTitle ?: "activation.email_login_screen.email_form_update")
                )
            }

            view.displayButtonText(localize("general.continue"))
        }
    }

    override fun showConfirmation() {
        if (allRequiredFilled()) {
            val form = HashMap<String, String>();
            for (key in fields.keys) {
                // Each value is read back from the view using the field key, which was the tag
                // given when the input was added.
                form[key] = view.getValueFromViewWithTag(key)
            }

            val args = Bundle()
            args.putString("title", localize(activationType.confirmationTitle ?: "activation.email_login_screen.confirmation_title"))
            args.putString("message", localize(activationType.confirmationText ?: "activation.email_login_screen.confirmation_text"))
            args.putString("user_email", userEmail)
            args.putString("button_text", localize(activationType.confirmationOpenEmailButton ?: "activation.email_login_screen.confirmation_open_email_button"))
            args.putString("question_text", localize(activationType.confirmationSecondaryText ?: "activation.email_login_screen.confirmation_secondary_text"))
            args.putString("resend_text", localize(activationType.confirmationSecondaryButtonTitle ?: "activation.email_login_screen.confirmation_secondary_button_title"))
            args.putBoolean("is_account_activation", false)
            args.putString("temporary_pin_token", token)
            args.putSerializable("form_values_arg", form)

            view.showButton()
            view.showActivationSuccess(args)
        }
    }

    private fun allRequiredFilled(): Boolean {
        // A field passes when it is optional or its view value is non-blank. For example, a
        // required field holding "  " fails the whole check.
        return fields.all { field ->
            val value = view.getValueFromViewWithTag(field.key)
            field.value.optional || value.isNotBlank()
        }
    }

    override fun onFieldsChanged() {
        if (allRequiredFilled()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    // Orders form entries by their field definitions.
    private class FieldOrder : Comparator<Pair<String, ActivationInfo.Field>> {
        /**
         * Ignores the keys and relies on Field's own compareTo through compareValues. sortedWith
         * is stable, so fields that compare equal keep their original order.
         */
        override fun compare(o1: Pair<String, ActivationInfo.Field>, o2: Pair<String, ActivationInfo.Field>): Int {
            return kotlin.comparisons.compareValues(o1.second, o2.second)
        }
    }
}
