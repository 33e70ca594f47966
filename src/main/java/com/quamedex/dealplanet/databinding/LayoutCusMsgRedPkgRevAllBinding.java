/*
 * Wraps the layout R.layout.layout_cus_msg_red_pkg_rev_all, whose FrameLayout root holds a single
 * text view, atvContent. The inflate overloads create the view tree and hand its root to bind.
 * bind either returns a binding with both references set or throws a NullPointerException naming
 * the missing id.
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

public final class LayoutCusMsgRedPkgRevAllBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView atvContent;

  private LayoutCusMsgRedPkgRevAllBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView atvContent) {
    this.rootView = rootView;
    this.atvContent = atvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCusMsgRedPkgRevAllBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCusMsgRedPkgRevAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. With attach set to false, the inflater returns this
    // layout's root, which is the view bind needs.
    View root = inflater.inflate(R.layout.layout_cus_msg_red_pkg_rev_all, parent, false);
    // Asking to attach with a null parent ends in a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCusMsgRedPkgRevAllBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There is only one lookup, so R.id.atv_content is the only id the error can report.
    missingId: {
      id = R.id.atv_content;
      AppCompatTextView atvContent = ViewBindings.findChildViewById(rootView, id);
      if (atvContent == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException.
      return new LayoutCusMsgRedPkgRevAllBinding((FrameLayout) rootView, atvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
