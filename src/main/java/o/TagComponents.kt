/*
 * Draws tag chips and card rows in Compose behind static entry points that callers use with an
 * explicit composer. Each entry point forwards its item and tap callback to a lambda created once.
 * The caller's changed flags are not forwarded; 0 is passed in their place.
 */
package o

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prirero.android.models.AppScriptInfo

/**
 * The tag list's and card row's item composables in their compiled form (item, ..., composer, changed[, defaults]),
 * written from their callers (o/TagListItemContent, o/CardRowItemContent). Each call
 * reaches its composable through a composable lambda invoked with the caller's composer.
 */
object TagComponents {
    private val tag: ComposableLambda = composableLambdaInstance(-1202361409, false,
        @Composable { item: TagItemConfig, onTap: ((String?, AppScriptInfo?) -> Unit)? ->
            val background = item.color?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() }
                ?: if (item.selected) Color.DarkGray else Color.LightGray
            // A missing label draws an empty chip. The end padding comes before the background, so
            // it spaces chips apart outside the rounded shape. The inner padding sits inside the
            // shape, and the click area covers only the shape.
            Text(item.tagLabel ?: "",
                Modifier.padding(end = 8.dp).background(background, RoundedCornerShape(16.dp))
                    .clickable { onTap?.invoke(item.id, item.action) }.padding(horizontal = 12.dp, vertical = 6.dp),
                color = if (item.selected) Color.White else Color.Black, fontSize = 12.sp)
        })

    private val card: ComposableLambda = composableLambdaInstance(-1202361410, false,
        @Composable { item: CardItem, block: (Any?, Any?) -> Unit, modifier: Modifier ->
            Row(modifier.clickable { block(item.id, item.action) }.padding(vertical = 8.dp)) {
                Text(item.title ?: "")
            }
        })

    /** Draws one tag chip of [item]; a tap runs [content] with the tag's id and script. */
    @JvmStatic
    fun renderTag(item: TagItemConfig, content: ((String?, AppScriptInfo?) -> Unit)?, composer: Composer, changed: Int) {
        tag.invoke(item, content, composer, 0)
    }

    /** Draws one card row of [card] in [modifier] (bit 2 of [defaults]: none given); a tap runs [block] with its id and script. */
    @JvmStatic
    fun renderContent(card: CardItem, block: (Any?, Any?) -> Unit, modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) {
        // Example: defaults 4 ignores the passed modifier and uses the empty Modifier, and
        // defaults 0 with a null modifier also falls back to Modifier.
        this.card.invoke(card, block, if (defaults and 4 != 0) Modifier else modifier ?: Modifier, composer, 0)
    }
}
