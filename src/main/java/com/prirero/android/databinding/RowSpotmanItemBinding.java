/*
 * Binds an item row whose root is a ConstraintLayout to a badge, a divider, an image and two
 * TextViews. inflate builds the tree and forwards its root to bind. bind looks up the children in
 * a fixed order, casts the root partway through, and throws for the first child it cannot find.
 * All fields are final and hold references into the bound tree.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bayer.ph.bayerspotme.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Item row whose root is a ConstraintLayout; relativeLayout is that same root object, not a
 * separate child.
 */
public final class RowSpotmanItemBinding {
  private final ConstraintLayout rootView;

  public final TextView badge;

  public final View horizontalDivider;

  public final ImageView image;

  public final ConstraintLayout relativeLayout;

  public final TextView subtitle;

  public final TextView title;

  private RowSpotmanItemBinding(ConstraintLayout rootView, TextView badge,
      View horizontalDivider, ImageView image,
      ConstraintLayout relativeLayout, TextView subtitle,
      TextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.horizontalDivider = horizontalDivider;
    this.image = image;
    this.relativeLayout = relativeLayout;
    this.subtitle = subtitle;
    this.title = title;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RowSpotmanItemBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root detached and without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  public static RowSpotmanItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below rather than by the inflater. attachToParent true
    // therefore requires a non-null parent.
    View root = inflater.inflate(2131624387, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout; a missing child stops binding and is reported by resource
   * name.
   */
  public static RowSpotmanItemBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.badge;
      TextView badge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.horizontalDivider;
      // horizontalDivider is accepted as any View, so only its presence is checked.
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a ConstraintLayout fails here with a
      // ClassCastException only after badge, horizontalDivider and image were found. If one of
      // those is missing, the missing-view exception is thrown first.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as relativeLayout, so both fields
      // refer to one object.
      return new RowSpotmanItemBinding((ConstraintLayout) rootView, badge, horizontalDivider, image,
          relativeLayout, subtitle, title);
    }
    // Example: with badge present but horizontalDivider absent, id holds R.id.horizontalDivider,
    // so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
