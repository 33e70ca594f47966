/*
 * Binds the single notice TextView of the layout_msg_notice layout under a FrameLayout root, and
 * throws a NullPointerException naming the id when that view is absent.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;

public final class LayoutMsgNoticeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView notice;

  private LayoutMsgNoticeBinding(@NonNull FrameLayout rootView, @NonNull TextView notice) {
    this.rootView = rootView;
    this.notice = notice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the root is attached by the addView below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_msg_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      // Reached only when notice was found; the cast fails for a root that is not a FrameLayout.
      return new LayoutMsgNoticeBinding((FrameLayout) rootView, notice);
    }
    // id still holds R.id.notice here, so the message reports that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
