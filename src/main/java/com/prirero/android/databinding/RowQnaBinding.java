/*
 * Gives typed access to a Q&A row. Inflation produces the ConstraintLayout hierarchy, bind locates
 * six children by ID, and the private constructor stores them. The binding holds these references
 * only: callers read and change the views through the public final fields, and getRoot or
 * getRootLayout hand the root to whatever container shows the row.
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

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the Q&A row layout: six required children, including a Barrier that is only read from
 * the hierarchy and never built here.
 */
public final class RowQnaBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView answeringNowText;

  @NonNull
  public final ImageView participantImage;

  /**
   * Typed as the ConstraintLayout Barrier helper, so callers can use its Barrier API directly
   * instead of a plain View.
   */
  @NonNull
  public final Barrier participantImageAndNameBarrier;

  @NonNull
  public final TextView participantName;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView questionTime;

  /**
   * All arguments come from bind after their null checks; the constructor only stores them.
   */
  private RowQnaBinding(@NonNull ConstraintLayout rootView, @NonNull TextView answeringNowText,
      @NonNull ImageView participantImage,
      @NonNull Barrier participantImageAndNameBarrier,
      @NonNull TextView participantName, @NonNull TextView questionText,
      @NonNull TextView questionTime) {
    this.rootView = rootView;
    this.answeringNowText = answeringNowText;
    this.participantImage = participantImage;
    this.participantImageAndNameBarrier = participantImageAndNameBarrier;
    this.participantName = participantName;
    this.questionText = questionText;
    this.questionTime = questionTime;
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
  public static RowQnaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without parent-derived layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowQnaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false here keeps the inflater from attaching. Attaching is decided only by
    // attachToParent below, which then needs a non-null parent.
    View root = inflater.inflate(2131624379, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowQnaBinding bind(@NonNull View rootView) {
    // Lookups go in field order, which is alphabetical by name. If both question_text and
    // question_time were absent, for example, the exception would name question_text, since it is
    // checked first.
    TextView answeringNowText = (TextView) ViewBindings.findChildViewById(rootView,
        R.id.answering_now_text);
    if (answeringNowText == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.answering_now_text)));
    }
    ImageView participantImage = (ImageView) ViewBindings.findChildViewById(rootView,
        R.id.participant_image);
    if (participantImage == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.participant_image)));
    }
    // The barrier is looked up like any other view, so it must be present in the layout with this
    // ID and be a Barrier.
    Barrier participantImageAndNameBarrier = (Barrier) ViewBindings.findChildViewById(
        rootView, R.id.participant_image_and_name_barrier);
    if (participantImageAndNameBarrier == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.participant_image_and_name_barrier)));
    }
    TextView participantName = (TextView) ViewBindings.findChildViewById(rootView,
        R.id.participant_name);
    if (participantName == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.participant_name)));
    }
    TextView questionText = (TextView) ViewBindings.findChildViewById(rootView, R.id.question_text);
    if (questionText == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.question_text)));
    }
    TextView questionTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.question_time);
    if (questionTime == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.question_time)));
    }
    // A root that is not a ConstraintLayout throws ClassCastException after every child lookup has
    // passed.
    return new RowQnaBinding((ConstraintLayout) rootView, answeringNowText, participantImage,
        participantImageAndNameBarrier, participantName, questionText, questionTime);
  }
}
