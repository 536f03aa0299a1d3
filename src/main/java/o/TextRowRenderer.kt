/*
 * Binds and themes text rows through the RowInflater base class. createHolder builds a
 * TextRowHolder with its body view. bind fills the body text and hides the title, subtitle and
 * body views whose text is null or empty, and applyTheme styles the body. Both bind and applyTheme
 * cast their arguments, so they must only receive a TextRowHolder and a TextRowInfo, or they throw
 * ClassCastException.
 */
package o

import android.view.View
import android.widget.TextView
import com.bayer.ph.bayerspotme.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.TextRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import androidx.core.view.isVisible
import common.RowInflater

class TextRowRenderer: RowInflater<RowInflater.ViewHolder, BaseRowInfo>()
{
    override fun bind(holder: RowInflater.ViewHolder, row: BaseRowInfo)
    {
        val textRowHolder = holder as TextRowHolder
        val textRow = row as TextRowInfo
        super.bind(textRowHolder, row)

        // body stays null when the layout has no R.id.body view, which is why every body access is
        // guarded.
        textRowHolder.body?.let {
            it.text = textRow.body
        }

        textRowHolder.title?.let {
            it.isVisible = !textRow.title.isNullOrEmpty()

        }

        textRowHolder.subtitle?.let {
            it.isVisible = !textRow.subtitle.isNullOrEmpty()
        }

        textRowHolder.body?.let {
            it.isVisible = !textRow.body.isNullOrEmpty()
        }
     }

    override fun applyTheme(holder: RowInflater.ViewHolder, row: BaseRowInfo)
    {
        var textRowHolder = holder as TextRowHolder
        var textRow = row as TextRowInfo

        super.applyTheme(textRowHolder, row)

        textRowHolder?.body?.let {
            // Both styles target the body view in this order, with colors taken from the TextRow
            // color map; the !! throws if no map is registered for TextRow.
            Themer.applyTextStyle("title", it, getTheme(), RowColors.colorsFor(RowRenderType.TextRow)!!.get("title") as ContrastModeColor?)
            Themer.applyTextStyle("subtitle", it, getTheme(), RowColors.colorsFor(RowRenderType.TextRow)!!.get("subtitle") as ContrastModeColor?)
        }
    }

    override fun createHolder(view: View): RowInflater.ViewHolder
    {
        val holder = TextRowHolder(view)
        holder.body = view.findViewById(R.id.body)

        return holder
    }

    class TextRowHolder(rowView: View): RowInflater.ViewHolder(rowView)
    {
        var body: TextView? = null
    }
}
