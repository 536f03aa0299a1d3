/*
 * Gives typed access to a dialog layout rooted at a ConstraintLayout, with two buttons and two
 * text views. Both inflate methods build the view tree and pass it to bind, which can also wrap a
 * tree that already exists. bind finds each child by id and throws on the first one missing, so a
 * returned binding always has all four views. The fields point into the same tree that getRoot
 * returns.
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

public final class DialogVideoCallUnmuteBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button unmute;

  /**
   * Reached only from bind after every lookup succeeded, so none of the stored references is null.
   */
  private DialogVideoCallUnmuteBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancel,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull Button unmute) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.subtitle = subtitle;
    this.title = title;
    this.unmute = unmute;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCallUnmuteBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: no parent is given, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCallUnmuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is passed so the inflater can create layout params of its type, while
    // attaching is left to the check below.
    View root = inflater.inflate(2131624046, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCallUnmuteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, so if subtitle and title are both missing, the error names
    // subtitle.
    missingId: {
      id = R.id.cancel;
      Button cancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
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

      id = R.id.unmute;
      Button unmute = (Button) ViewBindings.findChildViewById(rootView, id);
      if (unmute == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogVideoCallUnmuteBinding((ConstraintLayout) rootView, cancel, subtitle, title,
          unmute);
    }
    // getResourceName returns the full name, e.g. the package name followed by ":id/cancel" when
    // the cancel button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
