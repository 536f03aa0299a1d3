/*
 * Binds the fragment_app_lock layout: a FrameLayout root with top and bottom sections, a toolbar,
 * an alert text, a password field with its input layout, a lock circle and several plain views.
 * Those plain views are blink, dial, dialBackground and knob. The inflate methods end in bind.
 * bind looks up each child by id and treats the root itself as coordinator. It builds the holder
 * only if every child exists, and otherwise throws with the first missing id's name.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.bayer.ph.bayerspotme.R;
import com.google.android.material.textfield.TextInputLayout;

import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBindings;

public final class FragmentAppLockBinding {
  /**
   * Same object as coordinator; bind passes one view for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView alert;

  /**
   * Typed as plain View, so any widget with this id binds without a cast. The same holds for dial,
   * dialBackground and knob.
   */
  @NonNull
  public final View blink;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final FrameLayout coordinator;

  @NonNull
  public final View dial;

  @NonNull
  public final View dialBackground;

  @NonNull
  public final Toolbar headerLayout;

  @NonNull
  public final View knob;

  @NonNull
  public final FrameLayout lockCircle;

  /**
   * The editable field itself, distinct from passwordTextInputLayout, which is looked up
   * separately under its own id.
   */
  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  @NonNull
  public final RelativeLayout top;

  /**
   * Private; the only caller is bind, which checks each argument for null first.
   */
  private FragmentAppLockBinding(@NonNull FrameLayout rootView, @NonNull TextView alert,
      @NonNull View blink, @NonNull RelativeLayout bottom, @NonNull FrameLayout coordinator,
      @NonNull View dial, @NonNull View dialBackground, @NonNull Toolbar headerLayout,
      @NonNull View knob, @NonNull FrameLayout lockCircle, @NonNull TextInputEditText password,
      @NonNull TextInputLayout passwordTextInputLayout, @NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.alert = alert;
    this.blink = blink;
    this.bottom = bottom;
    this.coordinator = coordinator;
    this.dial = dial;
    this.dialBackground = dialBackground;
    this.headerLayout = headerLayout;
    this.knob = knob;
    this.lockCircle = lockCircle;
    this.password = password;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.top = top;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so the returned view is the layout root. addView then attaches
    // it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_app_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppLockBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and a break leaves id on the first one that returned null.
    missingId: {
      id = R.id.alert;
      TextView alert = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.blink;
      // No cast is needed because the field type is View.
      View blink = ViewBindings.findChildViewById(rootView, id);
      if (blink == null) {
        break missingId;
      }

      id = R.id.bottom;
      RelativeLayout bottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      // The root becomes coordinator without a lookup. This cast comes after the alert, blink and
      // bottom checks, so a non-FrameLayout root is reported as ClassCastException only once those
      // three have been found.
      FrameLayout coordinator = (FrameLayout) rootView;

      id = R.id.dial;
      View dial = ViewBindings.findChildViewById(rootView, id);
      if (dial == null) {
        break missingId;
      }

      id = R.id.dialBackground;
      View dialBackground = ViewBindings.findChildViewById(rootView, id);
      if (dialBackground == null) {
        break missingId;
      }

      // The XML id header_layout is bound to the field headerLayout, typed as the appcompat
      // Toolbar.
      id = R.id.header_layout;
      Toolbar headerLayout = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.knob;
      View knob = ViewBindings.findChildViewById(rootView, id);
      if (knob == null) {
        break missingId;
      }

      id = R.id.lockCircle;
      FrameLayout lockCircle = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (lockCircle == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordTextInputLayout;
      TextInputLayout passwordTextInputLayout =
          (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // coordinator is passed both as rootView and as the coordinator field.
      return new FragmentAppLockBinding(coordinator, alert, blink, bottom, coordinator,
          dial, dialBackground, headerLayout, knob, lockCircle, password, passwordTextInputLayout,
          top);
    }
    // Turns the failing id into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
