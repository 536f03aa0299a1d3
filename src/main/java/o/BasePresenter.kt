/*
 * Drives the activation pages. It loads activation info and legal requirements through
 * ModelRegistry and the legal repository, and observes the resulting LiveData with the view's
 * lifecycle owner. Each result becomes view calls or overridable hooks such as
 * onActivationInfoLoaded and onPasswordStrengthChanged. An entered or public-app code goes through
 * checkActivationCode, which either opens sync or asks before reopening an activated event.
 * Activation info must be set, by its observer or setActivationInfo, before translate,
 * activationTypeFor or isPublicAppWithUrl run, since these read a lateinit field. Password scores
 * are cached per presenter, while the page index, activation info and requirement list are shared
 * through the companion.
 */
package o

import android.graphics.Color
import androidx.lifecycle.map
import androidx.lifecycle.Observer
import com.bayer.ph.bayerspotme.R
import common.Logger
import common.Translator
import o.BaseContract.PasswordActivationView
import com.prirero.android.activation.data.ActivationDataModel
import com.prirero.android.activation.data.DsAccountLoginPasswordCheckResponse
import com.prirero.android.activation.data.DsAccountLoginPasswordRecoveryResponse
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.LoginEvent
import com.prirero.android.utils.analytics.events.PinActivationEvent
import com.prirero.android.utils.analytics.properties.LoginProperty.State
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import kotlin.Pair
import kotlinx.coroutines.launch

/**
 * Base presenter of the activation pages (called BasePresenter, BaseActivationPresenter and ActivationPagePresenter by
 * its subclasses). Activation info, the legal requirement list and the current
 * page index live in the companion object, so every presenter instance reads and writes the same
 * values.
 */
