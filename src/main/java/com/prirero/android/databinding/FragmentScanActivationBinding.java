/*
 * Gives typed access to the views of a RelativeLayout-rooted layout: a camera container, a
 * DashedBorderView, a progress bar, an ImageView and a TextView. The root itself is also exposed
 * as container. inflate builds the tree and passes it to bind. bind checks the five child IDs in
 * order and either constructs the holder or throws a NullPointerException that names the first
 * absent ID.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.bayerspotme.R;

import app.DashedBorderView;
import androidx.viewbinding.ViewBindings;

public final class FragmentScanActivationBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cameraContainer;

  @NonNull
  public final DashedBorderView cameraCrosshairs;

  /**
   * Holds the same RelativeLayout instance that getRoot returns, not a separate child view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final TextView scanText;

  /**
   * Private and reached only through bind, so each field is set from a lookup that succeeded or
   * from the root itself.
   */
  private FragmentScanActivationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cameraContainer, @NonNull DashedBorderView cameraCrosshairs,
      @NonNull RelativeLayout container, @NonNull ProgressBar loadingProgressBar,
      @NonNull ImageView qrCode, @NonNull TextView scanText) {
    this.rootView = rootView;
    this.cameraContainer = cameraContainer;
    this.cameraCrosshairs = cameraCrosshairs;
    this.container = container;
    this.loadingProgressBar = loadingProgressBar;
    this.qrCode = qrCode;
    this.scanText = scanText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is built with the parent's layout parameters but is attached only by the explicit
    // addView below, which requires a non-null parent.
    View root = inflater.inflate(2131624133, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanActivationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.camera_container;
      LinearLayout cameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = R.id.camera_crosshairs;
      DashedBorderView cameraCrosshairs = ViewBindings.findChildViewById(rootView, id);
      if (cameraCrosshairs == null) {
        break missingId;
      }

      // The container is the root, so it is cast instead of looked up; because the cast sits
      // between lookups, a root of another type gets past the two camera lookups and then throws
      // ClassCastException here.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      // Example: with every earlier view present and scan_text absent, the break leaves id at
      // R.id.scan_text, and the NullPointerException message ends in "id/scan_text".
      id = R.id.scan_text;
      TextView scanText = ViewBindings.findChildViewById(rootView, id);
      if (scanText == null) {
        break missingId;
      }

      return new FragmentScanActivationBinding((RelativeLayout) rootView, cameraContainer,
          cameraCrosshairs, container, loadingProgressBar, qrCode, scanText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
