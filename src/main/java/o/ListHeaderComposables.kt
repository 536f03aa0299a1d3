/*
 * Draws a list header's action as one clickable row: an optional 16 dp icon, loaded with Coil from
 * the icon path resolved as absolute, then the title at 12 sp. A click hands the action's id and
 * script back to the caller, which decides what to run.
 */
package o

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.prirero.android.models.AppScriptInfo

/**
 * The composable sits in a companion with JvmStatic, so Java calls it as a static method.
 */
class ListHeaderComposables {

    companion object {

        /**
         * A clickable row showing an optional icon and the title of an item.
         *
         * @param item The item to render.
         * @param onClick Called with the item's id and script on a click.
         * @param textStyle The style of the title.
         */
        @JvmStatic
        @Composable
        fun ListHeaderActionButton(
            item: ListHeaderAction,
            onClick: (String, AppScriptInfo) -> Unit,
            textStyle: TextStyle
        ) {
            // The whole row, icon and title together, is one tap target.
            Row(
                modifier = Modifier.clickable { onClick(item.id, item.script) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // An empty icon is treated like a missing one
                val icon: String? = item.icon?.takeIf { it.isNotEmpty() }
                if (icon != null) {
                    // A null contentDescription leaves the icon out of accessibility, so only the
                    // title is read.
                    Image(
                        painter = rememberImagePainter(resolveImageUrl(icon, absolute = true)),
                        contentDescription = null,
                        modifier = Modifier.padding(end = 4.dp).size(16.dp)
                    )
                }
                Text(
                    text = item.title,
                    modifier = Modifier.padding(end = 8.dp),
                    fontSize = 12.sp,
                    style = textStyle
                )
            }
        }
    }
}
