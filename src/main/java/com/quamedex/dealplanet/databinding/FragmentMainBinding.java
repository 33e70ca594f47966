/*
 * Binds the fragment_main layout, a ConstraintLayout root, to typed fields for the root and a
 * message TextView. bind takes the root itself as main and searches its descendants only for
 * message.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, exposed publicly under its own name, since bind casts the root for
   * both.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView message;

  private FragmentMainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout main,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.main = main;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // The root is used as main without a lookup, so main and getRoot() always return the same
    // view.
    ConstraintLayout main = (ConstraintLayout) rootView;

    int id = R.id.message;
    TextView message = ViewBindings.findChildViewById(rootView, id);
    // With one required child there is no labeled block; a missing message throws straight away
    // with its resource name.
    if (message == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragmentMainBinding((ConstraintLayout) rootView, main, message);
  }
}
