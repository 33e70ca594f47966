/*
 * Binds the dialog_red_package layout, whose root is a ConstraintLayout, to twelve typed fields:
 * two AppCompatImageViews, a Group, a CircleImageView, a LinearLayoutCompat and seven TextViews.
 * Instances come only from bind, reached directly or through either inflate overload, and bind
 * returns one only after every lookup has succeeded. The fields are final and set once in the
 * constructor, so they keep pointing at the same views for the life of the binding.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;
import com.quamedex.dealplanet.widget.CircleImageView;

public final class DialogRedPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView aivClose;

  @NonNull
  public final AppCompatImageView aivRedPkgCover;

  /**
   * A ConstraintLayout Group has no children of its own; it refers to other views by id so that
   * setting its visibility changes all of them at once. It is looked up here like any other view.
   */
  @NonNull
  public final Group groupExcl;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final LinearLayoutCompat llUser;

  @NonNull
  public final TextView tvExclGreeting;

  @NonNull
  public final TextView tvExclTag;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReceivedDetail;

  @NonNull
  public final TextView tvReceivedNotice;

  @NonNull
  public final TextView tvRedGreeting;

  @NonNull
  public final TextView tvRevNickname;

  /**
   * Private and called only from bind, once all twelve views have been found.
   */
  private DialogRedPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView aivClose, @NonNull AppCompatImageView aivRedPkgCover,
      @NonNull Group groupExcl, @NonNull CircleImageView ivAvatar,
      @NonNull LinearLayoutCompat llUser, @NonNull TextView tvExclGreeting,
      @NonNull TextView tvExclTag, @NonNull TextView tvName, @NonNull TextView tvReceivedDetail,
      @NonNull TextView tvReceivedNotice, @NonNull TextView tvRedGreeting,
      @NonNull TextView tvRevNickname) {
    this.rootView = rootView;
    this.aivClose = aivClose;
    this.aivRedPkgCover = aivRedPkgCover;
    this.groupExcl = groupExcl;
    this.ivAvatar = ivAvatar;
    this.llUser = llUser;
    this.tvExclGreeting = tvExclGreeting;
    this.tvExclTag = tvExclTag;
    this.tvName = tvName;
    this.tvReceivedDetail = tvReceivedDetail;
    this.tvReceivedNotice = tvReceivedNotice;
    this.tvRedGreeting = tvRedGreeting;
    this.tvRevNickname = tvRevNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params. Attaching is done separately so the returned view is
    // the layout root rather than the parent, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_red_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedPackageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in alphabetical order of the ids, and that order decides which id an error
    // names. With both iv_avatar and tv_name absent, the break happens at iv_avatar, so iv_avatar
    // is reported and tv_name is never searched for.
    missingId: {
      id = R.id.aiv_close;
      AppCompatImageView aivClose = ViewBindings.findChildViewById(rootView, id);
      if (aivClose == null) {
        break missingId;
      }

      id = R.id.aiv_red_pkg_cover;
      AppCompatImageView aivRedPkgCover = ViewBindings.findChildViewById(rootView, id);
      if (aivRedPkgCover == null) {
        break missingId;
      }

      id = R.id.group_excl;
      Group groupExcl = ViewBindings.findChildViewById(rootView, id);
      if (groupExcl == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayoutCompat llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.tv_excl_greeting;
      TextView tvExclGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvExclGreeting == null) {
        break missingId;
      }

      id = R.id.tv_excl_tag;
      TextView tvExclTag = ViewBindings.findChildViewById(rootView, id);
      if (tvExclTag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_received_detail;
      TextView tvReceivedDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedDetail == null) {
        break missingId;
      }

      id = R.id.tv_received_notice;
      TextView tvReceivedNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedNotice == null) {
        break missingId;
      }

      id = R.id.tv_red_greeting;
      TextView tvRedGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvRedGreeting == null) {
        break missingId;
      }

      id = R.id.tv_rev_nickname;
      TextView tvRevNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvRevNickname == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; a root of another type throws
      // ClassCastException even when every child was found.
      return new DialogRedPackageBinding((ConstraintLayout) rootView, aivClose, aivRedPkgCover,
          groupExcl, ivAvatar, llUser, tvExclGreeting, tvExclTag, tvName, tvReceivedDetail,
          tvReceivedNotice, tvRedGreeting, tvRevNickname);
    }
    // id still holds the value set just before the failed lookup, which getResourceName expands
    // into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
