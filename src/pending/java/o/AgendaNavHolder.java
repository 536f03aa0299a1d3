package o;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.node.NullNode;
import com.prirero.android.fragments.agenda.AgendaNavFragment;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.AgendaNavDoc;

public final class AgendaNavHolder extends NavDocViewHolder<AgendaNavDoc, AgendaNavFragment> {
    public Views views;

    public static final class Views extends NavDocViewHolder.BaseViews {
        public ContainerLayout container;
        public RefreshLayout swipeRefresh;
        public ViewPager sessionsPager;
        public CalendarLayout calendar;
        public ImageView noDataImage;
        public TextView noDataDescription;
        public ChipView appliedFiltersChip;

        public Views(View view) {
            super(view);
            container = (ContainerLayout) view.findViewById(com.bayer.ph.bayerspotme.R.id.agendaCL);
            swipeRefresh = (RefreshLayout) view.findViewById(com.bayer.ph.bayerspotme.R.id.swipeRefreshLayout);
            sessionsPager = (ViewPager) view.findViewById(com.bayer.ph.bayerspotme.R.id.sessions_pager);
            calendar = (CalendarLayout) view.findViewById(com.bayer.ph.bayerspotme.R.id.flCalendar);
            noDataImage = (ImageView) view.findViewById(com.bayer.ph.bayerspotme.R.id.noDataImage);
            noDataDescription = (TextView) view.findViewById(com.bayer.ph.bayerspotme.R.id.noDataDescription);
            appliedFiltersChip = (ChipView) view.findViewById(com.bayer.ph.bayerspotme.R.id.appliedFiltersChip);
            // The chip tint is set once here, before the holder applies the rest of the theme.
            appliedFiltersChip.setChipBackgroundColor(ColorStateList.valueOf(Themer.read().intValue()));
        }
    }

    public AgendaNavHolder(AgendaNavFragment agendaFragment, AgendaNavDoc agendaNavDoc, View view) {
        super(agendaFragment, agendaNavDoc, view);
        this.views = new Views(view);
        // Runs after views exist, since setupViews reads this.views.
        setupViews();
    }

    @Override
    protected final void setupViews() {
        super.setupViews();
        // Tree owners are set up before theming and the corner radius are applied to the views.
        initViewTreeOwners();
        Themer.read(this.views.container, NullNode.instance, ContrastModeColor.Background4);
        // The calendar corners use 4 dp, converted to pixels for the current display density.
        InsetsObserver.applyCornerRadius(this.views.calendar, DisplayUtils.dpToPx(4.0f));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Listener and adapter are detached before the fields are cleared, as they cannot be
        // reached afterward.
        this.views.appliedFiltersChip.setOnClickListener(null);
        this.views.sessionsPager.setAdapter(null);
        this.views.sessionsPager = null;
        this.views.calendar = null;
        this.views.noDataImage = null;
        this.views.noDataDescription = null;
        this.views.appliedFiltersChip = null;
        // After this getViews returns null, so nothing may touch the views once the view is
        // destroyed.
        this.views = null;
    }

    @Override
    public final NavDocViewHolder.BaseViews getViews() {
        return this.views;
    }
}
