/*
 * Binds the seven required child views of the layout_msg_location2 layout to typed fields: an
 * address label, avatar, content group, map image, read counter, send state and title. Both
 * inflate overloads build the tree from that layout and pass it to bind. Bind also accepts a tree
 * inflated elsewhere and confirms each required view in a fixed order before constructing the
 * binding. A binding therefore never has a null field, and a layout lacking any of these ids fails
 * with a NullPointerException that names the first absent one.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;

import io.openim.android.ouiconversation.widget.SendStateView;
import io.openim.android.ouicore.widget.AvatarImage;
import io.openim.android.ouicore.widget.RoundImageView;

public final class LayoutMsgLocation2Binding implements ViewBinding {
  /**
   * Root view handed back by getRoot. It must be a FrameLayout for bind to succeed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView address2;

  @NonNull
  public final AvatarImage avatar2;

  @NonNull
  public final LinearLayout content2;

  /**
   * Uses the ouicore RoundImageView class. A view of a different class under R.id.map2 makes the
   * typed assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final RoundImageView map2;

  @NonNull
  public final TextView readVanishNum2;

  @NonNull
  public final SendStateView sendState2;

  @NonNull
  public final TextView title2;

  private LayoutMsgLocation2Binding(@NonNull FrameLayout rootView, @NonNull TextView address2,
      @NonNull AvatarImage avatar2, @NonNull LinearLayout content2, @NonNull RoundImageView map2,
      @NonNull TextView readVanishNum2, @NonNull SendStateView sendState2,
      @NonNull TextView title2) {
    this.rootView = rootView;
    this.address2 = address2;
    this.avatar2 = avatar2;
    this.content2 = content2;
    this.map2 = map2;
    this.readVanishNum2 = readVanishNum2;
    this.sendState2 = sendState2;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgLocation2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgLocation2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. Attaching is done only through the addView
    // below, which throws a NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_msg_location2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgLocation2Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view so that its id can be reported.
    int id;
    missingId: {
      // Each step first stores the id in id, so that breaking out of the block leaves the failed
      // id available for the message.
      id = R.id.address2;
      TextView address2 = ViewBindings.findChildViewById(rootView, id);
      if (address2 == null) {
        break missingId;
      }

      id = R.id.avatar2;
      AvatarImage avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.content2;
      LinearLayout content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.map2;
      RoundImageView map2 = ViewBindings.findChildViewById(rootView, id);
      if (map2 == null) {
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

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      // Only reached when all seven lookups succeeded. A root that is not a FrameLayout throws a
      // ClassCastException here.
      return new LayoutMsgLocation2Binding((FrameLayout) rootView, address2, avatar2, content2,
          map2, readVanishNum2, sendState2, title2);
    }
    // For example, if only title2 is absent, every earlier lookup passes and id is R.id.title2
    // when the block is left. getResourceName turns it into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
