/*
 * Builds its whole view in code: one black ImageView, loaded through ImageLoader, that fits the
 * picture named by IMAGE_URL_KEY inside the screen without cropping. fullscreenArgs is the way to
 * build its arguments, adding the with_toolbar and fullscreen flags next to the URL.
 */
package com.prirero.android.fragments.feed

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import common.ImageLoader

/**
 * A feed picture alone on the screen (the nav action to_fragment_fullscreen_image; o/FeedItemClickListener and
 * o/PagingStateHolder open it with [fullscreenArgs]). Written from those callers: the picture, fitted, on black.
 */
class FullscreenImageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageView(requireContext()).apply {
            setBackgroundColor(Color.BLACK)
            scaleType = ImageView.ScaleType.FIT_CENTER
            contentDescription = "image post"
            // The URL is read from the arguments on each onCreateView, so a recreated view loads
            // the picture again.
            ImageLoader.load(requireArguments().getString(IMAGE_URL_KEY), this, null)
        }

    companion object {
        const val IMAGE_URL_KEY = "com.prirero.android.fragments.feed.imageUrl"

        /** The picture's arguments, shown without the toolbar (as the player's are). */
        @JvmStatic
        fun fullscreenArgs(imageUrl: String) = bundleOf(IMAGE_URL_KEY to imageUrl, "with_toolbar" to false, "fullscreen" to true)
    }
}
