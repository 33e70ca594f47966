/*
 * Binds the eight required child views of the layout_msg_merge_left layout to typed fields. These
 * include an avatar, a content group, two history labels, a title, a sender name label and a send
 * state view. Both inflate overloads inflate that layout and finish in bind. Bind resolves each id
 * in alphabetical field order and stops at the first missing view with a NullPointerException
 * naming it, so a returned binding always has all eight fields set.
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

public final class LayoutMsgMergeLeftBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. Bind only succeeds when it is a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final LinearLayout content;

  /**
   * history11 and history12 are two separate required TextViews with their own ids, and bind fails
   * if either is absent.
   */
  @NonNull
  public final TextView history11;

  @NonNull
  public final TextView history12;

  @NonNull
  public final TextView readVanishNum;

  @NonNull
  public final TextView sendNickName;

  @NonNull
  public final SendStateView sendState;

  @NonNull
  public final TextView title1;

  private LayoutMsgMergeLeftBinding(@NonNull FrameLayout rootView, @NonNull AvatarImage avatar,
      @NonNull LinearLayout content, @NonNull TextView history11, @NonNull TextView history12,
      @NonNull TextView readVanishNum, @NonNull TextView sendNickName,
      @NonNull SendStateView sendState, @NonNull TextView title1) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.history11 = history11;
    this.history12 = history12;
    this.readVanishNum = readVanishNum;
    this.sendNickName = sendNickName;
    this.sendState = sendState;
    this.title1 = title1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgMergeLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must place getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgMergeLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. Attaching is always done by the
    // addView below, which throws a NullPointerException when attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.layout_msg_merge_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgMergeLeftBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view so that its id can be reported.
    int id;
    missingId: {
      // Lookup order is avatar, content, history11, history12 and so on. When several views are
      // absent, the exception reports the earliest of them in this order.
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

      id = R.id.history11;
      TextView history11 = ViewBindings.findChildViewById(rootView, id);
      if (history11 == null) {
        break missingId;
      }

      id = R.id.history12;
      TextView history12 = ViewBindings.findChildViewById(rootView, id);
      if (history12 == null) {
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

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      // All eight views exist at this point. The cast throws a ClassCastException if the root of
      // the layout is not a FrameLayout.
      return new LayoutMsgMergeLeftBinding((FrameLayout) rootView, avatar, content, history11,
          history12, readVanishNum, sendNickName, sendState, title1);
    }
    // id names the lookup that failed. For example, with history12 absent but avatar, content and
    // history11 present, id is R.id.history12 and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
