/*
 * Collects a dialog's two buttons and two text views behind final fields, so callers can set
 * listeners and text without searching the tree. The inflate overloads build the view from its
 * layout and pass it to bind. Bind finds hang_up, stay, subtitle and title in that order and stops
 * at the first one absent. getRoot returns the root bind was given.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bayer.ph.bayerspotme.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the dialog layout with hangUp and stay buttons and two text views under a ConstraintLayout
 * root.
 */
public final class DialogVideoCallHangUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button hangUp;

  @NonNull
  public final Button stay;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private DialogVideoCallHangUpBinding(@NonNull ConstraintLayout rootView, @NonNull Button hangUp,
      @NonNull Button stay, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.hangUp = hangUp;
    this.stay = stay;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCallHangUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCallHangUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only, since attach is false; the root is attached by addView
    // below when requested. That path needs a non-null parent.
    View root = inflater.inflate(2131624043, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCallHangUpBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the failed view. For
    // example, with hang_up found but stay absent, id is R.id.stay, and subtitle and title are
    // never searched.
    missingId: {
      id = R.id.hang_up;
      Button hangUp = (Button) ViewBindings.findChildViewById(rootView, id);
      if (hangUp == null) {
        break missingId;
      }

      id = R.id.stay;
      Button stay = (Button) ViewBindings.findChildViewById(rootView, id);
      if (stay == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogVideoCallHangUpBinding((ConstraintLayout) rootView, hangUp, stay, subtitle,
          title);
    }
    // Runs only after a break. The resource name of the failed id, in the form package:type/entry,
    // completes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
