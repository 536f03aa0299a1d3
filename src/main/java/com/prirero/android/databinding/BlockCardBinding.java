/*
 * Binds a card layout by finding a LinearLayout and an ImageView inside a CardView root and
 * exposing them, plus the root, as final fields. inflate builds the tree and passes it to bind,
 * which looks the children up in a fixed order and throws on the first one missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bayer.ph.bayerspotme.R;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a card layout; rootCardView and rootView refer to the same CardView root.
 */
public final class BlockCardBinding {
  private final CardView rootView;

  public final LinearLayout blockCardLayout;

  public final ImageView cardBlockPlaceholder;

  public final CardView rootCardView;

  public final View getRoot() {
    return getRootView();
  }

  private BlockCardBinding(CardView rootView, LinearLayout blockCardLayout,
      ImageView cardBlockPlaceholder, CardView rootCardView) {
    this.rootView = rootView;
    this.blockCardLayout = blockCardLayout;
    this.cardBlockPlaceholder = cardBlockPlaceholder;
    this.rootCardView = rootCardView;
  }

  public final CardView getRootView() {
    return rootView;
  }

  public static BlockCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131623976, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockCardBinding bind(View rootView) {
    int id;
    // id is updated before each lookup, so a break carries the id of the missing view to the
    // message below; a missing blockCardLayout is reported before cardBlockPlaceholder is ever
    // checked.
    missingId: {
      id = R.id.blockCardLayout;
      LinearLayout blockCardLayout = ViewBindings.findChildViewById(rootView, R.id.blockCardLayout);
      if (blockCardLayout == null) {
        break missingId;
      }

      id = R.id.cardBlockPlaceholder;
      ImageView cardBlockPlaceholder = ViewBindings.findChildViewById(rootView, R.id.cardBlockPlaceholder);
      if (cardBlockPlaceholder == null) {
        break missingId;
      }

      // This cast runs only after both children are found, so a non-CardView root with both
      // children present ends in ClassCastException, not the missing-view error.
      CardView rootCardView = (CardView) rootView;

      return new BlockCardBinding((CardView) rootView, blockCardLayout, cardBlockPlaceholder,
          rootCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
