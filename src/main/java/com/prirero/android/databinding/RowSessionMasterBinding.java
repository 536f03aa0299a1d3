/*
 * Binds a session row whose root is a LinearLayout and whose five children are all required.
 * Either inflate overload inflates detached, optionally adds the root to the parent, and passes it
 * to bind. bind checks every ID first and casts the root last.
 */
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

import androidx.viewbinding.ViewBindings;

public final class RowSessionMasterBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView expander;

  @NonNull
  public final ImageView imageArrow;

  /**
   * Declared as View, so bind only checks that a view with this ID exists.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final TextView start;

  @NonNull
  public final TextView title;

  private RowSessionMasterBinding(@NonNull LinearLayout rootView, @NonNull ImageView expander,
      @NonNull ImageView imageArrow, @NonNull View separator, @NonNull TextView start,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.expander = expander;
    this.imageArrow = imageArrow;
    this.separator = separator;
    this.start = start;
    this.title = title;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static RowSessionMasterBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSessionMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false. With attachToParent true, the parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(2131624380, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSessionMasterBinding bind(@NonNull View rootView) {
    // The first of five lookups. Each missing ID throws NullPointerException naming that resource,
    // and the cast throws ClassCastException if a view of another class carries the ID.
    ImageView expander = (ImageView) ViewBindings.findChildViewById(rootView, R.id.expander);
    if (expander == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.expander)));
    }
    ImageView imageArrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_arrow);
    if (imageArrow == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.image_arrow)));
    }
    View separator = ViewBindings.findChildViewById(rootView, R.id.separator);
    if (separator == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.separator)));
    }
    TextView start = (TextView) ViewBindings.findChildViewById(rootView, R.id.start);
    if (start == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.start)));
    }
    TextView title = (TextView) ViewBindings.findChildViewById(rootView,
        R.id.title);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.title)));
    }
    // A root that is not a LinearLayout throws ClassCastException here, after all five children
    // were found.
    return new RowSessionMasterBinding((LinearLayout) rootView, expander, imageArrow, separator,
        start, title);
  }
}
