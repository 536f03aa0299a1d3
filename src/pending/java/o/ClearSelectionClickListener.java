package o;

import android.view.View;

import java.util.HashSet;

public final class ClearSelectionClickListener implements View.OnClickListener {
    private SelectionAdapter adapter;
    private int position;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SelectionAdapter selectionAdapter = this.adapter;
        int i = this.position;
        HashSet hashSet = (HashSet) selectionAdapter.selections.get(i);
        // No set there means nothing changes and no refresh is sent; the set is emptied in place.
        if (hashSet != null) {
            hashSet.clear();
            selectionAdapter.notifyDataSetChanged();
        }
    }

    public ClearSelectionClickListener(SelectionAdapter selectionAdapter, int i) {
        this.adapter = selectionAdapter;
        this.position = i;
    }
}
