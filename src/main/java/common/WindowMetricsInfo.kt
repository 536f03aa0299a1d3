/*
 * Holds window bounds as a `WindowBounds` value, with equality, hashing and text form all based on
 * that value. Its companion supplies the composables for a word cloud. `WordCloud` parses the
 * colours once, finds the lowest and highest vote counts, and emits one `WordCloudItem` per entry.
 * It then hands those items to `SpiralLayout`, so earlier words get the central positions.
 */
package common

import android.graphics.Rect
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.livestream.model.WordCloudEntry
import kotlin.math.max

class WindowMetricsInfo private constructor(@JvmField val holder: WindowBounds) {

    /**
     * Only this constructor is public, so instances are built from an Android `Rect`.
     */
    constructor(bounds: Rect) : this(WindowBounds(bounds))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes means only two `WindowMetricsInfo` objects can be equal.
        if (other == null || javaClass != other.javaClass) return false
        other as WindowMetricsInfo
        return holder == other.holder
    }

    override fun hashCode(): Int {
        return holder.hashCode()
    }

    override fun toString(): String {
        // Rebuilds an Android `Rect` from the stored edges so the bounds print in its usual form.
        return "WindowMetrics { bounds: ${Rect(holder.left, holder.top, holder.right, holder.bottom)} }"
    }

    companion object {
        @JvmStatic
        @Composable
        fun WordCloud(
            words: List<WordCloudEntry> = emptyList(),
            colors: List<String>
        ) {
            // Recomputed only when the colour list changes. An empty list falls back to black,
            // which keeps the modulo in `WordCloudItem` from dividing by zero.
            val parsedColors = remember(colors) {
                if (colors.isEmpty()) listOf(Color.Black)
                else colors.map { Color(ThemeHelper.getInstance().parseColor(it, android.graphics.Color.BLACK)) }
            }
            // With no words, both the minimum and the maximum are 0.
            val maxVotes = remember(words) { words.maxOfOrNull { it.votes } ?: 0 }
            val minVotes = remember(words) { words.minOfOrNull { it.votes } ?: 0 }

            Layout(
                content = {
                    words.map { word ->
                        WordCloudItem(
                            value = word,
                            colors = parsedColors,
                            maxFontSize = 24.0,
                            minFontSize = 12.0,
                            maxVotes = maxVotes.toDouble(),
                            minVotes = minVotes.toDouble()
                        )
                    }
                },
                measurePolicy = SpiralLayout
            )
        }

        @JvmStatic
        @Composable
        fun WordCloudItem(
            value: WordCloudEntry,
            colors: List<Color>,
            maxFontSize: Double,
            minFontSize: Double,
            maxVotes: Double,
            minVotes: Double,
        ) {
            // Maps votes onto 0..1, for example min 2, max 10 and votes 6 give 4 / 8 = 0.5 and a
            // size of 12 + 12 * 0.5 = 18 sp. The `max(1.0, …)` keeps equal vote counts from
            // dividing by zero, giving every word the minimum size.
            val votesFontScale = (value.votes - minVotes) / max(1.0, (maxVotes - minVotes))
            val fontSize = (minFontSize + (maxFontSize - minFontSize) * votesFontScale).sp
            val cornerRadius = 4.dp
            val itemPadding = 4.dp

            // The colour depends only on text length, so a 7-letter word with three colours takes
            // index 7 % 3 = 1, and words of equal length share a colour.
            val color = remember(value.text.length) {
                colors[value.text.length % colors.size]
            }

            // The outer padding leaves a gap between neighbouring items, and the inner padding
            // sits inside the tinted background. The horizontal scroll lets a single line wider
            // than its space scroll instead of wrapping.
            Text(
                modifier = Modifier
                    .padding(itemPadding)
                    .background(color.copy(alpha = .2f), RoundedCornerShape(cornerRadius))
                    .padding(itemPadding)
                    .horizontalScroll(rememberScrollState()),
                text = value.text,
                fontSize = fontSize,
                color = color,
                maxLines = 1
            )
        }
    }
}
