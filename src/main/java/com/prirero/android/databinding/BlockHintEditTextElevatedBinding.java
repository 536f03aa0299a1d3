/*
 * Binds a layout with a CardView root that holds a floating-label edit text and its
 * TextInputLayout, exposing both children as fields. inflate loads the layout resource and hands
 * the root to bind; bind resolves editText and then editTextInput, and throws for whichever is
 * absent first.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.bayerspotme.R;
import com.google.android.material.textfield.TextInputLayout;

import androidx.cardview.widget.CardView;
import o.FloatingLabelEditText;
import androidx.viewbinding.ViewBindings;

/**
 * Matches BlockHintEditTextBinding, except that the root is an CardView and not a
 * FrameLayout.
 */
@SuppressWarnings("UnusedDeclaration")
public final class BlockHintEditTextElevatedBinding {
  /**
   * The root is private, so callers reach the card only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FloatingLabelEditText editText;

  @NonNull
  public final TextInputLayout editTextInput;

  /**
   * Private, so every instance comes from bind, with both children already checked as non-null.
   */
  private BlockHintEditTextElevatedBinding(@NonNull CardView rootView,
      @NonNull FloatingLabelEditText editText, @NonNull TextInputLayout editTextInput) {
    this.rootView = rootView;
    this.editText = editText;
    this.editTextInput = editTextInput;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockHintEditTextElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockHintEditTextElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource differs from the one used by the non-elevated binding; false keeps the
    // returned view as the inflated root.
    View root = inflater.inflate(2131623986, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockHintEditTextElevatedBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Lookup order is editText first, so when both children are absent the error names editText.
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

      // The CardView cast happens only here, after both lookups have succeeded.
      return new BlockHintEditTextElevatedBinding((CardView) rootView, editText,
          editTextInput);
    }
    // Resolves the failing id to its full resource name, so the message can be read without a
    // table of numeric ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
