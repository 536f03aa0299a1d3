/*
 * ButtonGroup holds a list of GroupItem children and keeps at most one of them selected: select
 * marks the given item and clears every other item in the list. Each GroupItem inflates a layout,
 * shows its label on the inner button, and turns that button's clicks into its own performClick,
 * so click listeners set on the item fire. setTextDescription needs the item's parent to be a
 * ButtonGroup, and resets every sibling's label before appending a description to its own.
 */
package o

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.bayer.ph.bayerspotme.R

class ButtonGroup(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    /**
     * Filled by callers; select and setTextDescription reach only the items added here.
     */
    val buttons: MutableList<GroupItem>

    init {
        this.buttons = ArrayList()
    }

    fun select(item: GroupItem) {
        item.isSelected = true
        for (view in buttons) {
            // The chosen item need not be in the list to be selected.
            if (view != item) {
                view.isSelected = false
            }
        }
    }

    class GroupItem(context: Context, private val label: String) : LinearLayout(context), View.OnClickListener {
        val button: Button

        init {
            // item layout holding the button
            val v = LayoutInflater.from(context).inflate(2131624012, null)
            button = v.findViewById(R.id.button) as Button
            v.findViewById<View>(R.id.container)
            button.text = label
            button.visibility = View.VISIBLE
            button.setOnClickListener(this)
            this.addView(v)
        }

        override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
            super.setPadding(left, top, right, bottom)
            // Shifts the outer padding off the button's own, e.g. button left padding 20 with item
            // left 8 gives button 12, so the combined inset stays the same.
            button.setPadding(button.paddingLeft - left, button.paddingTop - top, button.paddingRight - right, button.paddingBottom - bottom)
        }

        override fun setSelected(selected: Boolean) {
            super.setSelected(selected)
            this.button.isSelected = selected
        }

        fun setDefaultText() {
            this.button.text = this.label
        }

        fun setTextDescription(s: String) {
            // Throws if the parent is not a ButtonGroup.
            for (item in (parent as ButtonGroup).buttons) {
                item.setDefaultText()
            }
            this.button.text = label + ": " + s
        }

        override fun onClick(v: View) {
            performClick()
        }
    }
}
