/*
 * Connects the left-hand file message layout, R.layout.layout_msg_file_left, to typed fields for
 * its root FrameLayout and six required children. Among these are a SendStateView and the size and
 * title TextViews. inflate creates the hierarchy and calls bind. bind alone decides whether a
 * binding exists, returning one only when every child is found.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;

import io.openim.android.ouiconversation.widget.SendStateView;
import io.openim.android.ouicore.widget.AvatarImage;

public final class LayoutMsgFileLeftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView readVanishNum;

  @NonNull
  public final SendStateView sendState;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView title;

  /**
   * Private; instances exist only through bind, after each reference has passed its null check.
   */
  private LayoutMsgFileLeftBinding(@NonNull FrameLayout rootView, @NonNull AvatarImage avatar,
      @NonNull LinearLayout content, @NonNull TextView readVanishNum,
      @NonNull SendStateView sendState, @NonNull TextView size, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.readVanishNum = readVanishNum;
    this.sendState = sendState;
    this.size = size;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgFileLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to place getRoot in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgFileLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so bind gets the file row's
    // FrameLayout. The manual addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_msg_file_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgFileLeftBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // The order of the checks fixes which ID is reported when several children are missing: the
    // earliest in this sequence wins.
    missingId: {
      id = R.id.avatar;
      AvatarImage avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.readVanishNum;
      TextView readVanishNum = ViewBindings.findChildViewById(rootView, id);
      if (readVanishNum == null) {
        break missingId;
      }

      id = R.id.sendState;
      SendStateView sendState = ViewBindings.findChildViewById(rootView, id);
      if (sendState == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast unconditionally, so a root other than FrameLayout throws
      // ClassCastException.
      return new LayoutMsgFileLeftBinding((FrameLayout) rootView, avatar, content, readVanishNum,
          sendState, size, title);
    }
    // If both size and title are missing, the size check breaks first, and only id/size appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
