/*
 * Gives typed access to a layout holding an edit field, a RecyclerView, a Space and two
 * LinearLayouts, each resolved once in bind and stored in a final field. inflate builds the view
 * tree and hands its root to bind, which returns a populated binding or throws after the first
 * failed lookup. Callers that already hold an inflated view of this layout can call bind directly.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bayer.ph.bayerspotme.R;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.Space;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the conversation layout whose root is a ConstraintLayout. The five child views are
 * all required.
 */
public final class FragmentConversationNavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText actionEditText;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Space marginSpacer;

  @NonNull
  public final LinearLayout toolbar;

  private FragmentConversationNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText actionEditText, @NonNull LinearLayout buttonContainer,
      @NonNull RecyclerView list, @NonNull Space marginSpacer,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.actionEditText = actionEditText;
    this.buttonContainer = buttonContainer;
    this.list = list;
    this.marginSpacer = marginSpacer;
    this.toolbar = toolbar;
  }

  /**
   * Typed as ConstraintLayout so constraint-specific calls need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the result is the layout root itself, then attaches manually if
   * asked; the parent, when given, still determines the layout params.
   */
  @NonNull
  public static FragmentConversationNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // layout resource id
    View root = inflater.inflate(2131624099, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout; another type makes the final cast throw
   * ClassCastException after all lookups pass.
   */
  @NonNull
  public static FragmentConversationNavBinding bind(@NonNull View rootView) {
    // id holds the view that was missing when the block is left
    int id;
    // id is set before each search, so a break leaves it on the missing view and the search stops
    // there.
    missingId: {
      id = R.id.action_edit_text;
      AppCompatEditText actionEditText = ViewBindings.findChildViewById(rootView, id);
      if (actionEditText == null) {
        break missingId;
      }

      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.list;
      // The list is stored as found; bind sets no adapter or layout manager, so the caller must
      // add them before it shows items.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.marginSpacer;
      Space marginSpacer = ViewBindings.findChildViewById(rootView, id);
      if (marginSpacer == null) {
        break missingId;
      }

      // R.id.toolbar and R.id.button_container are also looked up by FragmentDocumentNavBinding;
      // each bind searches only below the root it is given, so the shared ids do not clash.
      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only after all five lookups returned non-null views.
      return new FragmentConversationNavBinding((ConstraintLayout) rootView, actionEditText,
          buttonContainer, list, marginSpacer, toolbar);
    }
    // Only reached by a break; a missing list view gives a message ending in id/list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
