/*
 * Gives typed access to the right-hand card message layout, R.layout.layout_msg_card_right. It
 * covers the root FrameLayout plus six required children whose IDs all carry the 2 suffix. Callers
 * obtain an instance through inflate or bind, and inflate creates the tree and delegates to bind.
 * bind verifies each child in turn and either constructs the binding or throws, naming the first
 * absent ID.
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

public final class LayoutMsgCardRightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImage avatar2;

  @NonNull
  public final LinearLayout content2;

  @NonNull
  public final TextView nickName2;

  @NonNull
  public final AvatarImage otherAvatar2;

  @NonNull
  public final TextView readVanishNum2;

  @NonNull
  public final SendStateView sendState2;

  /**
   * All arguments are non-null by the time bind calls this; the constructor only stores them.
   */
  private LayoutMsgCardRightBinding(@NonNull FrameLayout rootView, @NonNull AvatarImage avatar2,
      @NonNull LinearLayout content2, @NonNull TextView nickName2,
      @NonNull AvatarImage otherAvatar2, @NonNull TextView readVanishNum2,
      @NonNull SendStateView sendState2) {
    this.rootView = rootView;
    this.avatar2 = avatar2;
    this.content2 = content2;
    this.nickName2 = nickName2;
    this.otherAvatar2 = otherAvatar2;
    this.readVanishNum2 = readVanishNum2;
    this.sendState2 = sendState2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgCardRightBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is unattached. With a null parent the inflater cannot apply the root's
    // layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgCardRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attachToParent is true, so bind receives the card's
    // FrameLayout rather than parent.
    View root = inflater.inflate(R.layout.layout_msg_card_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgCardRightBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // A null lookup abandons the block. A view found under the right ID but of a different class
    // would instead fail its assignment with ClassCastException.
    missingId: {
      id = R.id.avatar2;
      AvatarImage avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.content2;
      LinearLayout content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.nickName2;
      TextView nickName2 = ViewBindings.findChildViewById(rootView, id);
      if (nickName2 == null) {
        break missingId;
      }

      id = R.id.otherAvatar2;
      AvatarImage otherAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (otherAvatar2 == null) {
        break missingId;
      }

      id = R.id.readVanishNum2;
      TextView readVanishNum2 = ViewBindings.findChildViewById(rootView, id);
      if (readVanishNum2 == null) {
        break missingId;
      }

      id = R.id.sendState2;
      SendStateView sendState2 = ViewBindings.findChildViewById(rootView, id);
      if (sendState2 == null) {
        break missingId;
      }

      // Requires the layout's top element to be a FrameLayout, since rootView is cast
      // unconditionally.
      return new LayoutMsgCardRightBinding((FrameLayout) rootView, avatar2, content2, nickName2,
          otherAvatar2, readVanishNum2, sendState2);
    }
    // Example: a layout lacking only otherAvatar2 passes the first three checks, stops at the
    // fourth, and reports id/otherAvatar2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
