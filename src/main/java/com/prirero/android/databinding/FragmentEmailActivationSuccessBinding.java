/*
 * Holds the views of a LinearLayout-rooted layout: a button, a progress bar and four TextViews.
 * inflate builds the tree and passes its root to bind, which checks the six children in order and
 * stops at the first one missing. The private constructor is reached only after every lookup
 * succeeds, so callers never see a partially filled binding. The binding only stores the views it
 * found and holds no other state.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bayer.ph.bayerspotme.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentEmailActivationSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button openEmailButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView resend;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind and holds six non-null views.
   */
  private FragmentEmailActivationSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull Button openEmailButton,
      @NonNull ProgressBar progressBar, @NonNull TextView question, @NonNull TextView resend,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.openEmailButton = openEmailButton;
    this.progressBar = progressBar;
    this.question = question;
    this.resend = resend;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): detached, with no parent layout params applied to the
   * root.
   */
  @NonNull
  public static FragmentEmailActivationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach set to false and adds the root afterwards, so bind receives the layout
   * root instead of parent.
   */
  @NonNull
  public static FragmentEmailActivationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // layout resource id
    View root = inflater.inflate(2131624103, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout; the root must be a LinearLayout for the cast at
   * the end.
   */
  @NonNull
  public static FragmentEmailActivationSuccessBinding bind(@NonNull View rootView) {
    // id holds the view that was missing when the block is left
    int id;
    // id tracks the current lookup, so after a break it names the first missing view and later
    // ones are not searched.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.openEmailButton;
      Button openEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (openEmailButton == null) {
        break missingId;
      }

      // R.id.progressBar is also used by FragmentEmailActivationBinding; the search is limited to
      // the views below this root, so only this layout's bar is found.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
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

      // Reached only after all six lookups returned views.
      return new FragmentEmailActivationSuccessBinding((LinearLayout) rootView, description,
          openEmailButton, progressBar, question, resend, title);
    }
    // Only reached by a break; a missing resend view gives a message ending in id/resend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
