/*
 * Binds a layout whose root view is itself a ViewFlipper, so rootView and flipper refer to the
 * same object and bind does no child lookups.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class RowBannerBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final ViewFlipper flipper;

  private RowBannerBinding(@NonNull ViewFlipper rootView, @NonNull ViewFlipper flipper) {
    this.rootView = rootView;
    this.flipper = flipper;
  }

  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the ViewFlipper itself is returned; when requested, attaching
    // happens through addView, which needs a non-null parent.
    View root = inflater.inflate(2131624360, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here instead of the NullPointerException
    // used above.
    ViewFlipper flipper = (ViewFlipper) rootView;

    return new RowBannerBinding((ViewFlipper) rootView, flipper);
  }
}
