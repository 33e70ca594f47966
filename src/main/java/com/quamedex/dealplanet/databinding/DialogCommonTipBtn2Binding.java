/*
 * Exposes the five views of a LinearLayout-rooted layout: four TextViews and an ImageView. Callers
 * get an instance from inflate, which inflates without attaching and then calls bind, or from bind
 * on an existing view. bind fails with a NullPointerException naming the first id it cannot find.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;

/**
 * View binding for R.layout.dialog_common_tip_btn2.
 */
public final class DialogCommonTipBtn2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLeft;

  @NonNull
  public final TextView btnRight;

  @NonNull
  public final ImageView ivBottomClose;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvMsg;

  private DialogCommonTipBtn2Binding(@NonNull LinearLayout rootView, @NonNull TextView btnLeft,
      @NonNull TextView btnRight, @NonNull ImageView ivBottomClose,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.ivBottomClose = ivBottomClose;
    this.tvDialogTitle = tvDialogTitle;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonTipBtn2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonTipBtn2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false, or with the single-argument overload, the caller is responsible
    // for adding the root to a hierarchy.
    View root = inflater.inflate(R.layout.dialog_common_tip_btn2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonTipBtn2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field-name order, with btn_left first and tv_msg last. A break exits with id
    // still set to the failed lookup, which the code after the block turns into a resource name.
    missingId: {
      id = R.id.btn_left;
      TextView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      TextView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.iv_bottom_close;
      ImageView ivBottomClose = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomClose == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // This is reached only after all five views were found. The root must be a LinearLayout, or
      // the cast throws.
      return new DialogCommonTipBtn2Binding((LinearLayout) rootView, btnLeft, btnRight,
          ivBottomClose, tvDialogTitle, tvMsg);
    }
    // Turns the numeric id into its full resource name, of the form package:id/tv_msg, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
