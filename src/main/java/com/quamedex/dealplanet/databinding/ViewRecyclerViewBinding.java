/*
 * Binds the view_recycler_view layout, whose root is the RecyclerView itself, exposed both through
 * getRoot and as the recyclerView field.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quamedex.dealplanet.R;

public final class ViewRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same instance as rootView, not a child of it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ViewRecyclerViewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the RecyclerView rather than the parent.
    View root = inflater.inflate(R.layout.view_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecyclerViewBinding bind(@NonNull View rootView) {
    // Stops a null root before the cast, which would otherwise accept it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a RecyclerView; otherwise this cast throws ClassCastException.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new ViewRecyclerViewBinding((RecyclerView) rootView, recyclerView);
  }
}
