/*
 * Binds layout_chat_emoji, a LinearLayoutCompat root that wraps one ChatEmojiView. inflate builds
 * the tree, and bind finds the ChatEmojiView by the view_chat_emoji id or throws naming that id.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;
import com.quamedex.dealplanet.widget.chat.ChatEmojiView;

public final class LayoutChatEmojiBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The field name is the camel-case form of the view_chat_emoji id that bind looks up.
   */
  @NonNull
  public final ChatEmojiView viewChatEmoji;

  private LayoutChatEmojiBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ChatEmojiView viewChatEmoji) {
    this.rootView = rootView;
    this.viewChatEmoji = viewChatEmoji;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chat_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatEmojiBinding bind(@NonNull View rootView) {
    // Only one lookup runs, so the error path can only name view_chat_emoji.
    int id;
    missingId: {
      id = R.id.view_chat_emoji;
      ChatEmojiView viewChatEmoji = ViewBindings.findChildViewById(rootView, id);
      if (viewChatEmoji == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, the type getRoot declares; a layout with another
      // root type fails here.
      return new LayoutChatEmojiBinding((LinearLayoutCompat) rootView, viewChatEmoji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
