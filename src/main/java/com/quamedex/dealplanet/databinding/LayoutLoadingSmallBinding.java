/*
 * Wraps layout_loading_small, whose LinearLayout root holds a single AVLoadingIndicatorView
 * exposed as indicator. bind looks up that one child by id and, if it is absent, throws a
 * NullPointerException carrying the resource name. Both inflate overloads end in bind.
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
import com.wang.avi.AVLoadingIndicatorView;

public final class LayoutLoadingSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView indicator;

  private LayoutLoadingSmallBinding(@NonNull LinearLayout rootView,
      @NonNull AVLoadingIndicatorView indicator) {
    this.rootView = rootView;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it has no layout params until the caller adds it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root, which bind needs; attaching is
    // done below, and only with a non-null parent.
    View root = inflater.inflate(R.layout.layout_loading_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingSmallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicator;
      // If this returns null, id still holds R.id.indicator, which the code after the block turns
      // into the message.
      AVLoadingIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      return new LayoutLoadingSmallBinding((LinearLayout) rootView, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
