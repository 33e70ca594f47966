/*
 * Binds a FrameLayout-rooted layout with a LinearLayout and a TextView to final fields. inflate
 * builds the tree from R.layout.layout_cus_msg_ai_person_expire_left and calls bind. bind checks
 * both ids and returns the binding, or throws a NullPointerException naming the missing id.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;

/**
 * View binding for R.layout.layout_cus_msg_ai_person_expire_left. bind() is also given the message row
 * (layout_msg, a FrameLayout) into which this layout was inflated, so the root stays a FrameLayout.
 */
public final class LayoutCusMsgAiPersonExpireLeftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llLeftBg;

  @NonNull
  public final TextView tvContent;

  private LayoutCusMsgAiPersonExpireLeftBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llLeftBg, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.llLeftBg = llLeftBg;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCusMsgAiPersonExpireLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCusMsgAiPersonExpireLeftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because attachment is done with
    // addView instead of by the inflater.
    View root = inflater.inflate(R.layout.layout_cus_msg_ai_person_expire_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCusMsgAiPersonExpireLeftBinding bind(@NonNull View rootView) {
    int id;
    // ll_left_bg is checked first, so if both views are absent the exception names ll_left_bg.
    missingId: {
      id = R.id.ll_left_bg;
      LinearLayout llLeftBg = ViewBindings.findChildViewById(rootView, id);
      if (llLeftBg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // This is searched under the root's children, not necessarily inside llLeftBg.
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so passing a root of any other ViewGroup type throws
      // ClassCastException.
      return new LayoutCusMsgAiPersonExpireLeftBinding((FrameLayout) rootView, llLeftBg, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
