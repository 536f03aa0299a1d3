/*
 * Binds a RelativeLayout row to its nine children: five TextViews, an ImageView, a LinearLayout
 * and two views kept only as plain View. Callers create it either from a LayoutInflater through
 * inflate, which always ends in bind, or from an existing root through bind directly. bind checks
 * children one at a time and keeps the id of the current lookup, so the first absent child ends
 * the search and is reported by resource name. The resulting fields are final and refer to views
 * inside the bound tree, not copies.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bayer.ph.bayerspotme.R;

import androidx.viewbinding.ViewBindings;

public final class RowSessionTrack2Binding {
  private final RelativeLayout rootView;

  public final ImageView checkmark;

  public final TextView end;

  public final LinearLayout layoutHours;

  public final View separator;

  public final View sideBar;

  public final TextView start;

  public final TextView subtitle;

  public final TextView tag;

  public final TextView title;

  private RowSessionTrack2Binding(RelativeLayout rootView, ImageView checkmark,
      TextView end, LinearLayout layoutHours, View separator,
      View sideBar, TextView start, TextView subtitle,
      TextView tag, TextView title) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.end = end;
    this.layoutHours = layoutHours;
    this.separator = separator;
    this.sideBar = sideBar;
    this.start = start;
    this.subtitle = subtitle;
    this.tag = tag;
    this.title = title;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RowSessionTrack2Binding inflate(LayoutInflater inflater) {
    // With no parent, the inflated root is returned unattached and lacks parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  public static RowSessionTrack2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is handled by the addView below rather than by the inflater, so attachToParent
    // true with a null parent throws a NullPointerException.
    View root = inflater.inflate(2131624385, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowSessionTrack2Binding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.checkmark;
      ImageView checkmark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.end;
      TextView end = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = R.id.layout_hours;
      // If the view found under layout_hours is not a LinearLayout, this cast throws a
      // ClassCastException instead of producing the missing-view message.
      LinearLayout layoutHours = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutHours == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.side_bar;
      // side_bar and separator are accepted as any View type, so no cast can fail for them.
      View sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowSessionTrack2Binding((RelativeLayout) rootView, checkmark, end, layoutHours,
          separator, sideBar, start, subtitle, tag, title);
    }
    // Example: if checkmark and end are found but layout_hours is not, id still holds
    // R.id.layout_hours. That resource name is the one reported, and the six later lookups never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
