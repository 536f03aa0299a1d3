/*
 * Reads Locale.getDefault on each call, so a changed system locale shows at once.
 */
package common

import java.util.Locale

/** The device's language code (ISO 639, e.g. "en"), as LocaleTranslator matches it against dictionary keys. */
object DeviceLocale {
    @JvmStatic
    fun getLanguageCode(): String = Locale.getDefault().language
}
