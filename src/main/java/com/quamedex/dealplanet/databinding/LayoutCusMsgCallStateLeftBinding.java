/*
 * Binds layout_cus_msg_call_state_left, giving typed access to nine required child views: an
 * avatar, a nickname, content text, two image views, a video row, a quote row with its text, and a
 * read-vanish count. Construction goes through bind, which both inflate methods call after
 * inflating; bind checks the ids in a fixed order and builds the binding only when all nine are
 * found. Fields are final and set once in the private constructor, so a binding stays tied to the
 * one tree it was made from.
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

import io.openim.android.ouicore.widget.AvatarImage;

public final class LayoutCusMsgCallStateLeftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final ImageView picture1;

  @NonNull
  public final TextView quoteContent1;

  @NonNull
  public final LinearLayout quoteLy1;

  @NonNull
  public final TextView readVanishNum;

  private LayoutCusMsgCallStateLeftBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarImage avatar, @NonNull TextView content, @NonNull ImageView imageView,
      @NonNull LinearLayout llVideo, @NonNull TextView nickName, @NonNull ImageView picture1,
      @NonNull TextView quoteContent1, @NonNull LinearLayout quoteLy1,
      @NonNull TextView readVanishNum) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.imageView = imageView;
    this.llVideo = llVideo;
    this.nickName = nickName;
    this.picture1 = picture1;
    this.quoteContent1 = quoteContent1;
    this.quoteLy1 = quoteLy1;
    this.readVanishNum = readVanishNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCusMsgCallStateLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers that will add the root themselves; no parent is passed to the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCusMsgCallStateLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view afterwards, so bind gets the new root whether
    // or not a parent is used; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_cus_msg_call_state_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCusMsgCallStateLeftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing; avatar is checked
      // first, so a tree lacking every view reports avatar.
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

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ll_video;
      LinearLayout llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.picture1;
      ImageView picture1 = ViewBindings.findChildViewById(rootView, id);
      if (picture1 == null) {
        break missingId;
      }

      id = R.id.quoteContent1;
      TextView quoteContent1 = ViewBindings.findChildViewById(rootView, id);
      if (quoteContent1 == null) {
        break missingId;
      }

      id = R.id.quoteLy1;
      LinearLayout quoteLy1 = ViewBindings.findChildViewById(rootView, id);
      if (quoteLy1 == null) {
        break missingId;
      }

      id = R.id.readVanishNum;
      TextView readVanishNum = ViewBindings.findChildViewById(rootView, id);
      if (readVanishNum == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout, and it runs only after all nine
      // lookups succeed.
      return new LayoutCusMsgCallStateLeftBinding((FrameLayout) rootView, avatar, content, imageView,
          llVideo, nickName, picture1, quoteContent1, quoteLy1, readVanishNum);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
