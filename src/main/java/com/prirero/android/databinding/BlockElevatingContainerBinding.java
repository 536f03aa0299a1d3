/*
 * Wraps a layout made only of a CardView root; inflate builds it and bind null-checks and casts
 * it, with no child lookups.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

/**
 * Binding whose single view is the CardView root; there are no children to look up.
 */
public final class BlockElevatingContainerBinding {
  private final CardView rootView;

  public final View getRoot() {
    return getRootView();
  }

  private BlockElevatingContainerBinding(CardView rootView) {
    this.rootView = rootView;
  }

  public final CardView getRootView() {
    return rootView;
  }

  public static BlockElevatingContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockElevatingContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131623978, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockElevatingContainerBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException; the null check above makes a
    // null root throw NullPointerException with the message rootView instead.
    return new BlockElevatingContainerBinding((CardView) rootView);
  }
}
