/*
 * Shows a horizontal, scrolling strip of day cells built on RecyclerView. setDays stores the list,
 * installs a horizontal LinearLayoutManager and a DayAdapter whose click listener is built from
 * this view and the same list. The adapter reads days and selectedPosition from the outer view
 * each time it binds a cell, so a cell's colors follow selectedPosition only as that cell is
 * bound. scrollToSelected needs setDays to have run first, since it does nothing while no layout
 * manager is set.
 */
package app;

import android.graphics.Color;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.models.agenda.DayInfo;

import java.util.List;

public class DayPickerView extends androidx.recyclerview.widget.RecyclerView {
    /**
     * Shared with the adapter and null until setDays runs; getItemCount treats null as an empty
     * list.
     */
    private List<DayInfo> days;
    private LinearLayoutManager layoutManager;
    OnDayPickedListener listener;
    /**
     * Set to -1 in every constructor, so no cell matches it and none is drawn as selected until a
     * caller assigns a position.
     */
    public int selectedPosition;

    public interface OnDayPickedListener {
        void onDayPicked(int i);
    }

    public DayPickerView(Context context) {
        super(context);
        this.selectedPosition = -1;
        init(context);
    }

    public DayPickerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.selectedPosition = -1;
        init(context);
    }

    public DayPickerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.selectedPosition = -1;
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(context.getResources().getColor(android.R.color.white));
        // Change and move animations are cut to 100 ms, which also applies to the rebinds that
        // redraw a selection change.
        getItemAnimator().setChangeDuration(100L);
        getItemAnimator().setMoveDuration(100L);
    }

    public void setListener(OnDayPickedListener onDayPickedListener) {
        this.listener = onDayPickedListener;
    }

    public void setDays(List<DayInfo> list) {
        this.days = list;
        // Orientation 0 is LinearLayoutManager.HORIZONTAL and the order is not reversed. Each call
        // builds a new layout manager and adapter, dropping the old ones.
        this.layoutManager = new LinearLayoutManager(getContext(), 0, false);
        setLayoutManager(this.layoutManager);
        // All cells share the one DayClickListener, which gets this view and the list, so it is
        // left to find the clicked day itself.
        setAdapter(new DayAdapter(new DayClickListener(this, list)));
    }

    // Scrolls so that the selected day sits in the horizontal center.
    public final void scrollToSelected() {
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        if (linearLayoutManager != null) {
            // The offset is half the measured width minus half a dimension resource. For a width
            // of 1080 px and a 120 px dimension that gives 540 - 60 = 480 px from the start edge.
            // Before measurement the width is 0, so the offset becomes -60.
            linearLayoutManager.scrollToPositionWithOffset(this.selectedPosition, (getMeasuredWidth() / 2) - (getResources().getDimensionPixelSize(2131165284) / 2));
        }
    }

    public final class DayAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
        private DayPickerView dayPicker;
        private View.OnClickListener clickListener;
        /**
         * Fetched once for each adapter, so every bind uses the same helper.
         */
        private final ContrastModeHelper contrastHelper = common.ServiceLocator.contrastModeHelper();

        @Override
        public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131624361, viewGroup, false);
            inflate.setOnClickListener(this.clickListener);
            return new DayViewHolder(inflate);
        }

        public DayAdapter(View.OnClickListener onClickListener) {
            this.dayPicker = DayPickerView.this;
            this.clickListener = onClickListener;
        }

        @Override
        public final int getItemCount() {
            // Guards the later days.get call in onBindViewHolder, which would fail on a null list.
            return this.dayPicker.days == null ? 0 : this.dayPicker.days.size();
        }

        public final class DayViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
            private RelativeLayout container;
            private TextView dayOfWeekText;
            private TextView dayText;
            private View selection;

            public DayViewHolder(View view) {
                super(view);
                // Any of these lookups may return null; onBindViewHolder skips null views rather
                // than failing.
                this.container = (RelativeLayout) view.findViewById(com.bayer.ph.bayerspotme.R.id.dayLayoutContainer);
                this.dayText = (TextView) view.findViewById(com.bayer.ph.bayerspotme.R.id.day);
                this.dayOfWeekText = (TextView) view.findViewById(com.bayer.ph.bayerspotme.R.id.dayOfWeek);
                this.selection = view.findViewById(com.bayer.ph.bayerspotme.R.id.selection);
            }
        }

        @Override
        public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int position) {
            DayViewHolder dayViewHolder = (DayViewHolder) viewHolder;
            // Safe only because getItemCount reports 0 while days is null, so no position is bound
            // then.
            DayInfo dayInfo = this.dayPicker.days.get(position);
            dayViewHolder.itemView.setContentDescription(dayInfo.getAccessibilityText());
            dayViewHolder.dayText.setText(String.valueOf(dayInfo.getDate()));
            dayViewHolder.dayOfWeekText.setText(dayInfo.getDayOfWeek());
            boolean isEnabled = dayInfo.isEnabled();
            boolean isSelected = this.dayPicker.selectedPosition == position;
            // The two TextViews get a text color, while the selection view and the container get a
            // background color. All four are dimmed the same way when the day is disabled.
            for (View view : new View[]{dayViewHolder.dayText, dayViewHolder.dayOfWeekText, dayViewHolder.selection, dayViewHolder.container}) {
                if (view != null) {
                    if (view instanceof TextView) {
                        // Default text color is opaque black. It stays when
                        // unselected in the Default appearance.
                        int i = Color.BLACK;
                        if (isSelected) {
                            if (this.contrastHelper.getAppearance() != ContrastModeHelper.Appearance.Default) {
                                i = this.contrastHelper.colorFor(ContrastModeColor.Foreground1, Color.WHITE);
                            } else {
                                // A selected cell in the Default appearance takes its text color
                                // from a color resource; any other appearance takes Foreground1
                                // from the helper.
                                i = ContextCompat.getColor(this.dayPicker.getContext(), 2131099792);
                            }
                        } else if (this.contrastHelper.getAppearance() != ContrastModeHelper.Appearance.Default) {
                            i = this.contrastHelper.colorFor(ContrastModeColor.Foreground1, Color.WHITE);
                        }
                        ((TextView) view).setTextColor(i);
                    } else {
                        // Selected cells use Background1 from the helper, or a color resource in
                        // Default. Unselected cells use Background3, or transparent in Default.
                        // Color.BLACK is passed to colorFor as its second argument.
                        view.setBackgroundColor(isSelected ? this.contrastHelper.getAppearance() != ContrastModeHelper.Appearance.Default ? this.contrastHelper.colorFor(ContrastModeColor.Background1, Color.BLACK) : ContextCompat.getColor(this.dayPicker.getContext(), 2131099793) : this.contrastHelper.getAppearance() != ContrastModeHelper.Appearance.Default ? this.contrastHelper.colorFor(ContrastModeColor.Background3, Color.BLACK) : ContextCompat.getColor(this.dayPicker.getContext(), android.R.color.transparent));
                    }
                    // disabled days are dimmed
                    view.setAlpha(isEnabled ? 1.0f : 0.38f);
                }
            }
            // A disabled day is both dimmed and made unclickable, so the shared click listener
            // never fires for it.
            dayViewHolder.itemView.setClickable(dayInfo.isEnabled());
        }
    }
}
