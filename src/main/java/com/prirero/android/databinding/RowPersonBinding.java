/*
 * Binds the person-row layout: the ConstraintLayout root plus five required children, with the
 * root exposed twice, once privately as rootView and once publicly as rowPersonContainer. Both
 * inflate overloads flow into bind, which resolves the children in a fixed order and throws on the
 * first one missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.bayerspotme.R;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class RowPersonBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final TextView position;

  /**
   * Always the same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout rowPersonContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private RowPersonBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView image,
      @NonNull ImageView imageArrow, @NonNull TextView position,
      @NonNull ConstraintLayout rowPersonContainer, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.imageArrow = imageArrow;
    this.position = position;
    this.rowPersonContainer = rowPersonContainer;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static RowPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. Attaching to the parent happens only through addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(2131624378, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPersonBinding bind(@NonNull View rootView) {
    // A view found under this ID must be an AppCompatImageView, or the cast throws
    // ClassCastException.
    AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.image);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.image)));
    }
    ImageView imageArrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_arrow);
    if (imageArrow == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.image_arrow)));
    }
    TextView position = (TextView) ViewBindings.findChildViewById(rootView, R.id.position);
    if (position == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.position)));
    }
    // The root view doubles as the row container.
    ConstraintLayout rowPersonContainer = (ConstraintLayout) rootView;
    // The root has already been cast above, so a root that is not a ConstraintLayout fails with
    // ClassCastException before a missing subtitle or title can be reported.
    TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle);
    if (subtitle == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.subtitle)));
    }
    TextView title = (TextView) ViewBindings.findChildViewById(rootView,
        R.id.title);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.title)));
    }
    // The cast root is passed both as rootView and as rowPersonContainer.
    return new RowPersonBinding((ConstraintLayout) rootView, image, imageArrow, position,
        rowPersonContainer, subtitle, title);
  }
}
