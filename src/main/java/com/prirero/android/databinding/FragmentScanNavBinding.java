/*
 * Binds the views of a RelativeLayout-rooted layout to typed public fields: a camera container
 * with a DashedBorderView, two ImageViews, a progress bar and three linear-layout containers. The
 * root is also exposed as container. inflate builds the tree and passes it to bind. bind resolves
 * the eight child IDs in a fixed order and returns a holder only when all of them are found.
 * Otherwise it throws a NullPointerException that names the first ID it missed.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.bayerspotme.R;

import app.DashedBorderView;
import androidx.viewbinding.ViewBindings;

public final class FragmentScanNavBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cameraContainer;

  @NonNull
  public final DashedBorderView cameraCrosshairs;

  /**
   * The root itself, stored a second time; it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView imageQrCode;

  @NonNull
  public final ImageView imageQrCodeScreen;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final LinearLayout qrContainer;

  @NonNull
  public final LinearLayout qrContainerScreen;

  @NonNull
  public final LinearLayout scanWebviewContainer;

  /**
   * Private, called only by bind once every lookup has succeeded; imageQrCode and
   * imageQrCodeScreen are adjacent ImageView parameters, as are the three LinearLayout containers,
   * so the order of the arguments decides which view lands in which field.
   */
  private FragmentScanNavBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cameraContainer, @NonNull DashedBorderView cameraCrosshairs,
      @NonNull RelativeLayout container, @NonNull ImageView imageQrCode,
      @NonNull ImageView imageQrCodeScreen, @NonNull ProgressBar loadingProgressBar,
      @NonNull LinearLayout qrContainer, @NonNull LinearLayout qrContainerScreen,
      @NonNull LinearLayout scanWebviewContainer) {
    this.rootView = rootView;
    this.cameraContainer = cameraContainer;
    this.cameraCrosshairs = cameraCrosshairs;
    this.container = container;
    this.imageQrCode = imageQrCode;
    this.imageQrCodeScreen = imageQrCodeScreen;
    this.loadingProgressBar = loadingProgressBar;
    this.qrContainer = qrContainer;
    this.qrContainerScreen = qrContainerScreen;
    this.scanWebviewContainer = scanWebviewContainer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; a non-null parent is required when
    // attachToParent is true, because the root is then added with addView.
    View root = inflater.inflate(2131624134, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanNavBinding bind(@NonNull View rootView) {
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

      // The cast runs after the two camera lookups, so a root that is not a RelativeLayout throws
      // ClassCastException here rather than a missing-view error.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.image_qr_code;
      ImageView imageQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imageQrCode == null) {
        break missingId;
      }

      id = R.id.image_qr_code_screen;
      ImageView imageQrCodeScreen = ViewBindings.findChildViewById(rootView, id);
      if (imageQrCodeScreen == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      // Example: if all views through loading_progressBar are found but qr_container is not, id
      // stays at R.id.qr_container, the two screen and webview lookups are skipped, and the
      // message names qr_container.
      id = R.id.qr_container;
      LinearLayout qrContainer = ViewBindings.findChildViewById(rootView, id);
      if (qrContainer == null) {
        break missingId;
      }

      id = R.id.qr_container_screen;
      LinearLayout qrContainerScreen = ViewBindings.findChildViewById(rootView, id);
      if (qrContainerScreen == null) {
        break missingId;
      }

      id = R.id.scan_webview_container;
      LinearLayout scanWebviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanWebviewContainer == null) {
        break missingId;
      }

      // Several arguments share a type, so a swap would compile unnoticed; this call must keep the
      // constructor's parameter order.
      return new FragmentScanNavBinding((RelativeLayout) rootView, cameraContainer, cameraCrosshairs,
          container, imageQrCode, imageQrCodeScreen, loadingProgressBar, qrContainer,
          qrContainerScreen, scanWebviewContainer);
    }
    // id still holds the ID that failed, since each lookup assigns it before searching, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
