/*
 * Loads a header image at full screen width through the context's Coil image loader and sizes its
 * height from the loaded picture. The URL comes from PostUrlProvider, the request asks for the
 * original size with fit scaling, and MaxHeightProvider turns the painter's state into a height
 * bound read through derived state, so the height follows the painter once loading succeeds.
 */
package com.prirero.android.homefeed

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.imageLoader
import coil.request.ImageRequest
import coil.size.Scale
import coil.size.Size

internal class ParallaxHeaderImage(
    val url: String,
) {

    @Suppress("UNUSED_PARAMETER")
    @Composable
    fun Content(scope: BoxScope) {
        // The header's URL resolved against the event's node (PostUrlProvider).
        val uri: String = PostUrlProvider(this).invoke()
        val localContext = LocalContext.current as Context
        val imageLoader = localContext.imageLoader

        val builder = ImageRequest.Builder(localContext)
        builder.data(uri)
        // Size.ORIGINAL requests the image at its own dimensions, so intrinsicSize reflects the
        // source picture's proportions.
        val size: Size = Size.ORIGINAL
        builder.size(size)
        val scale = Scale.FIT
        builder.scale(scale)
        val build = builder.build()

        val painter: AsyncImagePainter = rememberAsyncImagePainter(
            build,
            imageLoader,
        )
        val localConfiguration = LocalConfiguration.current as Configuration
        val screenWidthDp = localConfiguration.screenWidthDp

        // Reuse the remembered provider unless the painter or the screen width changed
        val maxHeightProvider = remember(painter, screenWidthDp) {
            MaxHeightProvider(
                fragment = painter,
                screenWidthDp = screenWidthDp,
            )
        }

        // Reading value below subscribes this composition to the painter state read inside the
        // provider.
        val maxHeightDp = derivedStateOf(
            maxHeightProvider
        )

        val contentScale = ContentScale.Fit
        val fillMaxWidth = Modifier.fillMaxWidth()
        val minHeight = 45.0f.dp
        // Before success the bound falls back to 45, so minimum and maximum both equal 45 dp; a
        // computed 108.7 truncates to 108.
        val maxHeight = (maxHeightDp.value ?: 45f).toInt()
        val height = fillMaxWidth.heightIn(
            minHeight,
            maxHeight.toFloat().dp,
        )
        Image(
            painter,
            null,
            height,
            contentScale = contentScale,
        )
    }
}
