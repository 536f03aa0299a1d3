package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.bayerspotme.R;

import androidx.cardview.widget.CardView;

/**
 * View binding for the {@code block_slider_elevated} layout.
 */
public final class BlockSliderElevatedBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  private BlockSliderElevatedBinding(@NonNull CardView rootView) {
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
  public static BlockSliderElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and, if {@code attachToParent} is set, adds its root to {@code parent}.
   */
  @NonNull
  public static BlockSliderElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_slider_elevated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Passing parent with false lets the inflater build the root's layout params from parent without
   * adding it.
   */
  @NonNull
  public static BlockSliderElevatedBinding bind(@NonNull View rootView) {
    // Throws ClassCastException below if the view is not a CardView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BlockSliderElevatedBinding((CardView) rootView);
  }
}
