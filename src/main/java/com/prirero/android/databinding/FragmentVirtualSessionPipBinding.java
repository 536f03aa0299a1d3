/*
 * Binds a layout with a ConstraintLayout root and one required child, the live player view.
 * inflate inflates the layout and passes the root to bind. bind finds the player by id and wraps
 * it together with the root, or throws a NullPointerException that names the missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bayer.ph.bayerspotme.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import ui.LivePlayerView;
import androidx.viewbinding.ViewBindings;

public final class FragmentVirtualSessionPipBinding {
  private final ConstraintLayout rootView;

  public final LivePlayerView livePlayerView;

  private FragmentVirtualSessionPipBinding(ConstraintLayout rootView,
      LivePlayerView livePlayerView) {
    this.rootView = rootView;
    this.livePlayerView = livePlayerView;
  }

  /**
   * Returns the stored root as a View; it is the same instance as getRootLayout.
   */
  public final View getRoot() {
    return getRootLayout();
  }

  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout params from the layout file are not applied until a
   * container sets them.
   */
  public static FragmentVirtualSessionPipBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentVirtualSessionPipBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws here, because the view is added manually
    // instead of by the inflater.
    View root = inflater.inflate(2131624151, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only one lookup can fail, so any error message always names live_player_view.
   */
  public static FragmentVirtualSessionPipBinding bind(View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.live_player_view;
      LivePlayerView livePlayerView = (LivePlayerView) ViewBindings.findChildViewById(rootView, id);
      if (livePlayerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws.
      return new FragmentVirtualSessionPipBinding((ConstraintLayout) rootView, livePlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
