/*
 * Wraps the dialog_photograph_album layout, a LinearLayout root holding five TextViews, in an
 * object with one typed field per view. Both inflate overloads end in bind, and bind may also be
 * handed a root inflated elsewhere. bind looks up every view before it builds the object, so an
 * instance exists only when all five were found and none of its fields is null.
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

public final class DialogPhotographAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView menu1;

  @NonNull
  public final TextView menu2;

  @NonNull
  public final TextView menu3;

  @NonNull
  public final TextView menu4;

  @NonNull
  public final TextView menu5;

  private DialogPhotographAlbumBinding(@NonNull LinearLayout rootView, @NonNull TextView menu1,
      @NonNull TextView menu2, @NonNull TextView menu3, @NonNull TextView menu4,
      @NonNull TextView menu5) {
    this.rootView = rootView;
    this.menu1 = menu1;
    this.menu2 = menu2;
    this.menu3 = menu3;
    this.menu4 = menu4;
    this.menu5 = menu5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotographAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotographAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from it while
    // still returning the layout's own root. Attaching is then done by hand, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_photograph_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotographAlbumBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.menu1;
      TextView menu1 = ViewBindings.findChildViewById(rootView, id);
      if (menu1 == null) {
        break missingId;
      }

      id = R.id.menu2;
      TextView menu2 = ViewBindings.findChildViewById(rootView, id);
      if (menu2 == null) {
        break missingId;
      }

      id = R.id.menu3;
      TextView menu3 = ViewBindings.findChildViewById(rootView, id);
      if (menu3 == null) {
        break missingId;
      }

      id = R.id.menu4;
      TextView menu4 = ViewBindings.findChildViewById(rootView, id);
      if (menu4 == null) {
        break missingId;
      }

      id = R.id.menu5;
      TextView menu5 = ViewBindings.findChildViewById(rootView, id);
      if (menu5 == null) {
        break missingId;
      }

      return new DialogPhotographAlbumBinding((LinearLayout) rootView, menu1, menu2, menu3, menu4,
          menu5);
    }
    // Reached only by a break, so id is the first id whose lookup failed. For example, with menu1
    // and menu2 present and menu3 absent, id is R.id.menu3, and getResourceName turns it into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
