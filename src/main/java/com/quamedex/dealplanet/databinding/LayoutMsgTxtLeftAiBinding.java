/*
 * Binds the lone tvAiContent TextView, found under id tv_ai_content, of the layout_msg_txt_left_ai
 * layout with a FrameLayout root. It offers inflate helpers and a bind that throws a
 * NullPointerException naming that id when the view is absent.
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

public final class LayoutMsgTxtLeftAiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvAiContent;

  private LayoutMsgTxtLeftAiBinding(@NonNull FrameLayout rootView, @NonNull TextView tvAiContent) {
    this.rootView = rootView;
    this.tvAiContent = tvAiContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgTxtLeftAiBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgTxtLeftAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false returns the layout root and leaves
    // attaching to the check below.
    View root = inflater.inflate(R.layout.layout_msg_txt_left_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgTxtLeftAiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id is tv_ai_content while the field is tvAiContent; the lookup uses the
      // resource id.
      id = R.id.tv_ai_content;
      TextView tvAiContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAiContent == null) {
        break missingId;
      }

      // Only reached when the lookup succeeded; a root that is not a FrameLayout makes the cast
      // throw.
      return new LayoutMsgTxtLeftAiBinding((FrameLayout) rootView, tvAiContent);
    }
    // Converts the missing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
