package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.bayerspotme.R;

import androidx.cardview.widget.CardView;

/**
 * View binding for the {@code block_list_row_elevated} layout.
 */
public final class BlockListRowElevatedBinding {
  /**
   * The root is the only view this binding holds; the layout has no child IDs to look up.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  private BlockListRowElevatedBinding(@NonNull CardView rootView) {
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
  public static BlockListRowElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and, if {@code attachToParent} is set, adds its root to {@code parent}.
   */
  @NonNull
  public static BlockListRowElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without adding it.
    View root = inflater.inflate(R.layout.block_list_row_elevated, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockListRowElevatedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a CardView, which the layout root must be.
    return new BlockListRowElevatedBinding((CardView) rootView);
  }
}
