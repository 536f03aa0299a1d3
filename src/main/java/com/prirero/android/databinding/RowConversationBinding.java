/*
 * Binds a row layout rooted at a ConstraintLayout and exposes two TextViews, a nested
 * ConstraintLayout and a Button. inflate creates the view and attaches it to parent only on
 * request. bind searches for body, chatRow, joinVideoChat and time in that order. It throws with
 * the resource name of the first one absent, or else stores all of them with the root.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.bayerspotme.R;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for a chat conversation row; chatRow is a child looked up by ID, separate from the root
 * even though both are ConstraintLayout.
 */
public final class RowConversationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final ConstraintLayout chatRow;

  @NonNull
  public final Button joinVideoChat;

  @NonNull
  public final TextView time;

  private RowConversationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull ConstraintLayout chatRow, @NonNull Button joinVideoChat, @NonNull TextView time) {
    this.rootView = rootView;
    this.body = body;
    this.chatRow = chatRow;
    this.joinVideoChat = joinVideoChat;
    this.time = time;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the row itself because attach is false; parent only shapes layout
    // params here, and the addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131624362, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowConversationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      TextView body = (TextView) ViewBindings.findChildViewById(rootView, R.id.body);
      if (body == null) {
        id = R.id.body;
        break missingId;
      }
      // Found by ID, so it must be a view under rootView with ID chat_row; the cast throws
      // ClassCastException if that view is not a ConstraintLayout.
      ConstraintLayout chatRow = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
          R.id.chat_row);
      if (chatRow == null) {
        id = R.id.chat_row;
        break missingId;
      }
      Button joinVideoChat = (Button) ViewBindings.findChildViewById(rootView, R.id.join_video_chat);
      if (joinVideoChat == null) {
        id = R.id.join_video_chat;
        break missingId;
      }
      TextView time = (TextView) ViewBindings.findChildViewById(rootView,
          R.id.time);
      if (time == null) {
        id = R.id.time;
        break missingId;
      }
      return new RowConversationBinding((ConstraintLayout) rootView, body, chatRow, joinVideoChat,
          time);
    }
    // Because the lookups run in a fixed order, a layout missing both join_video_chat and time
    // reports join_video_chat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
