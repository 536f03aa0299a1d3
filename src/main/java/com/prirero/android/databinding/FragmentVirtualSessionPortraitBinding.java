/*
 * Binds a layout with a ConstraintLayout root that must hold an interactive container and a live
 * player view, the same pair the landscape binding requires. inflate inflates the layout and
 * passes the root to bind. bind resolves both ids in turn and either returns the binding or throws
 * naming the first id not found. The binding's fields are set once in the private constructor and
 * exposed directly.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bayer.ph.bayerspotme.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import ui.LivePlayerView;
import androidx.viewbinding.ViewBindings;

public final class FragmentVirtualSessionPortraitBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout interactiveContainer;

  public final LivePlayerView livePlayerView;

  private FragmentVirtualSessionPortraitBinding(ConstraintLayout rootView,
      ConstraintLayout interactiveContainer,
      LivePlayerView livePlayerView) {
    this.rootView = rootView;
    this.interactiveContainer = interactiveContainer;
    this.livePlayerView = livePlayerView;
  }

  /**
   * Returns the root as a View; it is the same object as getRootLayout.
   */
  public final View getRoot() {
    return getRootLayout();
  }

  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static FragmentVirtualSessionPortraitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentVirtualSessionPortraitBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater only builds layout params from parent here; attaching is done separately just
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131624152, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because interactive_container is looked up first, it is the id reported when neither view is
   * present.
   */
  public static FragmentVirtualSessionPortraitBinding bind(View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.interactive_container;
      ConstraintLayout interactiveContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (interactiveContainer == null) {
        break missingId;
      }

      id = R.id.live_player_view;
      LivePlayerView livePlayerView = (LivePlayerView) ViewBindings.findChildViewById(rootView, id);
      if (livePlayerView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new FragmentVirtualSessionPortraitBinding((ConstraintLayout) rootView,
          interactiveContainer, livePlayerView);
    }
    // Only the first failed lookup reaches this point, and getResourceName turns its id into a
    // readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
