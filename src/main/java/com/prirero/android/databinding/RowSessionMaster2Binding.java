/*
 * Binds a RelativeLayout-rooted session row with six required children, two of them held as plain
 * View. Inflation and direct binding both finish in bind, which checks every ID before the root
 * cast. A missing child is therefore reported ahead of a wrong root type.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.bayerspotme.R;

import androidx.viewbinding.ViewBindings;

public final class RowSessionMaster2Binding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView expander;

  @NonNull
  public final TextView number;

  /**
   * Held as plain View. bind does no cast on it, so any view class under this ID is accepted.
   */
  @NonNull
  public final View separator;

  /**
   * Like separator, this is not cast, so only its presence is checked, not its class.
   */
  @NonNull
  public final View sideBar;

  @NonNull
  public final TextView start;

  @NonNull
  public final TextView title;

  private RowSessionMaster2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView expander,
      @NonNull TextView number, @NonNull View separator, @NonNull View sideBar,
      @NonNull TextView start, @NonNull TextView title) {
    this.rootView = rootView;
    this.expander = expander;
    this.number = number;
    this.separator = separator;
    this.sideBar = sideBar;
    this.start = start;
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
  public static RowSessionMaster2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSessionMaster2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached. The parent, when given, only shapes the root's layout params,
    // and attachToParent true requires it to be non-null for addView.
    View root = inflater.inflate(2131624381, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSessionMaster2Binding bind(@NonNull View rootView) {
    ImageView expander = (ImageView) ViewBindings.findChildViewById(rootView, R.id.expander);
    if (expander == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.expander)));
    }
    TextView number = (TextView) ViewBindings.findChildViewById(rootView, R.id.number);
    if (number == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.number)));
    }
    // No cast here, so bind checks only that a view with this ID exists.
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
    TextView title = (TextView) ViewBindings.findChildViewById(rootView,
        R.id.title);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.title)));
    }
    // Every child was found before this cast, so a non-RelativeLayout root is the last thing that
    // can fail, with ClassCastException.
    return new RowSessionMaster2Binding((RelativeLayout) rootView, expander, number, separator,
        sideBar, start, title);
  }
}
