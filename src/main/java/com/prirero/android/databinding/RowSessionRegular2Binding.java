/*
 * Wraps a RelativeLayout-rooted session row with nine required children, the most of these row
 * bindings, including a LinearLayout container and two untyped views. The inflate overloads
 * inflate the layout detached, optionally add it to a parent, and give it to bind. bind resolves
 * all nine children in a fixed order, throws on the first absent one, and only then casts the
 * root.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.bayerspotme.R;

import androidx.viewbinding.ViewBindings;

public final class RowSessionRegular2Binding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final TextView end;

  /**
   * Typed as LinearLayout, so a view under this ID of another class makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutHours;

  /**
   * separator and sideBar are kept as View and never cast, so their class is not checked.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final View sideBar;

  @NonNull
  public final TextView start;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView title;

  /**
   * Arguments arrive already checked by bind; the constructor stores them in the same order.
   */
  private RowSessionRegular2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView checkmark,
      @NonNull TextView end, @NonNull LinearLayout layoutHours, @NonNull View separator,
      @NonNull View sideBar, @NonNull TextView start, @NonNull TextView subtitle,
      @NonNull TextView tag, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.end = end;
    this.layoutHours = layoutHours;
    this.separator = separator;
    this.sideBar = sideBar;
    this.start = start;
    this.subtitle = subtitle;
    this.tag = tag;
    this.title = title;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static RowSessionRegular2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root has no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSessionRegular2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root parent-derived layout params without attaching
    // it. attachToParent true then adds the root and requires a non-null parent.
    View root = inflater.inflate(2131624383, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSessionRegular2Binding bind(@NonNull View rootView) {
    // Nine lookups follow in a fixed order. With checkmark present but end absent, for example,
    // the exception names end's resource, and nothing from layout_hours onward is looked up.
    ImageView checkmark = (ImageView) ViewBindings.findChildViewById(rootView, R.id.checkmark);
    if (checkmark == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.checkmark)));
    }
    TextView end = (TextView) ViewBindings.findChildViewById(rootView, R.id.end);
    if (end == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.end)));
    }
    LinearLayout layoutHours = (LinearLayout) ViewBindings.findChildViewById(rootView,
        R.id.layout_hours);
    if (layoutHours == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.layout_hours)));
    }
    View separator = ViewBindings.findChildViewById(rootView, R.id.separator);
    if (separator == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.separator)));
    }
    View sideBar = ViewBindings.findChildViewById(rootView, R.id.side_bar);
    if (sideBar == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.side_bar)));
    }
    TextView start = (TextView) ViewBindings.findChildViewById(rootView, R.id.start);
    if (start == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.start)));
    }
    TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle);
    if (subtitle == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.subtitle)));
    }
    TextView tag = (TextView) ViewBindings.findChildViewById(rootView, R.id.tag);
    if (tag == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.tag)));
    }
    TextView title = (TextView) ViewBindings.findChildViewById(rootView,
        R.id.title);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.title)));
    }
    // All nine children exist at this point. Only a root that is not a RelativeLayout can still
    // fail, with ClassCastException.
    return new RowSessionRegular2Binding((RelativeLayout) rootView, checkmark, end, layoutHours,
        separator, sideBar, start, subtitle, tag, title);
  }
}
