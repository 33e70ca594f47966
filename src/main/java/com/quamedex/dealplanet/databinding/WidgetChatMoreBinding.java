/*
 * Binds a layout with a LinearLayoutCompat root and 28 required descendants: nine ConstraintLayout
 * views, nine AppCompatImageView views, nine TextView views and one nested LinearLayoutCompat,
 * llSecond. Both inflate overloads build the view tree and hand it to bind. bind looks each
 * descendant up by id in a fixed order (the cl_ ids, then iv_, then ll_second, then tv_) and stops
 * at the first failure. Only when all 28 lookups succeed does it call the private constructor, so
 * a returned binding never has a null field. Otherwise bind throws a NullPointerException naming
 * the id that failed.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;

public final class WidgetChatMoreBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same LinearLayoutCompat that
   * was passed to bind.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The nine ConstraintLayout fields that follow are each resolved from their own id in bind, in
   * the order they are declared here.
   */
  @NonNull
  public final ConstraintLayout clBurnAfterReading;

  @NonNull
  public final ConstraintLayout clChatAlbum;

  @NonNull
  public final ConstraintLayout clChatCamera;

  @NonNull
  public final ConstraintLayout clChatLocation;

  /**
   * Distinct from clChatLocation: it is resolved from R.id.cl_chat_location1, and both must exist
   * for bind to succeed.
   */
  @NonNull
  public final ConstraintLayout clChatLocation1;

  @NonNull
  public final ConstraintLayout clChatRedPkg;

  @NonNull
  public final ConstraintLayout clChatRedPkg1;

  @NonNull
  public final ConstraintLayout clChatVideo;

  @NonNull
  public final ConstraintLayout clChatVoice;

  /**
   * The nine image views are looked up only after all nine ConstraintLayout views were found.
   */
  @NonNull
  public final AppCompatImageView ivBurnAfterReading;

  @NonNull
  public final AppCompatImageView ivChatCall;

  @NonNull
  public final AppCompatImageView ivChatLocation;

  @NonNull
  public final AppCompatImageView ivChatLocation1;

  @NonNull
  public final AppCompatImageView ivChatPhoto;

  @NonNull
  public final AppCompatImageView ivChatRedPkg;

  @NonNull
  public final AppCompatImageView ivChatRedPkg1;

  @NonNull
  public final AppCompatImageView ivChatShoot;

  @NonNull
  public final AppCompatImageView ivChatVoice;

  /**
   * A LinearLayoutCompat found among the root's descendants; it is a separate view from the root
   * even though both have the same type.
   */
  @NonNull
  public final LinearLayoutCompat llSecond;

  /**
   * The nine TextView lookups come last. A layout missing both a ConstraintLayout and a TextView
   * therefore reports only the ConstraintLayout id.
   */
  @NonNull
  public final TextView tvBurnAfterReading;

  @NonNull
  public final TextView tvChatCall;

  @NonNull
  public final TextView tvChatLocation;

  @NonNull
  public final TextView tvChatLocation1;

  @NonNull
  public final TextView tvChatPhoto;

  @NonNull
  public final TextView tvChatRedPkg;

  @NonNull
  public final TextView tvChatRedPkg1;

  @NonNull
  public final TextView tvChatShoot;

  @NonNull
  public final TextView tvChatVoice;

  /**
   * Parameter order must match the argument list at the end of bind. Many neighbours share a type,
   * so swapping two of them would still compile but would bind the wrong views.
   */
  private WidgetChatMoreBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clBurnAfterReading, @NonNull ConstraintLayout clChatAlbum,
      @NonNull ConstraintLayout clChatCamera, @NonNull ConstraintLayout clChatLocation,
      @NonNull ConstraintLayout clChatLocation1, @NonNull ConstraintLayout clChatRedPkg,
      @NonNull ConstraintLayout clChatRedPkg1, @NonNull ConstraintLayout clChatVideo,
      @NonNull ConstraintLayout clChatVoice, @NonNull AppCompatImageView ivBurnAfterReading,
      @NonNull AppCompatImageView ivChatCall, @NonNull AppCompatImageView ivChatLocation,
      @NonNull AppCompatImageView ivChatLocation1, @NonNull AppCompatImageView ivChatPhoto,
      @NonNull AppCompatImageView ivChatRedPkg, @NonNull AppCompatImageView ivChatRedPkg1,
      @NonNull AppCompatImageView ivChatShoot, @NonNull AppCompatImageView ivChatVoice,
      @NonNull LinearLayoutCompat llSecond, @NonNull TextView tvBurnAfterReading,
      @NonNull TextView tvChatCall, @NonNull TextView tvChatLocation,
      @NonNull TextView tvChatLocation1, @NonNull TextView tvChatPhoto,
      @NonNull TextView tvChatRedPkg, @NonNull TextView tvChatRedPkg1,
      @NonNull TextView tvChatShoot, @NonNull TextView tvChatVoice) {
    this.rootView = rootView;
    this.clBurnAfterReading = clBurnAfterReading;
    this.clChatAlbum = clChatAlbum;
    this.clChatCamera = clChatCamera;
    this.clChatLocation = clChatLocation;
    this.clChatLocation1 = clChatLocation1;
    this.clChatRedPkg = clChatRedPkg;
    this.clChatRedPkg1 = clChatRedPkg1;
    this.clChatVideo = clChatVideo;
    this.clChatVoice = clChatVoice;
    this.ivBurnAfterReading = ivBurnAfterReading;
    this.ivChatCall = ivChatCall;
    this.ivChatLocation = ivChatLocation;
    this.ivChatLocation1 = ivChatLocation1;
    this.ivChatPhoto = ivChatPhoto;
    this.ivChatRedPkg = ivChatRedPkg;
    this.ivChatRedPkg1 = ivChatRedPkg1;
    this.ivChatShoot = ivChatShoot;
    this.ivChatVoice = ivChatVoice;
    this.llSecond = llSecond;
    this.tvBurnAfterReading = tvBurnAfterReading;
    this.tvChatCall = tvChatCall;
    this.tvChatLocation = tvChatLocation;
    this.tvChatLocation1 = tvChatLocation1;
    this.tvChatPhoto = tvChatPhoto;
    this.tvChatRedPkg = tvChatRedPkg;
    this.tvChatRedPkg1 = tvChatRedPkg1;
    this.tvChatShoot = tvChatShoot;
    this.tvChatVoice = tvChatVoice;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the view gets no parent-derived layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static WidgetChatMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetChatMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the inflated root rather than
    // the parent, which is what bind needs. The view is then added by hand, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_chat_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the view has already been added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static WidgetChatMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below with id still
    // set. Only the return inside the block avoids the throw.
    missingId: {
      // Each lookup searches the root's descendants, not the root itself, and returns null if no
      // view with that id exists.
      id = R.id.cl_burn_after_reading;
      ConstraintLayout clBurnAfterReading = ViewBindings.findChildViewById(rootView, id);
      if (clBurnAfterReading == null) {
        break missingId;
      }

      id = R.id.cl_chat_album;
      ConstraintLayout clChatAlbum = ViewBindings.findChildViewById(rootView, id);
      if (clChatAlbum == null) {
        break missingId;
      }

      id = R.id.cl_chat_camera;
      ConstraintLayout clChatCamera = ViewBindings.findChildViewById(rootView, id);
      if (clChatCamera == null) {
        break missingId;
      }

      id = R.id.cl_chat_location;
      ConstraintLayout clChatLocation = ViewBindings.findChildViewById(rootView, id);
      if (clChatLocation == null) {
        break missingId;
      }

      // Worked case: suppose the first four cl_ views are present and cl_chat_location1 is
      // missing. When the block breaks, id is R.id.cl_chat_location1, the 23 remaining lookups are
      // skipped, and the message names that id.
      id = R.id.cl_chat_location1;
      ConstraintLayout clChatLocation1 = ViewBindings.findChildViewById(rootView, id);
      if (clChatLocation1 == null) {
        break missingId;
      }

      id = R.id.cl_chat_red_pkg;
      ConstraintLayout clChatRedPkg = ViewBindings.findChildViewById(rootView, id);
      if (clChatRedPkg == null) {
        break missingId;
      }

      id = R.id.cl_chat_red_pkg1;
      ConstraintLayout clChatRedPkg1 = ViewBindings.findChildViewById(rootView, id);
      if (clChatRedPkg1 == null) {
        break missingId;
      }

      id = R.id.cl_chat_video;
      ConstraintLayout clChatVideo = ViewBindings.findChildViewById(rootView, id);
      if (clChatVideo == null) {
        break missingId;
      }

      id = R.id.cl_chat_voice;
      ConstraintLayout clChatVoice = ViewBindings.findChildViewById(rootView, id);
      if (clChatVoice == null) {
        break missingId;
      }

      id = R.id.iv_burn_after_reading;
      AppCompatImageView ivBurnAfterReading = ViewBindings.findChildViewById(rootView, id);
      if (ivBurnAfterReading == null) {
        break missingId;
      }

      id = R.id.iv_chat_call;
      AppCompatImageView ivChatCall = ViewBindings.findChildViewById(rootView, id);
      if (ivChatCall == null) {
        break missingId;
      }

      id = R.id.iv_chat_location;
      AppCompatImageView ivChatLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivChatLocation == null) {
        break missingId;
      }

      id = R.id.iv_chat_location1;
      AppCompatImageView ivChatLocation1 = ViewBindings.findChildViewById(rootView, id);
      if (ivChatLocation1 == null) {
        break missingId;
      }

      id = R.id.iv_chat_photo;
      AppCompatImageView ivChatPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivChatPhoto == null) {
        break missingId;
      }

      id = R.id.iv_chat_red_pkg;
      AppCompatImageView ivChatRedPkg = ViewBindings.findChildViewById(rootView, id);
      if (ivChatRedPkg == null) {
        break missingId;
      }

      id = R.id.iv_chat_red_pkg1;
      AppCompatImageView ivChatRedPkg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivChatRedPkg1 == null) {
        break missingId;
      }

      id = R.id.iv_chat_shoot;
      AppCompatImageView ivChatShoot = ViewBindings.findChildViewById(rootView, id);
      if (ivChatShoot == null) {
        break missingId;
      }

      id = R.id.iv_chat_voice;
      AppCompatImageView ivChatVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivChatVoice == null) {
        break missingId;
      }

      // llSecond is checked between the image views and the text views, matching its position in
      // the constructor.
      id = R.id.ll_second;
      LinearLayoutCompat llSecond = ViewBindings.findChildViewById(rootView, id);
      if (llSecond == null) {
        break missingId;
      }

      id = R.id.tv_burn_after_reading;
      TextView tvBurnAfterReading = ViewBindings.findChildViewById(rootView, id);
      if (tvBurnAfterReading == null) {
        break missingId;
      }

      id = R.id.tv_chat_call;
      TextView tvChatCall = ViewBindings.findChildViewById(rootView, id);
      if (tvChatCall == null) {
        break missingId;
      }

      id = R.id.tv_chat_location;
      TextView tvChatLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvChatLocation == null) {
        break missingId;
      }

      id = R.id.tv_chat_location1;
      TextView tvChatLocation1 = ViewBindings.findChildViewById(rootView, id);
      if (tvChatLocation1 == null) {
        break missingId;
      }

      id = R.id.tv_chat_photo;
      TextView tvChatPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvChatPhoto == null) {
        break missingId;
      }

      id = R.id.tv_chat_red_pkg;
      TextView tvChatRedPkg = ViewBindings.findChildViewById(rootView, id);
      if (tvChatRedPkg == null) {
        break missingId;
      }

      id = R.id.tv_chat_red_pkg1;
      TextView tvChatRedPkg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvChatRedPkg1 == null) {
        break missingId;
      }

      id = R.id.tv_chat_shoot;
      TextView tvChatShoot = ViewBindings.findChildViewById(rootView, id);
      if (tvChatShoot == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, all 28 descendants exist.
      id = R.id.tv_chat_voice;
      TextView tvChatVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvChatVoice == null) {
        break missingId;
      }

      // rootView is cast to LinearLayoutCompat only here. A root of another type that still has
      // all 28 descendants fails with ClassCastException rather than the missing-view message.
      return new WidgetChatMoreBinding((LinearLayoutCompat) rootView, clBurnAfterReading,
          clChatAlbum, clChatCamera, clChatLocation, clChatLocation1, clChatRedPkg, clChatRedPkg1,
          clChatVideo, clChatVoice, ivBurnAfterReading, ivChatCall, ivChatLocation, ivChatLocation1,
          ivChatPhoto, ivChatRedPkg, ivChatRedPkg1, ivChatShoot, ivChatVoice, llSecond,
          tvBurnAfterReading, tvChatCall, tvChatLocation, tvChatLocation1, tvChatPhoto,
          tvChatRedPkg, tvChatRedPkg1, tvChatShoot, tvChatVoice);
    }
    // getResourceName maps the failing numeric id to its full resource name for the exception
    // text, using the root's Resources to resolve it.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so callers never receive a
    // null binding from bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
