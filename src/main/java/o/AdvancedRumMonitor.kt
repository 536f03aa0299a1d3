/*
 * Renders a group of script entries as one horizontal Compose row with one clickable cell per
 * entry. ScriptList walks group.items in order and hands each entry, along with the group's name,
 * to ScriptRow. Because ScriptRow is a RowScope extension, it can only be called inside a Row, and
 * that lets every cell take an equal weighted share of the width. A tap on a cell sends the group
 * name and that entry's info to the caller's onClick. No state is kept here.
 */
package o

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.prirero.android.models.AppScriptInfo

class ScriptItem {

    companion object {
        @JvmStatic
        @Composable
        fun ScriptList(
            group: ScriptGroup,
            onClick: (String, AppScriptInfo) -> Unit
        ) {
            Row(
                modifier = Modifier.padding(top = 16.dp)
            ) {
                // An empty items list leaves only the padded, empty row.
                group.items.forEach { scriptEntry ->
                    ScriptRow(group.name, scriptEntry, onClick)
                }
            }
        }

        @JvmStatic
        @Composable
        fun RowScope.ScriptRow(
            name: String,
            entry: ScriptEntry,
            onClick: (String, AppScriptInfo) -> Unit
        ) {
            // Enabled entries get a light highlight behind them.
            val backgroundColor = if (entry.enabled) {
                Color(0xFFF2F2F2)
            } else {
                Color.Transparent
            }
            // Clickable comes before background and padding, so both the tap area and the
            // highlight cover the 8dp padding. Weight(1f) splits the width evenly, so three
            // entries get a third each.
            Row(
                modifier = Modifier
                    .clickable { onClick(name, entry.info) }
                    .background(backgroundColor, RectangleShape)
                    .padding(8.dp)
                    .weight(1f),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = rememberImagePainter(resolveImageUrl(entry.icon)),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp)
                )
                // A null label shows as empty text beside the icon.
                Text(entry.label ?: "")
            }
        }
    }
}
