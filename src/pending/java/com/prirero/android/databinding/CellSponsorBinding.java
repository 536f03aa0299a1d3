package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bayer.ph.bayerspotme.R;

import o.ContainerLayout;
import o.ViewFinder;

/**
 * Binds a sponsor cell. The root ContainerLayout is exposed both as rootView and as
 * cellMessageLayout.
 */
public final class CellSponsorBinding implements ViewBinding {
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final ContainerLayout cellMessageLayout;

  @NonNull
  public final ImageView imageSender;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView title;

  private CellSponsorBinding(@NonNull ContainerLayout rootView,
      @NonNull ContainerLayout cellMessageLayout, @NonNull ImageView imageSender,
      @NonNull TextView label, @NonNull TextView title) {
    this.rootView = rootView;
    this.cellMessageLayout = cellMessageLayout;
    this.imageSender = imageSender;
    this.label = label;
    this.title = title;
  }

  @Override
  @NonNull
  public ContainerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellSponsorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellSponsorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that parent's layout params still apply. It is added to
    // parent only if attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(2131624016, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellSponsorBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ContainerLayout throws
    // ClassCastException rather than the missing-view error.
    ContainerLayout cellMessageLayout = (ContainerLayout) rootView;

    // When a view is missing, id holds the id that was not found.
    int id;
    // Lookups stop at the first missing view, and id keeps its id for the message.
    missingId: {
      id = R.id.image_sender;
      ImageView imageSender = (ImageView) ViewFinder.findChild(rootView, id);
      if (imageSender == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) ViewFinder.findChild(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The title uses the com.datadog.android R id, so the layout must declare that id.
      id = com.datadog.android.R.id.title;
      TextView title = (TextView) ViewFinder.findChild(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CellSponsorBinding((ContainerLayout) rootView, cellMessageLayout, imageSender,
          label, title);
    }
    // This runs only after a lookup has failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
