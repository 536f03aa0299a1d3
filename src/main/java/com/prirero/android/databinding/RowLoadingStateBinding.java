/*
 * Inflates or wraps the loading-row layout and exposes its root FrameLayout and its progress bar.
 * Both inflate overloads inflate without attaching, add the root to the parent themselves only
 * when asked, and then go through bind. bind looks the progress bar up by id and fails at once
 * with the missing resource's name if it is not there.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.bayer.ph.bayerspotme.R;

/**
 * Binding for the loading row of a paged list (row_loading): its frame and its progress bar.
 */
public final class RowLoadingStateBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  private RowLoadingStateBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLoadingStateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLoadingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the addView below is the only place the root gets attached.
    View root = inflater.inflate(2131624372, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLoadingStateBinding bind(@NonNull View rootView) {
    int id = R.id.progressBar;
    // A null result means the layout has no view with this id under the root.
    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to FrameLayout, so bind on any other kind of view throws
    // ClassCastException.
    return new RowLoadingStateBinding((FrameLayout) rootView, progressBar);
  }
}
