/*
 * Binds a row whose root is a ConstraintLayout and exposes two FlexboxLayouts, an image and four
 * text views as typed fields. inflate produces the view and passes it to bind. bind walks the
 * required IDs in declaration order and stops at the first absent one, throwing with that ID's
 * resource name; otherwise it constructs the binding. The private constructor only stores
 * references, so the binding adds no behaviour of its own.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.bayerspotme.R;
import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for a regular agenda row; its root is a ConstraintLayout that also serves as
 * rowAgendaContainer.
 */
public final class RowAgendaRegularBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final FlexboxLayout imagesLayout;

  @NonNull
  public final ImageView registeredCheck;

  @NonNull
  public final ConstraintLayout rowAgendaContainer;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final TextView title;

  private RowAgendaRegularBinding(@NonNull ConstraintLayout rootView, @NonNull TextView endTime,
      @NonNull FlexboxLayout imagesLayout, @NonNull ImageView registeredCheck,
      @NonNull ConstraintLayout rowAgendaContainer, @NonNull TextView startTime,
      @NonNull TextView subtitle, @NonNull FlexboxLayout tagsLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.imagesLayout = imagesLayout;
    this.registeredCheck = registeredCheck;
    this.rowAgendaContainer = rowAgendaContainer;
    this.startTime = startTime;
    this.subtitle = subtitle;
    this.tagsLayout = tagsLayout;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAgendaRegularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAgendaRegularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from parent while
    // still returning the row's own root; the explicit addView below does the attaching and needs
    // a non-null parent.
    View root = inflater.inflate(2131624357, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAgendaRegularBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Every branch that breaks out of this label first assigns id, which is why id is definitely
    // assigned at the getResourceName call after the block; the only other exit is the return.
    missingId: {
      TextView endTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.endTime);
      if (endTime == null) {
        id = R.id.endTime;
        break missingId;
      }
      FlexboxLayout imagesLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView,
          R.id.imagesLayout);
      if (imagesLayout == null) {
        id = R.id.imagesLayout;
        break missingId;
      }
      ImageView registeredCheck = (ImageView) ViewBindings.findChildViewById(rootView,
          R.id.registeredCheck);
      if (registeredCheck == null) {
        id = R.id.registeredCheck;
        break missingId;
      }
      // Unlike the surrounding lookups, this cast has no missing-view path: a root that is not a
      // ConstraintLayout throws ClassCastException here, ahead of the startTime, subtitle,
      // tagsLayout and title checks.
      ConstraintLayout rowAgendaContainer = (ConstraintLayout) rootView;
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
      FlexboxLayout tagsLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView,
          R.id.tagsLayout);
      if (tagsLayout == null) {
        id = R.id.tagsLayout;
        break missingId;
      }
      // The title and its reported ID both use R.id.title, so the layout must
      // use that ID.
      TextView title = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      return new RowAgendaRegularBinding((ConstraintLayout) rootView, endTime, imagesLayout,
          registeredCheck, rowAgendaContainer, startTime, subtitle, tagsLayout, title);
    }
    // The resource name identifies the first absent child in lookup order; a layout lacking both
    // imagesLayout and tagsLayout is reported as missing imagesLayout. A child that is present but
    // has the wrong type throws ClassCastException at its cast and never reaches this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
