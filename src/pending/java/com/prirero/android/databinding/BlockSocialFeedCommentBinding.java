package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.bayerspotme.R;

import o.AvatarView;
import o.CenterGuideView;
import views.CommentImageView;
import views.RootView;
import views.ViewFinder;

/**
 * View binding for the social feed comment layout; every field is resolved once in bind and never
 * reassigned, so callers may hold these references for the life of the inflated view.
 */
public final class BlockSocialFeedCommentBinding {
  @NonNull
  private final RootView rootView;

  @NonNull
  public final TextView btnExpand;

  @NonNull
  public final CenterGuideView gCenter;

  @NonNull
  public final CommentImageView ivCommentImage;

  @NonNull
  public final AvatarView ivProfile;

  @NonNull
  public final LinearLayout llAttachments;

  @NonNull
  public final LinearLayout llLeftActions;

  @NonNull
  public final LinearLayout llRightActions;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private BlockSocialFeedCommentBinding(@NonNull RootView rootView, @NonNull TextView btnExpand,
      @NonNull CenterGuideView gCenter, @NonNull CommentImageView ivCommentImage,
      @NonNull AvatarView ivProfile, @NonNull LinearLayout llAttachments,
      @NonNull LinearLayout llLeftActions, @NonNull LinearLayout llRightActions,
      @NonNull TextView tvComment, @NonNull TextView tvInfo, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.gCenter = gCenter;
    this.ivCommentImage = ivCommentImage;
    this.ivProfile = ivProfile;
    this.llAttachments = llAttachments;
    this.llLeftActions = llLeftActions;
    this.llRightActions = llRightActions;
    this.tvComment = tvComment;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @NonNull
  public RootView getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static BlockSocialFeedCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockSocialFeedCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it; attaching is done
    // below by hand, so a null parent is fine when attachToParent is false.
    View root = inflater.inflate(2131624002, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockSocialFeedCommentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id before the null test, so after a break this holds the id of the
    // first view that was not found.
    int id;
    // Lookups run in field order and stop at the first missing view; later views are not checked.
    missingId: {
      id = R.id.btnExpand;
      TextView btnExpand = ViewFinder.findChildView(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.gCenter;
      CenterGuideView gCenter = ViewFinder.findChildView(rootView, id);
      if (gCenter == null) {
        break missingId;
      }

      id = R.id.ivCommentImage;
      CommentImageView ivCommentImage = ViewFinder.findChildView(rootView, id);
      if (ivCommentImage == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      AvatarView ivProfile = ViewFinder.findChildView(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.llAttachments;
      LinearLayout llAttachments = ViewFinder.findChildView(rootView, id);
      if (llAttachments == null) {
        break missingId;
      }

      id = R.id.llLeftActions;
      LinearLayout llLeftActions = ViewFinder.findChildView(rootView, id);
      if (llLeftActions == null) {
        break missingId;
      }

      id = R.id.llRightActions;
      LinearLayout llRightActions = ViewFinder.findChildView(rootView, id);
      if (llRightActions == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewFinder.findChildView(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewFinder.findChildView(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewFinder.findChildView(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewFinder.findChildView(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a RootView fails here with
      // ClassCastException rather than the missing-view error.
      return new BlockSocialFeedCommentBinding((RootView) rootView, btnExpand, gCenter,
          ivCommentImage, ivProfile, llAttachments, llLeftActions, llRightActions, tvComment,
          tvInfo, tvName, tvTime);
    }
    // Resolving the resource name gives a readable message; an id unknown to these resources would
    // throw NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
