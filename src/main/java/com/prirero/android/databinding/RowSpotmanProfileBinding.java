/*
 * Binds a profile row with a RelativeLayout root to its background image, overlay, foreground
 * image, subtitle and title. inflate creates the tree and passes it to bind. bind checks the five
 * children in order, then builds the binding with the root cast to RelativeLayout. The first child
 * that cannot be found ends binding with a NullPointerException naming it.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bayer.ph.bayerspotme.R;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

public final class RowSpotmanProfileBinding {
  private final RelativeLayout rootView;

  public final ImageView backgroundImage;

  public final View backgroundOverlay;

  public final AppCompatImageView image;

  public final TextView subtitle;

  public final TextView title;

  private RowSpotmanProfileBinding(RelativeLayout rootView,
      ImageView backgroundImage, View backgroundOverlay,
      AppCompatImageView image, TextView subtitle, TextView title) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.backgroundOverlay = backgroundOverlay;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RowSpotmanProfileBinding inflate(LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and lacks container-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  public static RowSpotmanProfileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView, which runs only when attachToParent is true and
    // then needs a non-null parent.
    View root = inflater.inflate(2131624389, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowSpotmanProfileBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.backgroundImage;
      ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.backgroundOverlay;
      View backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.image;
      // image must be an AppCompatImageView. Another ImageView type under this id throws a
      // ClassCastException.
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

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

      // The root cast runs after all five lookups succeed, so a non-RelativeLayout root throws a
      // ClassCastException at this point.
      return new RowSpotmanProfileBinding((RelativeLayout) rootView, backgroundImage,
          backgroundOverlay, image, subtitle, title);
    }
    // Example: if only title is missing, the four earlier lookups succeed, id ends as R.id.title,
    // and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
