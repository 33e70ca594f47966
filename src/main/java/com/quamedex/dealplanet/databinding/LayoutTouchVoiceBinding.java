/*
 * Inflates the layout_touch_voice layout, or wraps an already inflated copy of it, and holds typed
 * references to its eight id-bearing child views under a RelativeLayout root. Both inflate
 * overloads end in bind, which resolves every child by id and builds the binding only when all
 * eight are found; otherwise it throws. The public fields are final and set once by the private
 * constructor, so a binding stays tied to the single view tree it was created from.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;

import io.openim.android.ouicore.widget.RecordWaveView;

public final class LayoutTouchVoiceBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecordWaveView cancelRecordWaveView;

  @NonNull
  public final LinearLayout cancelTips;

  @NonNull
  public final LinearLayout recordTips;

  @NonNull
  public final RecordWaveView recordWaveView;

  @NonNull
  public final TextView sendTips;

  @NonNull
  public final LinearLayout speechTxt;

  @NonNull
  public final RelativeLayout voice;

  @NonNull
  public final LinearLayout voiceCancel;

  /**
   * Private so that instances come only from bind, after every view has been found.
   */
  private LayoutTouchVoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull RecordWaveView cancelRecordWaveView, @NonNull LinearLayout cancelTips,
      @NonNull LinearLayout recordTips, @NonNull RecordWaveView recordWaveView,
      @NonNull TextView sendTips, @NonNull LinearLayout speechTxt, @NonNull RelativeLayout voice,
      @NonNull LinearLayout voiceCancel) {
    this.rootView = rootView;
    this.cancelRecordWaveView = cancelRecordWaveView;
    this.cancelTips = cancelTips;
    this.recordTips = recordTips;
    this.recordWaveView = recordWaveView;
    this.sendTips = sendTips;
    this.speechTxt = speechTxt;
    this.voice = voice;
    this.voiceCancel = voiceCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTouchVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTouchVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. A non-null parent still supplies layout params, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.layout_touch_voice, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTouchVoiceBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before the lookup, so breaking out on the first null leaves id
    // naming that view. For example, if cancelTips is absent, id is R.id.cancelTips and the six
    // later lookups never run.
    missingId: {
      id = R.id.cancelRecordWaveView;
      RecordWaveView cancelRecordWaveView = ViewBindings.findChildViewById(rootView, id);
      if (cancelRecordWaveView == null) {
        break missingId;
      }

      id = R.id.cancelTips;
      LinearLayout cancelTips = ViewBindings.findChildViewById(rootView, id);
      if (cancelTips == null) {
        break missingId;
      }

      id = R.id.recordTips;
      LinearLayout recordTips = ViewBindings.findChildViewById(rootView, id);
      if (recordTips == null) {
        break missingId;
      }

      id = R.id.recordWaveView;
      RecordWaveView recordWaveView = ViewBindings.findChildViewById(rootView, id);
      if (recordWaveView == null) {
        break missingId;
      }

      id = R.id.sendTips;
      TextView sendTips = ViewBindings.findChildViewById(rootView, id);
      if (sendTips == null) {
        break missingId;
      }

      id = R.id.speechTxt;
      LinearLayout speechTxt = ViewBindings.findChildViewById(rootView, id);
      if (speechTxt == null) {
        break missingId;
      }

      id = R.id.voice;
      RelativeLayout voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      id = R.id.voiceCancel;
      LinearLayout voiceCancel = ViewBindings.findChildViewById(rootView, id);
      if (voiceCancel == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutTouchVoiceBinding((RelativeLayout) rootView, cancelRecordWaveView,
          cancelTips, recordTips, recordWaveView, sendTips, speechTxt, voice, voiceCancel);
    }
    // Reached only after a break; getResourceName turns the int id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
