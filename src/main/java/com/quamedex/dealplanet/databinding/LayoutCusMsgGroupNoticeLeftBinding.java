/*
 * Binds layout_cus_msg_group_notice_left, giving typed access to seven required views: an avatar,
 * a group-role BLTextView, a read-vanish count, a sender nickname, a SendStateView, and two
 * AppCompatTextViews for content and group. inflate produces the tree and passes it to bind. bind
 * checks every id in a fixed order, keeping the current id so that a failure can be reported by
 * name, and builds the binding only after all seven lookups succeed.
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
import com.noober.background.view.BLTextView;

import io.openim.android.ouiconversation.widget.SendStateView;
import io.openim.android.ouicore.widget.AvatarImage;

public final class LayoutCusMsgGroupNoticeLeftBinding implements ViewBinding {
  /**
   * getRoot hands back this FrameLayout; bind obtains it by casting the view it was given.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final BLTextView groupRole;

  @NonNull
  public final TextView readVanishNum;

  @NonNull
  public final TextView sendNickName;

  @NonNull
  public final SendStateView sendState;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvGroup;

  private LayoutCusMsgGroupNoticeLeftBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarImage avatar, @NonNull BLTextView groupRole, @NonNull TextView readVanishNum,
      @NonNull TextView sendNickName, @NonNull SendStateView sendState,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvGroup) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.groupRole = groupRole;
    this.readVanishNum = readVanishNum;
    this.sendNickName = sendNickName;
    this.sendState = sendState;
    this.tvContent = tvContent;
    this.tvGroup = tvGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCusMsgGroupNoticeLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has nothing to derive the root's layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCusMsgGroupNoticeLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the new root rather than the parent; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_cus_msg_group_notice_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCusMsgGroupNoticeLeftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatar;
      AvatarImage avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // A missing group_role is reported only when avatar was found, since avatar is checked
      // first.
      id = R.id.group_role;
      BLTextView groupRole = ViewBindings.findChildViewById(rootView, id);
      if (groupRole == null) {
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

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_group;
      AppCompatTextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      return new LayoutCusMsgGroupNoticeLeftBinding((FrameLayout) rootView, avatar, groupRole,
          readVanishNum, sendNickName, sendState, tvContent, tvGroup);
    }
    // Example: in a tree lacking tv_content and tv_group, the first five lookups pass, the break
    // happens at tv_content, and only tv_content appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
