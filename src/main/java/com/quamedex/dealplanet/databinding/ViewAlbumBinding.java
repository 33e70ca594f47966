/*
 * Binds the view_album layout: a RelativeLayout root holding a BLLinearLayout and a
 * RoundedImageView located by id. inflate produces the tree, and bind resolves both children
 * before building the binding, throwing if either is absent.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;
import com.quamedex.dealplanet.widget.RoundedImageView;
import com.noober.background.view.BLLinearLayout;

public final class ViewAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field is named from the ll_lock id in camel case.
   */
  @NonNull
  public final BLLinearLayout llLock;

  @NonNull
  public final RoundedImageView picture;

  private ViewAlbumBinding(@NonNull RelativeLayout rootView, @NonNull BLLinearLayout llLock,
      @NonNull RoundedImageView picture) {
    this.rootView = rootView;
    this.llLock = llLock;
    this.picture = picture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the value given to bind is the layout root, not the parent.
    View root = inflater.inflate(R.layout.view_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlbumBinding bind(@NonNull View rootView) {
    int id;
    // ll_lock is checked before picture, so if both are missing the error names ll_lock.
    missingId: {
      id = R.id.ll_lock;
      BLLinearLayout llLock = ViewBindings.findChildViewById(rootView, id);
      if (llLock == null) {
        break missingId;
      }

      id = R.id.picture;
      RoundedImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout for this cast to succeed.
      return new ViewAlbumBinding((RelativeLayout) rootView, llLock, picture);
    }
    // getResourceName converts the stored int id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
