/*
 * Binds a block_selectable_item view tree: a LinearLayout root with an AppCompatImageView and a
 * TextView. inflate creates the tree, optionally adds it to a parent, then calls bind. bind finds
 * both children by id in order and returns the binding, or throws NullPointerException naming the
 * first id not found.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.bayerspotme.R;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the {@code block_selectable_item} layout.
 */
public final class BlockSelectableItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView selectableBlockImageView;

  @NonNull
  public final TextView selectableBlockTextView;

  /**
   * Same object as getRootView, returned as a plain View.
   */
  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  private BlockSelectableItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView selectableBlockImageView,
      @NonNull TextView selectableBlockTextView) {
    this.rootView = rootView;
    this.selectableBlockImageView = selectableBlockImageView;
    this.selectableBlockTextView = selectableBlockTextView;
  }

  @NonNull
  public final LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates the layout without attaching it to a parent.
   */
  @NonNull
  public static BlockSelectableItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so the root is left detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and, if {@code attachToParent} is set, adds its root to {@code parent}.
   */
  @NonNull
  public static BlockSelectableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only informs layout params. The explicit addView below is
    // the sole attach step and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.block_selectable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockSelectableItemBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    // id is reassigned before each lookup, so on a break it names the missing child. For example,
    // with the image present and the text absent, it ends as R.id.selectableBlockTextView.
    missingId: {
      id = R.id.selectableBlockImageView;
      AppCompatImageView selectableBlockImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectableBlockImageView == null) {
        break missingId;
      }

      id = R.id.selectableBlockTextView;
      TextView selectableBlockTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectableBlockTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new BlockSelectableItemBinding((LinearLayout) rootView, selectableBlockImageView,
          selectableBlockTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
