/*
 * Binds each SelectableContent in a fixed list to one row of the select bottom sheet. A row gets
 * the item's icon loaded with Glide, or hidden if there is none, plus its title and contrast-mode
 * colors. A click forwards that item to the SelectBlockItemListener. The item count is the size of
 * the list passed in, which the adapter never changes.
 */
package com.prirero.android.models.block.common.select.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bayer.ph.bayerspotme.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.block.common.select.SelectBlockCreator
import com.prirero.android.models.block.common.select.data.SelectableContent
import com.bumptech.glide.Glide

class SelectBlockAdapter(
    private val selectableItemList: List<SelectableContent>,
    private val selectableBlockItemListener: SelectBlockCreator.SelectBlockItemListener,
    private val contrastModeHelper: ContrastModeHelper
) : RecyclerView.Adapter<SelectBlockAdapter.SelectBlockItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectBlockItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // layout of a single selectable item
        val view = inflater.inflate(2131623997, parent, false)

        return SelectBlockItemViewHolder(view)
    }

    override fun getItemCount() = selectableItemList.size

    override fun onBindViewHolder(selectBlockItemViewHolder: SelectBlockItemViewHolder, position: Int) {
        // run makes the item's iconUrl and title usable directly for this row.
        selectableItemList[position].run {
            loadOrHideImage(iconUrl, selectBlockItemViewHolder.selectableBlockImageView)
            loadText(title, selectBlockItemViewHolder.selectableBlockTextView)
            themeForContrastMode(selectBlockItemViewHolder)
            setOnClickListener(selectBlockItemViewHolder, position)
        }
    }

    /**
     * With no contrast appearance the row keeps its layout's default colors.
     */
    private fun themeForContrastMode(viewHolder: SelectBlockItemViewHolder) = when {
        !contrastModeHelper.hasAppearance() -> Unit
        else -> {
            viewHolder.itemView.setBackgroundColor(
                contrastModeHelper.colorFor(ContrastModeColor.Background3)
            )
            // The icon is tinted Foreground2 while the text gets Foreground1, so they stand apart.
            viewHolder.selectableBlockImageView.imageTintList = ColorStateList.valueOf(
                contrastModeHelper.colorFor(ContrastModeColor.Foreground2)
            )
            viewHolder.selectableBlockTextView.setTextColor(
                contrastModeHelper.colorFor(ContrastModeColor.Foreground1)
            )
        }
    }

    fun loadOrHideImage(imageUri: String, imageView: ImageView) {
        when {
            // An empty URL hides the icon entirely, so the row takes no space for it.
            imageUri.isEmpty() -> imageView.visibility = View.GONE
            else -> {
                // Visibility is set back to VISIBLE because a recycled row may have been hidden
                // for an earlier item with no icon.
                imageView.visibility = View.VISIBLE
                Glide.with(imageView).load(imageUri).into(imageView)
            }
        }
    }

    fun loadText(label: String, textView: TextView) {
        textView.text = label
    }

    fun setOnClickListener(selectBlockItemViewHolder: SelectBlockItemViewHolder, position: Int) {
        // The item is captured at bind time, and the listener is replaced on every bind, so a
        // recycled row always reports the item it now shows.
        val selectableItem = selectableItemList[position]
        selectBlockItemViewHolder.itemView.setOnClickListener {
            selectableBlockItemListener.onSelectBlockItemSelected(selectableItem)
        }
    }

    class SelectBlockItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val selectableBlockImageView: ImageView = itemView.findViewById(R.id.selectableBlockImageView)
        val selectableBlockTextView: TextView = itemView.findViewById(R.id.selectableBlockTextView)
    }

}
