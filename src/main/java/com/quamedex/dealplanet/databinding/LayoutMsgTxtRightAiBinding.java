/*
 * Holds references to the avatar2, content2, readVanishNum2 and sendState2 views of the
 * layout_msg_txt_right_ai layout, whose root is a FrameLayout. The inflate methods build the tree
 * and call bind. bind resolves the four ids in turn and either returns a fully populated binding
 * or throws a NullPointerException naming the first id it could not find.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;

import io.openim.android.ouiconversation.widget.SendStateView;
import io.openim.android.ouicore.widget.AvatarImage;

public final class LayoutMsgTxtRightAiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImage avatar2;

  @NonNull
  public final TextView content2;

  @NonNull
  public final TextView readVanishNum2;

  @NonNull
  public final SendStateView sendState2;

  /**
   * Private, so construction only happens in bind after every view is confirmed non-null.
   */
  private LayoutMsgTxtRightAiBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarImage avatar2, @NonNull TextView content2,
      @NonNull TextView readVanishNum2, @NonNull SendStateView sendState2) {
    this.rootView = rootView;
    this.avatar2 = avatar2;
    this.content2 = content2;
    this.readVanishNum2 = readVanishNum2;
    this.sendState2 = sendState2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgTxtRightAiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the root has no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgTxtRightAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root itself because attachToRoot is false. The parent, if any, only
    // shapes layout params here.
    View root = inflater.inflate(R.layout.layout_msg_txt_right_ai, parent, false);
    if (attachToParent) {
      // Attaching manually means a null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgTxtRightAiBinding bind(@NonNull View rootView) {
    int id;
    // A break from any of the four checks skips the return and falls through to building the error
    // message.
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

      id = R.id.readVanishNum2;
      TextView readVanishNum2 = ViewBindings.findChildViewById(rootView, id);
      if (readVanishNum2 == null) {
        break missingId;
      }

      // sendState2 is a SendStateView, so the view carrying this id in the layout must be of that
      // type.
      id = R.id.sendState2;
      SendStateView sendState2 = ViewBindings.findChildViewById(rootView, id);
      if (sendState2 == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException for any other root type.
      return new LayoutMsgTxtRightAiBinding((FrameLayout) rootView, avatar2, content2,
          readVanishNum2, sendState2);
    }
    // Example: with avatar2 and content2 present but readVanishNum2 absent, id is
    // R.id.readVanishNum2; sendState2 is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
