/*
 * Defines a value holder for a list of display features with content-based equality, and a Compose
 * list of participants. WhoIsWatching reads translations and palette from composition locals and
 * shows either a centered message or a lazy list of rows. Each row is a ParticipantEntry followed
 * by a divider. Tapping a row reports that participant's pid to the caller's callback.
 */
package o

import android.content.res.Resources
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import com.prirero.android.ui.livestream.model.Participant
import common.InteractionUiState

public class WindowLayoutInfo(
  public val displayFeatures: List<DisplayFeature>
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Equality ignores identity and compares only the feature lists, element by element in order.
    if (other == null || this::class != other::class) return false
    other as WindowLayoutInfo
    return displayFeatures == other.displayFeatures
  }

  override fun hashCode(): Int {
    // Hashing the same list keeps hashCode consistent with equals.
    return displayFeatures.hashCode()
  }

  /**
   * With two features A and B this yields "WindowLayoutInfo{ DisplayFeatures[A, B] }".
   */
  override fun toString(): String = displayFeatures.joinToString(
      separator = ", ", prefix = "WindowLayoutInfo{ DisplayFeatures[",
      postfix = "] }"
      )
}

@Composable
public fun WhoIsWatching(
  modifier: Modifier = Modifier.fillMaxSize(),
  state: InteractionUiState,
  onParticipantClick: (String) -> Unit
) {
  val translations = LocalTranslations.current
  val palette = LocalPalette.current
  val listState = rememberLazyListState()
  Box(modifier = modifier) {
    // An empty participant list shows the translated placeholder text instead of an empty list.
    if (state.participants.isEmpty()) {
      Text(
        text = translations.translate("live-stream.who_is_watching.empty"),
        modifier = modifier.padding(32.dp),
        color = palette.resolveContent()[0],
        textAlign = TextAlign.Center
      )
    } else {
      LazyColumn(modifier = modifier, state = listState) {
        // Keying by pid keeps each row's remembered state with its participant when the list
        // reorders, so pids must be unique.
        items(state.participants, key = { it.pid }) { participant ->
          ParticipantEntry(participant = participant, onClick = onParticipantClick)
          // Index 1 of the resolved content colors is the secondary tone, which is also used for
          // subtitles; index 0 is the primary text color.
          Divider(color = palette.resolveContent()[1])
        }
      }
    }
  }
}

@Composable
public fun ParticipantEntry(
  modifier: Modifier = Modifier.fillMaxWidth(),
  participant: Participant,
  onClick: (String) -> Unit
) {
  val palette = LocalPalette.current
  // The avatar is rendered once at 32dp, converted to pixels with the system display metrics
  val avatar = remember {
    // A non-null name gives initials, and a null name falls back to a symbol from the pid hash.
    // The color always comes from the pid hash, so a given pid keeps the same color.
    AvatarColors.avatarFor(
      symbol = participant.participant?.let { AvatarColors.initials(it) }
        ?: AvatarColors.symbolFor(participant.pid.hashCode()),
      color = AvatarColors.colorFor(participant.pid.hashCode()),
    ).toBitmap(
      (Resources.getSystem().displayMetrics.density * 32.0f).toInt(),
      (Resources.getSystem().displayMetrics.density * 32.0f).toInt()
    ).asImageBitmap()
  }
  Row(
    modifier = modifier.padding(8.dp).clickable(
      onClick = remember(onClick, participant) { { onClick(participant.pid) } }
    )
  ) {
    Image(
      avatar,
      contentDescription = "",
      modifier = Modifier.size(32.dp).align(Alignment.CenterVertically)
    )
    // A weight of 1f gives the text column all width left after the avatar, so long names are cut
    // with an ellipsis.
    Column(modifier = Modifier.weight(1f).padding(start = 8.dp)) {
      // A null name renders as empty text.
      Text(
        text = participant.participant ?: "",
        color = palette.resolveContent()[0],
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
      )
      Text(
        text = participant.subtitle ?: "",
        color = palette.resolveContent()[1],
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
      )
    }
  }
}
