/*
 * Binds the eight required child views of the layout_msg_img_left layout to typed public fields.
 * These include the avatar, a rounded image, a video play icon and two name labels. Both inflate
 * overloads build the tree from that layout and pass it to bind, which does all the lookups and
 * also accepts a tree inflated elsewhere. The lookups run in a fixed order and stop at the first
 * view that is absent. As a result a built binding has every field set, and an incomplete layout
 * fails as soon as it is bound rather than later when a field is used.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;

import io.openim.android.ouiconversation.widget.SendStateView;
import io.openim.android.ouicore.widget.AvatarImage;

import org.raphets.roundimageview.RoundImageView;

public final class LayoutMsgImgLeftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImage avatar;

  /**
   * Typed as the RoundImageView from the org.raphets package. If the view under R.id.content is of
   * another class, the typed assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RoundImageView content;

  @NonNull
  public final LinearLayout contentGroup;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView readVanishNum;

  @NonNull
  public final TextView sendNickName;

  @NonNull
  public final SendStateView sendState;

  @NonNull
  public final ImageView videoPlay;

  private LayoutMsgImgLeftBinding(@NonNull FrameLayout rootView, @NonNull AvatarImage avatar,
      @NonNull RoundImageView content, @NonNull LinearLayout contentGroup,
      @NonNull TextView nickName, @NonNull TextView readVanishNum, @NonNull TextView sendNickName,
      @NonNull SendStateView sendState, @NonNull ImageView videoPlay) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.contentGroup = contentGroup;
    this.nickName = nickName;
    this.readVanishNum = readVanishNum;
    this.sendNickName = sendNickName;
    this.sendState = sendState;
    this.videoPlay = videoPlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgImgLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgImgLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. It is only attached through the explicit
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_msg_img_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgImgLeftBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view so that its id can be reported.
    int id;
    missingId: {
      // The lookups follow the field names in alphabetical order. When several views are absent,
      // the exception names the first of them in this order, so avatar is reported before content.
      id = R.id.avatar;
      AvatarImage avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content;
      RoundImageView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentGroup;
      LinearLayout contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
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

      id = R.id.videoPlay;
      ImageView videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      // Reached only after all eight views are found. A root that is not a FrameLayout makes this
      // cast throw a ClassCastException.
      return new LayoutMsgImgLeftBinding((FrameLayout) rootView, avatar, content, contentGroup,
          nickName, readVanishNum, sendNickName, sendState, videoPlay);
    }
    // id holds the last id tried. For example, if only the video play icon is absent, id is
    // R.id.videoPlay here and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
