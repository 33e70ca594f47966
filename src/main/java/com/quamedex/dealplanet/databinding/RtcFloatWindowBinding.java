/*
 * Binds the rtc_float_window layout, a ConstraintLayout root with five views found by id. These
 * are two call-time TextViews, a LinearLayoutCompat, a ConstraintLayout Group and a FrameLayout.
 * The inflate overloads create the tree and defer to bind, which resolves every child in a fixed
 * order. bind either returns a binding holding all five or throws, naming the first id not found.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;

public final class RtcFloatWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * aCallTime and vCallTime are distinct views, bound to a_call_time and v_call_time respectively.
   */
  @NonNull
  public final TextView aCallTime;

  @NonNull
  public final LinearLayoutCompat groupAudio;

  /**
   * A Group is itself a View with an id, so it is found and bound like the other children.
   */
  @NonNull
  public final Group groupVideo;

  @NonNull
  public final FrameLayout remoteVideoContainer;

  @NonNull
  public final TextView vCallTime;

  private RtcFloatWindowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aCallTime,
      @NonNull LinearLayoutCompat groupAudio, @NonNull Group groupVideo,
      @NonNull FrameLayout remoteVideoContainer, @NonNull TextView vCallTime) {
    this.rootView = rootView;
    this.aCallTime = aCallTime;
    this.groupAudio = groupAudio;
    this.groupVideo = groupVideo;
    this.remoteVideoContainer = remoteVideoContainer;
    this.vCallTime = vCallTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RtcFloatWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RtcFloatWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies the parent's layout params yet returns the
    // layout root for bind.
    View root = inflater.inflate(R.layout.rtc_float_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RtcFloatWindowBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is a_call_time, group_audio, group_video, remote_video_container, v_call_time.
    // If group_video is missing, id stays R.id.group_video when the block is left.
    missingId: {
      id = R.id.a_call_time;
      TextView aCallTime = ViewBindings.findChildViewById(rootView, id);
      if (aCallTime == null) {
        break missingId;
      }

      id = R.id.group_audio;
      LinearLayoutCompat groupAudio = ViewBindings.findChildViewById(rootView, id);
      if (groupAudio == null) {
        break missingId;
      }

      id = R.id.group_video;
      Group groupVideo = ViewBindings.findChildViewById(rootView, id);
      if (groupVideo == null) {
        break missingId;
      }

      id = R.id.remote_video_container;
      FrameLayout remoteVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (remoteVideoContainer == null) {
        break missingId;
      }

      id = R.id.v_call_time;
      TextView vCallTime = ViewBindings.findChildViewById(rootView, id);
      if (vCallTime == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; otherwise this cast throws ClassCastException.
      return new RtcFloatWindowBinding((ConstraintLayout) rootView, aCallTime, groupAudio,
          groupVideo, remoteVideoContainer, vCallTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
