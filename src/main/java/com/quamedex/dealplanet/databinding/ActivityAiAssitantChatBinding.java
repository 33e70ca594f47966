/*
 * Gives typed access to the views of the activity_ai_assitant_chat layout, without data-binding
 * expressions. inflate builds the view tree and passes its root to bind. bind finds each of the
 * fourteen required children by id and hands them to the private constructor, along with the root
 * cast to ConstraintLayout. A missing child stops binding with a NullPointerException that names
 * its resource, so every public field is non-null once an instance exists.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;
import com.quamedex.dealplanet.widget.AutoHidePanelRecyclerView;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.RelativeContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;

public final class ActivityAiAssitantChatBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomAction;

  @NonNull
  public final ConstraintLayout bottomMenu;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final RelativeContentContainer contentView;

  @NonNull
  public final AppCompatTextView delete;

  /**
   * Typed as plain View, so any View subclass with this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EditText editText;

  @NonNull
  public final AppCompatImageView ivHide;

  @NonNull
  public final AppCompatImageView ivRobot;

  @NonNull
  public final PanelContainer panelContainer;

  @NonNull
  public final PanelSwitchLayout panelSwitchLayout;

  @NonNull
  public final AutoHidePanelRecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView send;

  @NonNull
  public final AppCompatImageView voice;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityAiAssitantChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomAction, @NonNull ConstraintLayout bottomMenu,
      @NonNull AppCompatTextView cancel, @NonNull RelativeContentContainer contentView,
      @NonNull AppCompatTextView delete, @NonNull View divider, @NonNull EditText editText,
      @NonNull AppCompatImageView ivHide, @NonNull AppCompatImageView ivRobot,
      @NonNull PanelContainer panelContainer, @NonNull PanelSwitchLayout panelSwitchLayout,
      @NonNull AutoHidePanelRecyclerView recyclerView, @NonNull AppCompatImageView send,
      @NonNull AppCompatImageView voice) {
    this.rootView = rootView;
    this.bottomAction = bottomAction;
    this.bottomMenu = bottomMenu;
    this.cancel = cancel;
    this.contentView = contentView;
    this.delete = delete;
    this.divider = divider;
    this.editText = editText;
    this.ivHide = ivHide;
    this.ivRobot = ivRobot;
    this.panelContainer = panelContainer;
    this.panelSwitchLayout = panelSwitchLayout;
    this.recyclerView = recyclerView;
    this.send = send;
    this.voice = voice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiAssitantChatBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters declared on the root in the XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiAssitantChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent build layout parameters for the
    // root. Attaching is then done by hand, so bind always receives the layout's own root. If
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_ai_assitant_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiAssitantChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labelled block with id still holding the failing id, while
    // a complete set returns from inside it; code after the block therefore runs only on failure.
    // Lookups follow a fixed order, so only the first absent view is reported.
    missingId: {
      id = R.id.bottom_action;
      // ViewBindings.findChildViewById searches beneath rootView and returns null when no
      // descendant has the id.
      LinearLayout bottomAction = ViewBindings.findChildViewById(rootView, id);
      if (bottomAction == null) {
        break missingId;
      }

      id = R.id.bottom_menu;
      ConstraintLayout bottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content_view;
      RelativeContentContainer contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.delete;
      AppCompatTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.iv_hide;
      AppCompatImageView ivHide = ViewBindings.findChildViewById(rootView, id);
      if (ivHide == null) {
        break missingId;
      }

      id = R.id.iv_robot;
      AppCompatImageView ivRobot = ViewBindings.findChildViewById(rootView, id);
      if (ivRobot == null) {
        break missingId;
      }

      id = R.id.panel_container;
      PanelContainer panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = R.id.panel_switch_layout;
      PanelSwitchLayout panelSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelSwitchLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      AutoHidePanelRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.send;
      AppCompatImageView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.voice;
      AppCompatImageView voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ActivityAiAssitantChatBinding((ConstraintLayout) rootView, bottomAction,
          bottomMenu, cancel, contentView, delete, divider, editText, ivHide, ivRobot,
          panelContainer, panelSwitchLayout, recyclerView, send, voice);
    }
    // getResourceName returns the package:type/entry form, for example
    // com.quamedex.dealplanet:id/voice when the voice view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
