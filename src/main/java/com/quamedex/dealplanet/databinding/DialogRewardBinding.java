/*
 * Binds the dialog_reward layout, a LinearLayout root with three BLTextViews, to typed fields.
 * inflate creates the views and defers to bind, which finds bl_coin, bl_flower and bl_open under
 * the root in that order before calling the private constructor.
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
import com.noober.background.view.BLTextView;

public final class DialogRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BLTextView blCoin;

  @NonNull
  public final BLTextView blFlower;

  @NonNull
  public final BLTextView blOpen;

  private DialogRewardBinding(@NonNull LinearLayout rootView, @NonNull BLTextView blCoin,
      @NonNull BLTextView blFlower, @NonNull BLTextView blOpen) {
    this.rootView = rootView;
    this.blCoin = blCoin;
    this.blFlower = blFlower;
    this.blOpen = blOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is attached afterwards by hand when asked,
    // which keeps the inflated root as the view passed to bind.
    View root = inflater.inflate(R.layout.dialog_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // If both bl_flower and bl_open are absent, the break happens at bl_flower and only that id is
    // reported; bl_open is never looked up.
    missingId: {
      id = R.id.bl_coin;
      BLTextView blCoin = ViewBindings.findChildViewById(rootView, id);
      if (blCoin == null) {
        break missingId;
      }

      id = R.id.bl_flower;
      BLTextView blFlower = ViewBindings.findChildViewById(rootView, id);
      if (blFlower == null) {
        break missingId;
      }

      id = R.id.bl_open;
      BLTextView blOpen = ViewBindings.findChildViewById(rootView, id);
      if (blOpen == null) {
        break missingId;
      }

      return new DialogRewardBinding((LinearLayout) rootView, blCoin, blFlower, blOpen);
    }
    // id here is the id of the lookup that failed, turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
