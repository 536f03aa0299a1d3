/*
 * Binds the fragment_email_form_activation layout: a ScrollView root plus five descendants, looked
 * up by id and held in public final fields. Either inflate overload inflates the layout and hands
 * the root to bind. bind returns an object only when all five lookups succeed; otherwise it throws
 * a NullPointerException naming the first id it could not find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bayer.ph.bayerspotme.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentEmailFormActivationBinding {
  private final ScrollView rootView;

  public final Button button;

  public final TextView descriptionTextView;

  public final LinearLayout formContainer;

  public final ConstraintLayout linearLayout6;

  public final TextView titleTextView;

  private FragmentEmailFormActivationBinding(ScrollView rootView, Button button,
      TextView descriptionTextView, LinearLayout formContainer,
      ConstraintLayout linearLayout6, TextView titleTextView) {
    this.rootView = rootView;
    this.button = button;
    this.descriptionTextView = descriptionTextView;
    this.formContainer = formContainer;
    this.linearLayout6 = linearLayout6;
    this.titleTextView = titleTextView;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentEmailFormActivationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEmailFormActivationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_email_form_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEmailFormActivationBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.button;
      // findChildViewById takes its return type from the variable it is assigned to, so a view
      // with this id that is not a Button fails with a ClassCastException here rather than being
      // reported as missing.
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.formContainer;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      ConstraintLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a layout whose root is not a
      // ScrollView fails here with a ClassCastException, not the missing-view error.
      return new FragmentEmailFormActivationBinding((ScrollView) rootView, button,
          descriptionTextView, formContainer, linearLayout6, titleTextView);
    }
    // getResourceName gives the package, type and entry name, so a missing R.id.button yields a
    // message of the form "Missing required view with ID: <package>:id/button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
