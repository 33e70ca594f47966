/*
 * Wraps a LinearLayout-rooted layout holding four TextViews and exposes each as a final field.
 * Both inflate overloads end in bind. bind looks every view up by id and builds the instance only
 * when all four exist. Otherwise it throws a NullPointerException naming the first missing id.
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

/**
 * View binding for R.layout.dialog_app_update.
 */
public final class DialogAppUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blCancel;

  @NonNull
  public final TextView blUpdate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvVersion;

  private DialogAppUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView blCancel,
      @NonNull TextView blUpdate, @NonNull TextView tvDesc, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.blCancel = blCancel;
    this.blUpdate = blUpdate;
    this.tvDesc = tvDesc;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with false lets the inflater use the parent's layout params without
    // attaching. Attaching is done by addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left on the first failed lookup, and id still holds that lookup's
    // value. For example, a layout missing both tv_desc and tv_version reports tv_desc.
    missingId: {
      id = R.id.bl_cancel;
      TextView blCancel = ViewBindings.findChildViewById(rootView, id);
      if (blCancel == null) {
        break missingId;
      }

      id = R.id.bl_update;
      TextView blUpdate = ViewBindings.findChildViewById(rootView, id);
      if (blUpdate == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new DialogAppUpdateBinding((LinearLayout) rootView, blCancel, blUpdate, tvDesc,
          tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
