/*
 * Holds typed references to the eight views of a LinearLayout-rooted layout: an image view, a
 * plain View, a LinearLayout, an EditText, a CheckBox, a RecyclerView and two TextViews. The
 * inflate overloads inflate the layout and hand the root to bind. bind resolves each id in turn
 * and constructs the binding only if all eight are present. A missing one raises a
 * NullPointerException carrying its resource name.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;

/**
 * View binding for R.layout.dialog_at_menmber_list.
 */
public final class DialogAtMenmberListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView aivBack;

  @NonNull
  public final View allLine;

  @NonNull
  public final LinearLayout allLl;

  @NonNull
  public final EditText blEt;

  @NonNull
  public final CheckBox cbAll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMulti;

  private DialogAtMenmberListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView aivBack, @NonNull View allLine, @NonNull LinearLayout allLl,
      @NonNull EditText blEt, @NonNull CheckBox cbAll, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCancel, @NonNull TextView tvMulti) {
    this.rootView = rootView;
    this.aivBack = aivBack;
    this.allLine = allLine;
    this.allLl = allLl;
    this.blEt = blEt;
    this.cbAll = cbAll;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvMulti = tvMulti;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAtMenmberListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAtMenmberListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attachment happens through addView, so
    // passing attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_at_menmber_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAtMenmberListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so when the block is exited early, id names the
    // view that was not found. For example, it is R.id.cb_all if the CheckBox is absent.
    missingId: {
      // The search covers the root's descendants but not the root itself, so every id below must
      // belong to a child view.
      id = R.id.aiv_back;
      AppCompatImageView aivBack = ViewBindings.findChildViewById(rootView, id);
      if (aivBack == null) {
        break missingId;
      }

      id = R.id.all_line;
      // This field is typed only as View, so any widget carrying this id satisfies the lookup.
      View allLine = ViewBindings.findChildViewById(rootView, id);
      if (allLine == null) {
        break missingId;
      }

      id = R.id.all_ll;
      LinearLayout allLl = ViewBindings.findChildViewById(rootView, id);
      if (allLl == null) {
        break missingId;
      }

      id = R.id.bl_et;
      EditText blEt = ViewBindings.findChildViewById(rootView, id);
      if (blEt == null) {
        break missingId;
      }

      id = R.id.cb_all;
      CheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_multi;
      TextView tvMulti = ViewBindings.findChildViewById(rootView, id);
      if (tvMulti == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top view is
      // another type. All eight views have already been checked as non-null by this point.
      return new DialogAtMenmberListBinding((LinearLayout) rootView, aivBack, allLine, allLl, blEt,
          cbAll, recyclerView, tvCancel, tvMulti);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
