/*
 * Wraps an inflated layout rooted in a NestedScrollView, with a RelativeLayout container, a post
 * button and a FrameLayout post container below it. inflate produces the view tree and passes it
 * to bind. bind looks up the three children by id and passes them, together with the root, to the
 * private constructor; the root doubles as scroller. A missing child stops bind with a
 * NullPointerException naming its id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.bayerspotme.R;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

public final class FragmentBlocksNavBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RelativeLayout blocksContainer;

  @NonNull
  public final Button postButton;

  @NonNull
  public final FrameLayout postContainer;

  /**
   * Same object as the private root; getRootView and this field return one instance.
   */
  @NonNull
  public final NestedScrollView scroller;

  private FragmentBlocksNavBinding(@NonNull NestedScrollView rootView,
      @NonNull RelativeLayout blocksContainer, @NonNull Button postButton,
      @NonNull FrameLayout postContainer, @NonNull NestedScrollView scroller) {
    this.rootView = rootView;
    this.blocksContainer = blocksContainer;
    this.postButton = postButton;
    this.postContainer = postContainer;
    this.scroller = scroller;
  }

  /**
   * Same object as getRootView, typed as View.
   */
  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final NestedScrollView getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentBlocksNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlocksNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated NestedScrollView itself; with
    // attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(2131624092, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All three lookups run before the root cast, so a missing child is reported even when the root
   * also has the wrong type.
   */
  @NonNull
  public static FragmentBlocksNavBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.blocks_container;
      RelativeLayout blocksContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (blocksContainer == null) {
        break missingId;
      }

      id = R.id.post_button;
      Button postButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (postButton == null) {
        break missingId;
      }

      id = R.id.post_container;
      FrameLayout postContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (postContainer == null) {
        break missingId;
      }

      // Taken from the root, not searched for, so it cannot be missing. A root that is not a
      // NestedScrollView fails the cast.
      NestedScrollView scroller = (NestedScrollView) rootView;

      return new FragmentBlocksNavBinding((NestedScrollView) rootView, blocksContainer, postButton,
          postContainer, scroller);
    }
    // id is the last value assigned: a missing post_container leaves id at R.id.post_container,
    // and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
