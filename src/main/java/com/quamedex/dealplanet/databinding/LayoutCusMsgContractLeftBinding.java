/*
 * Binds layout_cus_msg_contract_left, exposing six required children: an avatar, a title and
 * message text, a sender nickname, a read-vanish count and a SendStateView. Both inflate methods
 * produce a tree and delegate to bind, which is also the entry point for an existing view. bind
 * confirms each id in order and throws on the first one absent, so callers get either all six
 * views or none.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;

import io.openim.android.ouiconversation.widget.SendStateView;
import io.openim.android.ouicore.widget.AvatarImage;

public final class LayoutCusMsgContractLeftBinding implements ViewBinding {
  /**
   * Cast from the bound view in bind, so the layout root must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final AppCompatTextView msgContent;

  @NonNull
  public final TextView readVanishNum;

  @NonNull
  public final TextView sendNickName;

  @NonNull
  public final SendStateView sendState;

  @NonNull
  public final AppCompatTextView title;

  private LayoutCusMsgContractLeftBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarImage avatar, @NonNull AppCompatTextView msgContent,
      @NonNull TextView readVanishNum, @NonNull TextView sendNickName,
      @NonNull SendStateView sendState, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.msgContent = msgContent;
    this.readVanishNum = readVanishNum;
    this.sendNickName = sendNickName;
    this.sendState = sendState;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCusMsgContractLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCusMsgContractLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_cus_msg_contract_left, parent, false);
    // Attachment happens here rather than in the inflater, because inflate with attach true would
    // return the parent instead of the new root that bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCusMsgContractLeftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids such as avatar, readVanishNum and sendState are also used by other layouts here; the
      // lookup searches only below rootView, so only the child inside this tree matches.
      id = R.id.avatar;
      AvatarImage avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.msgContent;
      AppCompatTextView msgContent = ViewBindings.findChildViewById(rootView, id);
      if (msgContent == null) {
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

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutCusMsgContractLeftBinding((FrameLayout) rootView, avatar, msgContent,
          readVanishNum, sendNickName, sendState, title);
    }
    // Reached only by a break, so id holds the lookup that failed, never one that succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
