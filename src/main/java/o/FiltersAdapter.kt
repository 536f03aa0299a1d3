/*
 * Turns a map of filter keys to option lists into an expandable list: each key is a group and each
 * option a checkable child, checked when it appears in the selected map under that key. The
 * adapter never changes the selection itself and only reports taps through the two callbacks, so
 * the owner must call setData again with the new selection before check marks change. Headers and
 * rows are themed through Themer with contrast-mode colours on every bind.
 */
package o

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckedTextView
import android.widget.TextView
import com.bayer.ph.bayerspotme.R
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import common.ServiceLocator

/**
 * The remote filters as an expandable list: a group per filter key, a checkable row per option; a tap on a group
 * header or its clear label and on an option go to [onGroupClicked] and [onChildClicked].
 */
class FiltersAdapter(private val contrastModeHelper: ContrastModeHelper) : BaseExpandableListAdapter() {

    /**
     * The map's iteration order fixed as a list, so a group position names one key; positions hold
     * only until the next setData.
     */
    private var filters: List<Pair<String, List<String>>> = emptyList()
    private var selectedFilters: Map<String, List<String>> = emptyMap()

    /**
     * Left null, taps are ignored; the header callback gets the group key, the child callback gets
     * the key and the option.
     */
    var onGroupClicked: ((String) -> Unit)? = null
    var onChildClicked: ((String, String) -> Unit)? = null

    fun setData(filters: Map<String, List<String>>, selectedFilters: Map<String, List<String>>) {
        // Map order becomes group order, e.g. a map with Day then Room puts Day at position 0 and
        // Room at position 1.
        this.filters = filters.toList()
        this.selectedFilters = selectedFilters
        notifyDataSetChanged()
    }

    override fun getGroupCount(): Int = filters.size

    override fun getChildrenCount(groupPosition: Int): Int = filters[groupPosition].second.size

    override fun getGroup(groupPosition: Int): Any = filters[groupPosition].first

    override fun getChild(groupPosition: Int, childPosition: Int): Any = filters[groupPosition].second[childPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    /**
     * Child ids restart at 0 in every group, so they are unique only together with the group
     * position.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.custom_header_list, parent, false)
        val group = filters[groupPosition].first
        Themer.applyRootBackground(view, NullNode.instance, ContrastModeColor.Background3)
        val headerLabel = view.findViewById<TextView>(R.id.header_label)
        headerLabel.text = group
        Themer.applyTextStyle("", headerLabel, NullNode.instance, ContrastModeColor.Foreground1)
        val clearLabel = view.findViewById<TextView>(R.id.label_clear)
        clearLabel.text = ServiceLocator.getTrHelper().translate("filters.clear")
        Themer.applyTextStyle("", clearLabel, NullNode.instance, ContrastModeColor.Foreground1)
        // Set again on every bind, so a recycled header reports its current key rather than the
        // one it first showed.
        view.setOnClickListener { onGroupClicked?.invoke(group) }
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        // The cast needs the multiple-choice layout's root to be a CheckedTextView, which serves
        // as both the label and the check mark.
        val view = (convertView ?: LayoutInflater.from(parent.context)
            .inflate(R.layout.custom_list_item_multiple_choice, parent, false)) as CheckedTextView
        val (group, options) = filters[groupPosition]
        val option = options[childPosition]
        Themer.applyRootBackground(view, NullNode.instance, ContrastModeColor.Background2)
        view.text = option
        view.contentDescription = option
        Themer.applyTextStyle("", view, NullNode.instance, ContrastModeColor.Foreground1)
        // Only non-default appearances tint the check mark, using the Foreground1 contrast colour.
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            view.checkMarkTintList = ColorStateList.valueOf(contrastModeHelper.colorFor(ContrastModeColor.Foreground1, Color.WHITE))
        }
        // A group missing from the selection counts as empty; e.g. a selection of Room to [A]
        // checks only option A of group Room.
        view.isChecked = selectedFilters[group].orEmpty().contains(option)
        view.setOnClickListener { onChildClicked?.invoke(group, option) }
        return view
    }
}
