/*
 * Holds direct references to the views of an attachment block so callers skip repeated lookups.
 * Either inflate overload builds the view tree and hands it to bind, or a caller passes an
 * existing tree straight to bind. bind resolves nine child views by id in a fixed order and stops
 * at the first one that is absent. Only after that does it wrap the root as a RelativeLayout;
 * every field is final and set once by the private constructor.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bayer.ph.bayerspotme.R;

import androidx.viewbinding.ViewBindings;
import o.VideoPlayerView;

public final class BlockAttachmentContentBinding {
  private final RelativeLayout rootView;

  public final Button btnRemove;

  public final ImageView ivCamera;

  public final ImageView ivGallery;

  public final ImageView ivImage;

  public final LinearLayout llPreview;

  public final VideoPlayerView pvVideo;

  public final RelativeLayout rlCamera;

  public final RelativeLayout rlGallery;

  public final RelativeLayout rlPicker;

  /**
   * Returns the same object as getRootView, widened to View for callers that only need the generic
   * root.
   */
  public final View getRoot() {
    return getRootView();
  }

  private BlockAttachmentContentBinding(RelativeLayout rootView, Button btnRemove,
      ImageView ivCamera, ImageView ivGallery, ImageView ivImage, LinearLayout llPreview,
      VideoPlayerView pvVideo, RelativeLayout rlCamera, RelativeLayout rlGallery,
      RelativeLayout rlPicker) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.ivCamera = ivCamera;
    this.ivGallery = ivGallery;
    this.ivImage = ivImage;
    this.llPreview = llPreview;
    this.pvVideo = pvVideo;
    this.rlCamera = rlCamera;
    this.rlGallery = rlGallery;
    this.rlPicker = rlPicker;
  }

  public final RelativeLayout getRootView() {
    return rootView;
  }

  public static BlockAttachmentContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockAttachmentContentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout parameters;
    // the root is added below only on request, and a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(2131623973, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockAttachmentContentBinding bind(View rootView) {
    int id;
    // The labeled block sends every failed lookup to the single error path after it. id is
    // assigned before each lookup, so on a break it holds the view that was missing; only the
    // first missing view in this order is reported.
    missingId: {
      id = R.id.btnRemove;
      Button btnRemove = ViewBindings.findChildViewById(rootView, R.id.btnRemove);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, R.id.ivCamera);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivGallery;
      ImageView ivGallery = ViewBindings.findChildViewById(rootView, R.id.ivGallery);
      if (ivGallery == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, R.id.ivImage);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llPreview;
      LinearLayout llPreview = ViewBindings.findChildViewById(rootView, R.id.llPreview);
      if (llPreview == null) {
        break missingId;
      }

      id = R.id.pvVideo;
      VideoPlayerView pvVideo = ViewBindings.findChildViewById(rootView, R.id.pvVideo);
      if (pvVideo == null) {
        break missingId;
      }

      id = R.id.rlCamera;
      RelativeLayout rlCamera = ViewBindings.findChildViewById(rootView, R.id.rlCamera);
      if (rlCamera == null) {
        break missingId;
      }

      id = R.id.rlGallery;
      RelativeLayout rlGallery = ViewBindings.findChildViewById(rootView, R.id.rlGallery);
      if (rlGallery == null) {
        break missingId;
      }

      id = R.id.rlPicker;
      RelativeLayout rlPicker = ViewBindings.findChildViewById(rootView, R.id.rlPicker);
      if (rlPicker == null) {
        break missingId;
      }

      // The root is cast only after all nine children are found, so a wrong root type shows up as
      // a ClassCastException rather than a missing-view error.
      return new BlockAttachmentContentBinding((RelativeLayout) rootView, btnRemove, ivCamera,
          ivGallery, ivImage, llPreview, pvVideo, rlCamera, rlGallery, rlPicker);
    }
    // Reached only by a break; if ivGallery is absent, for example, the message is the fixed
    // prefix followed by the full resource name of R.id.ivGallery.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
