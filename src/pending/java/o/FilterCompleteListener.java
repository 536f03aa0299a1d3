package o;

import android.widget.Filter;

public final class FilterCompleteListener implements Filter.FilterListener {
    private FilterHost target;

    public FilterCompleteListener(FilterHost target) {
        this.target = target;
    }

    @Override
    public final void onFilterComplete(int i) {
        ParticipantSearchTask.onFilterComplete(target);
    }
}
