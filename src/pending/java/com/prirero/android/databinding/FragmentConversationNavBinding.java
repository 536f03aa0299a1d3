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

import o.ActionEditText;
import o.ButtonContainer;
import o.ContainerLayout;
import o.MarginSpacer;
import o.ViewFinder;

/**
 * Binding for the conversation layout whose root is a ContainerLayout. The five child views are
 * all required.
 */
public final class FragmentConversationNavBinding implements ViewBinding {
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final ActionEditText actionEditText;

  @NonNull
  public final ButtonContainer buttonContainer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MarginSpacer marginSpacer;

  @NonNull
  public final LinearLayout toolbar;

  private FragmentConversationNavBinding(@NonNull ContainerLayout rootView,
      @NonNull ActionEditText actionEditText, @NonNull ButtonContainer buttonContainer,
      @NonNull RecyclerView list, @NonNull MarginSpacer marginSpacer,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.actionEditText = actionEditText;
    this.buttonContainer = buttonContainer;
    this.list = list;
    this.marginSpacer = marginSpacer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ContainerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // layout resource id
    View root = inflater.inflate(2131624099, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationNavBinding bind(@NonNull View rootView) {
    // id holds the view that was missing when the block is left
    int id;
    // Leaving this block early is the only path to the exception below.
    missingId: {
      id = R.id.action_edit_text;
      ActionEditText actionEditText = ViewFinder.findChildViewById(rootView, id);
      if (actionEditText == null) {
        break missingId;
      }

      id = R.id.button_container;
      ButtonContainer buttonContainer = ViewFinder.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewFinder.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.marginSpacer;
      MarginSpacer marginSpacer = ViewFinder.findChildViewById(rootView, id);
      if (marginSpacer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentConversationNavBinding((ContainerLayout) rootView, actionEditText,
          buttonContainer, list, marginSpacer, toolbar);
    }
    // Turns the numeric id into a resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
