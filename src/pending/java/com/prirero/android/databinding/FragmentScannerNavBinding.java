package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.bayer.ph.bayerspotme.R;

import o.ContainerLayout;
import common.TabStrip;
import common.ViewFinder;

/**
 * Holds the views of fragment_scanner_nav, with the bottom sheet wrapped in its own nested
 * binding.
 */
public final class FragmentScannerNavBinding implements ViewBinding {
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final BottomSheetScannerBinding bottomSheet;

  @NonNull
  public final FrameLayout cameraContainer;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabStrip tabs;

  private FragmentScannerNavBinding(@NonNull ContainerLayout rootView,
      @NonNull BottomSheetScannerBinding bottomSheet, @NonNull FrameLayout cameraContainer,
      @NonNull ViewPager pager, @NonNull TabStrip tabs) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.cameraContainer = cameraContainer;
    this.pager = pager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public ContainerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scanner_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerNavBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bottomSheet;
      View bottomSheet = ViewFinder.find(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a view missing inside the bottom
      // sheet is reported by that binding before cameraContainer, pager or tabs are checked.
      BottomSheetScannerBinding binding_bottomSheet = BottomSheetScannerBinding.bind(bottomSheet);

      id = R.id.cameraContainer;
      FrameLayout cameraContainer = ViewFinder.find(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewFinder.find(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabStrip tabs = ViewFinder.find(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      return new FragmentScannerNavBinding((ContainerLayout) rootView, binding_bottomSheet,
          cameraContainer, pager, tabs);
    }
    // The name comes from the id of the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
