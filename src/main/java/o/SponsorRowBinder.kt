/*
 * Binds sponsor rows. createHolder finds the title, image and label views, bind fills the label
 * and may hide the image, applyTheme colors the label, and loadImage decides whether to clear,
 * skip or load the row image.
 */
package o

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bayer.ph.bayerspotme.R
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.ui.inflaters.rowinfo.SponsorRowInfo
import common.Images
import common.RowInflater

class SponsorRowBinder : RowInflater<SponsorRowBinder.SponsorRowHolder, SponsorRowInfo>() {

    /**
     * With an empty URL but a non-empty title, Images.load is still called. The no_placeholder tag
     * clears the image and returns from loadImage itself, because a return inside apply leaves the
     * enclosing function.
     */
    override fun loadImage(photoUrl: String?, imageView: ImageView?, info: SponsorRowInfo, title: String?) {
        if (TextUtils.isEmpty(photoUrl) && TextUtils.isEmpty(title)) {
            imageView?.setImageBitmap(null)
            return
        }
        if (imageView == null) {
            return
        }

        imageView.apply {
            visibility = View.VISIBLE
            if (getTag(R.id.no_placeholder) != null) {
                setImageBitmap(null)
                return
            }
        }

        val targetPx = (8 * Resources.getSystem().displayMetrics.density).toInt()

        Images.load(
            photoUrl, imageView, null
        )
    }

    override fun bind(rh: SponsorRowHolder, info: SponsorRowInfo) {
        super.bind(rh, info)
        val labelText = info.label
        if (TextUtils.isEmpty(labelText)) {
            rh.label.visibility = View.INVISIBLE
        } else {
            rh.label.text = labelText
            // A screen reader reads the title, then a space, then the label.
            rh.label.contentDescription = StringBuilder().append(info.title).append(' ').append(info.label).toString()
            rh.label.visibility = View.VISIBLE
        }
        // Defaults to false when there is no nav document or template. A true value only hides the
        // image and never makes it visible again.
        val hideImg = getNavDoc()?.getMustacheTemplates()?.get("hide_img") ?: false
        if (CouchTyper.toBoolean(hideImg) == true) {
            rh.image?.visibility = View.GONE
        }
    }

    override fun createHolder(root: View): SponsorRowHolder {
        val holder = SponsorRowHolder(root)
        holder.title = root.findViewById(R.id.title)
        holder.image = root.findViewById(R.id.image_sender)
        holder.label = root.findViewById(R.id.label)
        return holder
    }

    override fun applyTheme(rh: SponsorRowHolder, info: SponsorRowInfo) {
        super.applyTheme(rh, info)
        // The label's background must be a GradientDrawable, or this cast throws.
        val labelBg = rh.label.getBackground() as GradientDrawable
        labelBg.setColor(ColorStateList.valueOf(info.labelBackgroundColor))
        rh.label.setTextColor(ColorStateList.valueOf(info.labelTextColor))
    }

    class SponsorRowHolder(iv: View) : RowInflater.ViewHolder(iv) {
        lateinit var label: TextView
    }
}
