/*
 * Turns a header image's URL into the string to load, via ImageUrlResolver and the event
 * repository.
 */
package com.prirero.android.homefeed

import common.ImageUrlResolver
import common.ServiceLocator

internal class PostUrlProvider(
    private val readers: ParallaxHeaderImage,
) : () -> String {

    override fun invoke(): String {
        return ImageUrlResolver.resolve(readers.url, ServiceLocator.eventRepository(), false)
    }
}
