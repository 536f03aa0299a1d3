/*
 * Wraps one inflated message-row layout and exposes its ConstraintLayout root plus five required
 * children as final fields. Callers either use one of the two inflate overloads, which both end in
 * bind, or call bind directly on a view they already hold. bind looks up every child by ID in a
 * fixed order and throws on the first one absent, so a returned binding always holds all six
 * references.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.bayerspotme.R;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class RowMessageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final ImageView imageOrb;

  /**
   * Typed as AppCompatImageView, so a view found under this ID that is a plain ImageView of
   * another class makes bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatImageView imageSender;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which has already checked each argument before
   * passing it here.
   */
  private RowMessageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull ImageView imageOrb, @NonNull AppCompatImageView imageSender, @NonNull TextView time,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.imageOrb = imageOrb;
    this.imageSender = imageSender;
    this.time = time;
    this.title = title;
  }

  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static RowMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can generate layout params for the root; attaching
    // is never done by the inflater here and is decided by attachToParent below, which then needs
    // a non-null parent for addView.
    View root = inflater.inflate(2131624375, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMessageBinding bind(@NonNull View rootView) {
    // Each lookup searches the root's descendants. A view found under the ID but of another class
    // throws ClassCastException. The first missing ID ends bind: with no body, for example, the
    // message names body's resource and the other four lookups never run.
    TextView body = (TextView) ViewBindings.findChildViewById(rootView, R.id.body);
    if (body == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.body)));
    }
    ImageView imageOrb = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_orb);
    if (imageOrb == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.image_orb)));
    }
    AppCompatImageView imageSender = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.image_sender);
    if (imageSender == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.image_sender)));
    }
    TextView time = (TextView) ViewBindings.findChildViewById(rootView,
        R.id.time);
    if (time == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.time)));
    }
    TextView title = (TextView) ViewBindings.findChildViewById(rootView,
        R.id.title);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.title)));
    }
    // The root is cast to ConstraintLayout; any other root type throws ClassCastException after all
    // children were found.
    return new RowMessageBinding((ConstraintLayout) rootView, body, imageOrb, imageSender, time,
        title);
  }
}
