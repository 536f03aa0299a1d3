/*
 * Plays or opens media from parameters, or launches a live session. A String under the "" key is
 * taken as a live stream id and starts the live session activity. Otherwise a url is routed to the
 * player fragment when VideoPlayer treats it as a stream, or to a custom tab if not. Exceptions
 * are reported rather than thrown.
 */
package com.prirero.android.functions

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import com.bayer.ph.bayerspotme.R
import com.prirero.android.ui.player.PlayerFragment

import core.CustomTabArguments
import common.AppLogger
import shared.LiveSessionIntents
import app.VideoPlayer

/**
 *
 * Parameters:
 *  - key: url, type: string
 */
class PictureInPictureFunction : PrireRoFunction() {

    override fun execute(fragment: Fragment) {

        try {

            val params = parameters
            val url = params["url"] as String?

            val shorthandParam =  params[""]
            // A non-String value under "" is ignored rather than cast.
            val liveStreamId = if (shorthandParam is String) shorthandParam else  null

            // A live stream id wins over url when both are present.
            if (liveStreamId != null) {
                launchLiveSession(fragment, liveStreamId)
                return
            }

            if (url != null) {
                try {
                    if (VideoPlayer.isStreamUrl(url)) {
                        NavHostFragment.findNavController(fragment)
                            .navigate(
                            R.id.to_fragment_player,
                            PlayerFragment.playerArgs(url, null, false),
                            null,
                            null
                        )
                    } else {
                        NavHostFragment.findNavController(fragment).navigate(
                            R.id.to_custom_tab,
                            CustomTabArguments.fromUri(url),
                            null,
                            null
                        )
                    }

                } catch (e: Exception) {
                    // Navigation failures are reported here, and the outer catch covers everything
                    // else, including launchLiveSession.
                    AppLogger.report(e)
                }
            }
        } catch (e: Exception) {
            AppLogger.report(e)
        }
    }

    /**
     * activity and context are the same object. A direct caller of this public method gets none of
     * execute's exception handling.
     */
    fun launchLiveSession(fragment: Fragment, liveStreamId: String) {
        val activity = fragment.requireActivity()
        val context: Context = fragment.requireActivity()
        context.startActivity(
            LiveSessionIntents.createForStream(activity, null, liveStreamId)
        )
    }
}
