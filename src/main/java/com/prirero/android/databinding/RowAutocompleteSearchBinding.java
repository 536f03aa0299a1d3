/*
 * Binds a LinearLayout-rooted row containing two TextViews, hint and text. inflate creates the
 * view tree and attaches it to parent only on request. bind resolves both children in order and
 * either throws with the first missing one's resource name or returns a binding that holds all
 * three views.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.bayerspotme.R;

import androidx.viewbinding.ViewBindings;

public final class RowAutocompleteSearchBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView text;

  private RowAutocompleteSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView hint,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.hint = hint;
    this.text = text;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAutocompleteSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAutocompleteSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns this row; parent is still used for layout
    // params, and attaching is done below, which needs a non-null parent.
    View root = inflater.inflate(2131624359, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAutocompleteSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      TextView hint = (TextView) ViewBindings.findChildViewById(rootView, R.id.hint);
      if (hint == null) {
        id = R.id.hint;
        break missingId;
      }
      TextView text = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.text);
      if (text == null) {
        id = R.id.text;
        break missingId;
      }
      return new RowAutocompleteSearchBinding((LinearLayout) rootView, hint, text);
    }
    // Only reached through a break, with id set to the first child found missing; hint is checked
    // before text, so a row lacking both reports hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
