/*
 * Gives typed access to the six required child views of the layout_msg_file_right layout, such as
 * the avatar, the send state view and the size and title labels. Both inflate methods build the
 * tree from that layout and end in bind. Bind can also take a tree inflated some other way. It
 * looks up every required view before building the object, so a returned binding never holds a
 * null field, and the first absent view stops it with an exception that names it.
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

public final class LayoutMsgFileRightBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. Bind only builds a binding when the view it is
   * given is a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImage avatar2;

  @NonNull
  public final LinearLayout content2;

  @NonNull
  public final TextView readVanishNum2;

  @NonNull
  public final SendStateView sendState2;

  @NonNull
  public final TextView size2;

  @NonNull
  public final TextView title2;

  private LayoutMsgFileRightBinding(@NonNull FrameLayout rootView, @NonNull AvatarImage avatar2,
      @NonNull LinearLayout content2, @NonNull TextView readVanishNum2,
      @NonNull SendStateView sendState2, @NonNull TextView size2, @NonNull TextView title2) {
    this.rootView = rootView;
    this.avatar2 = avatar2;
    this.content2 = content2;
    this.readVanishNum2 = readVanishNum2;
    this.sendState2 = sendState2;
    this.size2 = size2;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgFileRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgFileRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be built from it, and attaching is
    // left to the next step. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_msg_file_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgFileRightBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view so that its id can be reported.
    int id;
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

      id = R.id.size2;
      TextView size2 = ViewBindings.findChildViewById(rootView, id);
      if (size2 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      // This runs only once all six lookups have found a view. The cast throws a
      // ClassCastException if rootView is not a FrameLayout.
      return new LayoutMsgFileRightBinding((FrameLayout) rootView, avatar2, content2,
          readVanishNum2, sendState2, size2, title2);
    }
    // On this path id still holds the lookup that failed. For example, it is R.id.size2 when the
    // first four views were found, and getResourceName turns that into a readable name of the form
    // package:id/size2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
