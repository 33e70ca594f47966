/*
 * Wraps the inflated layout layout_cus_msg_service_plan_right and exposes its nine child views as
 * typed final fields, so callers don't have to look them up again. Both inflate overloads inflate
 * the layout and pass its root to bind. bind looks up each child by id in a fixed order and builds
 * the holder only when every one is found. A missing child stops the lookups at that id and is
 * reported as a NullPointerException naming the resource, so the layout and these fields must keep
 * matching ids and types.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;
import com.quamedex.dealplanet.widget.CircleImageView;
import com.quamedex.dealplanet.widget.RoundedImageView;

import io.openim.android.ouiconversation.widget.SendStateView;
import io.openim.android.ouicore.widget.AvatarImage;

public final class LayoutCusMsgServicePlanRightBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it receives to
   * FrameLayout, so the layout's top element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImage avatar2;

  @NonNull
  public final RoundedImageView ivPlanCover2;

  @NonNull
  public final CircleImageView ivServer2;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView readVanishNum2;

  @NonNull
  public final SendStateView sendState2;

  @NonNull
  public final AppCompatTextView tvContent2;

  @NonNull
  public final AppCompatTextView tvSeverName2;

  @NonNull
  public final AppCompatTextView tvTitle2;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private LayoutCusMsgServicePlanRightBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarImage avatar2, @NonNull RoundedImageView ivPlanCover2,
      @NonNull CircleImageView ivServer2, @NonNull LinearLayout llContent,
      @NonNull TextView readVanishNum2, @NonNull SendStateView sendState2,
      @NonNull AppCompatTextView tvContent2, @NonNull AppCompatTextView tvSeverName2,
      @NonNull AppCompatTextView tvTitle2) {
    this.rootView = rootView;
    this.avatar2 = avatar2;
    this.ivPlanCover2 = ivPlanCover2;
    this.ivServer2 = ivServer2;
    this.llContent = llContent;
    this.readVanishNum2 = readVanishNum2;
    this.sendState2 = sendState2;
    this.tvContent2 = tvContent2;
    this.tvSeverName2 = tvSeverName2;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCusMsgServicePlanRightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCusMsgServicePlanRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view; attaching is done separately below, so bind receives the layout
    // root and not the parent.
    View root = inflater.inflate(R.layout.layout_cus_msg_service_plan_right, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCusMsgServicePlanRightBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id that was not found.
    // For example, if tv_content2 is absent, id equals R.id.tv_content2 and the lookups after it
    // are skipped.
    missingId: {
      id = R.id.avatar2;
      AvatarImage avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.iv_plan_cover2;
      RoundedImageView ivPlanCover2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPlanCover2 == null) {
        break missingId;
      }

      id = R.id.iv_server2;
      CircleImageView ivServer2 = ViewBindings.findChildViewById(rootView, id);
      if (ivServer2 == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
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

      id = R.id.tv_sever_name2;
      AppCompatTextView tvSeverName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSeverName2 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      AppCompatTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, even when all the
      // children were found.
      return new LayoutCusMsgServicePlanRightBinding((FrameLayout) rootView, avatar2, ivPlanCover2,
          ivServer2, llContent, readVanishNum2, sendState2, tvContent2, tvSeverName2, tvTitle2);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name so the exception message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
