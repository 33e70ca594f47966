/*
 * Holds references to the eight required child views of the layout_msg_txt_left layout under a
 * FrameLayout root: avatar, content, llVideo, nickName, picture1, quoteContent1, quoteLy1 and
 * readVanishNum. The inflate overloads create the tree and pass its root to bind. bind resolves
 * the ids in that order and builds the instance through the private constructor only when all
 * eight exist. The first id that cannot be found ends the lookup, and its resource name goes into
 * a thrown NullPointerException.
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

public final class LayoutMsgTxtLeftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final TextView content;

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

  /**
   * Private, so no instance exists unless bind has found every one of the eight views.
   */
  private LayoutMsgTxtLeftBinding(@NonNull FrameLayout rootView, @NonNull AvatarImage avatar,
      @NonNull TextView content, @NonNull LinearLayout llVideo, @NonNull TextView nickName,
      @NonNull ImageView picture1, @NonNull TextView quoteContent1, @NonNull LinearLayout quoteLy1,
      @NonNull TextView readVanishNum) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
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
  public static LayoutMsgTxtLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller attaches the root later
    // if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgTxtLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the inflated root even when parent is given.
    // Attaching is then controlled only by attachToParent.
    View root = inflater.inflate(R.layout.layout_msg_txt_left, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, as it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgTxtLeftBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the failure path knows which view was missing.
    int id;
    // Any null result breaks out to the error path below. Later ids are then not looked up, so
    // only the first missing view is reported.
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

      // The resource id is ll_video while the field is llVideo; the lookup uses the resource id.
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

      // Reached only after all eight lookups succeed; rootView must be a FrameLayout for the cast.
      return new LayoutMsgTxtLeftBinding((FrameLayout) rootView, avatar, content, llVideo, nickName,
          picture1, quoteContent1, quoteLy1, readVanishNum);
    }
    // Example: if the first four views are found but picture1 is missing, id equals R.id.picture1
    // and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
