/*
 * Binds an elevated text block, a CardView whose only bound child is an included text block. bind
 * finds that child by id and delegates its inner lookups to BlockTextBinding.bind, so the result
 * exposes the card root plus a nested binding for the content.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.bayerspotme.R;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

public final class BlockTextElevatedBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Nested binding for the included text block, built by BlockTextBinding.bind from the content
   * child.
   */
  @NonNull
  public final BlockTextBinding content;

  private BlockTextElevatedBinding(@NonNull CardView rootView, @NonNull BlockTextBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  @NonNull
  public CardView getRootView() {
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static BlockTextElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockTextElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624005, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockTextElevatedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Uses the id constant directly and assigns id only on failure, since this is the sole
      // lookup.
      View content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        id = R.id.content;
        break missingId;
      }
      // May throw its own NullPointerException naming a view missing inside the content, and it
      // does so before the root is cast.
      BlockTextBinding contentBinding = BlockTextBinding.bind(content);

      // The cast requires the elevated layout root to be a CardView.
      return new BlockTextElevatedBinding((CardView) rootView, contentBinding);
    }
    // Reached only when the content child itself is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
