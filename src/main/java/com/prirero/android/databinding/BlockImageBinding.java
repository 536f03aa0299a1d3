/*
 * Binds a block layout with a RelativeLayout root that holds an image view and a title text,
 * exposing both as typed fields. inflate loads the layout resource and passes the root to bind,
 * which finds block_image and then block_title and throws on the first one missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.bayerspotme.R;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and public, so callers use the views directly and cannot swap them out.
 */
@SuppressWarnings("UnusedDeclaration")
public final class BlockImageBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under the block_image id; the field name differs from the resource name, and error
   * messages use the resource name.
   */
  @NonNull
  public final AppCompatImageView blockImage;

  @NonNull
  public final TextView blockTitle;

  private BlockImageBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView blockImage,
      @NonNull TextView blockTitle) {
    this.rootView = rootView;
    this.blockImage = blockImage;
    this.blockTitle = blockTitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the value given to bind; the parent, if any, still supplies
    // the root's layout params.
    View root = inflater.inflate(2131623987, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockImageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // If the image is absent, the title lookup never runs, and the error names block_image.
      id = R.id.block_image;
      AppCompatImageView blockImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (blockImage == null) {
        break missingId;
      }

      id = R.id.block_title;
      TextView blockTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after both children are found.
      return new BlockImageBinding((RelativeLayout) rootView, blockImage, blockTitle);
    }
    // For example, a layout that has block_image but no block_title ends here with id set to
    // R.id.block_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
