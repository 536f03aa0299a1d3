package common

import android.view.View

/** A tap on a filter group's header clears the choices checked in that group. */
class ClearFiltersClickListener(private val adapter: FilterExpandableAdapter, private val groupPosition: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.checkedChoices.remove(groupPosition)
        adapter.notifyDataSetChanged()
    }
}
