/*
 * Binds the item_member_select row, exposing a CircleImageView avatar, a nickName label and an
 * AppCompatCheckBox named select alongside the row container. Both inflate overloads route through
 * bind. bind checks the required children in order and throws for the first absent one, so a
 * constructed binding has all fields non-null.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;
import com.quamedex.dealplanet.widget.CircleImageView;

public final class ItemMemberSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  /**
   * Same object as rootView (see bind), so anything set on it affects the view getRoot returns.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final AppCompatCheckBox select;

  private ItemMemberSelectBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatar, @NonNull LinearLayout llItem, @NonNull TextView nickName,
      @NonNull AppCompatCheckBox select) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.llItem = llItem;
    this.nickName = nickName;
    this.select = select;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching, if requested, is done by addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_member_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberSelectBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The root layout itself is the llItem view.
      LinearLayout llItem = (LinearLayout) rootView;

      // id keeps the avatar id up to this point, which does no harm because the llItem step cannot
      // break out of the block.
      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.select;
      AppCompatCheckBox select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as llItem.
      return new ItemMemberSelectBinding((LinearLayout) rootView, avatar, llItem, nickName, select);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
