/*
 * Binds a layout whose ConstraintLayout root must contain an interactive container and a live
 * player view. inflate inflates the layout and hands the root to bind. bind looks up both children
 * by id and builds the binding only when both exist; otherwise it throws with the missing id's
 * resource name. The fields are final, so a binding always refers to the views it was created
 * with.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bayer.ph.bayerspotme.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import ui.LivePlayerView;
import androidx.viewbinding.ViewBindings;

public final class FragmentVirtualSessionLandBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout interactiveContainer;

  public final LivePlayerView livePlayerView;

  private FragmentVirtualSessionLandBinding(ConstraintLayout rootView,
      ConstraintLayout interactiveContainer,
      LivePlayerView livePlayerView) {
    this.rootView = rootView;
    this.interactiveContainer = interactiveContainer;
    this.livePlayerView = livePlayerView;
  }

  /**
   * Same object as getRootLayout, widened to View.
   */
  public final View getRoot() {
    return getRootLayout();
  }

  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static FragmentVirtualSessionLandBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentVirtualSessionLandBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToRoot false, the inflater can build matching layout params; when
    // attachToParent is true, parent must be non-null for the add below.
    View root = inflater.inflate(2131624150, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * interactive_container is checked before live_player_view, so if both are missing only
   * interactive_container appears in the error.
   */
  public static FragmentVirtualSessionLandBinding bind(View rootView) {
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

      // The root cast requires a ConstraintLayout root; any other root type throws
      // ClassCastException.
      return new FragmentVirtualSessionLandBinding((ConstraintLayout) rootView, interactiveContainer,
          livePlayerView);
    }
    // The id still holds the lookup that failed, and getResourceName converts it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
