/*
 * Binds the agenda screen's inflated layout to typed view fields, themes it and tears it down. The
 * constructor builds the Views lookup first and then runs setupViews, which reads those fields, so
 * that order must be kept. setupViews attaches the fragment's view lifecycle owner to the root and
 * applies the themed background. It also rounds the calendar frame's corners. onDestroyView
 * detaches the chip's listener and the pager's adapter, then drops the view references. After
 * onDestroyView, getHolder returns null.
 */
package o;

import android.content.res.ColorStateList;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import android.widget.FrameLayout;
import com.google.android.material.chip.Chip;

import com.fasterxml.jackson.databind.node.NullNode;
import com.prirero.android.fragments.agenda.AgendaNavFragment;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.AgendaNavDoc;

import app.DayPickerView;
import core.NavView;

public final class AgendaNavHolder extends NavView<AgendaNavDoc, AgendaNavFragment> {
    /**
     * Null once onDestroyView has run, so no member that reads it may be called after the view is
     * destroyed.
     */
    public Views views;

    /**
     * Looks up each child view once by id from the inflated layout, so the rest of the holder
     * works with typed fields instead of repeated lookups.
     */
    public static final class Views extends NavScreenView.Holder {
        public ConstraintLayout container;
        public SwipeRefreshLayout swipeRefresh;
        public ViewPager sessionsPager;
        public FrameLayout calendar;
        public DayPickerView dayPicker;
        public ImageView noDataImage;
        public TextView noDataDescription;
        public Chip appliedFiltersChip;

        public Views(View view) {
            super(view);
            container = (ConstraintLayout) view.findViewById(com.bayer.ph.bayerspotme.R.id.agendaCL);
            swipeRefresh = (SwipeRefreshLayout) view.findViewById(com.bayer.ph.bayerspotme.R.id.swipeRefreshLayout);
            sessionsPager = (ViewPager) view.findViewById(com.bayer.ph.bayerspotme.R.id.sessions_pager);
            calendar = (FrameLayout) view.findViewById(com.bayer.ph.bayerspotme.R.id.flCalendar);
            dayPicker = (DayPickerView) view.findViewById(com.bayer.ph.bayerspotme.R.id.dayPicker);
            noDataImage = (ImageView) view.findViewById(com.bayer.ph.bayerspotme.R.id.noDataImage);
            noDataDescription = (TextView) view.findViewById(com.bayer.ph.bayerspotme.R.id.noDataDescription);
            appliedFiltersChip = (Chip) view.findViewById(com.bayer.ph.bayerspotme.R.id.appliedFiltersChip);
            // Tints the chip with the theme's current color at lookup time. The layout must
            // contain this chip, because it is dereferenced at once.
            appliedFiltersChip.setChipBackgroundColor(ColorStateList.valueOf(Themer.currentColor().intValue()));
        }
    }

    public AgendaNavHolder(AgendaNavFragment agendaFragment, AgendaNavDoc agendaNavDoc, View view) {
        super(agendaFragment, agendaNavDoc, view);
        // Views has to exist before setupViews runs, since setupViews reads container and calendar
        // from it.
        this.views = new Views(view);
        setupViews();
    }

    protected final void setupViews() {
        initViewTreeOwners();
        // Applies the theme background to the root ConstraintLayout with the Background4 contrast
        // color, passing an empty JSON node as the data argument.
        Themer.applyViewBackground("view", this.views.container, NullNode.instance, ContrastModeColor.Background4);
        // The 4 dp radius is converted to pixels because the outline works in pixels.
        applyCornerRadius(this.views.calendar, DeviceUtils.dpToPx(4.0f));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears the chip's listener and the pager's adapter before the references are dropped, so
        // neither stays attached to the old view hierarchy.
        this.views.appliedFiltersChip.setOnClickListener(null);
        this.views.sessionsPager.setAdapter(null);
        this.views.sessionsPager = null;
        this.views.calendar = null;
        this.views.noDataImage = null;
        this.views.noDataDescription = null;
        this.views.appliedFiltersChip = null;
        this.views = null;
    }

    @Override
    public final NavScreenView.Holder getHolder() {
        return this.views;
    }

    /** Sets the screen's view-tree lifecycle owner (the fragment's view) on the root, for views that look it up. */
    private void initViewTreeOwners() {
        ViewTreeLifecycleOwner.set(getView(), fragment.getViewLifecycleOwner());
    }

    /** Rounds [view]'s corners by [radius] pixels (outline clip). */
    private static void applyCornerRadius(View view, final float radius) {
        // The outline is rebuilt from the view's current width and height each time the framework
        // asks for it, so the rounded shape follows later size changes.
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        // Without clipping, the outline would only shape the shadow; this makes the view's content
        // clip to the rounded rect as well.
        view.setClipToOutline(true);
    }
}
