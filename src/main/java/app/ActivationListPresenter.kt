/*
 * Builds the activation list screen. bindView reads the shared activation info and adds one button
 * per page, with a label and an index. It then shows a title and a description taken from the
 * first page. Button taps come back through onPageSelected, which hands the chosen type and
 * position to the base presenter's selection handling.
 */
package app

import com.prirero.android.models.ActivationInfo
import o.BasePresenter
import o.EmailProvider
import support.ActivationListPageContract

class ActivationListPresenter private constructor(
    private val view: ActivationListPageContract.View,
    email: EmailProvider,
) :
    BasePresenter(view, email), ActivationListPageContract.Presenter {

    /**
     * Public entry point that supplies a new EmailProvider, so callers only pass the view.
     */
    constructor(activationView: ActivationListPageContract.View) : this(activationView, EmailProvider())

    public override fun bindView() {
        val activations = BasePresenter.getActivationInfo()
        var index = 0
        for (activation in activations.pages) {
            // A page's own non-blank title is translated. A null or blank title falls back to the
            // per-type default, so a title of "  " uses getAccountLoc(type). Because index++ runs
            // once per page, the i-th page gets position i.
            view.addButton(
                activation.activationButtonTitle?.takeIf { it.isNotBlank() }?.let { translate(it) }
                    ?: getAccountLoc(activation.type),
                activation.type, index++
            )
        }

        // Reads pages[0], so an empty page list throws here after zero buttons were added. A
        // missing title falls back to the default key.
        val activationListTitle =
            BasePresenter.getActivationInfo().pages[0].activationListTitle
                ?: "activation.activation_list_screen.activation_list_title"

        view.displayTitleText(localize(activationListTitle))
        view.displayDescriptionText(
            localize(
                BasePresenter.getActivationInfo().pages[0].text
            )
        )
    }

    override fun onPageSelected(t: String, n: Int) {
        onActivationSelected(t, n)
    }

    // Default button label for an activation type without its own title
    private fun getAccountLoc(activation: String?): String =
        when (activation) {
            // Each known type id maps to its own translation key; an unknown or null type gets a
            // fixed, untranslated label.
            ActivationInfo.Type.AccountLogin.id ->
                translate("activation.account_login_screen.activation_button_title")

            ActivationInfo.Type.PublicLogin.id ->
                translate("activation.public_login_screen.activation_button_title")

            ActivationInfo.Type.Standard.id ->
                translate("activation.email_login_screen.activation_button_title")

            ActivationInfo.Type.ThirdPartyLogin.id ->
                translate("activation.tpl_login_screen.activation_button_title")

            ActivationInfo.Type.Sso.id ->
                translate("activation.sso_login_screen.activation_button_title")

            ActivationInfo.Type.StandardPlus.id ->
                translate("activation.event_login_screen.activation_button_title")

            else ->
                "NO SUCH ACTIVATION LABEL"
        }
}
