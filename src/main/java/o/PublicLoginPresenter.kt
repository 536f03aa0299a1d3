/*
 * Drives the public-login activation form. showForm builds inputs from the PublicLogin activation
 * type's form definition. Field edits and focus changes re-evaluate whether the button is enabled,
 * and submit sends the collected values to the activation model. The activationFields map, filled
 * by showForm, is the state that submit, isFormValid and updateButtonState all read, so showForm
 * has to run first. Each model result is paired with the submitted values and handled by
 * resultCallback, which opens a returned URL query, shows a confirmation bundle or reports an
 * error.
 */
package o

import android.os.Bundle
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty
import androidx.lifecycle.Observer as ResultCallback
import androidx.lifecycle.map
import common.AppLogger as Logger

class PublicLoginPresenter private constructor(
    @JvmField val view: ActivationContract.ActivationView,
    analytics: EmailProvider
) : BasePresenter(view, analytics), shared.ActivationPublicLoginContract.Presenter {

    /**
     * Looked up once at construction; its form, title, text, notices and endpoint drive every
     * later step.
     */
    private val activationType = findActivationType(ActivationInfo.Type.PublicLogin.id)
    /**
     * Keyed by field name, which is also the tag used to read each input back from the view. It is
     * empty until showForm runs, so isFormValid is true before then.
     */
    private val activationFields = hashMapOf<String, ActivationInfo.Field>()

    constructor(view: ActivationContract.ActivationView) : this(view, EmailProvider())

    override fun showForm() {
        // Entries are sorted by their Field values through FieldComparator and turned back into a
        // map. toMap keeps insertion order, so the inputs are added in sorted order.
        activationType.form.toList().sortedWith(FieldComparator()).toMap().forEach { (name, field) ->
            activationFields[name] = field
            // Select fields become spinners with their predefined values; any other type becomes a
            // text input that is given the parsed type.
            when (ActivationInfo.Field.FieldType.fromString(field.type)) {
                ActivationInfo.Field.FieldType.Select -> view.addSpinnerInputField(name, field.values, field.label)
                else -> view.addTextInputField(
                    fieldType = ActivationInfo.Field.FieldType.fromString(field.type),
                    id = name,
                    label = field.label,
                    placeholder = field.placeholder
                )
            }
        }

        onFieldsAdded()
        // Policies are added only when there are legal requirements.
        if (legalRequirements.isNotEmpty()) view.addPrireRoPolicies(legalRequirements)

        // Starts disabled; onFieldChanged and onFieldFocusLost re-enable it once the fields and
        // requirements pass.
        view.disableButton()
        // Falls back to fixed translation keys when the activation type has no title or text.
        view.displayTitleText(translate(activationType.title ?: "activation.public_login_screen.title"))
        view.displayDescriptionText(translate(activationType.text ?: "activation.public_login_screen.text"))
        view.displayButtonText(translate("general.continue"))
        if (!activationType.noticesHtml.isNullOrEmpty()) {
            view.showNoticesHtml(
                translator.renderNotices(activationType.noticesHtml!!, activationInfo.i18n)
            )
        }
    }

    override fun submit() {
        if (isFormValid) {
            clearErrors()
            val formValues = hashMapOf<String, String>()
            activationFields.forEach { (name, _) ->
                formValues[name] = view.getValueFromViewWithTag(name)
            }
            // Without an endpoint, submit stops here, after errors have already been cleared.
            val endpoint = activationType.endpoint ?: return
            // The map step pairs the submitted values with each emitted result, so the callback
            // can reuse them for the confirmation; observation follows the view's lifecycle owner.
            ModelRegistry.activationModel
                .activateViaPublicLogin(endpoint, currentLocale, formValues)
                .map { formValues to it }
                .observe(view.getLifecycleOwner(), resultCallback)
        }
    }

    override fun onFieldChanged() {
        updateButtonState()
    }

    override fun onFieldFocusLost() {
        updateButtonState()
    }

    /**
     * Created on the first submit and reused for every later observation.
     */
    private val resultCallback by lazy {
        ResultCallback<Pair<Map<String, String>, NetworkResult<*>>> { (formData, result) ->
            when (result) {
                is NetworkResult.Success -> {
                    val data = result.data as DsPublicLoginExtraResponse
                    trackState(
                        ActivationInfo.Type.PublicLogin,
                        LoginProperty.State.Ok,
                        null
                    )

                    // the query part of the returned url, if any
                    val intent = when {
                        // substringAfterLast returns the whole string when there is no question
                        // mark; for example, "a/b?x=1" yields "x=1", but "a/b" yields "a/b".
                        data.url.isNotEmpty() -> data.url.substringAfterLast("?")
                        else -> ""
                    }
                    // A non-empty value short-circuits: openUrl runs and no confirmation screen is
                    // shown.
                    if (intent.isNotEmpty()) {
                        openUrl(intent)
                        return@ResultCallback
                    }

                    // A missing email entry becomes an empty string.
                    val userEmail = formData["email"].orEmpty()
                    // The form data was built by hashMapOf in submit, so this cast holds and lets
                    // the map go into the Bundle as a Serializable.
                    val confirmationFields = formData as HashMap<*, *>
                    // Each text is translated at this point, and orEmpty turns a missing
                    // translation into an empty string.
                    val confirmationData = Bundle().apply {
                        putString(
                            "title",
                            translator.translate("activation.public_login_screen.confirmation_title").orEmpty()
                        )
                        putString(
                            "message",
                            translator.translate("activation.public_login_screen.confirmation_text").orEmpty()
                        )
                        putString("user_email", userEmail)
                        putString(
                            "button_text",
                            translator.translate("activation.public_login_screen.confirmation_open_email_button").orEmpty()
                        )
                        putString(
                            "question_text",
                            translator.translate("activation.public_login_screen.confirmation_secondary_text").orEmpty()
                        )
                        putString(
                            "resend_text",
                            translator.translate("activation.public_login_screen.confirmation_secondary_button_title").orEmpty()
                        )
                        // Marks the confirmation as a public activation and carries the submitted
                        // fields under public_login_params.
                        putBoolean("is_public_activation", true)
                        putSerializable("public_login_params", confirmationFields)
                    }

                    view.showActivationSuccess(confirmationData)
                }
                is NetworkResult.Error -> {
                    // Errors are logged and tracked as Ko before the view shows the error.
                    Logger.logError(result.exception)
                    trackState(
                        ActivationInfo.Type.PublicLogin,
                        LoginProperty.State.Ko,
                        null
                    )
                    view.showActivationError()
                }
                is NetworkResult.Loading -> {
                    // Loading results only log and leave the view unchanged.
                    Logger.logInfo("activating via public login...")
                }
            }
        }
    }

    /**
     * The field check and the legal requirements must both pass; if either fails, the button is
     * disabled.
     */
    private fun updateButtonState() {
        when {
            isFormValid && allRequirementsAccepted() -> view.enableButton()
            else -> view.disableButton()
        }
    }

    /**
     * Recomputed on each access from the live view values. A field passes if it is optional or its
     * value has a non-whitespace character, so "  " fails a required field.
     */
    private val isFormValid get() = activationFields.all { (name, field) ->
        val value = view.getValueFromViewWithTag(name)
        field.optional || value.isNotBlank()
    }

    /**
     * Orders form entries only by the Field values' natural ordering and ignores names. sortedWith
     * is stable, so equal Fields keep their form order.
     */
    private class FieldComparator : Comparator<Pair<String, ActivationInfo.Field>> {
        override fun compare(
            x: Pair<String, ActivationInfo.Field>,
            y: Pair<String, ActivationInfo.Field>
        ): Int = compareValues(x.second, y.second)
    }
}
