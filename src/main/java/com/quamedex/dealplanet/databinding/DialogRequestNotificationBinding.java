/*
 * Binds the dialog_request_notification layout, a LinearLayout root with two BLTextViews and a
 * TextView, to typed fields. Either inflate overload inflates the layout and hands the root to
 * bind. bind finds bl_cancel, bl_open and tv_version in that order and builds the binding only if
 * all three exist.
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
import com.noober.background.view.BLTextView;

public final class DialogRequestNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLTextView blCancel;

  @NonNull
  public final BLTextView blOpen;

  @NonNull
  public final TextView tvVersion;

  private DialogRequestNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull BLTextView blCancel, @NonNull BLTextView blOpen, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.blCancel = blCancel;
    this.blOpen = blOpen;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater so that the layout's root, not the
    // parent, is what gets bound. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_request_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestNotificationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.bl_cancel;
      BLTextView blCancel = ViewBindings.findChildViewById(rootView, id);
      if (blCancel == null) {
        break missingId;
      }

      id = R.id.bl_open;
      BLTextView blOpen = ViewBindings.findChildViewById(rootView, id);
      if (blOpen == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root. All three children were found at this point, since
      // any miss breaks out before this line.
      return new DialogRequestNotificationBinding((LinearLayout) rootView, blCancel, blOpen,
          tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
