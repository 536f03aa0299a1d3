/*
 * Forwards list-diff callbacks to a RecyclerView adapter and, in its companion, draws one
 * clickable notification row with Compose. AdapterNotifier turns each ListUpdateCallback event
 * into the matching adapter notify call. NotificationAction builds a row that shows an optional
 * small image and an optional gray caption, and reports taps through its callback.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import coil.compose.rememberImagePainter
import com.prirero.android.models.AppScriptInfo

/**
 * Each callback is passed through unchanged, so positions and counts must match the adapter's item
 * list at the moment the callback arrives.
 */
class AdapterNotifier(private val adapter: RecyclerView.Adapter<*>) : ListUpdateCallback {

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        // The payload is forwarded so a bind that receives payloads can update part of a row; a
        // null payload leads to a full rebind.
        adapter.notifyItemRangeChanged(position, count, payload)
    }

    override fun onInserted(position: Int, count: Int) {
        adapter.notifyItemRangeInserted(position, count)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        adapter.notifyItemMoved(fromPosition, toPosition)
    }

    override fun onRemoved(position: Int, count: Int) {
        adapter.notifyItemRangeRemoved(position, count)
    }

    companion object {
        @JvmStatic
        @Composable
        fun NotificationAction(data: NotificationData, onClick: (String, AppScriptInfo) -> Unit) {
            // The whole row handles clicks and always passes the title and info, even when neither
            // child is drawn; with both fields null or empty, the row is empty but still padded
            // and clickable.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
                    .clickable { onClick(
                        data.title,
                        data.info
                    ) }
            ) {
                // linkText holds the icon source, message the caption next to it
                if (!data.linkText.isNullOrEmpty()) Image(
                    painter = rememberImagePainter(data = resolveImageUrl(data.linkText)),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp, 12.dp)
                )
                // The 4dp start padding separates the caption from the 12dp icon drawn before it.
                if (!data.message.isNullOrEmpty()) Text(
                    text = data.message,
                    modifier = Modifier.padding(start = 4.dp),
                    style = TextStyle(color = Color.Gray, fontSize = 12.sp)
                )
            }
        }
    }
}
