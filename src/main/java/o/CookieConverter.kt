/*
 * Names must be non-blank but values only non-empty, so a value of one space is kept: {a=1, b=}
 * gives {a=1}.
 */
package o

/** The live stream's cookies as the player takes them: null when none apply (no cookie, or only empty values). */
object CookieConverter {
    fun convert(cookies: Map<String, String>?): Map<String, String>? =
        cookies?.filter { (name, value) -> name.isNotBlank() && value.isNotEmpty() }?.takeIf { it.isNotEmpty() }
}
