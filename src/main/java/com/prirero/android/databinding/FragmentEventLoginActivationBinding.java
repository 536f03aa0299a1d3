/*
 * Binds the fragment_event_login_activation layout: a ScrollView root and eleven descendants,
 * among them two TextInputLayout fields, a ProgressBar and a Button. Both inflate overloads
 * inflate the layout and pass its root to bind, which may also be given a root inflated elsewhere.
 * bind looks up all eleven ids in a fixed order and builds the object only when every one is
 * found, so each public field of an instance is non-null. A missing id stops binding at once with
 * a NullPointerException naming it.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bayer.ph.bayerspotme.R;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBindings;

public final class FragmentEventLoginActivationBinding {
  /**
   * Private and reached through getRoot; it is the same view object that was passed to bind, cast
   * to ScrollView.
   */
  private final ScrollView rootView;

  public final Button button;

  public final TextView descriptionTextView;

  public final TextInputLayout emailTextInput;

  public final LinearLayout formContainer;

  public final LinearLayout headerContainer;

  public final TextView noticesHtml;

  public final TextView passwordDescriptionTextView;

  public final TextInputLayout passwordTextInput;

  public final ProgressBar progressBar;

  public final LinearLayout prireRoPolicyContainer;

  public final TextView titleTextView;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private FragmentEventLoginActivationBinding(ScrollView rootView,
      Button button, TextView descriptionTextView,
      TextInputLayout emailTextInput, LinearLayout formContainer,
      LinearLayout headerContainer, TextView noticesHtml,
      TextView passwordDescriptionTextView, TextInputLayout passwordTextInput,
      ProgressBar progressBar, LinearLayout prireRoPolicyContainer,
      TextView titleTextView) {
    this.rootView = rootView;
    this.button = button;
    this.descriptionTextView = descriptionTextView;
    this.emailTextInput = emailTextInput;
    this.formContainer = formContainer;
    this.headerContainer = headerContainer;
    this.noticesHtml = noticesHtml;
    this.passwordDescriptionTextView = passwordDescriptionTextView;
    this.passwordTextInput = passwordTextInput;
    this.progressBar = progressBar;
    this.prireRoPolicyContainer = prireRoPolicyContainer;
    this.titleTextView = titleTextView;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout parameters derived from a parent and is left
   * unattached.
   */
  public static FragmentEventLoginActivationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEventLoginActivationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater only borrows layout parameters from
    // parent; attaching is done separately by addView, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_event_login_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEventLoginActivationBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The order of these lookups fixes which id is reported when several are absent: with both
      // button and titleTextView missing, the error names button.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.emailTextInput;
      // The lookup's type comes from the variable, so a view under this id that is not a
      // TextInputLayout throws ClassCastException here instead of counting as missing.
      TextInputLayout emailTextInput = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInput == null) {
        break missingId;
      }

      id = R.id.formContainer;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.noticesHtml;
      TextView noticesHtml = ViewBindings.findChildViewById(rootView, id);
      if (noticesHtml == null) {
        break missingId;
      }

      id = R.id.passwordDescriptionTextView;
      TextView passwordDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (passwordDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.passwordTextInput;
      TextInputLayout passwordTextInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInput == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.prireRoPolicyContainer;
      LinearLayout prireRoPolicyContainer = ViewBindings.findChildViewById(rootView, id);
      if (prireRoPolicyContainer == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The ScrollView cast is reached only after all eleven lookups pass, so a root of another
      // type fails here with ClassCastException.
      return new FragmentEventLoginActivationBinding((ScrollView) rootView, button,
          descriptionTextView, emailTextInput, formContainer, headerContainer, noticesHtml,
          passwordDescriptionTextView, passwordTextInput, progressBar, prireRoPolicyContainer,
          titleTextView);
    }
    // For a missing R.id.passwordTextInput the message reads "Missing required view with ID: "
    // followed by the package, the type id and the entry name passwordTextInput, as returned by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
