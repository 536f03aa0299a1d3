/*
 * Binds a layout with a LinearLayout root holding two required buttons, qa and voting. inflate
 * inflates the layout and calls bind on the result. bind finds both buttons by id and returns the
 * binding, or throws a NullPointerException naming the first button that is missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bayer.ph.bayerspotme.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentVotecommentActionbarBinding {
  private final LinearLayout rootView;

  public final Button qa;

  public final Button voting;

  private FragmentVotecommentActionbarBinding(LinearLayout rootView,
      Button qa, Button voting) {
    this.rootView = rootView;
    this.qa = qa;
    this.voting = voting;
  }

  public final View getRoot() {
    return getRootLayout();
  }

  public final LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root keeps no layout params from a container.
   */
  public static FragmentVotecommentActionbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentVotecommentActionbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the add below dereferences it.
    View root = inflater.inflate(2131624153, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * qa is looked up before voting, so if both are absent the error names qa.
   */
  public static FragmentVotecommentActionbarBinding bind(View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.qa;
      Button qa = (Button) ViewBindings.findChildViewById(rootView, id);
      if (qa == null) {
        break missingId;
      }

      id = R.id.voting;
      Button voting = (Button) ViewBindings.findChildViewById(rootView, id);
      if (voting == null) {
        break missingId;
      }

      // This root is cast to LinearLayout, so a root of another type throws ClassCastException
      // here, after both buttons have been found.
      return new FragmentVotecommentActionbarBinding((LinearLayout) rootView, qa, voting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
