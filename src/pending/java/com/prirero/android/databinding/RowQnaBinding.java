package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.bayerspotme.R;

import o.BarrierView;
import o.ContainerLayout;
import ui.ViewFinder;

/**
 * Binds the Q&A row layout: six required children, including a BarrierView that is only read from
 * the hierarchy and never built here.
 */
public final class RowQnaBinding {
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final TextView answeringNowText;

  @NonNull
  public final ImageView participantImage;

  @NonNull
  public final BarrierView participantImageAndNameBarrier;

  @NonNull
  public final TextView participantName;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView questionTime;

  private RowQnaBinding(@NonNull ContainerLayout rootView, @NonNull TextView answeringNowText,
      @NonNull ImageView participantImage,
      @NonNull BarrierView participantImageAndNameBarrier,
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
  public ContainerLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static RowQnaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowQnaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so parent supplies layout params; with attachToParent true, parent must
    // be non-null.
    View root = inflater.inflate(2131624379, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowQnaBinding bind(@NonNull View rootView) {
    // Children are checked in field order; the first missing one throws with its resource name in
    // the message.
    TextView answeringNowText = (TextView) ViewFinder.findChildViewById(rootView,
        R.id.answering_now_text);
    if (answeringNowText == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.answering_now_text)));
    }
    ImageView participantImage = (ImageView) ViewFinder.findChildViewById(rootView,
        R.id.participant_image);
    if (participantImage == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.participant_image)));
    }
    // The barrier is looked up like any other view, so it must be present in the layout with this
    // ID and be a BarrierView.
    BarrierView participantImageAndNameBarrier = (BarrierView) ViewFinder.findChildViewById(
        rootView, R.id.participant_image_and_name_barrier);
    if (participantImageAndNameBarrier == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.participant_image_and_name_barrier)));
    }
    TextView participantName = (TextView) ViewFinder.findChildViewById(rootView,
        R.id.participant_name);
    if (participantName == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.participant_name)));
    }
    TextView questionText = (TextView) ViewFinder.findChildViewById(rootView, R.id.question_text);
    if (questionText == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.question_text)));
    }
    TextView questionTime = (TextView) ViewFinder.findChildViewById(rootView, R.id.question_time);
    if (questionTime == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.question_time)));
    }
    // A root that is not a ContainerLayout throws ClassCastException after every child lookup has
    // passed.
    return new RowQnaBinding((ContainerLayout) rootView, answeringNowText, participantImage,
        participantImageAndNameBarrier, participantName, questionText, questionTime);
  }
}
