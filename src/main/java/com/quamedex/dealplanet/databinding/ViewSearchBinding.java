/*
 * Binds the view_search layout, whose root is a SearchView from io.openim.android.ouicore.widget,
 * returned both by getRoot and as searchView.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamedex.dealplanet.R;

import io.openim.android.ouicore.widget.SearchView;

public final class ViewSearchBinding implements ViewBinding {
  @NonNull
  private final SearchView rootView;

  /**
   * References the root itself rather than a child.
   */
  @NonNull
  public final SearchView searchView;

  private ViewSearchBinding(@NonNull SearchView rootView, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public SearchView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the SearchView as the returned view for bind.
    View root = inflater.inflate(R.layout.view_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchBinding bind(@NonNull View rootView) {
    // Necessary because casting null would succeed and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not this SearchView type fails here with ClassCastException.
    SearchView searchView = (SearchView) rootView;

    return new ViewSearchBinding((SearchView) rootView, searchView);
  }
}
