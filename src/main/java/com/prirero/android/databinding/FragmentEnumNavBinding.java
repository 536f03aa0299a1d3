/*
 * Binds the fragment_enum_nav layout, whose ScrollView root holds a LinearLayout found by the id
 * content. Both inflate overloads end in bind, which throws a NullPointerException naming the
 * content id if that view is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bayer.ph.bayerspotme.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentEnumNavBinding {
  private final ScrollView rootView;

  public final LinearLayout content;

  public final ScrollView scroller;

  private FragmentEnumNavBinding(ScrollView rootView, LinearLayout content,
      ScrollView scroller) {
    this.rootView = rootView;
    this.content = content;
    this.scroller = scroller;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentEnumNavBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEnumNavBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_enum_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEnumNavBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root's own id is never looked up, because findChildViewById searches only the
      // descendants of rootView. scroller is therefore the root itself, and scroller and getRoot
      // return the same object.
      ScrollView scroller = (ScrollView) rootView;

      return new FragmentEnumNavBinding((ScrollView) rootView, content, scroller);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
