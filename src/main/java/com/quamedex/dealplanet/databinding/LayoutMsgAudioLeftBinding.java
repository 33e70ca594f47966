/*
 * Binds the left-hand audio message layout, R.layout.layout_msg_audio_left, to typed references.
 * inflate builds the view tree and hands its root to bind. bind looks up six required children by
 * ID and passes them, with the root FrameLayout, to the private constructor. The resulting object
 * only holds these references: callers read the public final fields and getRoot. A layout lacking
 * any required child fails in bind with an exception instead of producing a partial binding.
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

import com.airbnb.lottie.LottieAnimationView;
import com.quamedex.dealplanet.R;

import io.openim.android.ouicore.widget.AvatarImage;

public final class LayoutMsgAudioLeftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView duration;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView readVanishNum;

  @NonNull
  public final TextView sendNickName;

  /**
   * Private, so every instance comes from bind, which has already checked each argument against
   * null.
   */
  private LayoutMsgAudioLeftBinding(@NonNull FrameLayout rootView, @NonNull AvatarImage avatar,
      @NonNull LinearLayout content, @NonNull TextView duration,
      @NonNull LottieAnimationView lottieView, @NonNull TextView readVanishNum,
      @NonNull TextView sendNickName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.duration = duration;
    this.lottieView = lottieView;
    this.readVanishNum = readVanishNum;
    this.sendNickName = sendNickName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgAudioLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated unattached and its layout_ attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgAudioLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters and leaves attachment
    // to the next step. When attachToParent is true, parent must therefore be non-null, or addView
    // fails.
    View root = inflater.inflate(R.layout.layout_msg_audio_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgAudioLeftBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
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

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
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

      // The cast assumes the layout's root is a FrameLayout. Any other root type makes bind throw
      // ClassCastException after all lookups succeed.
      return new LayoutMsgAudioLeftBinding((FrameLayout) rootView, avatar, content, duration,
          lottieView, readVanishNum, sendNickName);
    }
    // id still holds the last ID tried, which is the missing one. For example, if avatar and
    // content are found but duration is not, the message ends with the resource name for
    // id/duration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
