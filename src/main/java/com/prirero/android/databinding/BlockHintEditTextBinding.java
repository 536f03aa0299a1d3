/*
 * Binds a layout whose root FrameLayout holds a floating-label edit text and a TextInputLayout,
 * exposing both as fields. inflate loads the layout resource and delegates to bind, which looks up
 * the two children in order and throws for the first one that is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.bayerspotme.R;
import com.google.android.material.textfield.TextInputLayout;

import o.FloatingLabelEditText;
import androidx.viewbinding.ViewBindings;

/**
 * Both child fields are set once and are never reassigned, so callers may cache them for as long
 * as the view tree lives.
 */
@SuppressWarnings("UnusedDeclaration")
public final class BlockHintEditTextBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by the editText id and cast to the imported FloatingLabelEditText class.
   */
  @NonNull
  public final FloatingLabelEditText editText;

  /**
   * Found by the editTextInput id; the lookup for it runs only after editText has been found.
   */
  @NonNull
  public final TextInputLayout editTextInput;

  private BlockHintEditTextBinding(@NonNull FrameLayout rootView, @NonNull FloatingLabelEditText editText,
      @NonNull TextInputLayout editTextInput) {
    this.rootView = rootView;
    this.editText = editText;
    this.editTextInput = editTextInput;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockHintEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockHintEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value; with attachToParent true, parent must be
    // non-null for the call on the next line.
    View root = inflater.inflate(2131623985, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockHintEditTextBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Leaving this block by break sends control to the error path, with id naming the missing
    // child.
    missingId: {
      id = R.id.editText;
      FloatingLabelEditText editText = (FloatingLabelEditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editTextInput;
      TextInputLayout editTextInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (editTextInput == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a wrong root type shows up as a
      // ClassCastException, not as a missing-view error.
      return new BlockHintEditTextBinding((FrameLayout) rootView, editText, editTextInput);
    }
    // For example, if editText is found but editTextInput is not, the message names the
    // editTextInput resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
