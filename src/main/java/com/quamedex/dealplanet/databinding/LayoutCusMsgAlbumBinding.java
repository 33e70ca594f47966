/*
 * Wraps an inflated layout_cus_msg_album tree and holds typed references to its six required
 * children: a label, three AlbumWidget views and two BLTextView views. Both inflate methods end in
 * bind, and bind can also be called on a tree that already exists. bind resolves every id before
 * it builds the object, so a returned binding never has a missing field; the first absent id stops
 * it with an exception instead.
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
import com.quamedex.dealplanet.widget.AlbumWidget;
import com.noober.background.view.BLTextView;

public final class LayoutCusMsgAlbumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView atvLab;

  @NonNull
  public final AlbumWidget rlPic;

  @NonNull
  public final AlbumWidget rlPic1;

  @NonNull
  public final AlbumWidget rlPic2;

  @NonNull
  public final BLTextView tvCount;

  @NonNull
  public final BLTextView tvStatue;

  private LayoutCusMsgAlbumBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView atvLab, @NonNull AlbumWidget rlPic, @NonNull AlbumWidget rlPic1,
      @NonNull AlbumWidget rlPic2, @NonNull BLTextView tvCount, @NonNull BLTextView tvStatue) {
    this.rootView = rootView;
    this.atvLab = atvLab;
    this.rlPic = rlPic;
    this.rlPic1 = rlPic1;
    this.rlPic2 = rlPic2;
    this.tvCount = tvCount;
    this.tvStatue = tvStatue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCusMsgAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no parent from which to build layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCusMsgAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout params from it, and attaching is done by
    // hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_cus_msg_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCusMsgAlbumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.atv_lab;
      AppCompatTextView atvLab = ViewBindings.findChildViewById(rootView, id);
      if (atvLab == null) {
        break missingId;
      }

      id = R.id.rl_pic;
      AlbumWidget rlPic = ViewBindings.findChildViewById(rootView, id);
      if (rlPic == null) {
        break missingId;
      }

      id = R.id.rl_pic1;
      AlbumWidget rlPic1 = ViewBindings.findChildViewById(rootView, id);
      if (rlPic1 == null) {
        break missingId;
      }

      id = R.id.rl_pic2;
      AlbumWidget rlPic2 = ViewBindings.findChildViewById(rootView, id);
      if (rlPic2 == null) {
        break missingId;
      }

      id = R.id.tv_count;
      BLTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_statue;
      BLTextView tvStatue = ViewBindings.findChildViewById(rootView, id);
      if (tvStatue == null) {
        break missingId;
      }

      return new LayoutCusMsgAlbumBinding((FrameLayout) rootView, atvLab, rlPic, rlPic1, rlPic2,
          tvCount, tvStatue);
    }
    // Example: if rl_pic1 is missing, the lookups for atv_lab and rl_pic succeed, id still holds
    // R.id.rl_pic1 at the break, and the message names rl_pic1 even when tv_count is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
