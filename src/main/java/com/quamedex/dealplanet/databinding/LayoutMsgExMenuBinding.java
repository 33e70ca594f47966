/*
 * Binds the extra-menu layout, R.layout.layout_msg_ex_menu, whose root is a LinearLayout holding
 * two arrow ImageViews and a RecyclerView. inflate builds the tree and passes its root to bind,
 * which confirms all three children exist before constructing the binding.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;

public final class LayoutMsgExMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ImageView topArrow;

  private LayoutMsgExMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView downArrow,
      @NonNull RecyclerView recyclerview, @NonNull ImageView topArrow) {
    this.rootView = rootView;
    this.downArrow = downArrow;
    this.recyclerview = recyclerview;
    this.topArrow = topArrow;
  }

  /**
   * Unlike the message-row bindings, the root type here is LinearLayout, matching the cast in
   * bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgExMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgExMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is the menu's LinearLayout. Adding it to
    // parent happens only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_msg_ex_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgExMenuBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.downArrow;
      ImageView downArrow = ViewBindings.findChildViewById(rootView, id);
      if (downArrow == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.topArrow;
      ImageView topArrow = ViewBindings.findChildViewById(rootView, id);
      if (topArrow == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even though all
      // three children were found.
      return new LayoutMsgExMenuBinding((LinearLayout) rootView, downArrow, recyclerview, topArrow);
    }
    // With downArrow present and recyclerview missing, id is R.id.recyclerview. topArrow is never
    // looked up, and the message names recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
