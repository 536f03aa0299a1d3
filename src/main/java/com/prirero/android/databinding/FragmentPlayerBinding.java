/*
 * Gives typed access to the mute button, the PlayerControlView and the Toolbar of a
 * ConstraintLayout-rooted layout, so callers don't repeat ID lookups. Either inflate overload
 * builds the view tree and hands it to bind. bind resolves the three children in a fixed order and
 * constructs the holder only when all of them are found; otherwise it throws, naming the first ID
 * it could not find. getRoot then gives the top view that the caller shows.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.bayer.ph.bayerspotme.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import o.PlayerControlView;
import androidx.viewbinding.ViewBindings;

public final class FragmentPlayerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonMutePlayer;

  @NonNull
  public final PlayerControlView playerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to build an instance, and each field holds a view that was
   * actually found.
   */
  private FragmentPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonMutePlayer, @NonNull PlayerControlView playerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonMutePlayer = buttonMutePlayer;
    this.playerView = playerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply the root's layout parameters,
    // while attaching is left to the next step; parent must be non-null whenever attachToParent is
    // true, because addView is called on it.
    View root = inflater.inflate(2131624129, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break out of this block leaves it set to the ID
    // that was not found, and the code below reports that one.
    missingId: {
      id = R.id.button_mute_player;
      Button buttonMutePlayer = ViewBindings.findChildViewById(rootView, id);
      if (buttonMutePlayer == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerControlView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new FragmentPlayerBinding((ConstraintLayout) rootView, buttonMutePlayer, playerView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
