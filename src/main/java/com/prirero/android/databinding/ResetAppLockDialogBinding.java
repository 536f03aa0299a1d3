/*
 * Gives typed access to a message text and cancel and ok buttons under a ConstraintLayout root.
 * inflate builds the tree and defers to bind, which can also wrap an existing tree. bind stops at
 * the first missing child and reports it by resource name.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.bayerspotme.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ResetAppLockDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appLockMessage;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button ok;

  private ResetAppLockDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appLockMessage, @NonNull Button cancel, @NonNull Button ok) {
    this.rootView = rootView;
    this.appLockMessage = appLockMessage;
    this.cancel = cancel;
    this.ok = ok;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ResetAppLockDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attaching. The caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetAppLockDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled separately so the inflater returns this layout's root, which bind
    // requires.
    View root = inflater.inflate(2131624348, parent, false);
    if (attachToParent) {
      // Must only run with a non-null parent, since attachToParent true with a null parent throws
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetAppLockDialogBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order message, cancel, ok. If only ok is missing, the first two lookups pass
    // and id ends as R.id.ok when the break runs.
    missingId: {
      id = R.id.app_lock_message;
      TextView appLockMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appLockMessage == null) {
        break missingId;
      }

      id = R.id.cancel;
      // Both action views must be Buttons. A different widget type under these ids fails the cast.
      Button cancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = (Button) ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws.
      return new ResetAppLockDialogBinding((ConstraintLayout) rootView, appLockMessage, cancel, ok);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
