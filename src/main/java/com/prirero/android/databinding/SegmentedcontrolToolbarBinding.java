/*
 * Wraps a layout whose root is itself a SegmentedControl, so no child lookup is needed. bind casts
 * the given view and stores it as both rootView and segmentedControl, which therefore always refer
 * to the same object.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import o.SegmentedControl;

public final class SegmentedcontrolToolbarBinding {
  @NonNull
  private final SegmentedControl rootView;

  @NonNull
  public final SegmentedControl segmentedControl;

  private SegmentedcontrolToolbarBinding(@NonNull SegmentedControl rootView,
      @NonNull SegmentedControl segmentedControl) {
    this.rootView = rootView;
    this.segmentedControl = segmentedControl;
  }

  @NonNull
  public SegmentedControl getRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentedcontrolToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SegmentedcontrolToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached below rather than by the inflater, so bind receives the inflated
    // control and not the parent.
    View root = inflater.inflate(2131624400, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SegmentedcontrolToolbarBinding bind(@NonNull View rootView) {
    // This check is explicit because nothing else here would fail on null: a null root would pass
    // the cast and be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a SegmentedControl.
    SegmentedControl segmentedControl = (SegmentedControl) rootView;

    return new SegmentedcontrolToolbarBinding((SegmentedControl) rootView, segmentedControl);
  }
}
