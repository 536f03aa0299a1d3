/*
 * Builds the Compose layout for one item. A full-width, padded modifier gets a click handler only
 * when the item carries script info, and then wraps a centered column whose image and text each
 * appear only when their field is non-null.
 */
package ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.prirero.android.models.AppScriptInfo
import o.resolveImageUrl

/**
 * Renders a single [AppScriptItem] as a column with its image and its
 * subtitle text. When [AppScriptItem.appScriptInfo] is non-null, the
 * whole column is clickable and fires [onAppScriptClick] on tap.
 */
object AppScriptItemView {
    @JvmField
    var flag: Boolean = false

    @JvmStatic
    @Composable
    fun Content(
        item: AppScriptItem,
        onAppScriptClick: (String, AppScriptInfo) -> Unit
    ) {
        // Because padding comes before the clickable added below, the tap area is the inner
        // content, not the 16dp border.
        var modifier: Modifier = Modifier.fillMaxWidth().padding(16.dp)
        // With a null appScriptInfo, no click handler is attached, so taps do nothing.
        item.appScriptInfo?.let { info ->
            modifier = modifier.then(
                Modifier.clickable { onAppScriptClick(item.viewName, info) }
            )
        }
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title goes through resolveImageUrl to give the image source, and is also used
            // unchanged as its content description.
            item.title?.let { title ->
                Image(
                    painter = rememberImagePainter(resolveImageUrl(title)),
                    contentDescription = title,
                    modifier = Modifier.width(120.dp)
                )
            }
            // If both title and subtitle are null, the result is an empty padded column.
            item.subtitle?.let { sub ->
                Text(text = sub)
            }
        }
    }
}
