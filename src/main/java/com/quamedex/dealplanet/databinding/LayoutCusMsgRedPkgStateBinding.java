/*
 * Wraps the layout R.layout.layout_cus_msg_red_pkg_state, a FrameLayout root with one text view,
 * atvReceiveState. Both inflate paths go through bind, which returns a binding when the text view
 * is found and otherwise throws a NullPointerException naming its id.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;

public final class LayoutCusMsgRedPkgStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView atvReceiveState;

  private LayoutCusMsgRedPkgStateBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView atvReceiveState) {
    this.rootView = rootView;
    this.atvReceiveState = atvReceiveState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCusMsgRedPkgStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCusMsgRedPkgStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root fitting layout params. Attach stays false so the inflater
    // returns the layout's own root for bind to search.
    View root = inflater.inflate(R.layout.layout_cus_msg_red_pkg_state, parent, false);
    // Needs a non-null parent whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCusMsgRedPkgStateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // One lookup only, so the error can report just R.id.atv_receive_state.
    missingId: {
      id = R.id.atv_receive_state;
      AppCompatTextView atvReceiveState = ViewBindings.findChildViewById(rootView, id);
      if (atvReceiveState == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout root is not a FrameLayout.
      return new LayoutCusMsgRedPkgStateBinding((FrameLayout) rootView, atvReceiveState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
