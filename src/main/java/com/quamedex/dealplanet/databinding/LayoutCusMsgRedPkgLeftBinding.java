/*
 * Wraps the layout R.layout.layout_cus_msg_red_pkg_left and keeps typed references to six of its
 * descendant views: an image, three text views, an avatar and a ConstraintLayout container. Both
 * inflate overloads build the view tree and pass its root to bind. bind checks the six ids in a
 * set order and returns a new binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first id that was not found. The fields are final, so one
 * binding always refers to the same views.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;

import io.openim.android.ouicore.widget.AvatarImage;

public final class LayoutCusMsgRedPkgLeftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView aciv;

  @NonNull
  public final AppCompatTextView atvBlessing;

  @NonNull
  public final AppCompatTextView atvSendName;

  @NonNull
  public final AppCompatTextView atvState;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final ConstraintLayout clContent;

  private LayoutCusMsgRedPkgLeftBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView aciv, @NonNull AppCompatTextView atvBlessing,
      @NonNull AppCompatTextView atvSendName, @NonNull AppCompatTextView atvState,
      @NonNull AvatarImage avatar, @NonNull ConstraintLayout clContent) {
    this.rootView = rootView;
    this.aciv = aciv;
    this.atvBlessing = atvBlessing;
    this.atvSendName = atvSendName;
    this.atvState = atvState;
    this.avatar = avatar;
    this.clContent = clContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCusMsgRedPkgLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root gets no container layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCusMsgRedPkgLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params. Attach stays false so the inflater
    // returns the layout root itself; attaching here would return parent, and bind would search
    // the wrong view.
    View root = inflater.inflate(R.layout.layout_cus_msg_red_pkg_left, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCusMsgRedPkgLeftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if aciv and atv_blessing
    // are found but atv_send_name is absent, the break leaves id equal to R.id.atv_send_name, and
    // atv_state, avatar and cl_content are not checked.
    missingId: {
      id = R.id.aciv;
      // The result is cast to the type of the receiving variable, so a view of another class under
      // this id fails here with a ClassCastException. A missing view gives null instead.
      AppCompatImageView aciv = ViewBindings.findChildViewById(rootView, id);
      if (aciv == null) {
        break missingId;
      }

      id = R.id.atv_blessing;
      AppCompatTextView atvBlessing = ViewBindings.findChildViewById(rootView, id);
      if (atvBlessing == null) {
        break missingId;
      }

      id = R.id.atv_send_name;
      AppCompatTextView atvSendName = ViewBindings.findChildViewById(rootView, id);
      if (atvSendName == null) {
        break missingId;
      }

      id = R.id.atv_state;
      AppCompatTextView atvState = ViewBindings.findChildViewById(rootView, id);
      if (atvState == null) {
        break missingId;
      }

      id = R.id.avatar;
      AvatarImage avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cl_content;
      // The container is found by id like the other views. It must sit below the root, because the
      // lookup does not match rootView itself.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // Every local here is non-null, because each null case already left the block.
      return new LayoutCusMsgRedPkgLeftBinding((FrameLayout) rootView, aciv, atvBlessing,
          atvSendName, atvState, avatar, clContent);
    }
    // The id left from the last lookup names the view that was missing in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
