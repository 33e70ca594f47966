/*
 * Binds the view_back layout, whose root is itself the one ImageView exposed, so no child lookup
 * is needed.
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

public final class ViewBackBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Same object as rootView; both fields refer to the single ImageView.
   */
  @NonNull
  public final ImageView back;

  private ViewBackBinding(@NonNull ImageView rootView, @NonNull ImageView back) {
    this.rootView = rootView;
    this.back = back;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBackBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what turns a null root into an immediate
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the back view; a root of any other type fails this cast.
    ImageView back = (ImageView) rootView;

    return new ViewBackBinding((ImageView) rootView, back);
  }
}
