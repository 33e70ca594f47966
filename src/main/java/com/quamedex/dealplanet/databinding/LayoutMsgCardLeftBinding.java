/*
 * Maps the left-hand card message layout, R.layout.layout_msg_card_left, onto fields for its root
 * FrameLayout and seven required children. These include two AvatarImage views and a
 * SendStateView. Control runs inflate, then bind, then the private constructor. bind looks each ID
 * up beneath the root in declaration order and abandons the labeled block at the first null. The
 * finished binding is immutable, and getRoot returns exactly the view passed to bind.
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

public final class LayoutMsgCardLeftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView nickName;

  /**
   * A second AvatarImage, separate from avatar. Each is looked up by its own ID, and neither may
   * be missing.
   */
  @NonNull
  public final AvatarImage otherAvatar;

  @NonNull
  public final TextView readVanishNum;

  @NonNull
  public final TextView sendNickName;

  @NonNull
  public final SendStateView sendState;

  private LayoutMsgCardLeftBinding(@NonNull FrameLayout rootView, @NonNull AvatarImage avatar,
      @NonNull LinearLayout content, @NonNull TextView nickName,
      @NonNull AvatarImage otherAvatar, @NonNull TextView readVanishNum,
      @NonNull TextView sendNickName, @NonNull SendStateView sendState) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.nickName = nickName;
    this.otherAvatar = otherAvatar;
    this.readVanishNum = readVanishNum;
    this.sendNickName = sendNickName;
    this.sendState = sendState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgCardLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The result is detached, and its root has no
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgCardLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the root is appended as parent's last child via addView, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_msg_card_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgCardLeftBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // break missingId skips the return and lands on the throw below. The block cannot end
    // normally, because its last statement is a return.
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

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.otherAvatar;
      AvatarImage otherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (otherAvatar == null) {
        break missingId;
      }

      id = R.id.readVanishNum;
      TextView readVanishNum = ViewBindings.findChildViewById(rootView, id);
      if (readVanishNum == null) {
        break missingId;
      }

      id = R.id.sendNickName;
      TextView sendNickName = ViewBindings.findChildViewById(rootView, id);
      if (sendNickName == null) {
        break missingId;
      }

      id = R.id.sendState;
      SendStateView sendState = ViewBindings.findChildViewById(rootView, id);
      if (sendState == null) {
        break missingId;
      }

      // The unchecked cast means bind rejects a root that is not a FrameLayout with
      // ClassCastException.
      return new LayoutMsgCardLeftBinding((FrameLayout) rootView, avatar, content, nickName,
          otherAvatar, readVanishNum, sendNickName, sendState);
    }
    // If only sendState is absent, six lookups succeed, id is left at R.id.sendState, and the
    // message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
