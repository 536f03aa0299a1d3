/*
 * Relays the end of an Android Filter run to ParticipantSearchTask.Companion.showDropDown for the
 * NewMessageNavFragment given at construction.
 */
package o;

import android.widget.Filter;

import com.prirero.android.fragments.conversation.NewMessageNavFragment;

public final class FilterCompleteListener implements Filter.FilterListener {
    private NewMessageNavFragment target;

    public FilterCompleteListener(NewMessageNavFragment target) {
        this.target = target;
    }

    @Override
    public final void onFilterComplete(int i) {
        ParticipantSearchTask.Companion.showDropDown(target);
    }
}
