/*
 * Wraps the layout R.layout.layout_cus_msg_salary and keeps typed references to a CircleImageView
 * avatar and three text views. The inflate overloads produce the view tree and pass its root to
 * bind. bind looks up the four ids in order and builds the binding only if every one is present.
 * Otherwise it throws a NullPointerException naming the first id that was not found.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;
import com.quamedex.dealplanet.widget.CircleImageView;

public final class LayoutCusMsgSalaryBinding implements ViewBinding {
  /**
   * getRoot hands this back. It is set from a cast in bind, so the layout must have a FrameLayout
   * at its top.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final AppCompatTextView tvPlanetId;

  @NonNull
  public final AppCompatTextView tvPlanetName;

  @NonNull
  public final AppCompatTextView tvSalaryName;

  private LayoutCusMsgSalaryBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView avatar,
      @NonNull AppCompatTextView tvPlanetId, @NonNull AppCompatTextView tvPlanetName,
      @NonNull AppCompatTextView tvSalaryName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.tvPlanetId = tvPlanetId;
    this.tvPlanetName = tvPlanetName;
    this.tvSalaryName = tvSalaryName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCusMsgSalaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCusMsgSalaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params. Keeping attach false makes the inflater return the
    // layout root rather than parent, which is the view bind must search.
    View root = inflater.inflate(R.layout.layout_cus_msg_salary, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCusMsgSalaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id of each view is written before its search, so a break reports the earliest missing
    // one. For example, if avatar and tv_planet_id are found but tv_planet_name is absent,
    // tv_salary_name is never searched and the error names tv_planet_name.
    missingId: {
      id = R.id.avatar;
      // findChildViewById does not match rootView itself, and it returns null when nothing has
      // this id. A view that is not a CircleImageView fails with a ClassCastException at this
      // assignment.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_planet_id;
      AppCompatTextView tvPlanetId = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanetId == null) {
        break missingId;
      }

      id = R.id.tv_planet_name;
      AppCompatTextView tvPlanetName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanetName == null) {
        break missingId;
      }

      id = R.id.tv_salary_name;
      AppCompatTextView tvSalaryName = ViewBindings.findChildViewById(rootView, id);
      if (tvSalaryName == null) {
        break missingId;
      }

      // All four lookups succeeded, so the constructor receives only non-null views.
      return new LayoutCusMsgSalaryBinding((FrameLayout) rootView, avatar, tvPlanetId, tvPlanetName,
          tvSalaryName);
    }
    // Converts the id left over from the failed step into its readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
