/*
 * Binds layout_cus_msg_call_state_right, whose child set matches the left call-state layout except
 * that it has a SendStateView and an ll row where the left one has a nickname and a video row.
 * inflate creates the tree and hands its root to bind; bind looks up each required id in turn,
 * records the id it is checking, and either returns a fully populated binding or throws naming the
 * first id it could not find. No instance can exist with a null field, since the private
 * constructor is reached only after every check passes.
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

/**
 * Holds the nine required child views of layout_cus_msg_call_state_right. Its ids except ll end in 2,
 * unlike the left layout, so code written against one binding cannot read the other's fields.
 */
public final class LayoutCusMsgCallStateRightBinding implements ViewBinding {
  /**
   * Returned by getRoot; declared as FrameLayout, which bind enforces with a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImage avatar2;

  @NonNull
  public final TextView content2;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ImageView picture2;

  @NonNull
  public final TextView quoteContent2;

  @NonNull
  public final LinearLayout quoteLy2;

  @NonNull
  public final TextView readVanishNum2;

  @NonNull
  public final SendStateView sendState2;

  private LayoutCusMsgCallStateRightBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarImage avatar2, @NonNull TextView content2, @NonNull ImageView imageView2,
      @NonNull LinearLayout ll, @NonNull ImageView picture2, @NonNull TextView quoteContent2,
      @NonNull LinearLayout quoteLy2, @NonNull TextView readVanishNum2,
      @NonNull SendStateView sendState2) {
    this.rootView = rootView;
    this.avatar2 = avatar2;
    this.content2 = content2;
    this.imageView2 = imageView2;
    this.ll = ll;
    this.picture2 = picture2;
    this.quoteContent2 = quoteContent2;
    this.quoteLy2 = quoteLy2;
    this.readVanishNum2 = readVanishNum2;
    this.sendState2 = sendState2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCusMsgCallStateRightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCusMsgCallStateRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because inflate with attach true would return the
    // parent rather than the new root that bind needs; the addView below is the only place the
    // root joins parent.
    View root = inflater.inflate(R.layout.layout_cus_msg_call_state_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCusMsgCallStateRightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatar2;
      AvatarImage avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.content2;
      TextView content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.image_view2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // ll is the one id here with no 2 suffix; a layout that names this row differently fails at
      // this step.
      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.picture2;
      ImageView picture2 = ViewBindings.findChildViewById(rootView, id);
      if (picture2 == null) {
        break missingId;
      }

      id = R.id.quoteContent2;
      TextView quoteContent2 = ViewBindings.findChildViewById(rootView, id);
      if (quoteContent2 == null) {
        break missingId;
      }

      id = R.id.quoteLy2;
      LinearLayout quoteLy2 = ViewBindings.findChildViewById(rootView, id);
      if (quoteLy2 == null) {
        break missingId;
      }

      id = R.id.readVanishNum2;
      TextView readVanishNum2 = ViewBindings.findChildViewById(rootView, id);
      if (readVanishNum2 == null) {
        break missingId;
      }

      // sendState2 is checked last, so its absence is reported only when the eight views before it
      // all exist.
      id = R.id.sendState2;
      SendStateView sendState2 = ViewBindings.findChildViewById(rootView, id);
      if (sendState2 == null) {
        break missingId;
      }

      return new LayoutCusMsgCallStateRightBinding((FrameLayout) rootView, avatar2, content2,
          imageView2, ll, picture2, quoteContent2, quoteLy2, readVanishNum2, sendState2);
    }
    // Example: with image_view2 absent, avatar2 and content2 resolve, id is R.id.image_view2 when
    // the block is left, and the exception message ends in id/image_view2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
