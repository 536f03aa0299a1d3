/*
 * Gives typed access to the twenty child views of a feed comment layout plus its ConstraintLayout
 * root. The inflate overloads build the tree and pass it to bind, which can also be used on a tree
 * inflated elsewhere. bind looks up each child by id in a fixed order, stops at the first absent
 * one and throws naming it, and otherwise builds the binding through the private constructor.
 * rootView, getRoot and the tvMainLayout field all refer to the same root object.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bayer.ph.bayerspotme.R;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.constraintlayout.widget.ConstraintLayout;
import o.VideoPlayerView;
import androidx.viewbinding.ViewBindings;

/**
 * Every view field is final and non-null once bind returns, because bind constructs an instance
 * only after all twenty lookups succeed.
 */
public final class BlockFeedCommentBinding {
  private final ConstraintLayout rootView;

  public final TextView btnExpand;

  public final View footerBlockLineSeparator;

  public final Guideline gCenter;

  public final ImageView ivContextualMenu;

  public final ImageView ivImage;

  public final AppCompatImageView ivProfile;

  public final ImageView ivSupplementary;

  public final LinearLayout llAttachments;

  public final LinearLayout llFooterBlock;

  public final LinearLayout llInnerBlocks;

  public final LinearLayout llLeftActions;

  public final LinearLayout llModeratorFooter;

  public final LinearLayout llRightActions;

  public final View moderatorBarBlockLineSeparator;

  public final VideoPlayerView pvVideo;

  public final ConstraintLayout rlImage;

  public final TextView tvComment;

  public final TextView tvInfo;

  /**
   * Although it sits among the child views, tvMainLayout is never looked up by id; bind fills it
   * with the root itself.
   */
  public final ConstraintLayout tvMainLayout;

  public final TextView tvName;

  public final TextView tvSupplementary;

