/*
 * Holds typed references to every view of the call-room layout so callers do not repeat id
 * lookups. inflate builds the layout and passes its root to bind. bind searches the root's
 * descendants for 35 ids in a fixed order and passes them to the private constructor only when
 * every lookup succeeds. If any lookup returns null, bind stops at that id and throws with its
 * resource name, so a binding never exists with a missing view. The instance holds no other state,
 * and getRoot returns the view it was built from.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;
import com.quamedex.dealplanet.widget.CircleImageView;

/**
 * Each instance is immutable: all references are final and are assigned once in the private
 * constructor.
 */
public final class ActivityRtcroomBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to ConstraintLayout. A root of any other class throws
   * ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat call;

  @NonNull
  public final AppCompatTextView callTime;

  /**
   * The four Group fields own no children. In ConstraintLayout, a Group sets the visibility of the
   * ids it references as one unit.
   */
  @NonNull
  public final Group groupAvatar;

  @NonNull
  public final Group groupCalling;

  @NonNull
  public final Group groupPreview;

  @NonNull
  public final Group groupVideo;

  @NonNull
  public final LinearLayoutCompat ivAudioHunt;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final LinearLayoutCompat ivMic;

  @NonNull
  public final AppCompatImageView ivMicBtn;

  @NonNull
  public final LinearLayoutCompat ivReceive;

  @NonNull
  public final AppCompatImageView ivShowFloat;

  @NonNull
  public final LinearLayoutCompat ivSpeak;

  @NonNull
  public final AppCompatImageView ivSpeakBtn;

  @NonNull
  public final LinearLayoutCompat ivVideoCamera;

  @NonNull
  public final AppCompatImageView ivVideoCameraBtn;

  @NonNull
  public final AppCompatImageView ivVideoHunt;

  @NonNull
  public final LinearLayoutCompat ivVideoMic;

  @NonNull
  public final AppCompatImageView ivVideoMicBtn;

  @NonNull
  public final LinearLayoutCompat ivVideoSpeak;

  @NonNull
  public final AppCompatImageView ivVideoSpeakBtn;

  @NonNull
  public final LinearLayoutCompat llCall;

  /**
   * Typed as MotionLayout, so callers can drive its transitions directly without casting.
   */
  @NonNull
  public final MotionLayout motionScene;

  /**
   * The two FrameLayout containers are empty holders looked up like the others, and callers add
   * views into them at run time.
   */
  @NonNull
  public final FrameLayout remoteVideoContainer;

  @NonNull
  public final FrameLayout selfVideoContainer;

  @NonNull
  public final AppCompatTextView tvMicBtn;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvSpeakBtn;

  @NonNull
  public final AppCompatTextView tvVideoCameraBtn;

  @NonNull
  public final AppCompatTextView tvVideoMicBtn;

  @NonNull
  public final AppCompatTextView tvVideoSpeakBtn;

  @NonNull
  public final AppCompatImageView videoIvChangeCamera;

  @NonNull
  public final AppCompatImageView videoIvMosaicOff;

  @NonNull
  public final AppCompatImageView videoIvMosaicOn;

  /**
   * Only bind calls this constructor, and only after all 35 lookups returned non-null, so every
   * field is set.
   */
  private ActivityRtcroomBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat call, @NonNull AppCompatTextView callTime,
      @NonNull Group groupAvatar, @NonNull Group groupCalling, @NonNull Group groupPreview,
      @NonNull Group groupVideo, @NonNull LinearLayoutCompat ivAudioHunt,
      @NonNull CircleImageView ivAvatar, @NonNull AppCompatImageView ivBg,
      @NonNull LinearLayoutCompat ivMic, @NonNull AppCompatImageView ivMicBtn,
      @NonNull LinearLayoutCompat ivReceive, @NonNull AppCompatImageView ivShowFloat,
      @NonNull LinearLayoutCompat ivSpeak, @NonNull AppCompatImageView ivSpeakBtn,
      @NonNull LinearLayoutCompat ivVideoCamera, @NonNull AppCompatImageView ivVideoCameraBtn,
      @NonNull AppCompatImageView ivVideoHunt, @NonNull LinearLayoutCompat ivVideoMic,
      @NonNull AppCompatImageView ivVideoMicBtn, @NonNull LinearLayoutCompat ivVideoSpeak,
      @NonNull AppCompatImageView ivVideoSpeakBtn, @NonNull LinearLayoutCompat llCall,
      @NonNull MotionLayout motionScene, @NonNull FrameLayout remoteVideoContainer,
      @NonNull FrameLayout selfVideoContainer, @NonNull AppCompatTextView tvMicBtn,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvSpeakBtn,
      @NonNull AppCompatTextView tvVideoCameraBtn, @NonNull AppCompatTextView tvVideoMicBtn,
      @NonNull AppCompatTextView tvVideoSpeakBtn,
      @NonNull AppCompatImageView videoIvChangeCamera,
      @NonNull AppCompatImageView videoIvMosaicOff,
      @NonNull AppCompatImageView videoIvMosaicOn) {
    this.rootView = rootView;
    this.call = call;
    this.callTime = callTime;
    this.groupAvatar = groupAvatar;
    this.groupCalling = groupCalling;
    this.groupPreview = groupPreview;
    this.groupVideo = groupVideo;
    this.ivAudioHunt = ivAudioHunt;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivMic = ivMic;
    this.ivMicBtn = ivMicBtn;
    this.ivReceive = ivReceive;
    this.ivShowFloat = ivShowFloat;
    this.ivSpeak = ivSpeak;
    this.ivSpeakBtn = ivSpeakBtn;
    this.ivVideoCamera = ivVideoCamera;
    this.ivVideoCameraBtn = ivVideoCameraBtn;
    this.ivVideoHunt = ivVideoHunt;
    this.ivVideoMic = ivVideoMic;
    this.ivVideoMicBtn = ivVideoMicBtn;
    this.ivVideoSpeak = ivVideoSpeak;
    this.ivVideoSpeakBtn = ivVideoSpeakBtn;
    this.llCall = llCall;
    this.motionScene = motionScene;
    this.remoteVideoContainer = remoteVideoContainer;
    this.selfVideoContainer = selfVideoContainer;
    this.tvMicBtn = tvMicBtn;
    this.tvName = tvName;
    this.tvSpeakBtn = tvSpeakBtn;
    this.tvVideoCameraBtn = tvVideoCameraBtn;
    this.tvVideoMicBtn = tvVideoMicBtn;
    this.tvVideoSpeakBtn = tvVideoSpeakBtn;
    this.videoIvChangeCamera = videoIvChangeCamera;
    this.videoIvMosaicOff = videoIvMosaicOff;
    this.videoIvMosaicOn = videoIvMosaicOn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRtcroomBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching. With a null parent, LayoutInflater ignores the root
    // element's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRtcroomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that bind receives the layout's own root. When
    // attaching is requested, the root is added by hand below.
    View root = inflater.inflate(R.layout.activity_rtcroom, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Any failure in bind surfaces from inflate as the same missing-view exception.
    return bind(root);
  }

  @NonNull
  public static ActivityRtcroomBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the message names the first view
    // that was not found.
    int id;
    // A labeled block is used so that any break skips the return and falls through to the throw.
    // The checks run top to bottom and stop at the first miss.
    missingId: {
      id = R.id.call;
      // findChildViewById searches the root's descendants and returns null when the id is absent.
      // The result is cast to the declared type at assignment, so a view of the wrong class throws
      // ClassCastException instead of breaking out.
      LinearLayoutCompat call = ViewBindings.findChildViewById(rootView, R.id.call);
      if (call == null) {
        // For example, if call exists but call_time is missing, the next block sets id to
        // R.id.call_time before breaking, and the message names call_time.
        break missingId;
      }

      id = R.id.call_time;
      AppCompatTextView callTime = ViewBindings.findChildViewById(rootView, R.id.call_time);
      if (callTime == null) {
        break missingId;
      }

      id = R.id.group_avatar;
      Group groupAvatar = ViewBindings.findChildViewById(rootView, R.id.group_avatar);
      if (groupAvatar == null) {
        break missingId;
      }

      id = R.id.group_calling;
      Group groupCalling = ViewBindings.findChildViewById(rootView, R.id.group_calling);
      if (groupCalling == null) {
        break missingId;
      }

      id = R.id.group_preview;
      Group groupPreview = ViewBindings.findChildViewById(rootView, R.id.group_preview);
      if (groupPreview == null) {
        break missingId;
      }

      id = R.id.group_video;
      Group groupVideo = ViewBindings.findChildViewById(rootView, R.id.group_video);
      if (groupVideo == null) {
        break missingId;
      }

      id = R.id.iv_audio_hunt;
      LinearLayoutCompat ivAudioHunt = ViewBindings.findChildViewById(rootView, R.id.iv_audio_hunt);
      if (ivAudioHunt == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // This is the only lookup typed as CircleImageView. The layout must use that class for this
      // id, or the assignment fails with a cast error.
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, R.id.iv_bg);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_mic;
      LinearLayoutCompat ivMic = ViewBindings.findChildViewById(rootView, R.id.iv_mic);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.iv_mic_btn;
      AppCompatImageView ivMicBtn = ViewBindings.findChildViewById(rootView, R.id.iv_mic_btn);
      if (ivMicBtn == null) {
        break missingId;
      }

      id = R.id.iv_receive;
      LinearLayoutCompat ivReceive = ViewBindings.findChildViewById(rootView, R.id.iv_receive);
      if (ivReceive == null) {
        break missingId;
      }

      id = R.id.iv_show_float;
      AppCompatImageView ivShowFloat = ViewBindings.findChildViewById(rootView, R.id.iv_show_float);
      if (ivShowFloat == null) {
        break missingId;
      }

      id = R.id.iv_speak;
      LinearLayoutCompat ivSpeak = ViewBindings.findChildViewById(rootView, R.id.iv_speak);
      if (ivSpeak == null) {
        break missingId;
      }

      id = R.id.iv_speak_btn;
      AppCompatImageView ivSpeakBtn = ViewBindings.findChildViewById(rootView, R.id.iv_speak_btn);
      if (ivSpeakBtn == null) {
        break missingId;
      }

      id = R.id.iv_video_camera;
      LinearLayoutCompat ivVideoCamera = ViewBindings.findChildViewById(rootView, R.id.iv_video_camera);
      if (ivVideoCamera == null) {
        break missingId;
      }

      id = R.id.iv_video_camera_btn;
      AppCompatImageView ivVideoCameraBtn = ViewBindings.findChildViewById(rootView, R.id.iv_video_camera_btn);
      if (ivVideoCameraBtn == null) {
        break missingId;
      }

      id = R.id.iv_video_hunt;
      // Unlike the other iv_video_ entries, this one is typed as an image rather than a
      // LinearLayoutCompat. The layout must match each declared type one by one.
      AppCompatImageView ivVideoHunt = ViewBindings.findChildViewById(rootView, R.id.iv_video_hunt);
      if (ivVideoHunt == null) {
        break missingId;
      }

      id = R.id.iv_video_mic;
      LinearLayoutCompat ivVideoMic = ViewBindings.findChildViewById(rootView, R.id.iv_video_mic);
      if (ivVideoMic == null) {
        break missingId;
      }

      id = R.id.iv_video_mic_btn;
      AppCompatImageView ivVideoMicBtn = ViewBindings.findChildViewById(rootView, R.id.iv_video_mic_btn);
      if (ivVideoMicBtn == null) {
        break missingId;
      }

      id = R.id.iv_video_speak;
      LinearLayoutCompat ivVideoSpeak = ViewBindings.findChildViewById(rootView, R.id.iv_video_speak);
      if (ivVideoSpeak == null) {
        break missingId;
      }

      id = R.id.iv_video_speak_btn;
      AppCompatImageView ivVideoSpeakBtn = ViewBindings.findChildViewById(rootView, R.id.iv_video_speak_btn);
      if (ivVideoSpeakBtn == null) {
        break missingId;
      }

      id = R.id.ll_call;
      LinearLayoutCompat llCall = ViewBindings.findChildViewById(rootView, R.id.ll_call);
      if (llCall == null) {
        break missingId;
      }

      id = R.id.motion_scene;
      // A view nested inside the motion scene is still found here, because the search covers every
      // descendant of the root, not only its direct children.
      MotionLayout motionScene = ViewBindings.findChildViewById(rootView, R.id.motion_scene);
      if (motionScene == null) {
        break missingId;
      }

      id = R.id.remote_video_container;
      // Order matters only for which missing id is reported first. Every id must still be present
      // for bind to succeed.
      FrameLayout remoteVideoContainer = ViewBindings.findChildViewById(rootView, R.id.remote_video_container);
      if (remoteVideoContainer == null) {
        break missingId;
      }

      id = R.id.self_video_container;
      FrameLayout selfVideoContainer = ViewBindings.findChildViewById(rootView, R.id.self_video_container);
      if (selfVideoContainer == null) {
        break missingId;
      }

      id = R.id.tv_mic_btn;
      AppCompatTextView tvMicBtn = ViewBindings.findChildViewById(rootView, R.id.tv_mic_btn);
      if (tvMicBtn == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_speak_btn;
      AppCompatTextView tvSpeakBtn = ViewBindings.findChildViewById(rootView, R.id.tv_speak_btn);
      if (tvSpeakBtn == null) {
        break missingId;
      }

      id = R.id.tv_video_camera_btn;
      AppCompatTextView tvVideoCameraBtn = ViewBindings.findChildViewById(rootView, R.id.tv_video_camera_btn);
      if (tvVideoCameraBtn == null) {
        break missingId;
      }

      id = R.id.tv_video_mic_btn;
      AppCompatTextView tvVideoMicBtn = ViewBindings.findChildViewById(rootView, R.id.tv_video_mic_btn);
      if (tvVideoMicBtn == null) {
        break missingId;
      }

      id = R.id.tv_video_speak_btn;
      AppCompatTextView tvVideoSpeakBtn = ViewBindings.findChildViewById(rootView, R.id.tv_video_speak_btn);
      if (tvVideoSpeakBtn == null) {
        break missingId;
      }

      id = R.id.video_iv_change_camera;
      AppCompatImageView videoIvChangeCamera = ViewBindings.findChildViewById(rootView, R.id.video_iv_change_camera);
      if (videoIvChangeCamera == null) {
        break missingId;
      }

      id = R.id.video_iv_mosaic_off;
      AppCompatImageView videoIvMosaicOff = ViewBindings.findChildViewById(rootView, R.id.video_iv_mosaic_off);
      if (videoIvMosaicOff == null) {
        break missingId;
      }

      id = R.id.video_iv_mosaic_on;
      // This is the last of the 35 checks. Reaching the return proves that none of the local
      // variables is null.
      AppCompatImageView videoIvMosaicOn = ViewBindings.findChildViewById(rootView, R.id.video_iv_mosaic_on);
      if (videoIvMosaicOn == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly, because adjacent
      // parameters share types and a swap would still compile.
      return new ActivityRtcroomBinding((ConstraintLayout) rootView, call, callTime, groupAvatar,
          groupCalling, groupPreview, groupVideo, ivAudioHunt, ivAvatar, ivBg, ivMic, ivMicBtn,
          ivReceive, ivShowFloat, ivSpeak, ivSpeakBtn, ivVideoCamera, ivVideoCameraBtn, ivVideoHunt,
          ivVideoMic, ivVideoMicBtn, ivVideoSpeak, ivVideoSpeakBtn, llCall, motionScene,
          remoteVideoContainer, selfVideoContainer, tvMicBtn, tvName, tvSpeakBtn, tvVideoCameraBtn,
          tvVideoMicBtn, tvVideoSpeakBtn, videoIvChangeCamera, videoIvMosaicOff, videoIvMosaicOn);
    }
    // Reached only through a break. getResourceName turns the id into its full name in the form
    // package:id/entry, so the message shows, for example, the id/tv_name part instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a caller that catches only other runtime exceptions
    // does not intercept a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
