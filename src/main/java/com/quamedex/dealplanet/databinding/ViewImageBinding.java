/*
 * Wraps the view_image layout, an ImageView root with no other references; bind only null-checks
 * and casts it.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.dealplanet.R;

public final class ViewImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ViewImageBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With a parent, layout params come from it, but the ImageView root is what gets bound.
    View root = inflater.inflate(R.layout.view_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImageBinding bind(@NonNull View rootView) {
    // Explicit because a cast of null would pass silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException unless the layout root is an ImageView.
    return new ViewImageBinding((ImageView) rootView);
  }
}
