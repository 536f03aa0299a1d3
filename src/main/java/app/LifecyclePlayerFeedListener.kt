/*
 * Handles player view events for a view given the shared controller by
 * PlayerLifecycleObserver.onStart: a feed request opens the player for the stored user and source,
 * and other events are ignored.
 */
package app

import android.view.View
import com.prirero.android.helpers.FeedHelper
import o.ActivityLookup
import o.PlayerView as ToJsonHolder

class LifecyclePlayerFeedListener internal constructor(
    private val holder: ToJsonHolder,
    private val userId: String?,
    private val source: String,
) : PlayerViewListener {
    override fun onFeedRequested() {
        val context = holder as View
        // The holder is cast to View only to reach its Context; when no matching activity is
        // found, the request is dropped.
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
        // do nothing
    }
}
