/*
 * Keeps one base URL in a shared-preferences file. setBaseUrl stores it with apply, which writes
 * asynchronously. getBaseUrl strips any trailing slashes and returns an empty string when nothing
 * is stored.
 */
@file:JvmName("BaseUrl")

package common

/**
 * The account/activation service's base URL, read from a setting: SharedPreferences file [BACKEND_PREFERENCES],
 * key [BASE_URL_KEY]. It is empty until set; tests set it to the stand-in server's URL.
 */
const val BACKEND_PREFERENCES = "backend_settings"
const val BASE_URL_KEY = "base_url"

fun getBaseUrl(): String =
    ServiceLocator.sharedPreferences(BACKEND_PREFERENCES).getString(BASE_URL_KEY, "")?.trimEnd('/') ?: ""

fun setBaseUrl(url: String) {
    ServiceLocator.sharedPreferences(BACKEND_PREFERENCES).edit().putString(BASE_URL_KEY, url).apply()
}
