/*
 * Wraps an inflated comment form whose root is a ScrollView and exposes its eight required child
 * views as final fields, so callers reach them without findViewById. Both inflate overloads end in
 * bind, which looks up every child by resource id and then either builds the binding or throws,
 * naming the first view it could not find. The constructor is private, so an instance exists only
 * after all lookups have succeeded and none of its public fields is null. The object holds no
 * other state and has no call order beyond creating it first.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bayer.ph.bayerspotme.R;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

public final class FragmentCommentBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it already typed as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonSendQuestion;

  @NonNull
  public final EditText editQuestion;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView labelTo;

  @NonNull
  public final TextView replier;

  @NonNull
  public final LinearLayout replierContainer;

  @NonNull
  public final TextView textAnonymous;

  @NonNull
  public final SwitchCompat toggleAnonymous;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after all eight
   * children were found and none was null.
   */
  private FragmentCommentBinding(@NonNull ScrollView rootView, @NonNull Button buttonSendQuestion,
      @NonNull EditText editQuestion, @NonNull TextView errorMessage, @NonNull TextView labelTo,
      @NonNull TextView replier, @NonNull LinearLayout replierContainer,
      @NonNull TextView textAnonymous, @NonNull SwitchCompat toggleAnonymous) {
    this.rootView = rootView;
    this.buttonSendQuestion = buttonSendQuestion;
    this.editQuestion = editQuestion;
    this.errorMessage = errorMessage;
    this.labelTo = labelTo;
    this.replier = replier;
    this.replierContainer = replierContainer;
    this.textAnonymous = textAnonymous;
    this.toggleAnonymous = toggleAnonymous;
  }

  /**
   * Narrows the ViewBinding return type from View to ScrollView, so callers can use scroll methods
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root's own layout params are dropped
   * because there is no container to build them from; the caller adds the view wherever it
   * belongs.
   */
  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and attaches by hand afterwards, so the View it gets back is the
   * layout's own root rather than parent, which is what bind needs; a non-null parent still
   * supplies the layout params.
   */
  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // layout resource id
    View root = inflater.inflate(2131624097, parent, false);
    // attachToParent set to true needs a non-null parent, otherwise addView here throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere from the same layout; the root must be a ScrollView
   * or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static FragmentCommentBinding bind(@NonNull View rootView) {
    // id holds the view that was missing when the block is left
    int id;
    // Each step sets id before searching, so a break leaves id on the view that failed; checks run
    // in field order and stop at the first miss, so later views are not looked up at all.
    missingId: {
      id = R.id.button_send_question;
      // findChildViewById is generic, so a view with this id but of another class fails with
      // ClassCastException at this assignment instead of yielding null.
      Button buttonSendQuestion = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendQuestion == null) {
        break missingId;
      }

      id = R.id.edit_question;
      EditText editQuestion = ViewBindings.findChildViewById(rootView, id);
      if (editQuestion == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.label_to;
      TextView labelTo = ViewBindings.findChildViewById(rootView, id);
      if (labelTo == null) {
        break missingId;
      }

      id = R.id.replier;
      TextView replier = ViewBindings.findChildViewById(rootView, id);
      if (replier == null) {
        break missingId;
      }

      id = R.id.replier_container;
      LinearLayout replierContainer = ViewBindings.findChildViewById(rootView, id);
      if (replierContainer == null) {
        break missingId;
      }

      id = R.id.text_anonymous;
      TextView textAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (textAnonymous == null) {
        break missingId;
      }

      id = R.id.toggle_anonymous;
      SwitchCompat toggleAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (toggleAnonymous == null) {
        break missingId;
      }

      return new FragmentCommentBinding((ScrollView) rootView, buttonSendQuestion, editQuestion,
          errorMessage, labelTo, replier, replierContainer, textAnonymous, toggleAnonymous);
    }
    // Reached only by a break; getResourceName gives the package-qualified name, so a missing
    // edit_question produces a message ending in id/edit_question.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
