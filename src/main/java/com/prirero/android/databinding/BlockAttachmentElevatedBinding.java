/*
 * Wraps an inflated layout whose root must be a CardView; inflate builds the tree and delegates to
 * bind, which checks for null and casts without looking up any children.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

/**
 * Binding for a layout whose only bound view is its CardView root.
 */
public final class BlockAttachmentElevatedBinding {
  private final CardView rootView;

  public final View getRoot() {
    return getRootView();
  }

  private BlockAttachmentElevatedBinding(CardView rootView) {
    this.rootView = rootView;
  }

  public final CardView getRootView() {
    return rootView;
  }

  public static BlockAttachmentElevatedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockAttachmentElevatedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to addView so the parent only shapes layout parameters here; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(2131623974, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockAttachmentElevatedBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a CardView.
    return new BlockAttachmentElevatedBinding((CardView) rootView);
  }
}
