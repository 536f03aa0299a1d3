package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.datadog.android.R;

import o.ContainerLayout;
import ui.ViewFinder;

/**
 * Section header row; linearLayout2 is the root itself, and title is the only child looked up.
 */
public final class RowSpotmanSectionHeaderBinding {
  private final ContainerLayout rootView;

  public final ContainerLayout linearLayout2;

  public final TextView title;

  private RowSpotmanSectionHeaderBinding(ContainerLayout rootView,
      ContainerLayout linearLayout2, TextView title) {
    this.rootView = rootView;
    this.linearLayout2 = linearLayout2;
    this.title = title;
  }

  public ContainerLayout getRoot() {
    return rootView;
  }

  public static RowSpotmanSectionHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowSpotmanSectionHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent layout params apply; attaching is done explicitly.
    View root = inflater.inflate(2131624390, parent, false);
    if (attachToParent) {
      // A null parent fails here with attachToParent true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowSpotmanSectionHeaderBinding bind(View rootView) {
    // A root that is not a ContainerLayout fails this cast before any lookup.
    ContainerLayout linearLayout2 = (ContainerLayout) rootView;

    // R here is the com.datadog.android R class imported at the top of the file.
    TextView title = (TextView) ViewFinder.findChildViewById(rootView, R.id.title);
    if (title == null) {
      // With only one lookup, the id is named directly rather than tracked in a variable.
      String missingId = rootView.getResources().getResourceName(R.id.title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RowSpotmanSectionHeaderBinding((ContainerLayout) rootView, linearLayout2, title);
  }
}
