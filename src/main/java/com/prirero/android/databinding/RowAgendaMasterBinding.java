/*
 * Gives typed access to the views of a row layout rooted at a RelativeLayout: four text views, an
 * image, a LinearLayout, a progress bar, and the root again as rowAgendaContainer. inflate
 * inflates the layout, optionally attaches it, then delegates to bind. bind resolves every child
 * in a fixed order and either builds the binding or throws. All fields are final and set once in
 * the private constructor, so a binding exists only if every view was found.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.bayerspotme.R;

import androidx.viewbinding.ViewBindings;

public final class RowAgendaMasterBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView expandCollapse;

  @NonNull
  public final LinearLayout list;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Same object as rootView, exposed under its own name rather than found by ID.
   */
  @NonNull
  public final RelativeLayout rowAgendaContainer;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private RowAgendaMasterBinding(@NonNull RelativeLayout rootView, @NonNull TextView endTime,
      @NonNull ImageView expandCollapse, @NonNull LinearLayout list,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rowAgendaContainer,
      @NonNull TextView startTime, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.expandCollapse = expandCollapse;
    this.list = list;
    this.progressBar = progressBar;
    this.rowAgendaContainer = rowAgendaContainer;
    this.startTime = startTime;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAgendaMasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAgendaMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so it returns the row rather than parent; when attachToParent is
    // true the row is added explicitly, which requires parent to be non-null.
    View root = inflater.inflate(2131624356, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAgendaMasterBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      TextView endTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.endTime);
      if (endTime == null) {
        id = R.id.endTime;
        break missingId;
      }
      ImageView expandCollapse = (ImageView) ViewBindings.findChildViewById(rootView,
          R.id.expandCollapse);
      if (expandCollapse == null) {
        id = R.id.expandCollapse;
        break missingId;
      }
      LinearLayout list = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.list);
      if (list == null) {
        id = R.id.list;
        break missingId;
      }
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView,
          R.id.progressBar);
      if (progressBar == null) {
        id = R.id.progressBar;
        break missingId;
      }
      // This is a cast, not a lookup, so it cannot reach the missing-view path; a root that is not
      // a RelativeLayout throws ClassCastException here, before startTime, subtitle and title are
      // checked.
      RelativeLayout rowAgendaContainer = (RelativeLayout) rootView;
      TextView startTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.startTime);
      if (startTime == null) {
        id = R.id.startTime;
        break missingId;
      }
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle);
      if (subtitle == null) {
        id = R.id.subtitle;
        break missingId;
      }
      TextView title = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      return new RowAgendaMasterBinding((RelativeLayout) rootView, endTime, expandCollapse, list,
          progressBar, rowAgendaContainer, startTime, subtitle, title);
    }
    // getResourceName yields the full "package:type/entry" form, so the message names the exact
    // missing view; if endTime and title are both absent, only endTime is reported because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
