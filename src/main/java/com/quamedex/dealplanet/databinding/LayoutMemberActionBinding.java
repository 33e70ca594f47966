/*
 * Wraps layout_member_action, a LinearLayout root with two LinearLayout children exposed as
 * addFriend and deleteFriend. bind looks them up in that order and stops at the first missing one,
 * throwing a NullPointerException with its resource name. A root that is not a LinearLayout fails
 * the cast instead.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;

public final class LayoutMemberActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addFriend;

  @NonNull
  public final LinearLayout deleteFriend;

  private LayoutMemberActionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addFriend,
      @NonNull LinearLayout deleteFriend) {
    this.rootView = rootView;
    this.addFriend = addFriend;
    this.deleteFriend = deleteFriend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemberActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemberActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added below only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_member_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemberActionBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block leaves id set to the lookup that failed, so the message names that
    // view; for example, it names deleteFriend when only addFriend exists.
    missingId: {
      id = R.id.addFriend;
      LinearLayout addFriend = ViewBindings.findChildViewById(rootView, id);
      if (addFriend == null) {
        break missingId;
      }

      id = R.id.deleteFriend;
      LinearLayout deleteFriend = ViewBindings.findChildViewById(rootView, id);
      if (deleteFriend == null) {
        break missingId;
      }

      return new LayoutMemberActionBinding((LinearLayout) rootView, addFriend, deleteFriend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
