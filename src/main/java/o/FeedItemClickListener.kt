/*
 * Opens a feed item on click, either in the feed player with its id and title or, through
 * navigation, as a fullscreen image of imageUrl.
 */
package o

import android.view.View
import androidx.navigation.Navigation.findNavController
import com.bayer.ph.bayerspotme.R
import com.prirero.android.fragments.feed.FullscreenImageFragment
import com.prirero.android.helpers.FeedHelper

class FeedItemClickListener(
    private val openInFeed: Boolean,
    private val feedId: String,
    private val feedTitle: String,
    private val imageUrl: String
) : View.OnClickListener {

    override fun onClick(v: View) {
        // If no activity is found from the view's context, the click does nothing.
        val activity = ActivityLookup.prireRoActivityOf(v.context) ?: return

        if (openInFeed) {
            FeedHelper.openPlayer(activity, feedId, feedTitle)
        } else {
            // The clicked view must sit inside a navigation host, or findNavController throws.
            findNavController(v)
                .navigate(
                    R.id.to_fragment_fullscreen_image,
                    FullscreenImageFragment.fullscreenArgs(imageUrl),
                    null,
                    null
                )
        }
    }
}
