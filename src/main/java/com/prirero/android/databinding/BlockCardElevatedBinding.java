/*
 * Exposes a CardView root together with its blockCardLayout and cardBlockPlaceholder children for
 * direct access. The two inflate overloads build the tree from their own resource constant and
 * hand it to bind, which can also be called on an existing tree. bind resolves both children,
 * fails on the first absent one, and stores the root twice, as rootView and rootCardView.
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
 * Same structure as the plain card binding: rootCardView is the root CardView, not a separate
 * child.
 */
public final class BlockCardElevatedBinding {
  private final CardView rootView;

  public final LinearLayout blockCardLayout;

  public final ImageView cardBlockPlaceholder;

  public final CardView rootCardView;

  public final View getRoot() {
    return getRootView();
  }

  private BlockCardElevatedBinding(CardView rootView, LinearLayout blockCardLayout,
      ImageView cardBlockPlaceholder, CardView rootCardView) {
    this.rootView = rootView;
    this.blockCardLayout = blockCardLayout;
    this.cardBlockPlaceholder = cardBlockPlaceholder;
    this.rootCardView = rootCardView;
  }

  public final CardView getRootView() {
    return rootView;
  }

  public static BlockCardElevatedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockCardElevatedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps inflation from attaching; the parent, if any, only shapes layout
    // parameters, and addView runs only on request, so a true flag needs a non-null parent.
    View root = inflater.inflate(2131623977, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockCardElevatedBinding bind(View rootView) {
    int id;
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

      CardView rootCardView = (CardView) rootView;

      return new BlockCardElevatedBinding((CardView) rootView, blockCardLayout,
          cardBlockPlaceholder, rootCardView);
    }
    // Only reached through a break, when id still holds the id of the view just found missing;
    // getResourceName turns it into the full resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
