/*
 * Binds a ConstraintLayout-rooted layout that holds an expandable list and a loading progress bar
 * to a holder that only bind creates. inflate builds the tree from a layout resource and passes it
 * to bind. bind casts the root first, then looks up the two children in order and throws with the
 * name of the first one it cannot find. When both are found, the root is stored twice, once for
 * getRoot and once in the public container field.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.bayerspotme.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the remote filter layout. Its root and the filtersCL field refer to one and the same
 * ConstraintLayout.
 */
public final class FragmentRemoteFilterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout filtersCL;

  @NonNull
  public final ExpandableListView filtersList;

  @NonNull
  public final ProgressBar loadingProgressBar;

  /**
   * Private, so every instance comes from a bind call in which both child lookups succeeded.
   */
  private FragmentRemoteFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout filtersCL, @NonNull ExpandableListView filtersList,
      @NonNull ProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.filtersCL = filtersCL;
    this.filtersList = filtersList;
    this.loadingProgressBar = loadingProgressBar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout parameters from that parent;
    // the root is attached by the explicit addView only when asked, and parent must then be
    // non-null.
    View root = inflater.inflate(2131624132, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteFilterBinding bind(@NonNull View rootView) {
    // The root view itself is the filtersCL container.
    ConstraintLayout filtersCL = (ConstraintLayout) rootView;

    // The cast above runs before this block, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any child lookup, and the missing-ID path is never reached for it.
    int id;
    missingId: {
      id = R.id.filters_list;
      ExpandableListView filtersList = ViewBindings.findChildViewById(rootView, id);
      if (filtersList == null) {
        break missingId;
      }

      // If filters_list was found but this view is not, id now holds R.id.loading_progressBar, and
      // the thrown message names that ID.
      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      return new FragmentRemoteFilterBinding((ConstraintLayout) rootView, filtersCL, filtersList,
          loadingProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
