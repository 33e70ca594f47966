/*
 * Holds typed references into the general message row, R.layout.layout_msg, whose root is a
 * FrameLayout. Three children, center, left and right, are ViewStub placeholders, so the binding
 * keeps the stubs themselves. Any view they later inflate into is not captured by these fields.
 * inflate builds the tree and calls bind, which checks the seven required IDs in order before
 * constructing the object.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;

public final class LayoutMsgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ViewStub. After its inflate() replaces it in the hierarchy, this reference still points at
   * the stub, not at the inflated content.
   */
  @NonNull
  public final ViewStub center;

  @NonNull
  public final CheckBox choose;

  @NonNull
  public final ViewStub left;

  @NonNull
  public final TextView notice;

  @NonNull
  public final ViewStub right;

  /**
   * A LinearLayout child that is named root. It is distinct from rootView, which is what getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView unRead;

  private LayoutMsgBinding(@NonNull FrameLayout rootView, @NonNull ViewStub center,
      @NonNull CheckBox choose, @NonNull ViewStub left, @NonNull TextView notice,
      @NonNull ViewStub right, @NonNull LinearLayout root, @NonNull TextView unRead) {
    this.rootView = rootView;
    this.center = center;
    this.choose = choose;
    this.left = left;
    this.notice = notice;
    this.right = right;
    this.root = root;
    this.unRead = unRead;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached and added by hand, so the view handed to bind is the row's
    // own FrameLayout. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.center;
      ViewStub center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.choose;
      CheckBox choose = ViewBindings.findChildViewById(rootView, id);
      if (choose == null) {
        break missingId;
      }

      id = R.id.left;
      ViewStub left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.right;
      ViewStub right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.unRead;
      TextView unRead = ViewBindings.findChildViewById(rootView, id);
      if (unRead == null) {
        break missingId;
      }

      // Constructed only after all seven children, including the three stubs, were found.
      return new LayoutMsgBinding((FrameLayout) rootView, center, choose, left, notice, right,
          root, unRead);
    }
    // Example: with center and choose present but left absent, id equals R.id.left and the thrown
    // message names id/left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
