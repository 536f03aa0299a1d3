package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bayer.ph.bayerspotme.R;

import common.ViewFinder;
import o.ContainerLayout;

/**
 * Binding for a chat conversation row; chatRow is a child looked up by ID, separate from the root
 * even though both are ContainerLayout.
 */
public final class RowConversationBinding {
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final ContainerLayout chatRow;

  @NonNull
  public final Button joinVideoChat;

  @NonNull
  public final TextView time;

  private RowConversationBinding(@NonNull ContainerLayout rootView, @NonNull TextView body,
      @NonNull ContainerLayout chatRow, @NonNull Button joinVideoChat, @NonNull TextView time) {
    this.rootView = rootView;
    this.body = body;
    this.chatRow = chatRow;
    this.joinVideoChat = joinVideoChat;
    this.time = time;
  }

  @NonNull
  public ContainerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attachToParent needs a non-null parent.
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
    // Each lookup that returns null stores its ID and leaves the block, so no partial binding is
    // ever built.
    missingId: {
      TextView body = (TextView) ViewFinder.findChildViewById(rootView, R.id.body);
      if (body == null) {
        id = R.id.body;
        break missingId;
      }
      ContainerLayout chatRow = (ContainerLayout) ViewFinder.findChildViewById(rootView,
          R.id.chat_row);
      if (chatRow == null) {
        id = R.id.chat_row;
        break missingId;
      }
      // The join button is required like the others; a layout without it fails to bind even if the
      // button is never shown.
      Button joinVideoChat = (Button) ViewFinder.findChildViewById(rootView, R.id.join_video_chat);
      if (joinVideoChat == null) {
        id = R.id.join_video_chat;
        break missingId;
      }
      // The time ID is taken from com.datadog.android.R and must match the ID used in the layout.
      TextView time = (TextView) ViewFinder.findChildViewById(rootView,
          com.datadog.android.R.id.time);
      if (time == null) {
        id = com.datadog.android.R.id.time;
        break missingId;
      }
      return new RowConversationBinding((ContainerLayout) rootView, body, chatRow, joinVideoChat,
          time);
    }
    // The resource name of the first missing ID goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
