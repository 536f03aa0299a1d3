/*
 * Binds an empty-state layout by finding an image and a text view under a ConstraintLayout root.
 * inflate builds the tree and calls bind, which checks the image first, then the text. It either
 * returns a binding holding both or throws, naming the first one missing.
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
 * Instances exist only through bind, so both child fields are non-null whenever a binding is
 * returned.
 */
public final class BlockEmptyStateBinding {
  private final ConstraintLayout rootView;

  public final ImageView emptyStateImage;

  public final TextView emptyStateText;

  public final View getRoot() {
    return getRootView();
  }

  private BlockEmptyStateBinding(ConstraintLayout rootView, ImageView emptyStateImage,
      TextView emptyStateText) {
    this.rootView = rootView;
    this.emptyStateImage = emptyStateImage;
    this.emptyStateText = emptyStateText;
  }

  public final ConstraintLayout getRootView() {
    return rootView;
  }

  public static BlockEmptyStateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockEmptyStateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131623979, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockEmptyStateBinding bind(View rootView) {
    int id;
    // On a break, id holds the lookup that returned null, which the message after the block
    // reports; if the image is missing, the text view is never checked.
    missingId: {
      id = R.id.emptyStateImage;
      ImageView emptyStateImage = ViewBindings.findChildViewById(rootView, R.id.emptyStateImage);
      if (emptyStateImage == null) {
        break missingId;
      }

      id = R.id.emptyStateText;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, R.id.emptyStateText);
      if (emptyStateText == null) {
        break missingId;
      }

      // Cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new BlockEmptyStateBinding((ConstraintLayout) rootView, emptyStateImage,
          emptyStateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
