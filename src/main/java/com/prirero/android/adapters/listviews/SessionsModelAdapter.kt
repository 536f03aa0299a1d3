/*
 * Presents the filtered rows of FilterableModelAdapter to an expandable list as childless groups.
 * The group count and group views come straight from the flat adapter, and every child lookup
 * fails. Ids are packed the same way the platform's base expandable adapter packs them.
 */
package com.prirero.android.adapters.listviews

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListAdapter
import com.prirero.android.models.navdoc.SessionsNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo

/** The sessions of one day page as the groups of an expandable list, drawn by the doc's session row inflater; searchable and filterable. */
class SessionsModelAdapter(
    filteringFinishedListener: FilteringFinishedListener?,
    context: Context,
    navDocument: SessionsNavDoc,
    objects: List<BaseRowInfo>,
) : FilterableModelAdapter<SessionsNavDoc>(filteringFinishedListener, context, navDocument, objects), ExpandableListAdapter {

    override fun getGroupCount(): Int = count

    /** The session rows carry no slots of their own: a group has no children. */
    override fun getChildrenCount(groupPosition: Int): Int = 0

    /**
     * The cast fails if a row is not a BaseSessionRowInfo.
     */
    override fun getGroup(groupPosition: Int): BaseSessionRowInfo = getItem(groupPosition) as BaseSessionRowInfo

    /**
     * Every group has zero children, so any child index is out of range.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): BaseRowInfo =
        throw IndexOutOfBoundsException("Session $groupPosition has no child $childPosition")

    /**
     * Ids follow positions, so a row's id changes when filtering moves it.
     */
    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View =
        getView(groupPosition, convertView, parent)

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View =
        throw IndexOutOfBoundsException("Session $groupPosition has no child $childPosition")

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun onGroupExpanded(groupPosition: Int) {}

    override fun onGroupCollapsed(groupPosition: Int) {}

    // The id packing of android.widget.BaseExpandableListAdapter.
    override fun getCombinedChildId(groupId: Long, childId: Long): Long =
        (1L shl 63) or ((groupId and 0x7FFFFFFFL) shl 32) or (childId and 0xFFFFFFFFL)

    /**
     * Group ids hold 31 bits in the upper half with bit 63 clear, while child ids set bit 63, so
     * the two kinds never collide. For example, group 2 gives 0x0000000200000000, and its child 5
     * gives 0x8000000200000005.
     */
    override fun getCombinedGroupId(groupId: Long): Long = (groupId and 0x7FFFFFFFL) shl 32
}
