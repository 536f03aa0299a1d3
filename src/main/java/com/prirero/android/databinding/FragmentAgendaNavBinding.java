/*
 * Binds the fragment_agenda_nav layout, whose root is a SwipeRefreshLayout around a constraint
 * container. That container holds a filters chip, a calendar frame, a loading bar, a session pager
 * and no-data views. The inflate methods delegate to bind. bind resolves the seven children in a
 * fixed order, then treats the root itself as swipeRefreshLayout. It throws with the resource name
 * of the first child that is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bayer.ph.bayerspotme.R;

import android.widget.FrameLayout;
import com.google.android.material.chip.Chip;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentAgendaNavBinding {
  /**
   * Same object as the swipeRefreshLayout field.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout agendaCL;

  @NonNull
  public final Chip appliedFiltersChip;

  @NonNull
  public final FrameLayout flCalendar;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView noDataDescription;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final ViewPager sessionsPager;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so instances come only from bind once every lookup has succeeded.
   */
  private FragmentAgendaNavBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout agendaCL, @NonNull Chip appliedFiltersChip,
      @NonNull FrameLayout flCalendar, @NonNull ProgressBar loadingProgressBar,
      @NonNull TextView noDataDescription, @NonNull ImageView noDataImage,
      @NonNull ViewPager sessionsPager, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.agendaCL = agendaCL;
    this.appliedFiltersChip = appliedFiltersChip;
    this.flCalendar = flCalendar;
    this.loadingProgressBar = loadingProgressBar;
    this.noDataDescription = noDataDescription;
    this.noDataImage = noDataImage;
    this.sessionsPager = sessionsPager;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgendaNavBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; attaching the result is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgendaNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here stays false so the layout root, not parent, is returned and
    // bound. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_agenda_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgendaNavBinding bind(@NonNull View rootView) {
    int id;
    // A break from any failed lookup jumps past the return to the throw, with id naming that
    // lookup.
    missingId: {
      id = R.id.agendaCL;
      ConstraintLayout agendaCL = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (agendaCL == null) {
        break missingId;
      }

      id = R.id.appliedFiltersChip;
      Chip appliedFiltersChip = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (appliedFiltersChip == null) {
        break missingId;
      }

      id = R.id.flCalendar;
      FrameLayout flCalendar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flCalendar == null) {
        break missingId;
      }

      // The XML ids loading_progressBar and sessions_pager are bound to the fields
      // loadingProgressBar and sessionsPager; a rename must update both the id and the field.
      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.noDataDescription;
      TextView noDataDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noDataDescription == null) {
        break missingId;
      }

      id = R.id.noDataImage;
      ImageView noDataImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      // Checked last among the children, so a layout missing both noDataImage and sessions_pager
      // reports noDataImage.
      id = R.id.sessions_pager;
      ViewPager sessionsPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (sessionsPager == null) {
        break missingId;
      }

      // No lookup is made for this field because it is the root itself. This cast and the one
      // below fail with ClassCastException if the root is not a SwipeRefreshLayout.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      // rootView and swipeRefreshLayout receive the same view.
      return new FragmentAgendaNavBinding((SwipeRefreshLayout) rootView, agendaCL,
          appliedFiltersChip, flCalendar, loadingProgressBar, noDataDescription, noDataImage,
          sessionsPager, swipeRefreshLayout);
    }
    // Converts the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
