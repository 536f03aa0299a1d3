/*
 * Gives typed access to the views of row_video_call_active_speaker. These form a main area and a
 * top area, each with a FrameLayout container, a name and a short name, plus an embedded label,
 * top_active and an outer wrap_top_container. inflate builds the tree and passes it to bind, which
 * runs nine lookups in order and constructs the binding only after all of them succeed. Each
 * binding holds references to views inside its own root, and nothing is shared between instances.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.bayerspotme.R;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Typed handles to the nine views of R.layout.row_video_call_active_speaker. The root must be a
 * ConstraintLayout, and every listed child must exist.
 */
public final class RowVideoCallActiveSpeakerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView embeddedLabel;

  /**
   * Typed as FrameLayout, so the view with id main_container must be a FrameLayout, or bind throws
   * ClassCastException at its lookup.
   */
  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final TextView mainName;

  @NonNull
  public final TextView mainShortName;

  @NonNull
  public final FrameLayout topActive;

  @NonNull
  public final FrameLayout topContainer;

  @NonNull
  public final TextView topName;

  @NonNull
  public final TextView topShortName;

  @NonNull
  public final FrameLayout wrapTopContainer;

  /**
   * Private, so bind is the only way to get an instance. bind passes the root and the nine
   * children, each already checked for null.
   */
  private RowVideoCallActiveSpeakerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView embeddedLabel, @NonNull FrameLayout mainContainer,
      @NonNull TextView mainName, @NonNull TextView mainShortName, @NonNull FrameLayout topActive,
      @NonNull FrameLayout topContainer, @NonNull TextView topName, @NonNull TextView topShortName,
      @NonNull FrameLayout wrapTopContainer) {
    this.rootView = rootView;
    this.embeddedLabel = embeddedLabel;
    this.mainContainer = mainContainer;
    this.mainName = mainName;
    this.mainShortName = mainShortName;
    this.topActive = topActive;
    this.topContainer = topContainer;
    this.topName = topName;
    this.topShortName = topShortName;
    this.wrapTopContainer = wrapTopContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowVideoCallActiveSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVideoCallActiveSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so a given parent only supplies layout params. Attaching
    // happens through the explicit addView, which throws NullPointerException when attachToParent
    // is true and parent is null.
    View root = inflater.inflate(R.layout.row_video_call_active_speaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVideoCallActiveSpeakerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // The nine lookups run in field-name order, and the first null breaks out with id naming
      // that view, so later views are never searched. For example, if main_name is absent, id
      // equals R.id.main_name and the lookups from main_short_name through wrap_top_container are
      // skipped.
      id = R.id.embedded_label;
      TextView embeddedLabel = ViewBindings.findChildViewById(rootView, id);
      if (embeddedLabel == null) {
        break missingId;
      }

      id = R.id.main_container;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.main_name;
      TextView mainName = ViewBindings.findChildViewById(rootView, id);
      if (mainName == null) {
        break missingId;
      }

      id = R.id.main_short_name;
      TextView mainShortName = ViewBindings.findChildViewById(rootView, id);
      if (mainShortName == null) {
        break missingId;
      }

      id = R.id.top_active;
      FrameLayout topActive = ViewBindings.findChildViewById(rootView, id);
      if (topActive == null) {
        break missingId;
      }

      id = R.id.top_container;
      FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.top_name;
      TextView topName = ViewBindings.findChildViewById(rootView, id);
      if (topName == null) {
        break missingId;
      }

      id = R.id.top_short_name;
      TextView topShortName = ViewBindings.findChildViewById(rootView, id);
      if (topShortName == null) {
        break missingId;
      }

      id = R.id.wrap_top_container;
      FrameLayout wrapTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (wrapTopContainer == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root comes after every lookup. A root of another type
      // passes all the child checks and then throws ClassCastException.
      return new RowVideoCallActiveSpeakerBinding((ConstraintLayout) rootView, embeddedLabel,
          mainContainer, mainName, mainShortName, topActive, topContainer, topName, topShortName,
          wrapTopContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
