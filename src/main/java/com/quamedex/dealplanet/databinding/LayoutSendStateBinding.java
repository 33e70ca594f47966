/*
 * Holds references to the failedSend ImageView and the loading AVLoadingIndicatorView of the
 * layout_send_state layout, whose root is a RelativeLayout. Both inflate overloads create the tree
 * and route it through bind. bind resolves the two ids in order and either builds the binding or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class LayoutSendStateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView failedSend;

  @NonNull
  public final AVLoadingIndicatorView loading;

  private LayoutSendStateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView failedSend,
      @NonNull AVLoadingIndicatorView loading) {
    this.rootView = rootView;
    this.failedSend = failedSend;
    this.loading = loading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSendStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSendStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than parent, since attachToRoot is false. The parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.layout_send_state, parent, false);
    if (attachToParent) {
      // Attaching is explicit and needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSendStateBinding bind(@NonNull View rootView) {
    int id;
    // A missing failedSend breaks out before loading is searched for. Reaching the return requires
    // both lookups to succeed.
    missingId: {
      id = R.id.failedSend;
      ImageView failedSend = ViewBindings.findChildViewById(rootView, id);
      if (failedSend == null) {
        break missingId;
      }

      id = R.id.loading;
      // The view with id loading must be an AVLoadingIndicatorView for this assignment to hold.
      AVLoadingIndicatorView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new LayoutSendStateBinding((RelativeLayout) rootView, failedSend, loading);
    }
    // id is either R.id.failedSend or R.id.loading here, and that id's full resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
