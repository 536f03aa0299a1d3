/*
 * Supplies sticky section headers: a header id per position, and creation and binding of header
 * holders.
 */
package o;

import android.view.ViewGroup;

public interface StickyHeaderAdapter<VH extends androidx.recyclerview.widget.RecyclerView.ViewHolder> {
    long getHeaderId(int i);

    void onBindHeaderViewHolder(VH vh, int i);

    VH onCreateHeaderViewHolder(ViewGroup viewGroup);
}
