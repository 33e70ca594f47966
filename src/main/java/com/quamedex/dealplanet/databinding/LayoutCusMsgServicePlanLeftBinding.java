/*
 * Wraps the layout R.layout.layout_cus_msg_service_plan_left and keeps typed references to seven
 * of its views: an avatar, two image views of custom types, a RelativeLayout container and three
 * text views. Both inflate overloads build the view tree and pass its root to bind. bind resolves
 * the seven ids one at a time in field order. It returns a new binding only when all of them are
 * found. Otherwise it throws a NullPointerException naming the first id it could not find. The
 * references are final and stay tied to the view tree they were bound to.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;
import com.quamedex.dealplanet.widget.CircleImageView;
import com.quamedex.dealplanet.widget.RoundedImageView;

import io.openim.android.ouicore.widget.AvatarImage;

public final class LayoutCusMsgServicePlanLeftBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to FrameLayout, so a layout with another top
   * element fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final RoundedImageView ivPlanCover;

  @NonNull
  public final CircleImageView ivServer;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvSeverName;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutCusMsgServicePlanLeftBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarImage avatar, @NonNull RoundedImageView ivPlanCover,
      @NonNull CircleImageView ivServer, @NonNull RelativeLayout rlContent,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvSeverName,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivPlanCover = ivPlanCover;
    this.ivServer = ivServer;
    this.rlContent = rlContent;
    this.tvContent = tvContent;
    this.tvSeverName = tvSeverName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCusMsgServicePlanLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form: the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCusMsgServicePlanLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the inflater create suitable layout params. Attach is false so the
    // call returns this layout's root and not parent, which keeps the lookups in bind on the right
    // tree.
    View root = inflater.inflate(R.layout.layout_cus_msg_service_plan_left, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCusMsgServicePlanLeftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The seven searches stop at the first null. For example, if avatar, iv_plan_cover and
    // iv_server are found but rl_content is missing, id stays R.id.rl_content, and tv_content,
    // tv_sever_name and tv_title are never looked up.
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // on no match. A match of an unexpected class throws a ClassCastException when it is
      // assigned to the typed local.
      AvatarImage avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_plan_cover;
      // The declared type is the app's own RoundedImageView, so the view under iv_plan_cover in
      // the layout must be that class or a subclass of it.
      RoundedImageView ivPlanCover = ViewBindings.findChildViewById(rootView, id);
      if (ivPlanCover == null) {
        break missingId;
      }

      id = R.id.iv_server;
      CircleImageView ivServer = ViewBindings.findChildViewById(rootView, id);
      if (ivServer == null) {
        break missingId;
      }

      id = R.id.rl_content;
      // Like the other views, the container is matched only by id. It must lie below the root, not
      // be the root.
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_sever_name;
      AppCompatTextView tvSeverName = ViewBindings.findChildViewById(rootView, id);
      if (tvSeverName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views, so no constructor argument is null.
      return new LayoutCusMsgServicePlanLeftBinding((FrameLayout) rootView, avatar, ivPlanCover,
          ivServer, rlContent, tvContent, tvSeverName, tvTitle);
    }
    // getResourceName expands the id left by the failed step into package:type/entry form, so the
    // message names the exact missing entry, for example one ending in id/rl_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
