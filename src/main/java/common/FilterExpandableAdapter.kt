/*
 * Backs an expandable list where each Filter is a group and each entry of its choicesName is a
 * checkable child row. Group and child rows are inflated once, recycled through convertView, and
 * restyled on every bind with Themer and contrast-mode colors. Check state is read from
 * checkedChoices, which maps a group position to the set of checked child positions. Each group
 * header sends clicks on its clear row to ClearSelectionClickListener with this adapter and the
 * group position. Groups and children are addressed purely by list position, so checkedChoices
 * must be keyed in the same order as filters.
 */
package common

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.TextView
import com.bayer.ph.bayerspotme.R
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.Filter
import com.prirero.android.patched.ArrayMap
import java.util.ArrayList
import java.util.HashSet
import o.ClearSelectionClickListener

class FilterExpandableAdapter : BaseExpandableListAdapter {

    val mode = 2
    private var filters : List<Filter>
    /**
     * Keyed by group position, and each set holds checked child positions. A group with no entry
     * is treated as having nothing checked.
     */
    var checkedChoices: ArrayMap<Int, HashSet<Int>>
    private val inflater: LayoutInflater
    private val contrastModeHelper: ContrastModeHelper = ServiceLocator.contrastModeHelper()

    /**
     * A null list or map becomes an empty one, so a null list gives getGroupCount 0 instead of
     * failing later.
     */
    constructor(context: Context, list: List<Filter>?, checkedChoices : ArrayMap<Int, HashSet<Int>>?) {
        this.inflater = LayoutInflater.from(context)

        this.filters = list ?: ArrayList()
        this.checkedChoices = checkedChoices ?: ArrayMap()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        // The cast assumes the layout root, and any recycled convertView, is a CheckedTextView;
        // anything else throws ClassCastException.
        val view = (convertView ?: inflater.inflate(R.layout.custom_list_item_multiple_choice, parent, false)) as CheckedTextView
        Themer.applyRootBackground(view, NullNode.instance, ContrastModeColor.Background2)
        // Indexes both lists directly, so an out-of-range group or child position throws rather
        // than returning an empty row.
        val choiceName = filters[groupPosition].choicesName[childPosition]
        view.text = choiceName
        view.contentDescription = choiceName
        Themer.applyTextStyle("", view, NullNode.instance, ContrastModeColor.Foreground1)
        // The check mark tint is only replaced outside the Default appearance, using the
        // Foreground1 contrast color with Color.WHITE passed as the second argument.
        if(contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default)
            view.checkMarkTintList = ColorStateList.valueOf(contrastModeHelper.colorFor(ContrastModeColor.Foreground1, Color.WHITE))
        // Checked state is assigned in both branches so a recycled row never keeps a check from
        // its previous position. Example: with {0 -> {1, 3}}, child 3 of group 0 is checked, child
        // 2 is not, and every child of group 1 is unchecked.
        if(checkedChoices[groupPosition] != null) {
            view.isChecked = checkedChoices[groupPosition]!!.contains(childPosition)
        }else{
            view.isChecked = false
        }
        return view
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return filters[groupPosition].choicesName[childPosition]
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * Ids are raw positions, so child 2 of every group gets id 2.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return filters[groupPosition].choicesName.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return filters[groupPosition].title
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupCount(): Int {
        return filters.size
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        // Header views are recycled as well, so the title, the clear text and the click listener
        // are all reassigned on each bind.
        val view = convertView ?: inflater.inflate(R.layout.custom_header_list, parent, false)
        Themer.applyRootBackground(view, NullNode.instance, ContrastModeColor.Background3)
        val headerLabel = view.findViewById<TextView>(R.id.header_label)
        headerLabel.text = filters[groupPosition].title
        Themer.applyTextStyle("", headerLabel, NullNode.instance, ContrastModeColor.Foreground1)
        val clearLabel = view.findViewById<TextView>(R.id.label_clear)
        // The label text comes from the translation key "filters.clear".
        clearLabel.text = ServiceLocator.getTrHelper().translate("filters.clear")
        Themer.applyTextStyle("", clearLabel, NullNode.instance, ContrastModeColor.Foreground1)
        (clearLabel.parent as LinearLayout).setOnClickListener(ClearSelectionClickListener(this, groupPosition))
        return view
    }

    /**
     * Every child row is selectable, so child clicks reach the list's child-click listener.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    companion object {
        val TAG = "FilterExpandableAdapter"
    }
}
