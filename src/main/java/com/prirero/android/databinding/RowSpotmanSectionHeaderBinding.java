/*
 * Binds a section header whose root is a ConstraintLayout to its title TextView. The root is also
 * exposed as linearLayout2. bind needs only one child lookup, so it checks it directly rather than
 * tracking ids across several lookups. inflate builds the tree and forwards its root to bind.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bayer.ph.bayerspotme.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class RowSpotmanSectionHeaderBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout linearLayout2;

  public final TextView title;

  private RowSpotmanSectionHeaderBinding(ConstraintLayout rootView,
      ConstraintLayout linearLayout2, TextView title) {
    this.rootView = rootView;
    this.linearLayout2 = linearLayout2;
    this.title = title;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RowSpotmanSectionHeaderBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root is returned unattached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  public static RowSpotmanSectionHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. The addView below does, only when attachToParent is
    // true, and then parent must be non-null.
    View root = inflater.inflate(2131624390, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowSpotmanSectionHeaderBinding bind(View rootView) {
    // A root that is not a ConstraintLayout fails this cast before any lookup.
    ConstraintLayout linearLayout2 = (ConstraintLayout) rootView;

    // This is the single required lookup, so R.id.title is used both here and in the error message
    // without a separate id variable.
    TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(R.id.title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView and linearLayout2 end up referring to the same ConstraintLayout object.
    return new RowSpotmanSectionHeaderBinding((ConstraintLayout) rootView, linearLayout2, title);
  }
}
