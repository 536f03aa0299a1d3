/*
 * Binds a LinearLayout-rooted row with three TextViews for a date-time, a subtitle and a title.
 * inflate creates the view and hands it to bind. bind finds notice_date_time, notice_subtitle and
 * notice_title in that order, and either throws naming the first absent one or returns a binding
 * holding the root and all three.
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

import androidx.viewbinding.ViewBindings;

public final class RowDiagnosticNoticesBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noticeDateTime;

  @NonNull
  public final TextView noticeSubtitle;

  @NonNull
  public final TextView noticeTitle;

  private RowDiagnosticNoticesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView noticeDateTime, @NonNull TextView noticeSubtitle,
      @NonNull TextView noticeTitle) {
    this.rootView = rootView;
    this.noticeDateTime = noticeDateTime;
    this.noticeSubtitle = noticeSubtitle;
    this.noticeTitle = noticeTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowDiagnosticNoticesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDiagnosticNoticesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the row, not parent, is returned and passed to bind; when attachToParent
    // is true the row is added here, which needs a non-null parent.
    View root = inflater.inflate(2131624363, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowDiagnosticNoticesBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      TextView noticeDateTime = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.notice_date_time);
      if (noticeDateTime == null) {
        id = R.id.notice_date_time;
        break missingId;
      }
      TextView noticeSubtitle = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.notice_subtitle);
      if (noticeSubtitle == null) {
        id = R.id.notice_subtitle;
        break missingId;
      }
      TextView noticeTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.notice_title);
      if (noticeTitle == null) {
        id = R.id.notice_title;
        break missingId;
      }
      // The root is cast only after all three children are found, so a root that is not a
      // LinearLayout surfaces as ClassCastException only when every child is present.
      return new RowDiagnosticNoticesBinding((LinearLayout) rootView, noticeDateTime, noticeSubtitle,
          noticeTitle);
    }
    // getResourceName gives the full "package:type/entry" form of the absent ID, so the message
    // pinpoints which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
