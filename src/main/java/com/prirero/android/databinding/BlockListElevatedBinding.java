package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.bayerspotme.R;

import androidx.cardview.widget.CardView;

/**
 * View binding for the {@code block_list_elevated} layout.
 */
public final class BlockListElevatedBinding {
  /**
   * The root is the only view this binding holds; the layout has no child IDs to look up.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  private BlockListElevatedBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public final CardView getRootView() {
    return rootView;
  }

  /**
   * Inflates the layout without attaching it to a parent.
   */
  @NonNull
  public static BlockListElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and, if {@code attachToParent} is set, adds its root to {@code parent}.
   */
  @NonNull
  public static BlockListElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without adding it, so attaching stays under this method's control.
    View root = inflater.inflate(R.layout.block_list_elevated, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockListElevatedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a CardView, which the layout root must be.
    return new BlockListElevatedBinding((CardView) rootView);
  }
}
