/*
 * Binds a layout whose RelativeLayout root must contain an ImageView with id delete and a
 * RecyclerView with id recyclerview. Both inflate overloads end in bind, which looks the two views
 * up in that order. bind returns a binding only if both exist and otherwise throws a
 * NullPointerException naming the first absent id.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;

public final class WidgetChatEmojiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final RecyclerView recyclerview;

  private WidgetChatEmojiBinding(@NonNull RelativeLayout rootView, @NonNull ImageView delete,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.delete = delete;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetChatEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetChatEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only borrows the parent's layout params. The
    // optional addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_chat_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetChatEmojiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // Reached only when delete was found. If recyclerview is absent, id now holds
      // R.id.recyclerview and the message names it.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after both lookups. A root of the wrong type
      // therefore surfaces as ClassCastException rather than as the missing-view message.
      return new WidgetChatEmojiBinding((RelativeLayout) rootView, delete, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
