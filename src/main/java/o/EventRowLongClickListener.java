/*
 * Forwards a long press on an event row to the adapter's handleRowLongClick with the row data
 * captured at construction and the pressed view. The adapter's boolean answer tells Android
 * whether the press was consumed.
 */
package o;

import app.EventListAdapter;
import android.view.View;

import com.prirero.android.eventlist.data.EventRowInfo;

public final class EventRowLongClickListener implements View.OnLongClickListener {

    private EventListAdapter companion;
    private int position;
    private EventRowInfo eventRow;

    public EventRowLongClickListener(EventListAdapter companion, int position, EventRowInfo eventRow) {
        this.companion = companion;
        this.position = position;
        this.eventRow = eventRow;
    }

    @Override
    public final boolean onLongClick(View v) {
        return companion.handleRowLongClick(eventRow, v);
    }
}
