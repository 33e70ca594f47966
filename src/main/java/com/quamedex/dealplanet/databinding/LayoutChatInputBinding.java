/*
 * Gives typed access to nine views of a LinearLayout-rooted layout: five AppCompatImageViews, an
 * AppCompatTextView, a TailInputEditText, a TextView, and the root under a second field. inflate
 * produces the tree and delegates to bind. bind verifies every child id in order and throws a
 * NullPointerException naming the first absent one. No view is created or changed here, only
 * looked up.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamedex.dealplanet.R;
import io.openim.android.ouiconversation.widget.TailInputEditText;

/**
 * View binding for R.layout.layout_chat_input, the chat input bar. clBottomRoot is the root itself.
 */
public final class LayoutChatInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView aivCancelReply;

  @NonNull
  public final AppCompatImageView aivChatMore;

  @NonNull
  public final AppCompatImageView aivEmoji;

  @NonNull
  public final AppCompatImageView aivSend;

  @NonNull
  public final AppCompatImageView aivVoice;

  @NonNull
  public final AppCompatTextView atvReply;

  @NonNull
  public final LinearLayout clBottomRoot;

  @NonNull
  public final TailInputEditText etChatInput;

  @NonNull
  public final TextView notice;

  private LayoutChatInputBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView aivCancelReply, @NonNull AppCompatImageView aivChatMore,
      @NonNull AppCompatImageView aivEmoji, @NonNull AppCompatImageView aivSend,
      @NonNull AppCompatImageView aivVoice, @NonNull AppCompatTextView atvReply,
      @NonNull LinearLayout clBottomRoot, @NonNull TailInputEditText etChatInput,
      @NonNull TextView notice) {
    this.rootView = rootView;
    this.aivCancelReply = aivCancelReply;
    this.aivChatMore = aivChatMore;
    this.aivEmoji = aivEmoji;
    this.aivSend = aivSend;
    this.aivVoice = aivVoice;
    this.atvReply = atvReply;
    this.clBottomRoot = clBottomRoot;
    this.etChatInput = etChatInput;
    this.notice = notice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets the parent only for layout params. When attachToParent is true, addView
    // attaches the root, and parent must not be null.
    View root = inflater.inflate(R.layout.layout_chat_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatInputBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, on a break, it identifies the missing view.
    // With aiv_emoji and notice both absent, the error names aiv_emoji because it is checked
    // first.
    missingId: {
      id = R.id.aiv_cancel_reply;
      AppCompatImageView aivCancelReply = ViewBindings.findChildViewById(rootView, id);
      if (aivCancelReply == null) {
        break missingId;
      }

      id = R.id.aiv_chatMore;
      AppCompatImageView aivChatMore = ViewBindings.findChildViewById(rootView, id);
      if (aivChatMore == null) {
        break missingId;
      }

      id = R.id.aiv_emoji;
      AppCompatImageView aivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (aivEmoji == null) {
        break missingId;
      }

      id = R.id.aiv_send;
      AppCompatImageView aivSend = ViewBindings.findChildViewById(rootView, id);
      if (aivSend == null) {
        break missingId;
      }

      id = R.id.aiv_voice;
      AppCompatImageView aivVoice = ViewBindings.findChildViewById(rootView, id);
      if (aivVoice == null) {
        break missingId;
      }

      id = R.id.atv_reply;
      AppCompatTextView atvReply = ViewBindings.findChildViewById(rootView, id);
      if (atvReply == null) {
        break missingId;
      }

      // This is taken from rootView rather than looked up, because findChildViewById only searches
      // the root's children and would not find the root's own id. No null check is needed, since
      // rootView is non-null.
      LinearLayout clBottomRoot = (LinearLayout) rootView;

      id = R.id.et_chat_input;
      // The variable type is TailInputEditText, so the view with this id must be that widget or a
      // subclass. Otherwise the assignment throws ClassCastException.
      TailInputEditText etChatInput = ViewBindings.findChildViewById(rootView, id);
      if (etChatInput == null) {
        break missingId;
      }

      id = R.id.notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      // rootView and clBottomRoot are passed as the same object, so getRoot() and clBottomRoot
      // always return one view.
      return new LayoutChatInputBinding((LinearLayout) rootView, aivCancelReply, aivChatMore,
          aivEmoji, aivSend, aivVoice, atvReply, clBottomRoot, etChatInput, notice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
