/*
 * Holds references to the avatar, content, nickName, picture and title views of the
 * layout_msg_notice_left layout, whose root is a FrameLayout. Both inflate methods produce the
 * root and send it to bind. bind checks the five ids in field order and constructs the binding
 * only when every one resolves. Otherwise it stops at the first miss and throws a
 * NullPointerException carrying that id's resource name.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;

import io.openim.android.ouicore.widget.AvatarImage;

public final class LayoutMsgNoticeLeftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final TextView title;

  /**
   * Private, so the only way to get an instance is through bind with all five views already
   * resolved.
   */
  private LayoutMsgNoticeLeftBinding(@NonNull FrameLayout rootView, @NonNull AvatarImage avatar,
      @NonNull TextView content, @NonNull TextView nickName, @NonNull ImageView picture,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.nickName = nickName;
    this.picture = picture;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgNoticeLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached and without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgNoticeLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, comes back. Attaching happens below
    // under the caller's flag.
    View root = inflater.inflate(R.layout.layout_msg_notice_left, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgNoticeLeftBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it identifies exactly the view that was
    // missing.
    int id;
    // Every failed lookup leaves this block through break; finding all five returns from inside
    // it.
    missingId: {
      id = R.id.avatar;
      AvatarImage avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.picture;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new LayoutMsgNoticeLeftBinding((FrameLayout) rootView, avatar, content, nickName,
          picture, title);
    }
    // Example: if avatar, content and nickName are found but picture is missing, id is
    // R.id.picture and the exception names that id; title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
