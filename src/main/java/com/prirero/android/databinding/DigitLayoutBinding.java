/*
 * Gives typed access to a LinearLayout-rooted layout holding six EditText fields, digit0 to
 * digit5, and a hidden EditText. inflate builds the tree and passes it to bind. bind resolves each
 * child by id, throws on the first one missing, and passes the results to the private constructor,
 * which only stores them. digitViewLayout is not looked up: bind takes it from the root, so it and
 * getRoot return one object.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.bayerspotme.R;

import androidx.viewbinding.ViewBindings;

public final class DigitLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText digit0;

  @NonNull
  public final EditText digit1;

  @NonNull
  public final EditText digit2;

  @NonNull
  public final EditText digit3;

  @NonNull
  public final EditText digit4;

  @NonNull
  public final EditText digit5;

  /**
   * Same object as rootView, because bind casts the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout digitViewLayout;

  @NonNull
  public final EditText hiddenDigitText;

  private DigitLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText digit0,
      @NonNull EditText digit1, @NonNull EditText digit2, @NonNull EditText digit3,
      @NonNull EditText digit4, @NonNull EditText digit5, @NonNull LinearLayout digitViewLayout,
      @NonNull EditText hiddenDigitText) {
    this.rootView = rootView;
    this.digit0 = digit0;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digit4 = digit4;
    this.digit5 = digit5;
    this.digitViewLayout = digitViewLayout;
    this.hiddenDigitText = hiddenDigitText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DigitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params written on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DigitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624047, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DigitLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The six digit fields are checked in order, so with digit2 and digit4 both absent the error
    // names digit2.
    missingId: {
      id = R.id.digit0;
      EditText digit0 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (digit0 == null) {
        break missingId;
      }

      id = R.id.digit1;
      EditText digit1 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (digit1 == null) {
        break missingId;
      }

      id = R.id.digit2;
      EditText digit2 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (digit2 == null) {
        break missingId;
      }

      id = R.id.digit3;
      EditText digit3 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (digit3 == null) {
        break missingId;
      }

      id = R.id.digit4;
      EditText digit4 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (digit4 == null) {
        break missingId;
      }

      id = R.id.digit5;
      EditText digit5 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (digit5 == null) {
        break missingId;
      }

      // This cast runs before the hiddenDigitText lookup, so a root that is not a LinearLayout
      // throws ClassCastException even if hiddenDigitText is also missing.
      LinearLayout digitViewLayout = (LinearLayout) rootView;

      // Checked last; a missing hidden field is reported only when all six digit fields were
      // found.
      id = R.id.hiddenDigitText;
      EditText hiddenDigitText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (hiddenDigitText == null) {
        break missingId;
      }

      return new DigitLayoutBinding((LinearLayout) rootView, digit0, digit1, digit2, digit3, digit4,
          digit5, digitViewLayout, hiddenDigitText);
    }
    // id still holds the failed lookup, so the message names that view, e.g. the package followed
    // by ":id/hiddenDigitText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
