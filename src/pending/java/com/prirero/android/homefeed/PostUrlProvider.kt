package com.prirero.android.homefeed

import o.PostReaders
import o.UrlContextProvider
import o.UrlResolver

/**
 * Resolves the readers' URL against the current URL context on every call, so a context change is
 * picked up.
 */
internal class PostUrlProvider(
    private val readers: PostReaders,
) : () -> String {

    override fun invoke(): String {
        return UrlResolver.resolve(readers.url, UrlContextProvider.urlContext(), false)
    }
}
