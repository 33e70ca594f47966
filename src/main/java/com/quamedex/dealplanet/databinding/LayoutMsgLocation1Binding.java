/*
 * Binds the eight required child views of the layout_msg_location1 layout to typed fields. These
 * include an address label, a map image, a title, an avatar and a send state view. The inflate
 * methods build the tree from that layout and hand it to bind, and bind can also take a tree
 * inflated elsewhere. Bind resolves the ids one after another and either returns a binding whose
 * fields are all non-null or throws a NullPointerException naming the first view it could not
 * find.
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

public final class LayoutMsgLocation1Binding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. Bind only produces a binding when the view it
   * receives is a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final LinearLayout content;

  /**
   * Typed as the RoundImageView from the ouicore widget package, not the org.raphets one used by
   * the image bindings. A view of the other class under R.id.map fails the typed assignment in
   * bind with a ClassCastException.
   */
  @NonNull
  public final RoundImageView map;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView readVanishNum;

  @NonNull
  public final SendStateView sendState;

  @NonNull
  public final TextView title;

  private LayoutMsgLocation1Binding(@NonNull FrameLayout rootView, @NonNull TextView address,
      @NonNull AvatarImage avatar, @NonNull LinearLayout content, @NonNull RoundImageView map,
      @NonNull TextView nickName, @NonNull TextView readVanishNum,
      @NonNull SendStateView sendState, @NonNull TextView title) {
    this.rootView = rootView;
    this.address = address;
    this.avatar = avatar;
    this.content = content;
    this.map = map;
    this.nickName = nickName;
    this.readVanishNum = readVanishNum;
    this.sendState = sendState;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgLocation1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent-derived layout params and must be added
    // to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgLocation1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build the root's layout params. Attaching happens
    // solely through the addView below, which throws a NullPointerException if attachToParent is
    // true but parent is null.
    View root = inflater.inflate(R.layout.layout_msg_location1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgLocation1Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view so that its id can be reported.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the field names, starting with address. When several
      // views are absent, only the first in this order appears in the exception.
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.avatar;
      AvatarImage avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.map;
      RoundImageView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.nickName;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.readVanishNum;
      TextView readVanishNum = ViewBindings.findChildViewById(rootView, id);
      if (readVanishNum == null) {
        break missingId;
      }

      id = R.id.sendState;
      SendStateView sendState = ViewBindings.findChildViewById(rootView, id);
      if (sendState == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached once all eight views were found. The cast then throws a ClassCastException if the
      // root is not a FrameLayout.
      return new LayoutMsgLocation1Binding((FrameLayout) rootView, address, avatar, content, map,
          nickName, readVanishNum, sendState, title);
    }
    // id is the one whose lookup returned null. For example, with map absent and address, avatar
    // and content present, id is R.id.map and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
