/*
 * Binds the native_page layout, a LinearLayout root with five TextViews found by id, through an
 * inflate-then-bind path. inflate builds the view tree and bind resolves the children, failing on
 * the first one that is missing. The fields are final and filled once by the private constructor.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;

public final class NativePageBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView openCustomViewTab;

  @NonNull
  public final TextView openFlutter;

  @NonNull
  public final TextView openFlutterFragment;

  @NonNull
  public final TextView openNative;

  private NativePageBinding(@NonNull LinearLayout rootView, @NonNull TextView info,
      @NonNull TextView openCustomViewTab, @NonNull TextView openFlutter,
      @NonNull TextView openFlutterFragment, @NonNull TextView openNative) {
    this.rootView = rootView;
    this.info = info;
    this.openCustomViewTab = openCustomViewTab;
    this.openFlutter = openFlutter;
    this.openFlutterFragment = openFlutterFragment;
    this.openNative = openNative;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attaching here would make inflate return the parent
    // instead of the root that bind expects.
    View root = inflater.inflate(R.layout.native_page, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativePageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. For example, a missing open_flutter
    // leaves id at R.id.open_flutter, and open_flutter_fragment and open_native are not searched.
    missingId: {
      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.open_custom_view_tab;
      TextView openCustomViewTab = ViewBindings.findChildViewById(rootView, id);
      if (openCustomViewTab == null) {
        break missingId;
      }

      id = R.id.open_flutter;
      TextView openFlutter = ViewBindings.findChildViewById(rootView, id);
      if (openFlutter == null) {
        break missingId;
      }

      id = R.id.open_flutter_fragment;
      TextView openFlutterFragment = ViewBindings.findChildViewById(rootView, id);
      if (openFlutterFragment == null) {
        break missingId;
      }

      id = R.id.open_native;
      TextView openNative = ViewBindings.findChildViewById(rootView, id);
      if (openNative == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new NativePageBinding((LinearLayout) rootView, info, openCustomViewTab, openFlutter,
          openFlutterFragment, openNative);
    }
    // id still holds the failed lookup, so the message names that one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
