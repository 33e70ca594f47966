/*
 * Holds references to the child views of the layout_msg_txt_right layout under a FrameLayout root:
 * avatar2, content2, ll, picture2, quoteContent2, quoteLy2, readVanishNum2 and sendState2. Both
 * inflate overloads produce the root view and defer to bind for the lookups. bind walks the eight
 * ids in that order and constructs the binding only when each one resolves. On the first miss it
 * throws a NullPointerException whose message carries that id's resource name.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;

import io.openim.android.ouiconversation.widget.SendStateView;
import io.openim.android.ouicore.widget.AvatarImage;

public final class LayoutMsgTxtRightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarImage avatar2;

  @NonNull
  public final TextView content2;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ImageView picture2;

  @NonNull
  public final TextView quoteContent2;

  @NonNull
  public final LinearLayout quoteLy2;

  @NonNull
  public final TextView readVanishNum2;

  @NonNull
  public final SendStateView sendState2;

  /**
   * Private, so every instance is built by bind with all eight views in hand.
   */
  private LayoutMsgTxtRightBinding(@NonNull FrameLayout rootView, @NonNull AvatarImage avatar2,
      @NonNull TextView content2, @NonNull LinearLayout ll, @NonNull ImageView picture2,
      @NonNull TextView quoteContent2, @NonNull LinearLayout quoteLy2,
      @NonNull TextView readVanishNum2, @NonNull SendStateView sendState2) {
    this.rootView = rootView;
    this.avatar2 = avatar2;
    this.content2 = content2;
    this.ll = ll;
    this.picture2 = picture2;
    this.quoteContent2 = quoteContent2;
    this.quoteLy2 = quoteLy2;
    this.readVanishNum2 = readVanishNum2;
    this.sendState2 = sendState2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgTxtRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgTxtRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only; attachToRoot is false, so the inflated root is what
    // comes back.
    View root = inflater.inflate(R.layout.layout_msg_txt_right, parent, false);
    if (attachToParent) {
      // Attaching happens only on request, and requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgTxtRightBinding bind(@NonNull View rootView) {
    // Set before every lookup, so it names the failing view after a break.
    int id;
    // The lookups run in field order and stop at the first miss, so later views are not looked up.
    missingId: {
      id = R.id.avatar2;
      AvatarImage avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.content2;
      TextView content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      // The id ll is bound to a LinearLayout; the view carrying it in the layout has to be one.
      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.picture2;
      ImageView picture2 = ViewBindings.findChildViewById(rootView, id);
      if (picture2 == null) {
        break missingId;
      }

      id = R.id.quoteContent2;
      TextView quoteContent2 = ViewBindings.findChildViewById(rootView, id);
      if (quoteContent2 == null) {
        break missingId;
      }

      id = R.id.quoteLy2;
      LinearLayout quoteLy2 = ViewBindings.findChildViewById(rootView, id);
      if (quoteLy2 == null) {
        break missingId;
      }

      id = R.id.readVanishNum2;
      TextView readVanishNum2 = ViewBindings.findChildViewById(rootView, id);
      if (readVanishNum2 == null) {
        break missingId;
      }

      id = R.id.sendState2;
      SendStateView sendState2 = ViewBindings.findChildViewById(rootView, id);
      if (sendState2 == null) {
        break missingId;
      }

      // Reached only when all eight views were found; the cast requires a FrameLayout root.
      return new LayoutMsgTxtRightBinding((FrameLayout) rootView, avatar2, content2, ll, picture2,
          quoteContent2, quoteLy2, readVanishNum2, sendState2);
    }
    // Example: if everything up to quoteContent2 is found but quoteLy2 is missing, id is
    // R.id.quoteLy2 and the message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
