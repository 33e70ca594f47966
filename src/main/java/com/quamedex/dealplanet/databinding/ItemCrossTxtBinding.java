/*
 * Binds the item_cross_txt layout and exposes only its LinearLayout root. bind does no child
 * lookups; it only checks the root for null and casts it.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.dealplanet.R;

public final class ItemCrossTxtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemCrossTxtBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrossTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrossTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cross_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrossTxtBinding bind(@NonNull View rootView) {
    // A null root is rejected by hand with a NullPointerException named rootView, even though the
    // parameter is annotated NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException results if the root is not a LinearLayout.
    return new ItemCrossTxtBinding((LinearLayout) rootView);
  }
}
