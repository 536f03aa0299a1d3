/*
 * Binds a layout with a ConstraintLayout root holding a required answer prompt text and a vote
 * button container. inflate inflates the layout and passes the root to bind. bind checks both ids
 * in order and builds the binding when both are found; otherwise it throws a NullPointerException
 * naming the missing one. Buttons placed inside voteButtonContainer are not bound here; the
 * container field is the only way to reach them.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bayer.ph.bayerspotme.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentVotingBinding {
  private final ConstraintLayout rootView;

  public final TextView selectAnswerText;

  public final LinearLayout voteButtonContainer;

  private FragmentVotingBinding(ConstraintLayout rootView,
      TextView selectAnswerText,
      LinearLayout voteButtonContainer) {
    this.rootView = rootView;
    this.selectAnswerText = selectAnswerText;
    this.voteButtonContainer = voteButtonContainer;
  }

  /**
   * Returns the root as a View; it is the same instance as getRootLayout.
   */
  public final View getRoot() {
    return getRootLayout();
  }

  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static FragmentVotingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentVotingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params suited to that parent; the
    // manual add below then requires parent to be non-null.
    View root = inflater.inflate(2131624155, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * select_answer_text is checked first, so it is the id reported when neither view exists.
   */
  public static FragmentVotingBinding bind(View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.select_answer_text;
      TextView selectAnswerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectAnswerText == null) {
        break missingId;
      }

      id = R.id.vote_button_container;
      LinearLayout voteButtonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (voteButtonContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentVotingBinding((ConstraintLayout) rootView, selectAnswerText,
          voteButtonContainer);
    }
    // getResourceName turns the failed numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
