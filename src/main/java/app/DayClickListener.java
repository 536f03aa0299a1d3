/*
 * Handles a tap on one day cell: it finds the cell's adapter position, ignores disabled days,
 * moves the picker's selectedPosition, redraws the old and new cells, scrolls to the selection and
 * reports the position to the picker's listener.
 */
package app;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prirero.android.models.agenda.DayInfo;

import java.util.List;

/** A tap on a day of the DayPickerView: selects the day (if enabled) and tells the picker's listener. */
final class DayClickListener implements View.OnClickListener {
    private final DayPickerView picker;
    private final List<DayInfo> days;

    DayClickListener(DayPickerView picker, List<DayInfo> days) {
        this.picker = picker;
        this.days = days;
    }

    @Override
    public void onClick(View view) {
        int position = picker.getChildAdapterPosition(view);
        // NO_POSITION means the view has no current adapter position; that, a null list or a
        // disabled day leaves the selection unchanged.
        if (position == RecyclerView.NO_POSITION || days == null || !days.get(position).isEnabled()) {
            return;
        }
        RecyclerView.Adapter<?> adapter = picker.getAdapter();
        // Both the previous and the new row are refreshed so the old highlight clears; a negative
        // previous means nothing to clear and is skipped.
        int previous = picker.selectedPosition;
        picker.selectedPosition = position;
        if (adapter != null) {
            if (previous >= 0) adapter.notifyItemChanged(previous);
            adapter.notifyItemChanged(position);
        }
        picker.scrollToSelected();
        if (picker.listener != null) {
            picker.listener.onDayPicked(position);
        }
    }
}
