/*
 * Wraps the panel_add_layout root as a LinearLayout binding with no child references; inflate
 * builds the view and bind only checks and casts the root.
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

public final class PanelAddLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PanelAddLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelAddLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelAddLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached so bind sees the layout root; attaching happens below when
    // asked.
    View root = inflater.inflate(R.layout.panel_add_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelAddLayoutBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java; without it, a null root would give a binding
    // whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PanelAddLayoutBinding((LinearLayout) rootView);
  }
}
