/*
 * Holds typed references to the views of a scrolling message-entry layout so callers avoid
 * repeated id lookups. Both inflate overloads end in bind, and a caller with an already inflated
 * root can call bind directly. bind checks each required child, takes the root view by cast, and
 * only then runs the private constructor, so every instance it returns holds non-null views.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.bayerspotme.R;
import com.prirero.android.ui.views.PrireRoEditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBindings;

public final class FragmentNewMessageBinding {
  /**
   * Same object as newMessageSV; both come from casting the root in bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatEditText actionEditText;

  @NonNull
  public final PrireRoEditText autocompleteContainer;

  @NonNull
  public final ScrollView newMessageSV;

  private FragmentNewMessageBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatEditText actionEditText, @NonNull PrireRoEditText autocompleteContainer,
      @NonNull ScrollView newMessageSV) {
    this.rootView = rootView;
    this.actionEditText = actionEditText;
    this.autocompleteContainer = autocompleteContainer;
    this.newMessageSV = newMessageSV;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params to the inflater; attaching is done by
    // addView below, so passing true requires a non-null parent.
    View root = inflater.inflate(2131624124, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewMessageBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.action_edit_text;
      AppCompatEditText actionEditText = ViewBindings.findChildViewById(rootView, id);
      if (actionEditText == null) {
        break missingId;
      }

      id = R.id.autocompleteContainer;
      PrireRoEditText autocompleteContainer = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteContainer == null) {
        break missingId;
      }

      // This field is the root itself, so it is cast rather than looked up; a root that is not a
      // ScrollView throws ClassCastException.
      ScrollView newMessageSV = (ScrollView) rootView;

      return new FragmentNewMessageBinding((ScrollView) rootView, actionEditText,
          autocompleteContainer, newMessageSV);
    }
    // id still holds the id of the lookup that failed, so if action_edit_text resolves but
    // autocompleteContainer does not, the message names autocompleteContainer's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