  /**
   * Returns the same ConstraintLayout as getRootView and tvMainLayout, widened to View.
   */
  public final View getRoot() {
    return getRootView();
  }

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check.
   */
  private BlockFeedCommentBinding(ConstraintLayout rootView, TextView btnExpand,
      View footerBlockLineSeparator, Guideline gCenter, ImageView ivContextualMenu,
      ImageView ivImage, AppCompatImageView ivProfile, ImageView ivSupplementary,
      LinearLayout llAttachments, LinearLayout llFooterBlock, LinearLayout llInnerBlocks,
      LinearLayout llLeftActions, LinearLayout llModeratorFooter, LinearLayout llRightActions,
      View moderatorBarBlockLineSeparator, VideoPlayerView pvVideo, ConstraintLayout rlImage,
      TextView tvComment, TextView tvInfo, ConstraintLayout tvMainLayout, TextView tvName,
      TextView tvSupplementary) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.footerBlockLineSeparator = footerBlockLineSeparator;
    this.gCenter = gCenter;
    this.ivContextualMenu = ivContextualMenu;
    this.ivImage = ivImage;
    this.ivProfile = ivProfile;
    this.ivSupplementary = ivSupplementary;
    this.llAttachments = llAttachments;
    this.llFooterBlock = llFooterBlock;
    this.llInnerBlocks = llInnerBlocks;
    this.llLeftActions = llLeftActions;
    this.llModeratorFooter = llModeratorFooter;
    this.llRightActions = llRightActions;
    this.moderatorBarBlockLineSeparator = moderatorBarBlockLineSeparator;
    this.pvVideo = pvVideo;
    this.rlImage = rlImage;
    this.tvComment = tvComment;
    this.tvInfo = tvInfo;
    this.tvMainLayout = tvMainLayout;
    this.tvName = tvName;
    this.tvSupplementary = tvSupplementary;
  }

  public final ConstraintLayout getRootView() {
    return rootView;
  }

  public static BlockFeedCommentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockFeedCommentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to addView below, so the parent only supplies layout parameters during
    // inflation; asking to attach with a null parent fails at addView.
    View root = inflater.inflate(2131623980, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockFeedCommentBinding bind(View rootView) {
    int id;
    // id is reassigned just before every lookup; when a lookup returns null, the break leaves it
    // pointing at that view, for example R.id.llInnerBlocks if that container is absent, and the
    // message after the block reports it.
    missingId: {
      id = R.id.btnExpand;
      // Each lookup result lands in a typed local through the generic return of findChildViewById,
      // so a view found under the id but of another type throws ClassCastException at the
      // assignment instead of reaching the error path.
      TextView btnExpand = ViewBindings.findChildViewById(rootView, R.id.btnExpand);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.footerBlockLineSeparator;
      View footerBlockLineSeparator = ViewBindings.findChildViewById(rootView, R.id.footerBlockLineSeparator);
      if (footerBlockLineSeparator == null) {
        break missingId;
      }

      id = R.id.gCenter;
      Guideline gCenter = ViewBindings.findChildViewById(rootView, R.id.gCenter);
      if (gCenter == null) {
        break missingId;
      }

      id = R.id.ivContextualMenu;
      ImageView ivContextualMenu = ViewBindings.findChildViewById(rootView, R.id.ivContextualMenu);
      if (ivContextualMenu == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, R.id.ivImage);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      AppCompatImageView ivProfile = ViewBindings.findChildViewById(rootView, R.id.ivProfile);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivSupplementary;
      ImageView ivSupplementary = ViewBindings.findChildViewById(rootView, R.id.ivSupplementary);
      if (ivSupplementary == null) {
        break missingId;
      }

      id = R.id.llAttachments;
      LinearLayout llAttachments = ViewBindings.findChildViewById(rootView, R.id.llAttachments);
      if (llAttachments == null) {
        break missingId;
      }

      id = R.id.llFooterBlock;
      LinearLayout llFooterBlock = ViewBindings.findChildViewById(rootView, R.id.llFooterBlock);
      if (llFooterBlock == null) {
        break missingId;
      }

      id = R.id.llInnerBlocks;
      LinearLayout llInnerBlocks = ViewBindings.findChildViewById(rootView, R.id.llInnerBlocks);
      if (llInnerBlocks == null) {
        break missingId;
      }

      id = R.id.llLeftActions;
      LinearLayout llLeftActions = ViewBindings.findChildViewById(rootView, R.id.llLeftActions);
      if (llLeftActions == null) {
        break missingId;
      }

      id = R.id.llModeratorFooter;
      LinearLayout llModeratorFooter = ViewBindings.findChildViewById(rootView, R.id.llModeratorFooter);
      if (llModeratorFooter == null) {
        break missingId;
      }

      id = R.id.llRightActions;
      LinearLayout llRightActions = ViewBindings.findChildViewById(rootView, R.id.llRightActions);
      if (llRightActions == null) {
        break missingId;
      }

      id = R.id.moderatorBarBlockLineSeparator;
      View moderatorBarBlockLineSeparator = ViewBindings.findChildViewById(rootView, R.id.moderatorBarBlockLineSeparator);
      if (moderatorBarBlockLineSeparator == null) {
        break missingId;
      }

      id = R.id.pvVideo;
      VideoPlayerView pvVideo = ViewBindings.findChildViewById(rootView, R.id.pvVideo);
      if (pvVideo == null) {
        break missingId;
      }

      id = R.id.rlImage;
      ConstraintLayout rlImage = ViewBindings.findChildViewById(rootView, R.id.rlImage);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, R.id.tvComment);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, R.id.tvInfo);
      if (tvInfo == null) {
        break missingId;
      }

      // This cast sits between the tvInfo and tvName lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException here, before tvName or tvSupplementary are
      // checked, even if one of them is missing.
      ConstraintLayout tvMainLayout = (ConstraintLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSupplementary;
      TextView tvSupplementary = ViewBindings.findChildViewById(rootView, R.id.tvSupplementary);
      if (tvSupplementary == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout is repeated here; it throws ClassCastException for any
      // other root type.
      return new BlockFeedCommentBinding((ConstraintLayout) rootView, btnExpand,
          footerBlockLineSeparator, gCenter, ivContextualMenu, ivImage, ivProfile, ivSupplementary,
          llAttachments, llFooterBlock, llInnerBlocks, llLeftActions, llModeratorFooter,
          llRightActions, moderatorBarBlockLineSeparator, pvVideo, rlImage, tvComment, tvInfo,
          tvMainLayout, tvName, tvSupplementary);
    }
    // Reached only by a break; getResourceName expands id into its full resource name, so the
    // exception names the first view in lookup order that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
