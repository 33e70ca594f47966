/*
 * Wraps the layout R.layout.layout_cus_msg_red_pkg_right and keeps typed references to six of its
 * views, among them an avatar, a ConstraintLayout container and the unRead text view. Each inflate
 * overload builds the tree and passes its root to bind. bind resolves the ids one after another
 * and creates the binding only if none is missing. A missing id ends the sequence with a
 * NullPointerException that names it. The instance holds final references only, so it always
 * points at the same view tree.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;

import io.openim.android.ouicore.widget.AvatarImage;

public final class LayoutCusMsgRedPkgRightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView aciv2;

  @NonNull
  public final AppCompatTextView atvBlessing2;

  @NonNull
  public final AppCompatTextView atvState2;

  @NonNull
  public final AvatarImage avatar2;

  @NonNull
  public final ConstraintLayout clContent2;

  @NonNull
  public final TextView unRead;

  private LayoutCusMsgRedPkgRightBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView aciv2, @NonNull AppCompatTextView atvBlessing2,
      @NonNull AppCompatTextView atvState2, @NonNull AvatarImage avatar2,
      @NonNull ConstraintLayout clContent2, @NonNull TextView unRead) {
    this.rootView = rootView;
    this.aciv2 = aciv2;
    this.atvBlessing2 = atvBlessing2;
    this.atvState2 = atvState2;
    this.avatar2 = avatar2;
    this.clContent2 = clContent2;
    this.unRead = unRead;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCusMsgRedPkgRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a null parent with no attach, which leaves the root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCusMsgRedPkgRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Attach is false so the returned view is the layout
    // root itself and not parent, which keeps bind searching the correct tree.
    View root = inflater.inflate(R.layout.layout_cus_msg_red_pkg_right, parent, false);
    // Callers that pass true must also pass a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCusMsgRedPkgRightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup and is never reset, so a break leaves it on the first
    // absent view. For example, if aciv2, atv_blessing2 and atv_state2 are found but avatar2 is
    // missing, the error names avatar2, and cl_content2 and unRead are skipped.
    missingId: {
      id = R.id.aciv2;
      // The lookup covers descendants of rootView only and returns null on no match. A match of
      // the wrong class throws a ClassCastException when it is assigned here.
      AppCompatImageView aciv2 = ViewBindings.findChildViewById(rootView, id);
      if (aciv2 == null) {
        break missingId;
      }

      id = R.id.atv_blessing2;
      AppCompatTextView atvBlessing2 = ViewBindings.findChildViewById(rootView, id);
      if (atvBlessing2 == null) {
        break missingId;
      }

      id = R.id.atv_state2;
      AppCompatTextView atvState2 = ViewBindings.findChildViewById(rootView, id);
      if (atvState2 == null) {
        break missingId;
      }

      id = R.id.avatar2;
      AvatarImage avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.cl_content2;
      ConstraintLayout clContent2 = ViewBindings.findChildViewById(rootView, id);
      if (clContent2 == null) {
        break missingId;
      }

      id = R.id.unRead;
      TextView unRead = ViewBindings.findChildViewById(rootView, id);
      if (unRead == null) {
        break missingId;
      }

      // All six references are non-null at this point, because any null left the block through
      // break.
      return new LayoutCusMsgRedPkgRightBinding((FrameLayout) rootView, aciv2, atvBlessing2,
          atvState2, avatar2, clContent2, unRead);
    }
    // Turns the numeric id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
