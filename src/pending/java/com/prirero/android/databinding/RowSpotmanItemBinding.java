package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bayer.ph.bayerspotme.R;

import o.ContainerLayout;
import ui.ViewFinder;

/**
 * Item row whose root is a ContainerLayout; relativeLayout is that same root object, not a
 * separate child.
 */
public final class RowSpotmanItemBinding {
  private final ContainerLayout rootView;

  public final TextView badge;

  public final View horizontalDivider;

  public final ImageView image;

  public final ContainerLayout relativeLayout;

  public final TextView subtitle;

  public final TextView title;

  private RowSpotmanItemBinding(ContainerLayout rootView, TextView badge,
      View horizontalDivider, ImageView image,
      ContainerLayout relativeLayout, TextView subtitle,
      TextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.horizontalDivider = horizontalDivider;
    this.image = image;
    this.relativeLayout = relativeLayout;
    this.subtitle = subtitle;
    this.title = title;
  }

  public ContainerLayout getRoot() {
    return rootView;
  }

  public static RowSpotmanItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowSpotmanItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent layout params apply, then added explicitly.
    View root = inflater.inflate(2131624387, parent, false);
    if (attachToParent) {
      // With attachToParent true a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ContainerLayout; a missing child stops binding and is reported by resource
   * name.
   */
  public static RowSpotmanItemBinding bind(View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.badge;
      TextView badge = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.horizontalDivider;
      View horizontalDivider = ViewFinder.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Taken from the root itself, so no lookup or null check is needed and id is left unchanged.
      ContainerLayout relativeLayout = (ContainerLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The title id is drawn from the com.datadog.android R class.
      id = com.datadog.android.R.id.title;
      TextView title = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowSpotmanItemBinding((ContainerLayout) rootView, badge, horizontalDivider, image,
          relativeLayout, subtitle, title);
    }
    // Only reached after a break; id still names the child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
