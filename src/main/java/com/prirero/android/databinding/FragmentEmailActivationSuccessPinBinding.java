/*
 * Binds the views of the fragment_email_activation_success_pin layout to typed fields: a
 * ScrollView root plus seven descendants found by id. Both inflate overloads inflate the layout
 * and pass its root to bind, which can also be called on a root inflated elsewhere. bind resolves
 * every id before building the object, so any instance it returns has every field non-null. The
 * first id that resolves to nothing aborts binding with a NullPointerException that names it.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bayer.ph.bayerspotme.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentEmailActivationSuccessPinBinding {
  private final ScrollView rootView;

  public final TextView description;

  public final RelativeLayout digitPlaceholder;

  public final TextView invalidPin;

  public final TextView openEmailLabel;

  public final ProgressBar progressBar;

  public final TextView resend;

  public final TextView title;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after every
   * lookup has returned a view.
   */
  private FragmentEmailActivationSuccessPinBinding(ScrollView rootView,
      TextView description, RelativeLayout digitPlaceholder,
      TextView invalidPin, TextView openEmailLabel,
      ProgressBar progressBar, TextView resend, TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.digitPlaceholder = digitPlaceholder;
    this.invalidPin = invalidPin;
    this.openEmailLabel = openEmailLabel;
    this.progressBar = progressBar;
    this.resend = resend;
    this.title = title;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentEmailActivationSuccessPinBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false even when attaching, so the parent still
   * supplies layout parameters for the root, and the root is added by hand afterwards. parent must
   * be non-null whenever attachToParent is true, or addView throws.
   */
  public static FragmentEmailActivationSuccessPinBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_email_activation_success_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEmailActivationSuccessPinBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order and the first null one decides the error, so if both
      // description and title were missing only description would be reported.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.digit_placeholder;
      RelativeLayout digitPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (digitPlaceholder == null) {
        break missingId;
      }

      id = R.id.invalidPin;
      TextView invalidPin = ViewBindings.findChildViewById(rootView, id);
      if (invalidPin == null) {
        break missingId;
      }

      id = R.id.openEmailLabel;
      TextView openEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (openEmailLabel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resend;
      TextView resend = ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentEmailActivationSuccessPinBinding((ScrollView) rootView, description,
          digitPlaceholder, invalidPin, openEmailLabel, progressBar, resend, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
