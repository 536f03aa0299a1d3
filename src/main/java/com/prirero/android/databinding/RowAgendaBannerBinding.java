/*
 * Gives typed access to a banner's image, title, start and end times and an info container under a
 * FrameLayout root. The inflate overloads build the tree and route it through bind, and bind can
 * wrap an existing tree directly. A binding is only returned when all five children are found with
 * the expected types.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.bayerspotme.R;

import androidx.viewbinding.ViewBindings;

public final class RowAgendaBannerBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout bannerInfoLayout;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView title;

  private RowAgendaBannerBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout bannerInfoLayout, @NonNull TextView endTime,
      @NonNull ImageView image, @NonNull TextView startTime, @NonNull TextView title) {
    this.rootView = rootView;
    this.bannerInfoLayout = bannerInfoLayout;
    this.endTime = endTime;
    this.image = image;
    this.startTime = startTime;
    this.title = title;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static RowAgendaBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root is returned loose.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAgendaBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, keeping the returned view the banner's own root for
    // bind.
    View root = inflater.inflate(2131624351, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAgendaBannerBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order bannerInfoLayout, endTime, image, startTime, title. If startTime and
    // title are both missing, the message names startTime, because it breaks out first.
    missingId: {
      id = R.id.bannerInfoLayout;
      // This child must be a RelativeLayout. Any other layout type under this id throws
      // ClassCastException.
      RelativeLayout bannerInfoLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bannerInfoLayout == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws after every child lookup has passed.
      return new RowAgendaBannerBinding((FrameLayout) rootView, bannerInfoLayout, endTime, image,
          startTime, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
