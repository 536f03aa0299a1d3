/*
 * Binds a row layout rooted at a RelativeLayout and exposes two TextViews, a plain View and the
 * root again as dayLayoutContainer. inflate creates and optionally attaches the view, then bind
 * finds day, dayOfWeek and selection in that order. The first absent one aborts with its resource
 * name; otherwise the binding is built with the root passed twice.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.bayerspotme.R;

import androidx.viewbinding.ViewBindings;

public final class RowCalendarDayBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView day;

  @NonNull
  public final RelativeLayout dayLayoutContainer;

  @NonNull
  public final TextView dayOfWeek;

  /**
   * Typed as View, so any widget class under this ID is accepted without a cast.
   */
  @NonNull
  public final View selection;

  private RowCalendarDayBinding(@NonNull RelativeLayout rootView, @NonNull TextView day,
      @NonNull RelativeLayout dayLayoutContainer, @NonNull TextView dayOfWeek,
      @NonNull View selection) {
    this.rootView = rootView;
    this.day = day;
    this.dayLayoutContainer = dayLayoutContainer;
    this.dayOfWeek = dayOfWeek;
    this.selection = selection;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row itself; the explicit addView below attaches it
    // when asked and needs a non-null parent in that case.
    View root = inflater.inflate(2131624361, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCalendarDayBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      TextView day = (TextView) ViewBindings.findChildViewById(rootView, R.id.day);
      if (day == null) {
        id = R.id.day;
        break missingId;
      }
      // The container is the root cast to RelativeLayout, so it is never missing; a root of
      // another type throws ClassCastException here, after day was found but before dayOfWeek and
      // selection are checked.
      RelativeLayout dayLayoutContainer = (RelativeLayout) rootView;
      TextView dayOfWeek = (TextView) ViewBindings.findChildViewById(rootView, R.id.dayOfWeek);
      if (dayOfWeek == null) {
        id = R.id.dayOfWeek;
        break missingId;
      }
      View selection = ViewBindings.findChildViewById(rootView, R.id.selection);
      if (selection == null) {
        id = R.id.selection;
        break missingId;
      }
      return new RowCalendarDayBinding((RelativeLayout) rootView, day, dayLayoutContainer,
          dayOfWeek, selection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
