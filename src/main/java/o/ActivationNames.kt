/*
 * Collects the helpers and ServiceLocator extensions the activation screens reach for. appBrand
 * and appScheme read MainApplication on every call, and the legal requirements getter asks
 * Injection on every access. ActivationRepository and ActivationAttributes are created anew for
 * each call, while ViewState is one shared instance. The Translator extensions adapt translate and
 * translateWith to the names the presenters use.
 */
package o

import app.MainApplication
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.LegalRequirementsManagerImpl

/** The brand sent with the activation, account and legal calls: the app's. */
fun appBrand(): String = MainApplication.getInstance().branding

/** The app scheme sent with the activation and account calls. */
fun appScheme(): String = MainApplication.getInstance().scheme

/** What the activation data model takes from the service locator. */
object ActivationDependencies {
    @JvmStatic
    fun preferences(name: String) = ServiceLocator.sharedPreferences(name)

    @JvmStatic
    fun createRepository() = ActivationRepository()
}

// The translator's lookups under the names the activation presenters use.

/** The translation of [key], or null when there is none. */
fun common.Translator.lookup(key: String?): String? = translate(key).takeIf { key != null && it != key && it.isNotEmpty() }
/**
 * Example: if translate("a.b") answers "a.b" or an empty string, getString("a.b") is null. A null
 * key always gives null, whatever translate(null) returns.
 */
fun common.Translator.getString(key: String?): String? = lookup(key)

/** Fills a text (notices HTML) from the activation info's i18n table. */
fun common.Translator.format(text: String, i18n: Map<String, Any?>?): String = translateWith(text, i18n ?: emptyMap())
/**
 * Three more names for format; a null i18n table counts as an empty one.
 */
fun common.Translator.formatNotices(text: String, i18n: Map<String, Any?>?): String = format(text, i18n)
fun common.Translator.renderNotices(text: String, i18n: Map<String, Any?>?): String = format(text, i18n)
fun common.Translator.localizeHtml(text: String, i18n: Map<String, Any?>?): String = format(text, i18n)

/** The legal requirements manager, the container's (o.Injection) one for the app. */
private val legalRequirementsManager: LegalRequirementsManager get() = Injection.getLegalRequirementsManager()

// The activation services the presenters ask the service locator for.
fun common.ServiceLocator.legalRepository(): LegalRequirementsManager = legalRequirementsManager
fun common.ServiceLocator.legalRequirementsManager(): LegalRequirementsManager = legalRequirementsManager
fun common.ServiceLocator.provideLegalRequirementsManager(): LegalRequirementsManager = legalRequirementsManager
fun common.ServiceLocator.activationRepository(): ActivationRepository = ActivationRepository()

/** How many events the user has activated: more than none means the device holds several licences. */
class ActivationAttributes {
    suspend fun count(): Int = ServiceLocator.eventRepository().database().eventDao().countEvents()
}

fun common.ServiceLocator.defaultAttribute(): ActivationAttributes = ActivationAttributes()

/** The view state pending after an activation: [current] until it is consumed. */
class ViewState {
    var current: Any? = null
        private set
    // It can be set from outside; update puts it back to false.
    var consumed = false

    // Example: after a consumed value, update(x) makes current x and consumed false, so x is
    // pending again.
    fun update(value: Any?) {
        current = value
        consumed = false
    }
}

/**
 * There is one per process, so a state set through one screen's viewState() call is seen by the
 * next.
 */
private val viewState = ViewState()

fun common.ServiceLocator.viewState(): ViewState = viewState

/** The app scripts the activation runs once the event is loaded. */
fun common.ServiceLocator.appScripts() = appScriptsExecutor()
