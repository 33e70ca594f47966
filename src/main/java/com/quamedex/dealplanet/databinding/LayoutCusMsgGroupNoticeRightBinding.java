/*
 * Wraps the layout R.layout.layout_cus_msg_group_notice_right and keeps typed references to five
 * of its child views, so callers can fill them without looking each one up again. Both inflate
 * overloads end in bind. bind looks up every child by id in a fixed order and builds an instance
 * only when all of them are found. The first id it cannot find stops the lookups and raises a
 * NullPointerException that names that id. Once built, the binding's fields and root never change.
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

public final class LayoutCusMsgGroupNoticeRightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImage avatar2;

  @NonNull
  public final TextView readVanishNum2;

  @NonNull
  public final SendStateView sendState2;

  @NonNull
  public final AppCompatTextView tvContent2;

  @NonNull
  public final AppCompatTextView tvGroup2;

  private LayoutCusMsgGroupNoticeRightBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarImage avatar2, @NonNull TextView readVanishNum2,
      @NonNull SendStateView sendState2, @NonNull AppCompatTextView tvContent2,
      @NonNull AppCompatTextView tvGroup2) {
    this.rootView = rootView;
    this.avatar2 = avatar2;
    this.readVanishNum2 = readVanishNum2;
    this.sendState2 = sendState2;
    this.tvContent2 = tvContent2;
    this.tvGroup2 = tvGroup2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCusMsgGroupNoticeRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCusMsgGroupNoticeRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that fit that container. Attach is
    // forced to false so the call returns the layout's own root rather than parent, and bind then
    // searches the right tree; attaching happens separately below.
    View root = inflater.inflate(R.layout.layout_cus_msg_group_notice_right, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCusMsgGroupNoticeRightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the search, so after a break, id still holds the first view
    // that was not found. For example, if avatar2 is found but readVanishNum2 is missing, the
    // block exits with id equal to R.id.readVanishNum2, and sendState2, tv_content2 and tv_group2
    // are never searched.
    missingId: {
      id = R.id.avatar2;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // view matches.
      AvatarImage avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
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

      id = R.id.tv_content2;
      AppCompatTextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_group2;
      AppCompatTextView tvGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup2 == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, so every argument meets its @NonNull
      // annotation.
      return new LayoutCusMsgGroupNoticeRightBinding((FrameLayout) rootView, avatar2, readVanishNum2,
          sendState2, tvContent2, tvGroup2);
    }
    // getResourceName returns the full package:type/entry form, so the message ends in something
    // like id/readVanishNum2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
