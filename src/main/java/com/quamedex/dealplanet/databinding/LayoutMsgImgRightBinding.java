/*
 * Binds the six required child views of the layout_msg_img_right layout to typed fields for the
 * avatar, rounded image, content group, send state and video play icon. Both inflate overloads
 * inflate that layout and finish in bind. Bind checks each id in turn and either returns a fully
 * populated binding or throws a NullPointerException naming the first absent view.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;

import io.openim.android.ouiconversation.widget.SendStateView;
import io.openim.android.ouicore.widget.AvatarImage;

import org.raphets.roundimageview.RoundImageView;

public final class LayoutMsgImgRightBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot. Bind requires it to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImage avatar2;

  @NonNull
  public final RoundImageView content2;

  /**
   * A RelativeLayout here, while the left image binding types its group as a LinearLayout. Code
   * handling both fields together can only share them through a common parent type such as
   * ViewGroup.
   */
  @NonNull
  public final RelativeLayout contentGroup2;

  @NonNull
  public final TextView readVanishNum2;

  @NonNull
  public final SendStateView sendState2;

  @NonNull
  public final ImageView videoPlay2;

  private LayoutMsgImgRightBinding(@NonNull FrameLayout rootView, @NonNull AvatarImage avatar2,
      @NonNull RoundImageView content2, @NonNull RelativeLayout contentGroup2,
      @NonNull TextView readVanishNum2, @NonNull SendStateView sendState2,
      @NonNull ImageView videoPlay2) {
    this.rootView = rootView;
    this.avatar2 = avatar2;
    this.content2 = content2;
    this.contentGroup2 = contentGroup2;
    this.readVanishNum2 = readVanishNum2;
    this.sendState2 = sendState2;
    this.videoPlay2 = videoPlay2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgImgRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgImgRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false so that attaching happens in one place below.
    // Calling with attachToParent true and a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_msg_img_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgImgRightBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view so that its id can be reported.
    int id;
    missingId: {
      // The local id is updated before every lookup, so when the block is left it still names the
      // view that was not found.
      id = R.id.avatar2;
      AvatarImage avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.content2;
      RoundImageView content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.contentGroup2;
      RelativeLayout contentGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup2 == null) {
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

      id = R.id.videoPlay2;
      ImageView videoPlay2 = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay2 == null) {
        break missingId;
      }

      // The cast needs the root of the layout to be a FrameLayout. Any other root class throws a
      // ClassCastException here after all lookups have succeeded.
      return new LayoutMsgImgRightBinding((FrameLayout) rootView, avatar2, content2, contentGroup2,
          readVanishNum2, sendState2, videoPlay2);
    }
    // For example, if every view but contentGroup2 is present, the lookup order stops at that id.
    // The message then carries its resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
