/*
 * Binds the item_psrson_select row, which has six required children: an avatar, identity, menu and
 * nickName text views, an inner item LinearLayout and a CheckBox named select. inflate produces
 * the view tree and delegates to bind. bind finds the children in declaration order and constructs
 * the binding only once all six are found; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;

import io.openim.android.ouicore.widget.AvatarImage;

public final class ItemPsrsonSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final TextView identity;

  /**
   * A child found by lookup, so it is a different object from the root that getRoot returns.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView menu;

  @NonNull
  public final TextView nickName;

  /**
   * A plain CheckBox here. The view in the layout must be assignable to this type, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CheckBox select;

  private ItemPsrsonSelectBinding(@NonNull LinearLayout rootView, @NonNull AvatarImage avatar,
      @NonNull TextView identity, @NonNull LinearLayout item, @NonNull TextView menu,
      @NonNull TextView nickName, @NonNull CheckBox select) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.identity = identity;
    this.item = item;
    this.menu = menu;
    this.nickName = nickName;
    this.select = select;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPsrsonSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPsrsonSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. addView below attaches only on request and needs parent to be
    // non-null in that case.
    View root = inflater.inflate(R.layout.item_psrson_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPsrsonSelectBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.avatar;
      AvatarImage avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.identity;
      TextView identity = ViewBindings.findChildViewById(rootView, id);
      if (identity == null) {
        break missingId;
      }

      id = R.id.item;
      LinearLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.menu;
      TextView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.select;
      CheckBox select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      return new ItemPsrsonSelectBinding((LinearLayout) rootView, avatar, identity, item, menu,
          nickName, select);
    }
    // If avatar, identity and item are found but menu is not, id is R.id.menu here and the message
    // names the menu id; nickName and select are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
