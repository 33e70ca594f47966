/*
 * Wraps a layout whose root view is itself a SwipeRecyclerView, so no child lookups are needed.
 * Both inflate overloads build the view and pass it to bind. bind casts the root once and stores
 * it twice, as the private root returned by getRoot and as the public recyclerView field, so both
 * refer to the same object.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.dealplanet.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ViewSwipeRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final SwipeRecyclerView rootView;

  @NonNull
  public final SwipeRecyclerView recyclerView;

  private ViewSwipeRecyclerViewBinding(@NonNull SwipeRecyclerView rootView,
      @NonNull SwipeRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SwipeRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSwipeRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSwipeRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done by hand below. When attachToParent is true, parent must therefore be
    // non-null.
    View root = inflater.inflate(R.layout.view_swipe_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSwipeRecyclerViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a SwipeRecyclerView fails this cast with ClassCastException.
    SwipeRecyclerView recyclerView = (SwipeRecyclerView) rootView;

    return new ViewSwipeRecyclerViewBinding((SwipeRecyclerView) rootView, recyclerView);
  }
}
