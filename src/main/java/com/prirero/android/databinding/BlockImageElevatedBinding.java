/*
 * Binds an elevated image-block layout that exposes only its root CardView. inflate loads the
 * layout resource and passes the root to bind, which rejects null and casts it.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.cardview.widget.CardView;

/**
 * Binding for a layout that has nothing to bind except an CardView root.
 */
@SuppressWarnings("UnusedDeclaration")
public final class BlockImageElevatedBinding {
  /**
   * The only state held, because this layout contributes no child fields.
   */
  @NonNull
  private final CardView rootView;

  private BlockImageElevatedBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockImageElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockImageElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the CardView root itself; any attaching happens on the next line,
    // using parent.
    View root = inflater.inflate(2131623988, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockImageElevatedBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only case that gets an explicit check; a
    // non-CardView root fails at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done, so any CardView is accepted.
    return new BlockImageElevatedBinding((CardView) rootView);
  }
}
