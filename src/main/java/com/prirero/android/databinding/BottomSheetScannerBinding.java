/*
 * Binds the scanner bottom sheet, whose root is a NestedScrollView holding a frame, a header, a
 * close button and a fragment container. bind resolves the children by id in order and throws on
 * the first missing one. The scroll view field is the root itself, obtained by casting rather than
 * by lookup.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import com.bayer.ph.bayerspotme.R;

import androidx.viewbinding.ViewBindings;

public final class BottomSheetScannerBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout bottomSheetFrame;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root rather than
   * by finding a child.
   */
  @NonNull
  public final NestedScrollView bottomSheetNestedScrollView;

  @NonNull
  public final ImageButton closeSheetButton;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final FragmentContainerView nav;

  private BottomSheetScannerBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout bottomSheetFrame, @NonNull NestedScrollView bottomSheetNestedScrollView,
      @NonNull ImageButton closeSheetButton, @NonNull FrameLayout header,
      @NonNull FragmentContainerView nav) {
    this.rootView = rootView;
    this.bottomSheetFrame = bottomSheetFrame;
    this.bottomSheetNestedScrollView = bottomSheetNestedScrollView;
    this.closeSheetButton = closeSheetButton;
    this.header = header;
    this.nav = nav;
  }

  @NonNull
  public NestedScrollView getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static BottomSheetScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout params here; attaching is done by the addView
    // call below.
    View root = inflater.inflate(2131624008, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetScannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomSheetFrame;
      FrameLayout bottomSheetFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetFrame == null) {
        break missingId;
      }

      // This cast comes after the bottomSheetFrame check, so a root that is the wrong type but
      // lacks that frame throws NullPointerException first, and otherwise throws
      // ClassCastException here.
      NestedScrollView bottomSheetNestedScrollView = (NestedScrollView) rootView;

      id = R.id.closeSheetButton;
      ImageButton closeSheetButton = ViewBindings.findChildViewById(rootView, id);
      if (closeSheetButton == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The fragment container is required, and without it bind fails naming nav.
      id = R.id.nav;
      FragmentContainerView nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      return new BottomSheetScannerBinding((NestedScrollView) rootView, bottomSheetFrame,
          bottomSheetNestedScrollView, closeSheetButton, header, nav);
    }
    // Reached only by a break from one of the four child lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
