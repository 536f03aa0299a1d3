/*
 * Drives the single sign-on activation screen. On start it may show legal policies, fills the
 * title, description and button text from the activation type or from default translation keys,
 * and may show notices. When policies are shown, the button stays disabled until every requirement
 * is accepted. Clicking it logs the login, persists the session and opens the endpoint.
 */
package o

import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.analytics.properties.LoginProperty

class SsoLoginPresenter private constructor(
    private val view: SsoLoginContract.View,
    scheduler: EmailProvider
) : BasePresenter(view, scheduler), SsoLoginContract.Presenter {

    constructor(view: SsoLoginContract.View) : this(view, EmailProvider())

    private val activationType = activationTypeFor(ActivationInfo.Type.Sso.id)

    override fun onStart() {
        loadLegalRequirements()

        // Add legal requirements if they exist and are also defined (or NOT hidden) on the activation page
        if (legalRequirements.isNotEmpty() && activationType.hideLegals != true) {
            view.addPrireRoPolicies(legalRequirements)
            view.disableButton()
        } else {
            view.enableButton()
        }

        view.displayTitleText(
            translate(activationType.title ?: "activation.sso_login_screen.title")
        )
        view.displayDescriptionText(
            translate(activationType.text ?: "activation.sso_login_screen.text")
        )
        view.displayButtonText(
            translate(
                activationType.activationButtonTitle
                    ?: "activation.sso_login_screen.activation_button_title"
            )
        )

        // Null or empty notices skip the view call entirely.
        activationType.noticesHtml
            ?.takeIf { it.isNotEmpty() }
            ?.run {
                view.showNoticesHtml(translator.format(this, activationInfo.i18n))
            }
    }

    override fun onActivationButtonStateChanged() {
        if (allRequirementsAccepted()) {
            view.enableButton()
        } else {
            view.disableButton()
        }
    }

    override fun onActivationClicked() {
        trackLoginEvent(ActivationInfo.Type.Sso, LoginProperty.State.Ok, null)
        persistSession()
        // A missing endpoint is passed on as an empty string.
        view.openActivationUrl(activationType.endpoint ?: "")
    }
}
