/*
 * Click handler that empties the checked choices of one group in a FilterExpandableAdapter and
 * then asks the adapter to redraw.
 */
package o;

import android.view.View;

import common.FilterExpandableAdapter;

import java.util.HashSet;

public final class ClearSelectionClickListener implements View.OnClickListener {
    private FilterExpandableAdapter adapter;
    private int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FilterExpandableAdapter selectionAdapter = this.adapter;
        int i = this.position;
        // The set is looked up by the stored position. If no set exists for that position, nothing
        // is cleared and no redraw is triggered.
        HashSet hashSet = (HashSet) selectionAdapter.getCheckedChoices().get(i);
        if (hashSet != null) {
            hashSet.clear();
            selectionAdapter.notifyDataSetChanged();
        }
    }

    public ClearSelectionClickListener(FilterExpandableAdapter selectionAdapter, int i) {
        this.adapter = selectionAdapter;
        this.position = i;
    }
}
