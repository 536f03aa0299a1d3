/*
 * Builds a captions picker screen for the video player and a factory that creates player state.
 * CaptionsMenu stacks a fixed header with a close button above a scrollable list. The list's first
 * row turns captions off and each later row selects one subtitle track through
 * VideoPlayerRepository. CaptionsSheetState is shared by all of these: `visible` is cleared by the
 * close button and by picking a track, while `enabled` is set by the two row actions and decides
 * which row shows the check mark.
 */
package o

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bayer.ph.bayerspotme.R
import com.google.android.exoplayer2.C
import o.SubtitleTrack as SignalItem

/**
 * Factory that passes the four fields of the params, in order, into a new PlayerState.
 */
class CaptionsMenu : StateHolder.Factory {

    override fun create(params: StateHolder.Params): StateHolder {
        return PlayerState(
            params.first,
            params.second,
            params.third,
            params.fourth,
        )
    }

}

@Composable
fun CaptionsMenu(
    modifier: Modifier,
    reader: ActionRegistry.ActionReader,
    errors: CaptionsSheetState,
    signals: List<SignalItem>,
) {
    Column(modifier) {
        // Keyed on the state object, so the same close lambda is reused across recompositions
        // until a different CaptionsSheetState is passed in.
        val onClose = remember(errors) {
            { errors.visible.value = false }
        }
        CaptionsHeader(reader, onClose)
        // weight(1f) gives the list whatever height the header leaves, so long track lists scroll
        // while the header stays in place.
        Box(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            CaptionsList(errors, signals)
        }
    }
}

@Composable
fun CaptionsHeader(reader: ActionRegistry.ActionReader, onClose: () -> Unit) {
    val theme = LocalThemeColors.current
    val translations = LocalTranslations.current
    Column(Modifier.fillMaxWidth()) {
        // An 80x4 dp bar; RoundedCornerShape(50) rounds each corner by 50 percent, which makes
        // both ends semicircular.
        Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(8.dp)
                .height(4.dp)
                .width(80.dp)
                .background(theme.colors[0], RoundedCornerShape(50)),
        )
        // The title and the close button share one Box, so the title stays centered whatever the
        // button's width.
        Box(Modifier.fillMaxWidth().height(Dimens.touchTarget)) {
            Text(
                translations.translate("captions.title"),
                Modifier.align(Alignment.Center),
                color = theme.colors[0],
            )
            IconButton(
                onClick = onClose,
                modifier = Modifier.align(Alignment.CenterEnd),
            ) {
                CloseIconRenderer(theme)()
            }
        }
        Divider(color = theme.colors[2], thickness = 0.5.dp)
    }
}

/**
 * Lists the "disable" entry followed by one entry per available subtitle track.
 */
@Composable
fun CaptionsList(errors: CaptionsSheetState, signals: List<SignalItem>) {
    val disableCaptions: () -> Unit = remember(errors) {
        {
            // The flag is cleared before the repository lookup, so the UI state changes even if
            // the lookup then throws.
            errors.enabled.value = false
            val handler = VideoPlayerRepository.instance ?: error(
                "You have to setup the repository before accessing it using " +
                        "setup(context) method.",
            )
            val player = handler.ndkGrantedDir.player
            // buildUpon starts from the current parameters, so only text-track overrides are
            // dropped and every other selection setting is kept.
            player.setTrackSelectionParameters(
                player.getTrackSelectionParameters().buildUpon()
                    .clearOverridesOfType(C.TRACK_TYPE_TEXT).build(),
            )
        }
    }
    val selectCaptions: (SignalItem) -> Unit = remember(errors) {
        { signalItem: SignalItem ->
            errors.enabled.value = true
            val handler = VideoPlayerRepository.instance ?: error(
                "You have to setup the repository before accessing it using " +
                        "setup(context) method.",
            )
            handler.ndkGrantedDir.selectTrack(signalItem)
        }
    }
    Column {
        val label = LocalTranslations.current.translate("captions.disable")
        // Reading the state value here makes this row recompose when captions are switched on or
        // off.
        val enabled = errors.enabled.value
        CaptionsItem(
            label = label,
            selected = !enabled,
        ) {
            disableCaptions()
        }
        for (signalItem in signals) {
            CaptionsItem(
                label = signalItem.label ?: signalItem.lang ?: "",
                selected = errors.enabled.value && signalItem.selected,
            ) {
                selectCaptions(signalItem)
                // Choosing a track also closes the menu; the disable row leaves it open.
                errors.visible.value = false
            }
        }
    }
}

@Composable
fun CaptionsItem(label: String, selected: Boolean, onClick: () -> Unit) {
    val contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp)
    Button(
        onClick = onClick,
        enabled = !selected,
        elevation = null,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            contentColor = LocalThemeColors.current.colors[0],
            disabledBackgroundColor = Color.Transparent,
            disabledContentColor = LocalThemeColors.current.colors[0],
        ),
        contentPadding = contentPadding,
    ) {
        // The square is reserved even when nothing is drawn, so labels line up whether or not a
        // row is checked.
        Box(
            modifier = Modifier.height(Dimens.touchTarget).width(Dimens.touchTarget),
            contentAlignment = Alignment.Center,
        ) {
            if (selected) {
                Icon(painterResource(R.drawable.check), "selected")
            }
        }
        Text(
            text = label,
            modifier = Modifier.weight(1f),
        )
    }
}