open class BasePresenter(
    private val view: BaseContract.View,
    private val emailProvider: EmailProvider
) : BaseContract.Presenter {

    /**
     * Looked up once per presenter; every translate and lookup call below goes through this
     * instance.
     */
    private val translations: Translator = ServiceLocator.translations()

    private val themeHelper = ThemeHelper.getInstance()
    protected var `isEnabled` = true
    /**
     * Password-strength cache from password to score, one per presenter; passwordStrengthLambda
     * fills it and clearPasswordScores empties it.
     */
    private val hashMap = HashMap<String, Int>()
    /**
     * Fallback button background when the theme's colour does not parse, held as an ARGB hex
     * string for Color.parseColor.
     */
    private val DEFAULT_COLOR = "#FFFB4F15"

    override fun onViewCreated() {}

    open fun onLegalRequirementsLoaded() {}
    /**
     * By default, loaded activation info goes straight to loadContent; subclasses may override
     * this to do more first.
     */
    open fun onActivationInfoLoaded() { loadContent() }
    open fun onLegalRequirementsFailed(error: String?) {}
    /**
     * By default, a failed load calls showError with no message.
     */
    open fun onActivationInfoFailed() { showError(null) }
    open fun onLegalRequirementsMissing() {}
    open fun onPasswordStrengthChanged(score: Int?) {}
    open fun onResetPasswordFailed() {}
    open fun onResetPasswordSucceeded() {}
    /** A page's login request goes out (o.LoginPresenter); the pages that track it override this. */
    open fun onLoginStarted() {}

    /**
     * For views that bring no EmailProvider, a default one is made.
     */
    constructor(view: BaseContract.View) : this(
        view = view,
        emailProvider = EmailProvider()
    )

    /**
     * The e-mail wins when EmailProvider has one, else IdentityProvider's identifier is used. The
     * result names the user in tracked events and in the legal-requirement lookup.
     */
    fun currentUserIdentifier(): String {
        val userIdentifier = if (emailProvider.hasEmail()) {
            emailProvider.email()
        } else {
            IdentityProvider.instance().identifier()
        }
        return userIdentifier
    }

    /**
     * With an empty requirement list, for example after onDownloadMissing, this returns true.
     */
    fun allRequirementsAccepted(): Boolean {
        return legalRequirements.all { it.isAccepted }
    }


    /**
     * Besides returning the accepted ids, this stores them in the legal repository as a side
     * effect, so each call overwrites the stored set.
     */
    fun acceptedRequirementIds(): Set<String> {
        // toSet drops duplicate ids, so two requirements sharing an id store it once.
        val acceptedRequirementIds = legalRequirements
            .filter { it.isAccepted }
            .map { it.id }
            .toSet()
        ServiceLocator.legalRepository().storeAppLegalRequirementsAcceptedIds(acceptedRequirementIds)
        return acceptedRequirementIds
    }



    // Members the subclasses call (landing, activation list, account login, e-mail activation).

    /** Loaded activation info (the companion's), as the subclasses read it. */
    val activationInfo: ActivationInfo get() = getActivationInfo()
    /**
     * Both properties read the companion's lateinit field, so either throws
     * UninitializedPropertyAccessException before the info is set.
     */
    val currentActivationInfo: ActivationInfo get() = getActivationInfo()
    /**
     * Returns the companion's list itself, not a copy. isAccepted changes made through it are seen
     * by every presenter until setLegalRequirements swaps the list.
     */
    val legalRequirements: ArrayList<LegalRequirement> get() = Companion.legalRequirements

    /** The translator under the names the subclasses use. */
    protected val translator: Translator get() = translations
    protected val stringFormatter: Translator get() = translations
    protected val localizer: Translator get() = translations

    protected val brandName: String get() = appBrand()
    /**
     * Each presenter gets its own single-thread executor, so tasks submitted to it run one at a
     * time in submission order.
     */
    protected val backgroundExecutor: java.util.concurrent.Executor = java.util.concurrent.Executors.newSingleThreadExecutor()
    private var loading = false

    open fun start() { bindView() }
    protected open fun bindView() {}
    open fun loadContent() {}
    open fun showContent() {}
    open fun showError(message: String?) {}

    /** Loads the activation info; the landing shows its content once it has arrived. */
    fun startActivation() = loadActivationInfo()
    fun finishLoad() = showContent()
    fun setLoading(loading: Boolean) { this.loading = loading }
    /**
     * The two arguments are ignored; any layout change re-applies the theme colours.
     */
    open fun onLayoutChanged(first: Int, second: Int) = applyTheme()

    /** Continue reloads the activation info when it could not be loaded online. */
    fun isSearchAvailable(): Boolean = !hasActivationInfo() || !isOnline()
    /**
     * Throws if activation info has not been set, since isPublicAppWithUrl reads it.
     */
    fun isFirstRun(): Boolean = isPublicAppWithUrl()
    /**
     * A null type becomes ""; showActivationScreen stores the index whether or not a page is
     * shown.
     */
    fun navigateTo(type: String?, index: Int) = showActivationScreen(type ?: "", index)
    fun onActivationSelected(type: String, index: Int) = showActivationScreen(type, index)

    /**
     * All three names return activationTypeFor's page for the current index, or a default one.
     */
    fun loadActivationInfo(type: String) = activationTypeFor(type)
    fun getActivationType(type: String) = activationTypeFor(type)
    fun findActivationType(type: String) = activationTypeFor(type)
    fun localized(key: String): String = translate(key)
    /**
     * A null key skips the activation i18n and uses the plain lookup.
     */
    fun localize(key: String?): String = translate(key)
    fun getAppSpecificString(key: String): String = translate(key)
    fun trackLoginEvent(type: ActivationInfo.Type, state: State, code: Int?) = trackLogin(type, state, code)
    fun getBrand(): String = appBrand()
    fun hasInternetConnection(): Boolean = isOnline()

    /** The branding and scheme sent with the account calls. */
    fun requestContext(): String = appScheme()
    fun deviceInfo(): String = appBrand()

    // Hooks and helpers of the activation forms (public login).
    open fun onFieldsAdded() {}
    /** A sign-up password changed: its strength is asked for (cached per password). */
    fun handlePassword(password: String) = checkPasswordStrength(password)
    /** A sign-up form field changed: its error is cleared. */
    fun handleField(index: Int?) = clearErrors()
    open fun clearErrors() {}
    fun trackState(type: ActivationInfo.Type, state: State, code: Int?) = trackLogin(type, state, code)
    /**
     * Locale.toString joins language and country with an underscore, for example en_US.
     */
    protected val currentLocale: String get() = Locale.getDefault().toString()

    /** Opens [url] in the browser. */
    fun openUrl(url: String) {
        // ACTION_VIEW lets whichever app handles the URI's scheme open it.
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK. If no app handles the URI, startActivity throws
        // ActivityNotFoundException.
        ServiceLocator.context.startActivity(intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Keeps the activation page in use, so the app finds it again when an external login (SSO) returns. */
    fun persistSession() {
        // The shared page index is written under page_index in the activation_session preferences;
        // apply writes it in the background.
        ServiceLocator.sharedPreferences("activation_session").edit().putInt("page_index", pageIndex()).apply()
    }

        /** Loads the brand's legal requirements when consent is required and none are loaded yet. */
    fun initConsentObserver() {
        // A missing download leaves an empty list, so a later call downloads again.
        if (legalRequirements.isEmpty()) loadLegalRequirements()
    }

    // Members the e-mail activation pages call.

    /** Requirements accepted on an earlier visit of the page are asked again. */
    fun resetState() = resetAcceptedRequirements()

    /** Tracks a login of the page type [type] (an ActivationInfo.Type id). */
    fun trackLogin(type: String, state: State, code: Int?) =
        trackLogin(ActivationInfo.Type.values().firstOrNull { it.id == type } ?: ActivationInfo.Type.Standard, state, code)

    /** Asks the account service to send [email] a password reset; the answer calls onResetPasswordSucceeded / Failed. */
    fun requestPasswordReset(email: String, endpoint: String) {
        // Sends the same request, observed by the same observer, as resetPassword, but takes the
        // scheme from appScheme() instead of a parameter.
        ModelRegistry.passwordModel.resetPassword(email, appScheme(), appBrand())
            .observe(view.getLifecycleOwner(), resetPasswordLambda)
    }

    /**
     * State here lives for the process and is shared by every presenter instance, so one page's
     * choices are seen by the next.
     */
    companion object {

        /**
         * Starts at 0, the first page, until showActivationScreen stores another index.
         */
        @JvmStatic
        private var currentPageIndex = 0

        /**
         * Reading this unset throws UninitializedPropertyAccessException; hasActivationInfo lets
         * callers check first.
         */
        private lateinit var activationInfo: ActivationInfo
        fun getActivationInfo() = activationInfo
        fun hasActivationInfo() = ::activationInfo.isInitialized
        fun setActivationInfo(activationInfo: ActivationInfo) {
            Companion.activationInfo = activationInfo
        }

        /**
         * Replaces the list reference; lists that legalRequirements handed out earlier keep their
         * old contents.
         */
        fun setLegalRequirements(legalRequirements: ArrayList<LegalRequirement>) {
            Companion.legalRequirements = legalRequirements
        }
        /**
         * Changes the current list in place, so every holder of it sees the requirements
         * unaccepted.
         */
        fun resetAcceptedRequirements() {
            for (requirement in legalRequirements) {
                requirement.isAccepted = false
            }
        }

        @JvmStatic
        fun pageIndex() = currentPageIndex

        @JvmStatic
        fun isOnline() = Connectivity.isOnline()

        /**
         * Returns the page at the current index only when it exists and its type matches.
         * Otherwise it returns a fresh default ActivationType, never null. This throws if
         * activation info was never set.
         */
        fun activationTypeFor(type: String): ActivationInfo.ActivationType {
            // The bounds check comes first: with two pages and index 2, the default is returned
            // instead of an index error.
            if (Companion.activationInfo.pages.size > currentPageIndex) {
                if (Companion.activationInfo.pages[currentPageIndex].type == type) {
                    return Companion.activationInfo.pages[currentPageIndex]
                }
            }
            // A new default is made on each call, so nothing written to it is kept.
            return ActivationInfo.ActivationType()
        }

        /**
         * True only for a public app that is not in universal app mode and has a public app URL.
         */
        fun isPublicAppWithUrl(): Boolean {
            return !Companion.activationInfo.universalAppMode && Companion.activationInfo.publicApp && Companion.activationInfo.publicAppUrl != null
        }

        /**
         * Starts empty, so allRequirementsAccepted is true before any list arrives and
         * initConsentObserver triggers a load.
         */
        private var legalRequirements: ArrayList<LegalRequirement> = ArrayList()

    }

    /**
     * The event is tracked only when the config says it should be logged and tracking is not
     * disabled. trackLogin applies the same rule.
     */
    final override fun trackPinActivation(type: ActivationInfo.Type, state: State, code: Int?) {
        val properties = ConfigHolder.instance()
        // The event, and with it the user identifier, is built even when the checks below drop it.
        val event: Event = PinActivationEvent(type, currentUserIdentifier(), state, code)
        // Both the config's log filter and its global disable switch must allow the event.
        if (ConfigHolder.shouldLog(event) && !ConfigHolder.isDisabled()) {
            properties.track(event)
        }
    }

    final override fun trackLogin(type: ActivationInfo.Type, state: State, code: Int?) {
        val properties = ConfigHolder.instance()
        val event: Event = LoginEvent(type, currentUserIdentifier(), state, code)
        if (ConfigHolder.shouldLog(event) && !ConfigHolder.isDisabled()) {
            properties.track(event)
        }
    }

    fun loadActivationInfo() {
        val activationDataModel = activationDataModel()
        // The source is chosen by connectivity at the moment of the call; the observer checks
        // connectivity again when the result arrives.
        val result = if (isOnline()) activationDataModel.loadActivationInfoOnline() else activationDataModel.loadActivationInfoOffline()
        // Observed with the view's lifecycle owner, so results reach the observer only while the
        // owner is active, and the observer is removed when the owner is destroyed.
        result.observe(view.getLifecycleOwner(), activationInfoLambda)
    }

    override fun onActivationCodeEntered(code: String) {
        checkActivationCode(code)
    }

    fun checkActivationCode(code: String) {
        // The check runs in a coroutine on ServiceLocator.scope, not in a scope tied to the view.
        ServiceLocator.scope.launch {
            // The activation check is made on the code in upper case with the English locale, so
            // that locale-specific case rules do not change the letters. The sync directions are
            // still built from the code as it was entered.
            val isActivated = ServiceLocator.activationRepository().isActivated(code.uppercase(Locale.ENGLISH))
            // Sync is opened as neither from the event list nor from an invitation.
            val syncParams = SyncParams.openedFromEventList(false).isAnInvitation(false)
            // The directions are built before the branch, though only the not-activated path uses
            // them.
            val directions = SyncFragment.buildForActivation(code, syncParams, null)
            // A code that is not yet activated goes straight to sync. An already-activated code
            // instead opens a dialog, and the code is passed along so the dialog's answer can act
            // on it.
            if (!isActivated) {
                view.showFragment(directions.actionId, directions.arguments, false, true)
            } else {
                view.showDialog(
                    translations.translate("instantiation.already_activated"),
                    translations.translate("instantiation.reopen_activated_event"),
                    translations.translate("general.ok"),
                    translations.translate("general.cancel"),
                    code
                )
            }
        }
    }


    /**
     * Asks the activation model for a public-app code; activationCodeLambda feeds it into the same
     * check as a typed code.
     */
    fun activatePublicApp() {
        activationDataModel().activateViaPublicApp().observe(
            view.getLifecycleOwner(),
            activationCodeLambda
        )
    }

    /**
     * Built lazily so that the observer is created only when first used, after the constructor has
     * set `view`. The same instance is reused on every call to activatePublicApp.
     */
    private val activationCodeLambda: Observer<NetworkResult<*>> by lazy {
        Observer { result ->
            when (result) {
                is NetworkResult.Success<*> -> {
                    // The public-app login is tracked as Ok before the code check, whatever the
                    // check then shows.
                    trackLogin(ActivationInfo.Type.PublicApp, State.Ok, null)
                    // On success the payload is cast to String and used as an activation code, so
                    // the same already-activated check runs as for a typed code.
                    checkActivationCode(result.data as String)
                }
                is NetworkResult.Error -> {
                    Logger.logError(result.exception)
                    // A failure is logged and tracked as Ko; the view is not told.
                    trackLogin(ActivationInfo.Type.PublicApp, State.Ko, null)

                }
                is NetworkResult.Loading -> Logger.logDebug("loading activation code...")
            }
        }
    }

    /**
     * Each call reads ModelRegistry.activationModel afresh.
     */
    private fun activationDataModel(): ActivationDataModel = ModelRegistry.activationModel

    private val activationInfoLambda by lazy {
        Observer<NetworkResult<*>> { result ->
            when (result) {
                is NetworkResult.Success<*> -> {
                    // setActivationInfo runs before the online check, so the companion holds the
                    // loaded info even on the offline path. translate() below reads its i18n,
                    // which the offline title, text and button rely on.
                    val activationInfo = (result as NetworkResult.Success<ActivationInfo>).data
                    setActivationInfo(activationInfo)
                    // The online state is read again when the result arrives, not when the load
                    // was started. If the connection drops during an online load, the offline
                    // welcome-failure screen is shown.
                    if (isOnline()) {
                        onActivationInfoLoaded()

                    } else {
                        Logger.logInfo("No Internet connection")
                        // The offline path shows the button enabled, with the welcome-failure
                        // title, text and label.
                        view.hideProgressBar()
                        view.showButton()
                        view.enableButton()
                        view.displayTitleText(translate("activation.welcome_screen.welcome_fail_title"))
                        view.displayDescriptionText(translate("activation.welcome_screen.welcome_fail_text"))
                        view.displayButtonText(translate("activation.welcome_screen.welcome_fail_button"))
                    }
                }
                is NetworkResult.Error -> {
                    Logger.logError(result.exception)
                    result.exception.message
                    // An error result goes to onActivationInfoFailed, which by default calls
                    // showError(null).
                    onActivationInfoFailed()
                }
                is NetworkResult.Loading -> Logger.logDebug("loading activation...")
            }
        }
    }

    /**
     * Sends the caller's scheme id with the app brand; resetPasswordLambda maps the answer to the
     * two hooks.
     */
    fun resetPassword(email: String, appSchemeId: String) {
        ModelRegistry.passwordModel.resetPassword(email, appSchemeId, appBrand())
            .observe(view.getLifecycleOwner(), resetPasswordLambda)
    }


    private val resetPasswordLambda by lazy {
        Observer<NetworkResult<*>> { t ->
            when (t) {
                is NetworkResult.Success<*> -> {
                    val callback = ((t as NetworkResult.Success<DsAccountLoginPasswordRecoveryResponse>).data)
                    // A successful call whose body is not ok still counts as a failed reset.
                    if (callback.ok) {
                        onResetPasswordSucceeded()
                    } else {
                        onResetPasswordFailed()
                    }
                }
                is NetworkResult.Error -> {
                    Logger.logError(t.exception)
                    // A network error reaches the same failure hook as a refused reset.
                    onResetPasswordFailed()
                }
                is NetworkResult.Loading -> Logger.logDebug("reset password...")
            }
        }
    }

    /**
     * The page index is stored before dispatch, so activationTypeFor sees the new page even if the
     * login type matches no branch and nothing is shown.
     */
    fun showActivationScreen(loginType: String, fragmentIndex: Int) {
        currentPageIndex = fragmentIndex
        when (loginType) {
            ActivationInfo.Type.AccountLogin.id -> view.showActivationAccountLoginLandingFragment()
            ActivationInfo.Type.PublicLogin.id -> view.showActivationPublicLoginFragment()
            ActivationInfo.Type.Standard.id -> view.showActivationEmailLoginFragment()
            ActivationInfo.Type.ThirdPartyLogin.id -> view.showActivationThirdPartyLoginFragment()
            ActivationInfo.Type.Sso.id -> view.showActivationSsoFragment()
            ActivationInfo.Type.StandardPlus.id -> view.showActivationEventLoginFragment()
        }
    }

    /**
     * A non-null key is translated with the activation info's i18n, which requires activation info
     * to be set. A null key goes to the plain translation lookup.
     */
    fun translate(valueKey: String?): String {
        return if (valueKey != null) {
            // getActivationInfo throws UninitializedPropertyAccessException here if no info has
            // been set.
            translations.translateWith(
                valueKey, getActivationInfo().i18n
            )
        } else {
            translations.translate(valueKey)
        }
    }

    /**
     * Scores are cached per password, so retyping a password already checked raises the callback
     * without a network call. The cache is kept until clearPasswordScores.
     */
    fun checkPasswordStrength(password: String) {
        // Uses containsKey rather than a null check, so a cached entry is reused whatever score it
        // holds.
        if (hashMap.containsKey(password)) {
            onPasswordStrengthChanged(hashMap[password])

        } else {
            // The password is paired with each result so the observer can cache the score under
            // the password it belongs to, not whatever the field holds when the answer arrives.
            ModelRegistry.passwordModel.checkPasswordStrength(password)
                .map { networkResult -> password to networkResult}
                .observe(view.getLifecycleOwner(), passwordStrengthLambda)
        }
    }

    private val passwordStrengthLambda by lazy {
        Observer<Pair<String, NetworkResult<*>>> { t ->
            val password = t.first
            val networkResult = t.second
            when (networkResult) {
                is NetworkResult.Success<*> -> {
                    val callback = (networkResult.data as DsAccountLoginPasswordCheckResponse)
                    val score = callback.score
                    // Cached under the paired password, so typing that password again later skips
                    // the network.
                    hashMap[password] = score
                    onPasswordStrengthChanged(score)
                }
                is NetworkResult.Error -> Logger.logError(networkResult.exception)
                is NetworkResult.Loading -> Logger.logDebug("checking password strength...")
            }
        }
    }


    /**
     * Only views implementing PasswordActivationView get a description. Scores 0, 1 and 2 map to
     * low, medium and strong. Any other value, including null or a negative score, is shown as
     * very strong. Missing translations show as empty text.
     */
    fun showPasswordDescription(score: Int?) {
        view.let {
            if (it is PasswordActivationView) {
                when (score) {
                    0 -> {
                        it.displayPasswordDescription(
                            translations.lookup("general.password_check.low") ?: "",
                            R.color.low)
                    }
                    1 -> it.displayPasswordDescription(
                        translations.lookup("general.password_check.medium") ?: "",
                        R.color.medium)
                    2 -> it.displayPasswordDescription(
                        translations.lookup("general.password_check.strong") ?: "",
                        R.color.strong)
                    else -> it.displayPasswordDescription(
                        translations.lookup("general.password_check.very_strong") ?: "",
                        R.color.very_strong)
                }
            }
        }
    }

    /**
     * Emptying the cache means every password is checked with the service again.
     */
    final override fun clearPasswordScores() {
        hashMap.clear()
    }

    override fun applyTheme() {
        // Both branches end in setButtonColors, so an override receives the same two colours
        // either way.
        val themeJson = themeHelper.defaultTheme()

        // Without an activationScreens section, the button takes its colours from the events list
        // navigation bar. Unparseable colours fall back to the default orange background and white
        // text.
        if (themeJson.activationScreens == null) {
            //take references from home screen

            val navigationBarJson = themeJson.getNav("eventslist_nav")
            // path() never returns null: a missing key yields a MissingNode whose asText() is an
            // empty string, which then meets the parse fallback.
            val backgroundColor = navigationBarJson.path("navigation_bar").path("background_color").asText()
            val bgColor = themeHelper.parseColor(backgroundColor, Color.parseColor(DEFAULT_COLOR))

            // This path reads "title" under "background_color", unlike the activation screens
            // branch, which reads it under "button".
            val fontColor = navigationBarJson.path("navigation_bar").path("background_color").path("title").path("font_color").asText()
            val fntColor = themeHelper.parseColor(fontColor, Color.WHITE)
            setButtonColors(bgColor, fntColor)
        } else {
            val activationScreensJson = themeJson.activationScreens
            val bg_color = activationScreensJson.path("button").path("background_color").asText()
            val bgColor = themeHelper.parseColor(bg_color, Color.parseColor(DEFAULT_COLOR))

            val titleJson = activationScreensJson.path("button").path("title").path("font_color").asText()
            val fntColor = themeHelper.parseColor(titleJson, Color.WHITE)

            setButtonColors(bgColor, fntColor)
        }
    }

    /**
     * Open so that subclasses can colour more than the view's main button.
     */
    protected open fun setButtonColors(bgColor: Int, fntColor: Int) {
        // Sets the background first, then the font colour; subclasses override this to colour
        // further views.
        view.setButtonColor(bgColor)
        view.setButtonFontColor(fntColor)
    }

    /**
     * The same callback calls setLegalRequirements on success and on a missing download, the
     * second time with an empty list. A failure leaves the previous list in place.
     */
    fun loadLegalRequirements() {
        // The user identifier picks whose requirements are fetched. The callback stores the result
        // in the companion before the matching hook runs.
        ServiceLocator.legalRepository()
            .getLegalRequirementsForBrand(
                currentUserIdentifier(),
                object : LegalRequirementsManager.LoadLegalRequirementsCallback {
                    override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
                        setLegalRequirements(legalRequirements)
                        onLegalRequirementsLoaded()
                    }

                    // The old list stays in place, and the message passed on may be null.
                    override fun onDownloadFailed(t: Throwable) {
                        onLegalRequirementsFailed(t.message)
                    }

                    override fun onDownloadMissing() {
                        // Stored as an empty list, so allRequirementsAccepted is true and the next
                        // initConsentObserver call asks again.
                        setLegalRequirements(ArrayList())
                        onLegalRequirementsMissing()
                    }
                },
                "ActivationPagePresenter"
            )

    }


    /**
     * Used to check an event's own policies. Requirements found open the policy dialog. No
     * requirements means activation continues with eventId used as the activation code. A failure
     * shows back-end error 1721.
     */
    inner class LegalRequirementsCallback(private val eventId: String) : LegalRequirementsManager.LoadLegalRequirementsCallback {
        /**
         * Declared inner so the callback can reach the presenter's view and checkActivationCode.
         */
        override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
            view.showEventPolicyDialog(eventId, legalRequirements)
        }

        override fun onDownloadFailed(error: Throwable) {
            Logger.logError(error.toString())
            view.showBackEndErrorDialog(1721, null)
        }

        override fun onDownloadMissing() {
            // With no requirements, the event id is checked as an activation code, just as a typed
            // code would be.
            checkActivationCode(eventId)
        }
    }
}
