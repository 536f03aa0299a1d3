package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.appcompat.widget.SwitchCompat;

/**
 * Binding for a filter item row whose root view is itself the switch (the checkbox field), so there are no child
 * lookups.
 */
public final class RowAgendaFilterItemBinding {
  @NonNull
  private final SwitchCompat rootView;

  @NonNull
  public final SwitchCompat checkbox;

  private RowAgendaFilterItemBinding(@NonNull SwitchCompat rootView,
      @NonNull SwitchCompat checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @NonNull
  public SwitchCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAgendaFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAgendaFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach off; when attachToParent is true parent must not be null or addView
    // throws.
    View root = inflater.inflate(2131624355, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAgendaFilterItemBinding bind(@NonNull View rootView) {
    // Explicit null check, since bind takes the root itself and has no child lookup to fail on.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and checkbox are the same object; a layout whose root is not a SwitchCompat fails
    // with ClassCastException here.
    SwitchCompat checkbox = (SwitchCompat) rootView;

    return new RowAgendaFilterItemBinding((SwitchCompat) rootView, checkbox);
  }
}
