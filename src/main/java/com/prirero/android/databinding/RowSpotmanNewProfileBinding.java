/*
 * Binds a profile row built on a FrameLayout to a background image, an overlay, a foreground image
 * and two TextViews. inflate builds the view tree and always hands its root to bind. bind fetches
 * each child in order and stops at the first missing one, reporting its resource name. The root is
 * cast once mid-way to fill profileContainer and again when the binding is built.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bayer.ph.bayerspotme.R;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

/**
 * Profile row whose root FrameLayout doubles as profileContainer; image is an AppCompatImageView.
 */
public final class RowSpotmanNewProfileBinding {
  private final FrameLayout rootView;

  public final ImageView backgroundImage;

  public final View backgroundOverlay;

  public final AppCompatImageView image;

  public final FrameLayout profileContainer;

  public final TextView subtitle;

  public final TextView title;

  private RowSpotmanNewProfileBinding(FrameLayout rootView,
      ImageView backgroundImage, View backgroundOverlay,
      AppCompatImageView image, FrameLayout profileContainer, TextView subtitle,
      TextView title) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.backgroundOverlay = backgroundOverlay;
    this.image = image;
    this.profileContainer = profileContainer;
    this.subtitle = subtitle;
    this.title = title;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static RowSpotmanNewProfileBinding inflate(LayoutInflater inflater) {
    // Passing no parent returns a detached root whose layout parameters do not come from any
    // container.
    return inflate(inflater, null, false);
  }

  public static RowSpotmanNewProfileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The addView below does, and it requires parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(2131624388, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowSpotmanNewProfileBinding bind(View rootView) {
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
      // The view under image must be an AppCompatImageView. A plain ImageView with that id throws
      // a ClassCastException here rather than the missing-view message.
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast happens after three successful lookups. A root that is not a FrameLayout
      // therefore fails with a ClassCastException only once backgroundImage, backgroundOverlay and
      // image were all found.
      FrameLayout profileContainer = (FrameLayout) rootView;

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

      return new RowSpotmanNewProfileBinding((FrameLayout) rootView, backgroundImage,
          backgroundOverlay, image, profileContainer, subtitle, title);
    }
    // Example: if backgroundOverlay is absent, id holds R.id.backgroundOverlay, so that resource
    // name is reported and image, subtitle and title are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
