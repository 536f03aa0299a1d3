/*
 * Gives typed access to the views of a note screen: a scrolling notes area, a parent header with
 * icon and title, image-attach buttons for camera and gallery, a separator and a popup anchor.
 * inflate inflates the layout and hands its root to bind; bind resolves eleven children in a fixed
 * order and takes the root by cast as noteRL. The first child that is missing stops binding with
 * its resource name in a NullPointerException, so the private constructor only ever receives
 * non-null views.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.bayerspotme.R;

import androidx.constraintlayout.widget.Guideline;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.widget.AppCompatImageButton;
import common.ParentNoteView;
import androidx.viewbinding.ViewBindings;

public final class FragmentNoteBinding {
  /**
   * Same RelativeLayout as noteRL; bind casts the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout attachImagesLayout;

  /**
   * A constraint guideline, so it is bound like any other view and must exist in the layout even
   * though it draws nothing.
   */
  @NonNull
  public final Guideline gCenter;

  @NonNull
  public final AppCompatImageButton ivCamera;

  @NonNull
  public final AppCompatImageButton ivGallery;

  /**
   * A custom view class; the lookup only checks that a view with this id exists and is of this
   * class.
   */
  @NonNull
  public final ParentNoteView noteParent;

  @NonNull
  public final RelativeLayout noteRL;

  @NonNull
  public final ScrollView noteScrollView;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View noteSeparator;

  @NonNull
  public final LinearLayout notesLayout;

  @NonNull
  public final ImageView parentIcon;

  @NonNull
  public final TextView parentTitle;

  /**
   * Also a plain View, accepted whatever class the layout gives it.
   */
  @NonNull
  public final View popupMenuAnchor;

  /**
   * Reached only from bind once every child has resolved; it stores the references without
   * checking them.
   */
  private FragmentNoteBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout attachImagesLayout, @NonNull Guideline gCenter,
      @NonNull AppCompatImageButton ivCamera, @NonNull AppCompatImageButton ivGallery,
      @NonNull ParentNoteView noteParent, @NonNull RelativeLayout noteRL,
      @NonNull ScrollView noteScrollView, @NonNull View noteSeparator,
      @NonNull LinearLayout notesLayout, @NonNull ImageView parentIcon,
      @NonNull TextView parentTitle, @NonNull View popupMenuAnchor) {
    this.rootView = rootView;
    this.attachImagesLayout = attachImagesLayout;
    this.gCenter = gCenter;
    this.ivCamera = ivCamera;
    this.ivGallery = ivGallery;
    this.noteParent = noteParent;
    this.noteRL = noteRL;
    this.noteScrollView = noteScrollView;
    this.noteSeparator = noteSeparator;
    this.notesLayout = notesLayout;
    this.parentIcon = parentIcon;
    this.parentTitle = parentTitle;
    this.popupMenuAnchor = popupMenuAnchor;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always done by addView, never by the inflater, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(2131624127, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoteBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.attachImagesLayout;
      // Each result is assigned to a typed local, so a view with this id but another class throws
      // ClassCastException rather than being reported as missing.
      ConstraintLayout attachImagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachImagesLayout == null) {
        break missingId;
      }

      id = R.id.gCenter;
      Guideline gCenter = ViewBindings.findChildViewById(rootView, id);
      if (gCenter == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      AppCompatImageButton ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivGallery;
      AppCompatImageButton ivGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivGallery == null) {
        break missingId;
      }

      id = R.id.noteParent;
      ParentNoteView noteParent = ViewBindings.findChildViewById(rootView, id);
      if (noteParent == null) {
        break missingId;
      }

      // The root itself is this view, so it is cast, not searched; a root that is not a
      // RelativeLayout throws ClassCastException here, before noteScrollView and the later ids are
      // checked.
      RelativeLayout noteRL = (RelativeLayout) rootView;

      id = R.id.noteScrollView;
      ScrollView noteScrollView = ViewBindings.findChildViewById(rootView, id);
      if (noteScrollView == null) {
        break missingId;
      }

      id = R.id.noteSeparator;
      // Since the local is plain View, only absence can fail this step, not the view's class.
      View noteSeparator = ViewBindings.findChildViewById(rootView, id);
      if (noteSeparator == null) {
        break missingId;
      }

      id = R.id.notesLayout;
      LinearLayout notesLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesLayout == null) {
        break missingId;
      }

      id = R.id.parentIcon;
      ImageView parentIcon = ViewBindings.findChildViewById(rootView, id);
      if (parentIcon == null) {
        break missingId;
      }

      id = R.id.parentTitle;
      TextView parentTitle = ViewBindings.findChildViewById(rootView, id);
      if (parentTitle == null) {
        break missingId;
      }

      id = R.id.popupMenuAnchor;
      View popupMenuAnchor = ViewBindings.findChildViewById(rootView, id);
      if (popupMenuAnchor == null) {
        break missingId;
      }

      // The root is cast once more for rootView, making rootView and noteRL the same object.
      return new FragmentNoteBinding((RelativeLayout) rootView, attachImagesLayout, gCenter,
          ivCamera, ivGallery, noteParent, noteRL, noteScrollView, noteSeparator, notesLayout,
          parentIcon, parentTitle, popupMenuAnchor);
    }
    // If ivCamera resolves but ivGallery does not, id still holds R.id.ivGallery and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
