/*
 * Binds a toggle row: a RelativeLayout with a title, a subtitle, a checkbox and a switch.
 * Inflating passes the root to bind, which requires all four children and throws a
 * NullPointerException naming the first one it cannot find.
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

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

public final class BlockToggleBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The checkbox and the switch are both required, so a layout must contain both views even if
   * only one is shown at a time.
   */
  @NonNull
  public final AppCompatCheckBox toggleCheckbox;

  @NonNull
  public final TextView toggleSubtitle;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final TextView toggleTitle;

  private BlockToggleBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox toggleCheckbox, @NonNull TextView toggleSubtitle,
      @NonNull SwitchCompat toggleSwitch, @NonNull TextView toggleTitle) {
    this.rootView = rootView;
    this.toggleCheckbox = toggleCheckbox;
    this.toggleSubtitle = toggleSubtitle;
    this.toggleSwitch = toggleSwitch;
    this.toggleTitle = toggleTitle;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static BlockToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is non-null it supplies layout params, but the root is attached only through the
    // addView call below.
    View root = inflater.inflate(2131624006, parent, false);
    // Requires a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockToggleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toggleCheckbox;
      AppCompatCheckBox toggleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (toggleCheckbox == null) {
        break missingId;
      }

      id = R.id.toggleSubtitle;
      TextView toggleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toggleSubtitle == null) {
        break missingId;
      }

      id = R.id.toggleSwitch;
      SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.toggleTitle;
      TextView toggleTitle = ViewBindings.findChildViewById(rootView, id);
      if (toggleTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, and a different root type throws ClassCastException at
      // this cast.
      return new BlockToggleBinding((RelativeLayout) rootView, toggleCheckbox, toggleSubtitle,
          toggleSwitch, toggleTitle);
    }
    // For example, a layout with toggleCheckbox and toggleSubtitle but no toggleSwitch is reported
    // as missing toggleSwitch, and toggleTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
