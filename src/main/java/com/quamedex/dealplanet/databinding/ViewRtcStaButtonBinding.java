/*
 * Binds the view_rtc_sta_button layout: a LinearLayout root containing an AppCompatImageView and
 * an AppCompatTextView found by the ids img and lab. inflate creates the tree and bind resolves
 * both children, returning a binding only when each is present.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;

public final class ViewRtcStaButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final AppCompatTextView lab;

  /**
   * Private so a binding is created only by bind, once img and lab are found.
   */
  private ViewRtcStaButtonBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView img,
      @NonNull AppCompatTextView lab) {
    this.rootView = rootView;
    this.img = img;
    this.lab = lab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRtcStaButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRtcStaButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached so bind gets the LinearLayout even when a parent is
    // supplied.
    View root = inflater.inflate(R.layout.view_rtc_sta_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRtcStaButtonBinding bind(@NonNull View rootView) {
    int id;
    // img is looked up first; if it is absent, id stays R.id.img and lab is not searched.
    missingId: {
      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.lab;
      AppCompatTextView lab = ViewBindings.findChildViewById(rootView, id);
      if (lab == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root.
      return new ViewRtcStaButtonBinding((LinearLayout) rootView, img, lab);
    }
    // Converts the id left from the failed step into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
