/*
 * Holds direct references to the views of the layout_msg_merge_right layout: a FrameLayout root
 * holding avatar2, content2, history21, history22, readVanishNum2, sendState2 and title2. Both
 * inflate methods build the view tree and pass its root to bind. bind looks up each child by id
 * and only then calls the private constructor. A failed lookup ends in a NullPointerException that
 * names the missing id, so every instance that exists has all seven fields set.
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

import com.quamedex.dealplanet.R;

import io.openim.android.ouiconversation.widget.SendStateView;
import io.openim.android.ouicore.widget.AvatarImage;

public final class LayoutMsgMergeRightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImage avatar2;

  @NonNull
  public final LinearLayout content2;

  @NonNull
  public final TextView history21;

  @NonNull
  public final TextView history22;

  @NonNull
  public final TextView readVanishNum2;

  @NonNull
  public final SendStateView sendState2;

  @NonNull
  public final TextView title2;

  /**
   * Private, so instances come only from bind, after every view has already been found.
   */
  private LayoutMsgMergeRightBinding(@NonNull FrameLayout rootView, @NonNull AvatarImage avatar2,
      @NonNull LinearLayout content2, @NonNull TextView history21,
      @NonNull TextView history22, @NonNull TextView readVanishNum2,
      @NonNull SendStateView sendState2, @NonNull TextView title2) {
    this.rootView = rootView;
    this.avatar2 = avatar2;
    this.content2 = content2;
    this.history21 = history21;
    this.history22 = history22;
    this.readVanishNum2 = readVanishNum2;
    this.sendState2 = sendState2;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgMergeRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgMergeRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that fit it. attachToRoot is false, so
    // this call returns the layout root itself rather than parent, and attaching is done only by
    // the explicit addView below.
    View root = inflater.inflate(R.layout.layout_msg_merge_right, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgMergeRightBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each null lookup breaks out of this labelled block at the first miss. The only way to reach
    // the exception below is through such a break, because a full pass ends in the return.
    missingId: {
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

      id = R.id.history21;
      TextView history21 = ViewBindings.findChildViewById(rootView, id);
      if (history21 == null) {
        break missingId;
      }

      id = R.id.history22;
      TextView history22 = ViewBindings.findChildViewById(rootView, id);
      if (history22 == null) {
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

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout. Binding any other kind of root view
      // throws ClassCastException here.
      return new LayoutMsgMergeRightBinding((FrameLayout) rootView, avatar2, content2, history21,
          history22, readVanishNum2, sendState2, title2);
    }
    // Example: if avatar2 and content2 are found but history21 is not, id still holds
    // R.id.history21. The message then ends with its full name in the package:id/history21 form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
