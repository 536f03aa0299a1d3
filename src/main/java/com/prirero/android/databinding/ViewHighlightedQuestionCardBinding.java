/*
 * inflate creates the card's views and passes the root to bind. bind looks up each child by id in
 * field order and returns a binding only when all of them are present. Otherwise it throws a
 * NullPointerException naming the first missing id. The ids use underscored names while the fields
 * use camel case, so participantName is found through the id participant_name.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.bayerspotme.R;

import androidx.constraintlayout.widget.Barrier;
import o.QuestionCardLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the highlighted question card: a QuestionCardLayout root with six required children, among
 * them a Barrier.
 */
public final class ViewHighlightedQuestionCardBinding {
  /**
   * Returned by getRoot. It is the bind argument, cast to QuestionCardLayout.
   */
  @NonNull
  private final QuestionCardLayout rootView;

  @NonNull
  public final TextView answeringNowText;

  @NonNull
  public final ImageButton expand;

  @NonNull
  public final ImageView participantImage;

  @NonNull
  public final Barrier participantImageAndNameBarrier;

  @NonNull
  public final TextView participantName;

  @NonNull
  public final TextView questionText;

  /**
   * Reached only from bind with every child already found, so each final field holds a non-null
   * view.
   */
  private ViewHighlightedQuestionCardBinding(@NonNull QuestionCardLayout rootView,
      @NonNull TextView answeringNowText, @NonNull ImageButton expand,
      @NonNull ImageView participantImage,
      @NonNull Barrier participantImageAndNameBarrier, @NonNull TextView participantName,
      @NonNull TextView questionText) {
    this.rootView = rootView;
    this.answeringNowText = answeringNowText;
    this.expand = expand;
    this.participantImage = participantImage;
    this.participantImageAndNameBarrier = participantImageAndNameBarrier;
    this.participantName = participantName;
    this.questionText = questionText;
  }

  @NonNull
  public QuestionCardLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHighlightedQuestionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHighlightedQuestionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind always receives the card root and not the parent.
    View root = inflater.inflate(2131624427, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHighlightedQuestionCardBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that could not be found.
    int id;
    missingId: {
      // The order of lookups decides which id is reported. With answering_now_text and
      // question_text both missing, the message names answering_now_text.
      id = R.id.answering_now_text;
      TextView answeringNowText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (answeringNowText == null) {
        break missingId;
      }

      id = R.id.expand;
      ImageButton expand = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.participant_image;
      ImageView participantImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (participantImage == null) {
        break missingId;
      }

      id = R.id.participant_image_and_name_barrier;
      // The Barrier must be present too; its absence makes bind throw just as a missing text view
      // would.
      Barrier participantImageAndNameBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (participantImageAndNameBarrier == null) {
        break missingId;
      }

      id = R.id.participant_name;
      TextView participantName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (participantName == null) {
        break missingId;
      }

      id = R.id.question_text;
      TextView questionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      // The root cast to QuestionCardLayout happens only here; a root of another type throws
      // ClassCastException.
      return new ViewHighlightedQuestionCardBinding((QuestionCardLayout) rootView, answeringNowText,
          expand, participantImage, participantImageAndNameBarrier, participantName,
          questionText);
    }
    // id still holds the lookup that broke out of the block, and getResourceName turns it into a
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
