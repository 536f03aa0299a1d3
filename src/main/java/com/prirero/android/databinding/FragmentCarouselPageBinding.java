/*
 * Wraps an inflated layout rooted in a LinearLayout and keeps references to a title, three caption
 * TextViews and an AspectRatioImageView. Both inflate overloads pass the inflated tree to bind.
 * bind looks up the five children by id in a fixed order and builds the instance from them and the
 * root through the private constructor. The first absent child makes bind throw a
 * NullPointerException naming its id, so no partly filled binding is ever returned.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.bayerspotme.R;

import o.AspectRatioImageView;
import androidx.viewbinding.ViewBindings;

public final class FragmentCarouselPageBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView captionBottom;

  @NonNull
  public final TextView captionGolden;

  @NonNull
  public final TextView captionTop;

  /**
   * bind casts to AspectRatioImageView, so any other view type under the image id fails with
   * ClassCastException.
   */
  @NonNull
  public final AspectRatioImageView image;

  @NonNull
  public final TextView title;

  /**
   * Assigns the five looked-up views and the root; all null checks have already been done in bind.
   */
  private FragmentCarouselPageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView captionBottom, @NonNull TextView captionGolden,
      @NonNull TextView captionTop, @NonNull AspectRatioImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.captionBottom = captionBottom;
    this.captionGolden = captionGolden;
    this.captionTop = captionTop;
    this.image = image;
    this.title = title;
  }

  @NonNull
  public final View getRoot() {
    // Same object as getRootView, typed as View.
    return getRootView();
  }

  @NonNull
  public final LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentCarouselPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarouselPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the inflated LinearLayout rather than the parent; with
    // attachToParent true, parent must be non-null for the addView call.
    View root = inflater.inflate(2131624096, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be used on a page view already inflated from the matching layout; children are searched
   * below rootView only, never on it.
   */
  @NonNull
  public static FragmentCarouselPageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.caption_bottom;
      TextView captionBottom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionBottom == null) {
        break missingId;
      }

      id = R.id.caption_golden;
      TextView captionGolden = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionGolden == null) {
        break missingId;
      }

      id = R.id.caption_top;
      TextView captionTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionTop == null) {
        break missingId;
      }

      id = R.id.image;
      AspectRatioImageView image = (AspectRatioImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs last, after all five children are found, so a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new FragmentCarouselPageBinding((LinearLayout) rootView, captionBottom, captionGolden,
          captionTop, image, title);
    }
    // With caption_golden absent, id is R.id.caption_golden; caption_top, image and title are
    // never checked, so the message names only caption_golden.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
