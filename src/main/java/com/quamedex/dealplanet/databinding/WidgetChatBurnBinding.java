/*
 * Binds a layout with a ConstraintLayout root that must contain an AppCompatImageView, an
 * AppCompatTextView, a RadioGroup, three BLRadioButton views and two BLTextView views. The inflate
 * overloads build the view tree and pass it to bind. bind resolves each required descendant by id
 * in a fixed order, then either builds a binding or throws naming the first id not found. The root
 * appears twice in the result, as the private rootView and as the public lyBurnAfterRead field.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;
import com.noober.background.view.BLRadioButton;
import com.noober.background.view.BLTextView;

public final class WidgetChatBurnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView aivIconBurn;

  @NonNull
  public final AppCompatTextView atvChatBurnNotice;

  /**
   * Same object as the root: bind assigns it by casting rootView rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout lyBurnAfterRead;

  @NonNull
  public final BLRadioButton rbBurn180;

  @NonNull
  public final BLRadioButton rbBurn30;

  @NonNull
  public final BLRadioButton rbBurn60;

  @NonNull
  public final RadioGroup rgBurnTime;

  @NonNull
  public final BLTextView tvBurnCancel;

  @NonNull
  public final BLTextView tvBurnEnter;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so each field holds to
   * its NonNull annotation.
   */
  private WidgetChatBurnBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView aivIconBurn, @NonNull AppCompatTextView atvChatBurnNotice,
      @NonNull ConstraintLayout lyBurnAfterRead, @NonNull BLRadioButton rbBurn180,
      @NonNull BLRadioButton rbBurn30, @NonNull BLRadioButton rbBurn60,
      @NonNull RadioGroup rgBurnTime, @NonNull BLTextView tvBurnCancel,
      @NonNull BLTextView tvBurnEnter) {
    this.rootView = rootView;
    this.aivIconBurn = aivIconBurn;
    this.atvChatBurnNotice = atvChatBurnNotice;
    this.lyBurnAfterRead = lyBurnAfterRead;
    this.rbBurn180 = rbBurn180;
    this.rbBurn30 = rbBurn30;
    this.rbBurn60 = rbBurn60;
    this.rgBurnTime = rgBurnTime;
    this.tvBurnCancel = tvBurnCancel;
    this.tvBurnEnter = tvBurnEnter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetChatBurnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetChatBurnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here, and attaching happens by hand below. So
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_chat_burn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetChatBurnBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if rb_burn_30 is absent, the image, notice and rb_burn_180 lookups succeed and the
    // block exits at the rb_burn_30 check. The message then names rb_burn_30, and the later views
    // are never searched.
    missingId: {
      id = R.id.aiv_icon_burn;
      AppCompatImageView aivIconBurn = ViewBindings.findChildViewById(rootView, id);
      if (aivIconBurn == null) {
        break missingId;
      }

      id = R.id.atv_chat_burn_notice;
      AppCompatTextView atvChatBurnNotice = ViewBindings.findChildViewById(rootView, id);
      if (atvChatBurnNotice == null) {
        break missingId;
      }

      // lyBurnAfterRead is not looked up; it is the root itself, cast to ConstraintLayout. A root
      // of another type fails here with ClassCastException before the remaining lookups run.
      ConstraintLayout lyBurnAfterRead = (ConstraintLayout) rootView;

      id = R.id.rb_burn_180;
      BLRadioButton rbBurn180 = ViewBindings.findChildViewById(rootView, id);
      if (rbBurn180 == null) {
        break missingId;
      }

      id = R.id.rb_burn_30;
      BLRadioButton rbBurn30 = ViewBindings.findChildViewById(rootView, id);
      if (rbBurn30 == null) {
        break missingId;
      }

      id = R.id.rb_burn_60;
      BLRadioButton rbBurn60 = ViewBindings.findChildViewById(rootView, id);
      if (rbBurn60 == null) {
        break missingId;
      }

      id = R.id.rg_burn_time;
      RadioGroup rgBurnTime = ViewBindings.findChildViewById(rootView, id);
      if (rgBurnTime == null) {
        break missingId;
      }

      id = R.id.tv_burn_cancel;
      BLTextView tvBurnCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvBurnCancel == null) {
        break missingId;
      }

      id = R.id.tv_burn_enter;
      BLTextView tvBurnEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvBurnEnter == null) {
        break missingId;
      }

      return new WidgetChatBurnBinding((ConstraintLayout) rootView, aivIconBurn, atvChatBurnNotice,
          lyBurnAfterRead, rbBurn180, rbBurn30, rbBurn60, rgBurnTime, tvBurnCancel, tvBurnEnter);
    }
    // getResourceName converts the failing numeric id to a readable resource name, which is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
