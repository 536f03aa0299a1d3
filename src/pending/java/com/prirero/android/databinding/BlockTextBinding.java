package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.bayerspotme.R;

import o.AvatarView;
import o.BarrierView;
import o.ContainerLayout;
import views.ViewFinder;

/**
 * Binding for the text block layout, whose root is a ContainerLayout; it is also bound as a nested
 * child by BlockTextElevatedBinding.
 */
public final class BlockTextBinding {
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final TextView blockBody;

  @NonNull
  public final AvatarView blockLeftImage;

  @NonNull
  public final AvatarView blockRightImage;

  @NonNull
  public final TextView blockSubtitle;

  @NonNull
  public final TextView blockTitle;

  @NonNull
  public final ImageView blockTitleImage;

  @NonNull
  public final View colouredSideTag;

  @NonNull
  public final BarrierView leftBarrier;

  @NonNull
  public final LinearLayout llTexts;

  /**
   * Every reference is required; bind throws before construction if any one is missing.
   */
  private BlockTextBinding(@NonNull ContainerLayout rootView, @NonNull TextView blockBody,
      @NonNull AvatarView blockLeftImage, @NonNull AvatarView blockRightImage,
      @NonNull TextView blockSubtitle, @NonNull TextView blockTitle,
      @NonNull ImageView blockTitleImage, @NonNull View colouredSideTag,
      @NonNull BarrierView leftBarrier, @NonNull LinearLayout llTexts) {
    this.rootView = rootView;
    this.blockBody = blockBody;
    this.blockLeftImage = blockLeftImage;
    this.blockRightImage = blockRightImage;
    this.blockSubtitle = blockSubtitle;
    this.blockTitle = blockTitle;
    this.blockTitleImage = blockTitleImage;
    this.colouredSideTag = colouredSideTag;
    this.leftBarrier = leftBarrier;
    this.llTexts = llTexts;
  }

  @NonNull
  public ContainerLayout getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static BlockTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that bind always receives the inflated root itself, never
    // the parent.
    View root = inflater.inflate(2131624004, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockTextBinding bind(@NonNull View rootView) {
    // After a break this still holds the id of the view that failed to resolve, which the
    // exception then names.
    int id;
    missingId: {
      id = R.id.block_body;
      TextView blockBody = ViewFinder.findChildView(rootView, id);
      if (blockBody == null) {
        break missingId;
      }

      id = R.id.block_left_image;
      AvatarView blockLeftImage = ViewFinder.findChildView(rootView, id);
      if (blockLeftImage == null) {
        break missingId;
      }

      id = R.id.block_right_image;
      AvatarView blockRightImage = ViewFinder.findChildView(rootView, id);
      if (blockRightImage == null) {
        break missingId;
      }

      id = R.id.block_subtitle;
      TextView blockSubtitle = ViewFinder.findChildView(rootView, id);
      if (blockSubtitle == null) {
        break missingId;
      }

      id = R.id.block_title;
      TextView blockTitle = ViewFinder.findChildView(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.block_title_image;
      ImageView blockTitleImage = ViewFinder.findChildView(rootView, id);
      if (blockTitleImage == null) {
        break missingId;
      }

      id = R.id.coloured_side_tag;
      // Found as a plain View, so any view type carrying this id satisfies the lookup.
      View colouredSideTag = ViewFinder.findChildView(rootView, id);
      if (colouredSideTag == null) {
        break missingId;
      }

      id = R.id.left_barrier;
      BarrierView leftBarrier = ViewFinder.findChildView(rootView, id);
      if (leftBarrier == null) {
        break missingId;
      }

      id = R.id.llTexts;
      LinearLayout llTexts = ViewFinder.findChildView(rootView, id);
      if (llTexts == null) {
        break missingId;
      }

      // The root must be a ContainerLayout; when this layout is reached through the content
      // include, that child view is what gets cast.
      return new BlockTextBinding((ContainerLayout) rootView, blockBody, blockLeftImage,
          blockRightImage, blockSubtitle, blockTitle, blockTitleImage, colouredSideTag, leftBarrier,
          llTexts);
    }
    // Resource names include package and type, which makes the missing view easy to locate in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
