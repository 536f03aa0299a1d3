/*
 * Builds activation URLs by appending fixed paths to the configured base URL, and resolves
 * relative activation URLs against the same base.
 */
package o

import common.getBaseUrl

/** The account service's activation URLs, built on the base URL setting (common.getBaseUrl). */
object Endpoints {
    /** Where the activation (login) configuration is read. */
    @JvmStatic
    fun activationInfoUrl(): String = getBaseUrl() + "/activation/info"

    /** Where an e-mail activation is started. */
    @JvmStatic
    fun activationUrl(): String = getBaseUrl() + "/activation/email"

    /** The activation configuration URL used when none is configured. */
    @JvmStatic
    fun defaultActivationUrl(): String = activationInfoUrl()
}

/** Resolves an activation URL: relative ones against the base URL. */
object UrlResolver {
    @JvmStatic
    fun resolve(url: String): String = if (url.startsWith("http://") || url.startsWith("https://")) url else getBaseUrl() + url
}
