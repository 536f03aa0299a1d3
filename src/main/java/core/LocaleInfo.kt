/*
 * Both methods read Locale.getDefault() on each call, so a changed default shows at once.
 */
package core

import java.util.Locale

/** The device locale as templates use it. */
object LocaleInfo {
    @JvmStatic fun getSystemLanguage(): String = Locale.getDefault().language
    @JvmStatic fun getLocale(): Locale = Locale.getDefault()
}
