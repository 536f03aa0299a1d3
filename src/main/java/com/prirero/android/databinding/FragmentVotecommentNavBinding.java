/*
 * Binds a layout with a LinearLayout root containing two required FrameLayouts, comment and vote.
 * inflate inflates the layout and passes its root to bind. bind looks up both frames and exposes
 * the root twice: privately as rootView and publicly as fragmentVotecommentNav. An error names the
 * first frame not found.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bayer.ph.bayerspotme.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentVotecommentNavBinding {
  private final LinearLayout rootView;

  public final FrameLayout comment;

  /**
   * Not a child lookup: bind fills it with the root itself, so it is the same object that
   * getRootLayout returns.
   */
  public final LinearLayout fragmentVotecommentNav;

  public final FrameLayout vote;

  private FragmentVotecommentNavBinding(LinearLayout rootView,
      FrameLayout comment, LinearLayout fragmentVotecommentNav,
      FrameLayout vote) {
    this.rootView = rootView;
    this.comment = comment;
    this.fragmentVotecommentNav = fragmentVotecommentNav;
    this.vote = vote;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final LinearLayout getRootLayout() {
    return rootView;
  }

  public static FragmentVotecommentNavBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentVotecommentNavBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws when the view is added below.
    View root = inflater.inflate(2131624154, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVotecommentNavBinding bind(View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.comment;
      FrameLayout comment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      // The root is cast between the two lookups, so a root that is not a LinearLayout throws
      // ClassCastException before vote is ever checked, even if vote is missing. No null check is
      // needed because this is the view being bound.
      LinearLayout fragmentVotecommentNav = (LinearLayout) rootView;

      id = R.id.vote;
      FrameLayout vote = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (vote == null) {
        break missingId;
      }

      return new FragmentVotecommentNavBinding((LinearLayout) rootView, comment,
          fragmentVotecommentNav, vote);
    }
    // Reached only after a failed lookup; the name is comment or vote, depending on which was
    // checked first and missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
