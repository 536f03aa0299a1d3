/*
 * Builds the script repository over the service locator's event repository, and hands back the
 * shared translations instance as the translator.
 */
package o

import common.ServiceLocator
import common.Translations
import common.Translator

/** Default collaborators of LocalAppScriptsExecutor. */
object DefaultFactories {
    @JvmStatic fun createAppScriptRepository(): AppScriptRepository = AppScriptRepository(ServiceLocator.eventRepository())
    @JvmStatic fun createTrHelper(): Translator = Translations.getInstance()
}
