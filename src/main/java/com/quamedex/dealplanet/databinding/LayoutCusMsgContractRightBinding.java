/*
 * Binds layout_cus_msg_contract_right, the right-side counterpart of the contract-left layout,
 * with five required views whose ids carry a 2 suffix and no sender nickname. Callers inflate the
 * layout or pass an existing root to bind; bind resolves the ids one after another and constructs
 * the binding only when all five are present.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;

import io.openim.android.ouiconversation.widget.SendStateView;
import io.openim.android.ouicore.widget.AvatarImage;

public final class LayoutCusMsgContractRightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImage avatar2;

  @NonNull
  public final AppCompatTextView msgContent2;

  @NonNull
  public final TextView readVanishNum2;

  @NonNull
  public final SendStateView sendState2;

  @NonNull
  public final AppCompatTextView title2;

  /**
   * Private, so every instance comes from bind with all five views already checked non-null.
   */
  private LayoutCusMsgContractRightBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarImage avatar2, @NonNull AppCompatTextView msgContent2,
      @NonNull TextView readVanishNum2, @NonNull SendStateView sendState2,
      @NonNull AppCompatTextView title2) {
    this.rootView = rootView;
    this.avatar2 = avatar2;
    this.msgContent2 = msgContent2;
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
  public static LayoutCusMsgContractRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCusMsgContractRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflater returns the new root, not the parent, for bind to
    // use.
    View root = inflater.inflate(R.layout.layout_cus_msg_contract_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCusMsgContractRightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for the error: if both msgContent2 and title2 are missing, the message names
      // msgContent2 because it is checked first.
      id = R.id.avatar2;
      AvatarImage avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.msgContent2;
      AppCompatTextView msgContent2 = ViewBindings.findChildViewById(rootView, id);
      if (msgContent2 == null) {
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
      AppCompatTextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout, even though every
      // child was found.
      return new LayoutCusMsgContractRightBinding((FrameLayout) rootView, avatar2, msgContent2,
          readVanishNum2, sendState2, title2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
