/*
 * Binds layout_add_action, a LinearLayout root holding six LinearLayout entries, each a required
 * child. inflate creates the tree and passes it to bind, which searches for the entries in a fixed
 * order and constructs the binding only after all are found. Any absent entry makes bind throw
 * with that entry's resource name, so callers never receive a binding with a null field.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;

public final class LayoutAddActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the six entry fields is a LinearLayout found by id. The view in the layout must be
   * assignable to that type for the assignment in bind to succeed.
   */
  @NonNull
  public final LinearLayout addFriend;

  @NonNull
  public final LinearLayout addGroup;

  @NonNull
  public final LinearLayout createGroup;

  @NonNull
  public final LinearLayout createWordGroup;

  @NonNull
  public final LinearLayout scan;

  @NonNull
  public final LinearLayout videoMeeting;

  private LayoutAddActionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addFriend,
      @NonNull LinearLayout addGroup, @NonNull LinearLayout createGroup,
      @NonNull LinearLayout createWordGroup, @NonNull LinearLayout scan,
      @NonNull LinearLayout videoMeeting) {
    this.rootView = rootView;
    this.addFriend = addFriend;
    this.addGroup = addGroup;
    this.createGroup = createGroup;
    this.createWordGroup = createWordGroup;
    this.scan = scan;
    this.videoMeeting = videoMeeting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; parent only shapes layout params, and
    // addView attaches afterwards, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_add_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddActionBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.addFriend;
      LinearLayout addFriend = ViewBindings.findChildViewById(rootView, id);
      if (addFriend == null) {
        break missingId;
      }

      id = R.id.addGroup;
      LinearLayout addGroup = ViewBindings.findChildViewById(rootView, id);
      if (addGroup == null) {
        break missingId;
      }

      id = R.id.createGroup;
      LinearLayout createGroup = ViewBindings.findChildViewById(rootView, id);
      if (createGroup == null) {
        break missingId;
      }

      id = R.id.createWordGroup;
      LinearLayout createWordGroup = ViewBindings.findChildViewById(rootView, id);
      if (createWordGroup == null) {
        break missingId;
      }

      id = R.id.scan;
      LinearLayout scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
        break missingId;
      }

      // Last of the six checks, so a missing videoMeeting is reported only when the other five
      // were all found.
      id = R.id.videoMeeting;
      LinearLayout videoMeeting = ViewBindings.findChildViewById(rootView, id);
      if (videoMeeting == null) {
        break missingId;
      }

      return new LayoutAddActionBinding((LinearLayout) rootView, addFriend, addGroup, createGroup,
          createWordGroup, scan, videoMeeting);
    }
    // Builds the message from the failing id; a missing scan view, for example, gives a message
    // ending in id/scan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
