/*
 * Handles player view events for a view given the shared controller by LiveStreamPlayer's update
 * block: a feed request opens the player for the stored user and source, and other events are
 * ignored.
 */
package app

import android.view.View
import com.prirero.android.helpers.FeedHelper
import o.ActivityLookup
import o.PlayerView as ToJsonHolder

class PlayerFeedListener internal constructor(
    private val view: ToJsonHolder,
    private val userId: String?,
    private val source: String,
) : PlayerViewListener {
    override fun onFeedRequested() {
        val context = view as View
        // Without a matching activity for the view's Context, the request is dropped.
        val activity = ActivityLookup.prireRoActivityOf(context.context) ?: return

        FeedHelper.openPlayer(activity, userId, source)
    }

    override fun onPlayerClosed() {
        // nothing to do
    }

    override
    fun onCaptioningChanged(
        isCaptioningEnabled: Boolean
    ) {
        // nothing to do
    }
}
