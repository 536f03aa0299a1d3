/*
 * Wraps a layout made only of a CardView root; both inflate overloads end in bind, which rejects a
 * null root and casts it, looking up no children.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

/**
 * Binding whose only view is the CardView root.
 */
public final class BlockFeedCommentElevatedBinding {
  private final CardView rootView;

  public final View getRoot() {
    return getRootView();
  }

  private BlockFeedCommentElevatedBinding(CardView rootView) {
    this.rootView = rootView;
  }

  public final CardView getRootView() {
    return rootView;
  }

  public static BlockFeedCommentElevatedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockFeedCommentElevatedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, after inflation with attaching
    // off; the one-argument overload passes a null parent and false.
    View root = inflater.inflate(2131623981, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockFeedCommentElevatedBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a CardView.
    return new BlockFeedCommentElevatedBinding((CardView) rootView);
  }
}
