package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bayer.ph.bayerspotme.R;

import o.CenterGuideView;
import o.ContainerLayout;
import common.LoadingGroupView;
import common.ViewFinder;

/**
 * Holds the views of fragment_scanner_animation; every field is non-null once bind returns,
 * because bind throws rather than build a partial binding.
 */
public final class FragmentScannerAnimationBinding implements ViewBinding {
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final View bottomOverlay;

  @NonNull
  public final ContainerLayout cameraSurfaceFrame;

  @NonNull
  public final CenterGuideView endGuideline;

  @NonNull
  public final View leftOverlay;

  @NonNull
  public final LoadingGroupView loadingGroup;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final CardView progressBackground;

  @NonNull
  public final View qrWindow;

  @NonNull
  public final View qrWindowOverlay;

  @NonNull
  public final View rightOverlay;

  @NonNull
  public final TextView scanningLabel;

  @NonNull
  public final CenterGuideView startGuideline;

  @NonNull
  public final View topOverlay;

  private FragmentScannerAnimationBinding(@NonNull ContainerLayout rootView,
      @NonNull View bottomOverlay, @NonNull ContainerLayout cameraSurfaceFrame,
      @NonNull CenterGuideView endGuideline, @NonNull View leftOverlay,
      @NonNull LoadingGroupView loadingGroup, @NonNull ProgressBar loadingProgressBar,
      @NonNull CardView progressBackground, @NonNull View qrWindow, @NonNull View qrWindowOverlay,
      @NonNull View rightOverlay, @NonNull TextView scanningLabel,
      @NonNull CenterGuideView startGuideline, @NonNull View topOverlay) {
    this.rootView = rootView;
    this.bottomOverlay = bottomOverlay;
    this.cameraSurfaceFrame = cameraSurfaceFrame;
    this.endGuideline = endGuideline;
    this.leftOverlay = leftOverlay;
    this.loadingGroup = loadingGroup;
    this.loadingProgressBar = loadingProgressBar;
    this.progressBackground = progressBackground;
    this.qrWindow = qrWindow;
    this.qrWindowOverlay = qrWindowOverlay;
    this.rightOverlay = rightOverlay;
    this.scanningLabel = scanningLabel;
    this.startGuideline = startGuideline;
    this.topOverlay = topOverlay;
  }

  @Override
  @NonNull
  public ContainerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the root is not added twice; parent is still passed so its
    // layout params apply.
    View root = inflater.inflate(R.layout.fragment_scanner_animation, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; a null parent here throws, so callers that
      // attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerAnimationBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the throw below, with id still holding the view that was
    // not found.
    missingId: {
      id = R.id.bottomOverlay;
      View bottomOverlay = ViewFinder.find(rootView, id);
      if (bottomOverlay == null) {
        break missingId;
      }

      // cameraSurfaceFrame is the root itself, not a child lookup, so it cannot be missing; the
      // cast throws ClassCastException if the root is not a ContainerLayout.
      ContainerLayout cameraSurfaceFrame = (ContainerLayout) rootView;

      id = R.id.endGuideline;
      CenterGuideView endGuideline = ViewFinder.find(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.leftOverlay;
      View leftOverlay = ViewFinder.find(rootView, id);
      if (leftOverlay == null) {
        break missingId;
      }

      id = R.id.loadingGroup;
      LoadingGroupView loadingGroup = ViewFinder.find(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewFinder.find(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.progressBackground;
      CardView progressBackground = ViewFinder.find(rootView, id);
      if (progressBackground == null) {
        break missingId;
      }

      id = R.id.qrWindow;
      View qrWindow = ViewFinder.find(rootView, id);
      if (qrWindow == null) {
        break missingId;
      }

      id = R.id.qrWindowOverlay;
      View qrWindowOverlay = ViewFinder.find(rootView, id);
      if (qrWindowOverlay == null) {
        break missingId;
      }

      id = R.id.rightOverlay;
      View rightOverlay = ViewFinder.find(rootView, id);
      if (rightOverlay == null) {
        break missingId;
      }

      id = R.id.scanningLabel;
      TextView scanningLabel = ViewFinder.find(rootView, id);
      if (scanningLabel == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      CenterGuideView startGuideline = ViewFinder.find(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.topOverlay;
      View topOverlay = ViewFinder.find(rootView, id);
      if (topOverlay == null) {
        break missingId;
      }

      return new FragmentScannerAnimationBinding((ContainerLayout) rootView, bottomOverlay,
          cameraSurfaceFrame, endGuideline, leftOverlay, loadingGroup, loadingProgressBar,
          progressBackground, qrWindow, qrWindowOverlay, rightOverlay, scanningLabel,
          startGuideline, topOverlay);
    }
    // Turns the numeric id of the first missing view into its resource name for the message;
    // lookups after that one are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
