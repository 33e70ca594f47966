/*
 * Wraps the item_group_show layout, whose LinearLayout root holds an avatar and two text views,
 * description and title. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up the three children in a fixed order and builds the binding only when all are found;
 * otherwise it throws, naming the first absent id.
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

import io.openim.android.ouicore.widget.AvatarImage;

public final class ItemGroupShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarImage avatar;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private ItemGroupShowBinding(@NonNull LinearLayout rootView, @NonNull AvatarImage avatar,
      @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never given to the inflater, so parent only supplies layout params and
    // addView does the attaching. A null parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.item_group_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupShowBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.avatar;
      AvatarImage avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Runs only after avatar was found, so if both are absent the error names avatar, whose
      // lookup comes first.
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemGroupShowBinding((LinearLayout) rootView, avatar, description, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
