/*
 * Classifies a URI string by its scheme, matched in lower case against the named schemes.
 */
package com.prirero.android.models.enums

import android.net.Uri

/** The scheme of a URI string, as the document loader tells local files from downloads. */
enum class UriScheme(val scheme: String?) {
    FILE("file"), HTTP("http"), HTTPS("https"), CONTENT("content"), UNDEFINED(null);

    companion object {
        /** The scheme of [uri]; UNDEFINED when it has none, null is never returned. */
        @JvmStatic
        fun fromUriString(uri: String?): UriScheme {
            // Android's Uri gives no scheme for a bare path, so that and null input both return
            // UNDEFINED; lowercase lets an upper-case HTTPS scheme match HTTPS.
            val scheme = uri?.let { Uri.parse(it).scheme }?.lowercase() ?: return UNDEFINED
            // UNDEFINED's null scheme never equals the non-null scheme here, so an unlisted scheme
            // such as ftp reaches the fallback.
            return values().firstOrNull { it.scheme == scheme } ?: UNDEFINED
        }
    }
}
