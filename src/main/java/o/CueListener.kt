/*
 * Rewrites every incoming subtitle cue to centered text alignment and hands the rewritten list to
 * the owning control view's subtitle view.
 */
package o

import android.text.Layout
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.text.Cue

class CueListener(private val playerControl: PlayerControlView) : Player.Listener {

    override fun onCues(cues: List<Cue>) {
        super.onCues(cues)
        // Cues are dropped when that view has no subtitle view.
        PlayerControlView.subtitleViewOf(playerControl)?.let { subtitleView ->
            subtitleView.setCues(cues.map { cue ->
                cue.buildUpon().apply {
                    setTextAlignment(Layout.Alignment.ALIGN_CENTER)
                }.build()
            })
        }
    }
}
