package shared

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.bayer.ph.bayerspotme.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.navdoc.WebViewNavDoc

/**
 * Intents that open a live session: PrireRoActivity at the live screen (to_fragment_live_stream) with the session's
 * web view nav doc and its live-stream id (the key the live screen's view model reads), as UIPrireRoFunction sends one.
 */
object LiveSessionIntents {

    @JvmStatic
    fun create(context: Context, navDoc: WebViewNavDoc): Intent = createForStream(context, navDoc, navDoc.liveStreamId)

    @JvmStatic
    fun createForStream(context: Context, navDoc: WebViewNavDoc?, liveStreamId: String?): Intent =
        Intent(context, PrireRoActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            .putExtra("NAV_DIRECTIONS_ID", R.id.to_fragment_live_stream)
            .putExtra("NAV_DIRECTIONS_BUNDLE", bundleOf(
                "nav_doc" to navDoc,
                "with_toolbar" to true,
                "LiveStreamComposeFragment.LIVE_STREAM_ID_KEY" to liveStreamId
            ))
}
