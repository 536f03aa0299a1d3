/*
 * Binds the views of the fragment_scanner_animation layout to typed final fields, so callers reach
 * them without repeated lookups. Both inflate overloads inflate the layout and hand its root to
 * bind. bind finds twelve children by id in a fixed order, reuses the root itself as
 * cameraSurfaceFrame, and builds the instance through the private constructor. The first child
 * that cannot be found stops the lookups and is reported by resource name in a
 * NullPointerException. An instance only holds references set once at construction.
 */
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

import androidx.constraintlayout.widget.Guideline;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

public final class FragmentScannerAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomOverlay;

  @NonNull
  public final ConstraintLayout cameraSurfaceFrame;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final View leftOverlay;

  @NonNull
  public final Group loadingGroup;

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
  public final Guideline startGuideline;

  @NonNull
  public final View topOverlay;

  /**
   * Private, so instances come only from bind, which has already null-checked every child
   * argument.
   */
  private FragmentScannerAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomOverlay, @NonNull ConstraintLayout cameraSurfaceFrame,
      @NonNull Guideline endGuideline, @NonNull View leftOverlay,
      @NonNull Group loadingGroup, @NonNull ProgressBar loadingProgressBar,
      @NonNull CardView progressBackground, @NonNull View qrWindow, @NonNull View qrWindowOverlay,
      @NonNull View rightOverlay, @NonNull TextView scanningLabel,
      @NonNull Guideline startGuideline, @NonNull View topOverlay) {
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not turn the root's layout_* attributes into layout
    // params; use the three-argument overload when those matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout params and bind
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_scanner_animation, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerAnimationBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the error path, with id still holding the id of the
    // failed lookup, so only the first missing view is reported.
    missingId: {
      id = R.id.bottomOverlay;
      View bottomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomOverlay == null) {
        break missingId;
      }

      // cameraSurfaceFrame is the root itself, not a child lookup, so it cannot be missing; the
      // cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout cameraSurfaceFrame = (ConstraintLayout) rootView;

      id = R.id.endGuideline;
      // findChildViewById is generic, so assigning to Guideline casts at this line; a view of
      // another type under this id throws ClassCastException instead of reaching the null check.
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.leftOverlay;
      View leftOverlay = ViewBindings.findChildViewById(rootView, id);
      if (leftOverlay == null) {
        break missingId;
      }

      id = R.id.loadingGroup;
      Group loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.progressBackground;
      CardView progressBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBackground == null) {
        break missingId;
      }

      id = R.id.qrWindow;
      View qrWindow = ViewBindings.findChildViewById(rootView, id);
      if (qrWindow == null) {
        break missingId;
      }

      id = R.id.qrWindowOverlay;
      View qrWindowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (qrWindowOverlay == null) {
        break missingId;
      }

      id = R.id.rightOverlay;
      View rightOverlay = ViewBindings.findChildViewById(rootView, id);
      if (rightOverlay == null) {
        break missingId;
      }

      id = R.id.scanningLabel;
      TextView scanningLabel = ViewBindings.findChildViewById(rootView, id);
      if (scanningLabel == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.topOverlay;
      View topOverlay = ViewBindings.findChildViewById(rootView, id);
      if (topOverlay == null) {
        break missingId;
      }

      // Repeats the root cast; the earlier cast to cameraSurfaceFrame has already proved the type.
      return new FragmentScannerAnimationBinding((ConstraintLayout) rootView, bottomOverlay,
          cameraSurfaceFrame, endGuideline, leftOverlay, loadingGroup, loadingProgressBar,
          progressBackground, qrWindow, qrWindowOverlay, rightOverlay, scanningLabel,
          startGuideline, topOverlay);
    }
    // getResourceName turns the int id into a package-qualified name ending in id/<name>, such as
    // id/topOverlay, so the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
