package com.prirero.android.homefeed

import android.content.Context
import android.content.res.Configuration
import coil.size.OriginalSize
import coil.size.Scale
import coil.size.Size
import o.AndroidLocals
import o.BoxLayoutScope
import o.ComposeImage
import o.ComposerHandle
import o.ContentScaling
import o.DpConverter
import o.FixedSizeResolver
import o.ImageLoadRequest
import o.ImageLoaderLocal
import o.ImageLoaderLookup
import o.ImagePainters
import o.Modifier2
import o.RemoteImagePainter
import o.SizeModifier
import o.StateFactory
import o.UrlContextProvider
import o.UrlResolver

/**
 * Header image loaded at original size, full width, its height bounded by MaxHeightProvider.
 */
internal class ParallaxHeaderImage(
    private val url: String,
) : (BoxLayoutScope, ComposerHandle, Int) -> Unit {

    override fun invoke(scope: BoxLayoutScope, composer: ComposerHandle, changed: Int) {
        if ((changed and 0x51 xor 0x10) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val uri: String = UrlResolver.resolve(url, UrlContextProvider.urlContext(), false)
            // Group starts and ends must stay paired in the same order, or the composer's slot
            // table gets out of step.
            composer.startReplaceableGroup(604400049)
            val loadPolicy = RemoteImagePainter.LoadPolicy.DEFAULT
            val imageLoader = ImageLoaderLookup.current(ImageLoaderLocal.instance(), composer)
            composer.startReplaceableGroup(604401818)

            val localContext = composer.consume(AndroidLocals.context()) as Context

            val builder = ImageLoadRequest.Builder(localContext)
            builder.data = uri
            // Requests the image at its original size so intrinsicSize gives the real aspect
            // ratio.
            val size: Size = OriginalSize
            builder.size(FixedSizeResolver.Companion.of(size))
            val scale = Scale.FIT
            builder.scale = scale
            val build = builder.build()

            val painter: RemoteImagePainter = ImagePainters.rememberImagePainter(
                build,
                imageLoader,
                loadPolicy,
                composer,
            )
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            val localConfiguration = composer.consume(AndroidLocals.configuration()) as Configuration
            val screenWidthDp = localConfiguration.screenWidthDp

            // Reuse the remembered provider unless the painter or the screen width changed
            composer.startReplaceableGroup(511388516)
            val painterChanged = composer.changed(painter)
            val widthChanged = composer.changed(screenWidthDp)
            var maxHeightProvider = composer.rememberedValue()
            // Both changed checks are evaluated on purpose with non-short-circuit or, since each
            // records its value in the composer.
            if (painterChanged or widthChanged || maxHeightProvider === ComposerHandle.Companion.empty()) {
                maxHeightProvider = MaxHeightProvider(
                    fragment = painter,
                    screenWidthDp = screenWidthDp,
                )
                composer.updateRememberedValue(maxHeightProvider)
            }
            composer.endReplaceableGroup()

            // derivedStateOf rereads the painter state, so the height updates when loading
            // finishes.
            @Suppress("UNCHECKED_CAST")
            val maxHeightDp = StateFactory.derivedStateOf(
                maxHeightProvider as () -> Float?
            )

            val contentScale = ContentScaling.Companion.fit()
            val fillMaxWidth = SizeModifier.fillMaxWidth(Modifier2.Companion)
            val minHeight = DpConverter.dp(45.0f)
            // Falls back to 45 while the image is still loading; toInt drops the fraction, so
            // 167.4 becomes 167.
            val maxHeight = (maxHeightDp.value as Float? ?: 45f).toInt()
            val height = SizeModifier.heightIn(
                fillMaxWidth,
                minHeight,
                DpConverter.dp(maxHeight.toFloat()),
            )
            ComposeImage.show(
                painter,
                null,
                height,
                null,
                contentScale,
                0.0f,
                null,
                composer,
                48,
                104,
            )
        }
    }
}
