/*
 * Turns a participant-row view hierarchy into typed references. The inflate overloads create the
 * hierarchy and hand it to bind, which finds each child by ID and builds the binding. Nothing is
 * cached or shared between instances; each binding just keeps the views it was given.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the participant row layout: a ConstraintLayout root with an image, a name and a subtitle,
 * all required.
 */
public final class RowParticipantBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView participantImage;

  @NonNull
  public final TextView participantName;

  @NonNull
  public final TextView subtitle;

  private RowParticipantBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView participantImage, @NonNull TextView participantName,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.participantImage = participantImage;
    this.participantName = participantName;
    this.subtitle = subtitle;
  }

  @NonNull
  public View getRoot() {
    // Returns the same object as getRootLayout, widened to View for callers that need no layout
    // type.
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static RowParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root is returned unattached even when a parent is given; the
    // parent then only supplies the layout params used for the root. With attachToParent true the
    // parent must be non-null.
    View root = inflater.inflate(2131624377, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowParticipantBinding bind(@NonNull View rootView) {
    // Lookups run image, name, subtitle in that order. The first ID not found among the root's
    // descendants throws NullPointerException whose message carries that ID's resource name, and
    // nothing after it is checked.
    ImageView participantImage = (ImageView) ViewBindings.findChildViewById(rootView,
        R.id.participant_image);
    if (participantImage == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.participant_image)));
    }
    TextView participantName = (TextView) ViewBindings.findChildViewById(rootView,
        R.id.participant_name);
    if (participantName == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.participant_name)));
    }
    TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle);
    if (subtitle == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.subtitle)));
    }
    // A root that is not a ConstraintLayout throws ClassCastException once all children are found.
    return new RowParticipantBinding((ConstraintLayout) rootView, participantImage, participantName,
        subtitle);
  }
}
