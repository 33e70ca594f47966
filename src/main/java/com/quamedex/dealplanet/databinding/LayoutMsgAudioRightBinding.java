/*
 * Wraps the right-hand audio message layout, R.layout.layout_msg_audio_right, in a holder of typed
 * child references. inflate creates the view tree and forwards its root to bind. bind resolves
 * seven required children in a fixed order, avatar2 through sendState2, and only then calls the
 * private constructor with them and the root FrameLayout. Each field is assigned once and is
 * non-null for the object's lifetime, so callers can use the fields without checks. A missing
 * child surfaces in bind as a NullPointerException naming that ID.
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

import com.airbnb.lottie.LottieAnimationView;
import com.quamedex.dealplanet.R;

import io.openim.android.ouiconversation.widget.SendStateView;
import io.openim.android.ouicore.widget.AvatarImage;

public final class LayoutMsgAudioRightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImage avatar2;

  @NonNull
  public final LinearLayout content2;

  @NonNull
  public final TextView duration2;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final LottieAnimationView lottieView2;

  @NonNull
  public final TextView readVanishNum2;

  @NonNull
  public final SendStateView sendState2;

  private LayoutMsgAudioRightBinding(@NonNull FrameLayout rootView, @NonNull AvatarImage avatar2,
      @NonNull LinearLayout content2, @NonNull TextView duration2, @NonNull ImageView icon2,
      @NonNull LottieAnimationView lottieView2, @NonNull TextView readVanishNum2,
      @NonNull SendStateView sendState2) {
    this.rootView = rootView;
    this.avatar2 = avatar2;
    this.content2 = content2;
    this.duration2 = duration2;
    this.icon2 = icon2;
    this.lottieView2 = lottieView2;
    this.readVanishNum2 = readVanishNum2;
    this.sendState2 = sendState2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgAudioRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgAudioRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout parameters, and adding happens separately below. This
    // way bind always receives the inflated root itself; with attachToRoot true the inflater would
    // return parent instead.
    View root = inflater.inflate(R.layout.layout_msg_audio_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgAudioRightBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      // Each lookup first records its ID in id, so the failure path can name whichever child was
      // not found.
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

      id = R.id.duration2;
      TextView duration2 = ViewBindings.findChildViewById(rootView, id);
      if (duration2 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.lottieView2;
      LottieAnimationView lottieView2 = ViewBindings.findChildViewById(rootView, id);
      if (lottieView2 == null) {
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

      // Reached only when all seven lookups returned non-null. The root cast requires the layout's
      // top element to be a FrameLayout.
      return new LayoutMsgAudioRightBinding((FrameLayout) rootView, avatar2, content2, duration2,
          icon2, lottieView2, readVanishNum2, sendState2);
    }
    // getResourceName yields the full package:type/entry form. A missing sendState2 is therefore
    // reported with its package prefix followed by id/sendState2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
