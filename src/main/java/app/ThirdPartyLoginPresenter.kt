/*
 * Drives the third-party login form. showFields builds inputs from the activation type's form,
 * then adds the legal requirements, titles and notices; updateButton follows the requirements'
 * acceptance. submit checks mandatory fields, sends every value to the type's endpoint and reacts
 * to the loading, success and error results. A success with an account name saves the account,
 * keeps the invitation URL's query, then installs the single invitation's event or opens the event
 * list. submit reads only the fields map that showFields fills, so showFields must run first for
 * any value to be sent.
 */
package app

import app.ThirdPartyLoginContract.ActivationPresenter
import o.Telemetry.Form as ActivationView
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.properties.LoginProperty
import kotlinx.coroutines.launch
import o.AccountRepository
import o.accountRepository
import o.format

class ThirdPartyLoginPresenter private constructor(
        val view: ActivationView,
        private val repository: AccountRepository,
        email: o.EmailProvider
) : o.BasePresenter(view, email), ActivationPresenter {

    /**
     * The public constructor takes the account repository from the service locator and makes a new
     * e-mail provider.
     */
    constructor(view: ActivationView) : this(
            view,
            ServiceLocator.accountRepository(),
            o.EmailProvider())

    /**
     * Filled by showFields with each form field under its name; submit validates and sends exactly
     * these, so before showFields runs submit sends no credentials.
     */
    private val fields = HashMap<String, ActivationInfo.Field>()

    /**
     * Looked up once, when the presenter is built, with the third-party login id; every method
     * reads this same instance.
     */
    private val activationType = findActivationType(ActivationInfo.Type.ThirdPartyLogin.id)

    override fun showFields() {
        // The sorted pairs go through toMap, which keeps insertion order, so fields are added to
        // the view in comparator order.
        activationType.form
                .toList()
                .sortedWith(FieldComparator())
                .toMap()
                .forEach { (fieldName: String, field: ActivationInfo.Field) ->
                    fields[fieldName] = field
                    // Select fields become spinners with their values and label; every other type
                    // becomes a text field given its type and placeholder.
                    when (ActivationInfo.Field.FieldType.fromString(field.type)) {
                        ActivationInfo.Field.FieldType.Select -> {
                            view.addSpinnerInputField(fieldName, field.values, field.label)
                        }
                        else -> view.addTextInputField(ActivationInfo.Field.FieldType.fromString(field.type), fieldName, field.placeholder)
                    }
                }

        // Called once all fields are in place, before the requirements, titles and notices are
        // set.
        onFieldsAdded()

        // With legal requirements the button starts disabled until updateButton sees every one
        // accepted.
        when {
            legalRequirements.isNotEmpty() -> {
                view.addPrireRoPolicies(legalRequirements)
                view.disableButton()
            }
            else -> view.enableButton()
        }

        view.hideProgressBar()
        // Each text falls back to a fixed translation key when the activation type has none of its
        // own, and goes through localize either way.
        view.displayTitleText(localize(activationType.title ?: "activation.tpl_login_screen.title"))
        view.displayDescriptionText(localize(activationType.text ?: "activation.tpl_login_screen.text"))
        view.displayButtonText(localize(activationType.continueLabel ?: "instantiation.continue_button_title"))

        // Notices are shown only when the HTML is present and non-empty, formatted with the
        // activation's translations.
        activationType.noticesHtml?.takeIf { it.isNotEmpty() }?.let {
            view.showNoticesHtml(translator.format(it, activationInfo.i18n))
        }
    }

    override fun submit() {
        var validationPassed = true

        // Stops at the first mandatory blank field, so only that field shows an error.
        for ((fieldName: String, field: ActivationInfo.Field) in fields) {
            // Read by the field's name, which showFields also gave the view as its tag.
            val userInput = view.getValueFromViewWithTag(fieldName)

            // A null value and one of only whitespace both count as blank, so both fail a
            // mandatory field.
            if (!field.optional && userInput.isNullOrBlank()) {
                view.showErrorOnTextInputFieldWithTag(fieldName, translator.translate("activation.mandatory_field_error"))
                validationPassed = false
                break
            }
        }

        if (!validationPassed) {
            return
        }

        // Reached only when every mandatory field has a value, so errors from an earlier attempt
        // are cleared only at this point.
        clearErrors()

        val credentials = HashMap<String, String>()
        // Every field is read again, optional ones included, so blank optional values are still
        // sent as empty strings.
        fields.forEach { credentials[it.key] = view.getValueFromViewWithTag(it.key).orEmpty() }
        val activationEndPoint = activationType.endpoint

        // With no endpoint, submit does nothing after validation and shows no error.
        if (!activationEndPoint.isNullOrEmpty()) {
            // Sends the endpoint, the device info and a map holding every field name; the results
            // are observed with the view's lifecycle owner.
            o.ModelRegistry.activationModel.activateViaThirdPartyLogin(activationEndPoint, deviceInfo(), credentials)
                    .observe(view.getLifecycleOwner()) {
                        if (it is NetworkResult.Success) {
                            val data = it.data
                            // Success is tracked with no status, before anything is saved.
                            trackLoginEvent(ActivationInfo.Type.ThirdPartyLogin, LoginProperty.State.Ok, null)
                            view.showButton()
                            view.hideProgressBar()
                            // An empty account name means nothing is saved and no navigation
                            // happens, though the button and progress bar are already reset.
                            if (data.accountName.isNotEmpty()) {
                                // The save runs in the locator's scope rather than one tied to the
                                // presenter, and the query and navigation steps run only after the
                                // save returns.
                                ServiceLocator.scope.launch {
                                    repository.save(DBAccount(
                                            data.accountName,
                                            DBAccount.Type.ThirdPartyClient,
                                            o.appBrand(),
                                            activationEndPoint,
                                            credentials
                                    ))
                                    // A missing invitation URL becomes an empty string, so
                                    // storeQuery runs only for a real URL; the query is everything
                                    // after the first "?".
                                    val url = (data as InvitationResponse?)?.url
                                            ?: ""
                                    if (url.isNotEmpty()) {
                                        // For a URL ending in ?a=1&b=2 the stored query is
                                        // a=1&b=2; a URL with no ? is stored whole, because
                                        // substringAfter then returns the full string.
                                        storeQuery(url.substringAfter("?"))
                                    }
                                    val buckets = data.invitations
                                    // Exactly one invitation installs that event directly; none,
                                    // several or a null list opens the event list instead.
                                    if (buckets != null && buckets.size == 1) {
                                        // A single invitation without an activation code installs
                                        // nothing and does not open the list either.
                                        buckets[0].actcode?.let { view.installEvent(it) }
                                    } else {
                                        view.showEventListFragment(data.accountName)
                                    }
                                }
                            }
                        } else if (it is NetworkResult.Error) {
                            AppLogger.error("thirdParty activation failed with: $it.exception")

                            // Only an error carrying an HTTP code shows the back-end dialog; one
                            // without a code is tracked with no status and shows nothing.
                            it.httpCode?.let { httpCode ->
                                val status = when (httpCode) {
                                    // A 401 is logged with status 1704; any other HTTP code is
                                    // logged with 1703.
                                    401 -> 1704
                                    else -> 1703
                                }
                                trackLoginEvent(ActivationInfo.Type.ThirdPartyLogin, LoginProperty.State.Ko, status)
                                view.showBackEndErrorDialog(httpCode, null)

                            } ?: run {
                                trackLoginEvent(ActivationInfo.Type.ThirdPartyLogin, LoginProperty.State.Ko, null)
                            }

                            // Both error paths restore the button and hide the progress bar;
                            // result types other than loading, success and error change nothing.
                            view.showButton()
                            view.hideProgressBar()

                        } else if (it is NetworkResult.Loading) {
                            AppLogger.debug("loading thirdParty activation...")
                            // While loading, the button is hidden so it cannot be pressed again
                            // until success or error restores it.
                            view.hideButton()
                            view.showProgressBar()
                        }
                    }
        }
    }

    override fun updateButton() {
        // Checks again on every call, so the button follows each change in the accepted
        // requirements.
        if (allRequirementsAccepted()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }
}
