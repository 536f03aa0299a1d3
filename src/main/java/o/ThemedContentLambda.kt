/*
 * Draws content for a SwipeRefreshState and a Dp, tinted with the current theme color, through
 * ColoredContent.draw. When the change flags and the composer allow it, the group is skipped
 * instead. ThemedContentSingletons wraps this object.
 */
package o

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.prirero.android.helpers.Themer
import kotlin.jvm.internal.Lambda

object ThemedContentLambda :
    Lambda<Unit>(4),
    Function4<SwipeRefreshState, Dp, Composer, Int, Unit> {
    override fun invoke(
        modifier: SwipeRefreshState,
        content: Dp,
        composer: Composer,
        changed: Int
    ) {
        val size = content.value
        var composerChanged = changed

        // The composer is asked only when the caller left these bits unset. For example, changed =
        // 0 with both arguments unchanged adds 2 and then 16, giving 18. 18 and 731 is 18, not
        // 146, so the content still draws.
        if ((changed and 14) == 0) {
            composerChanged = changed or if (composer.changed(modifier)) 4 else 2
        }

        if ((changed and 112) == 0) {
            composerChanged = composerChanged or if (composer.changed(size)) 32 else 16
        }

        // Skip when neither argument changed and the composer allows skipping
        if ((composerChanged and 731) != 146 || !composer.skipping) {
            // The !! throws if there is no current color. The Int is shifted into the upper 32
            // bits of the Color value.
            val color: Int = Themer.currentColor()!!
            ColoredContent.draw(
                modifier,
                size,
                null,
                false,
                false,
                false,
                0L,
                Color(color.toULong() shl 32).value.toLong(),
                null,
                0f,
                false,
                0f,
                composer,
                (composerChanged and 14) or (composerChanged and 112),
                0,
                3964
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
