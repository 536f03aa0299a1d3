/*
 * Binds an elevated topic layout that exposes only its root CardView and no child fields. inflate
 * loads the layout resource and passes the root to bind, which casts it and wraps it.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.cardview.widget.CardView;

@SuppressWarnings("UnusedDeclaration")
public final class BlockFeedTopicElevatedBinding {
  /**
   * The only state held; no children are looked up for this layout.
   */
  @NonNull
  private final CardView rootView;

  private BlockFeedTopicElevatedBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockFeedTopicElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockFeedTopicElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflated root as the return value; attaching, if requested, is done on the
    // next line and needs a non-null parent.
    View root = inflater.inflate(2131623984, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockFeedTopicElevatedBinding bind(@NonNull View rootView) {
    // The one failure case is a null root; a root that is not an CardView instead fails with
    // a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups run, so this succeeds for any CardView, whatever its contents.
    return new BlockFeedTopicElevatedBinding((CardView) rootView);
  }
}
