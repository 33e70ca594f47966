/*
 * Binds the item_file2 layout, a LinearLayout root, to typed fields: a nested binding for an
 * included divider, a LinearLayout named item and two TextViews. bind looks up divider, item, size
 * and title in that order, wrapping divider in ViewDividingLineBinding before going on. It builds
 * the binding only when all four views exist.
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

public final class ItemFile2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding object rather than a View, because the divider view is wrapped by
   * ViewDividingLineBinding.bind during lookup.
   */
  @NonNull
  public final ViewDividingLineBinding divider;

  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView title;

  private ItemFile2Binding(@NonNull LinearLayout rootView, @NonNull ViewDividingLineBinding divider,
      @NonNull LinearLayout item, @NonNull TextView size, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.item = item;
    this.size = size;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFile2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFile2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_file2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFile2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.divider;
      // Looked up as a plain View, since only ViewDividingLineBinding.bind needs its concrete
      // type.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Called as soon as divider is found, so it runs before item, size and title are searched.
      ViewDividingLineBinding binding_divider = ViewDividingLineBinding.bind(divider);

      id = R.id.item;
      LinearLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemFile2Binding((LinearLayout) rootView, binding_divider, item, size, title);
    }
    // If divider is present but size is missing, id is R.id.size here and the message names size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
