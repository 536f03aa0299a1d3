package o

import android.os.Bundle

import com.prirero.android.models.ActivationInfo

class AccountLoginPresenter private constructor(private val view: AccountLoginContract.View, conf: PresenterConfig) : BasePresenter(view as BaseContract.View, conf), AccountLoginContract.Presenter {

    private val activationType : ActivationInfo.ActivationType

    constructor(view: AccountLoginContract.View) : this(view, PresenterConfigFactory.create())

    init {
        // Resolved once at construction; all screen texts below come from this activation type.
        this.activationType = getActivationType(ActivationInfo.Type.AccountLogin.id)
    }

    override fun start() {
        // Each text uses the configured key when present, otherwise a default translation key.
        view.displayTitleText(this.translate(activationType.title ?: "activation.account_login_screen.title"))
        view.displayDescriptionText(this.translate(activationType.emailDescription ?: "activation.account_login_screen.email_description"))
        view.displayButtonText(this.translate(activationType.magicLinkTitle ?: "activation.account_login_screen.magic_link_title"))
        view.displayLoginManuallyText(this.translate(activationType.manualLogin ?: "activation.account_login_screen.manual_login"))
        // The button is enabled only after all texts are shown.
        view.enableButton()
    }

    override fun onMagicLinkClick() {
        val bundle = Bundle()
        // Flags the email fragment as account activation rather than another activation flow.
        bundle.putBoolean("is_account_activation", true)
        bundle.putString("email_hint", this.translate(activationType.emailPlaceholder ?: "activation.account_login_screen.email_placeholder"))
        // Reads emailPlaceholder, not a description field, so a configured placeholder replaces
        // the magic-link hint fallback too.
        bundle.putString("email_description", this.translate(activationType.emailPlaceholder ?: "activation.account_login_screen.magic_link_hint"))
        view.showActivationEmailFragment(bundle)
    }

    override fun onManualLoginClick() {
        view.showActivationAccountLoginFragment()
    }

}
