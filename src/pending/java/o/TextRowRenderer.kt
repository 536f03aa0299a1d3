package o

import android.view.View
import android.widget.TextView
import com.bayer.ph.bayerspotme.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.TextRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

class TextRowRenderer: RowRenderer()
{
    override fun bindRow(holder: RowHolder, row: BaseRowInfo)
    {
        // Casts assume this renderer is only paired with TextRowHolder and TextRowInfo rows.
        val textRowHolder = holder as TextRowHolder
        val textRow = row as TextRowInfo
        super.bindRow(textRowHolder, row)

        textRowHolder.body?.let {
            it.text = textRow.text
        }

        textRowHolder.title?.let {
            // Title and subtitle are shown only when their text is non-empty; body text is bound
            // above and hidden when empty.
            ViewVisibility.setVisible(it, !textRow.titleText.isNullOrEmpty())

        }

        textRowHolder.subtitle?.let {
            ViewVisibility.setVisible(it, !textRow.subtitleText.isNullOrEmpty())
        }

        textRowHolder.body?.let {
            ViewVisibility.setVisible(it, !textRow.text.isNullOrEmpty())
        }
     }

    override fun styleRow(holder: RowHolder, row: BaseRowInfo)
    {
        var textRowHolder = holder as TextRowHolder
        var textRow = row as TextRowInfo

        super.styleRow(textRowHolder, row)

        // Both title and subtitle styles are applied to the body view, so the later one wins where
        // they overlap; the !! throws if no TextRow styles are registered.
        textRowHolder?.body?.let {
            Themer.applyTheme("title", it, contrastMode(), RowStyles.get(RowRenderType.TextRow)!!.get("title") as ContrastModeColor?)
            Themer.applyTheme("subtitle", it, contrastMode(), RowStyles.get(RowRenderType.TextRow)!!.get("subtitle") as ContrastModeColor?)
        }
    }

    override fun createHolder(view: View): RowHolder
    {
        val holder = TextRowHolder(view)
        // Only body is looked up here; title and subtitle come from the base holder.
        holder.body = view.findViewById(R.id.body)

        return holder
    }

    class TextRowHolder(rowView: View): RowHolder(rowView)
    {
        var body: TextView? = null
    }
}
