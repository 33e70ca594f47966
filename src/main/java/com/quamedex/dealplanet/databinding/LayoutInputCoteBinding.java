/*
 * Declares the typed view fields and the ChatVM variable for layout_input_cote, and routes every
 * inflate and bind call through the data-binding runtime, which returns the concrete subclass for
 * that layout. The overloads without a component argument use the default binding component; the
 * deprecated ones take an explicit component. getChatVM only reads mChatVM, and the subclass's
 * setChatVM writes it.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamedex.dealplanet.R;

import io.openim.android.ouiconversation.vm.ChatVM;
import io.openim.android.ouiconversation.widget.TailInputEditText;
import io.openim.android.ouicore.widget.InterceptLinearLayout;

public abstract class LayoutInputCoteBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cancelReply;

  @NonNull
  public final TailInputEditText chatInput;

  @NonNull
  public final ImageView chatMore;

  @NonNull
  public final Button chatSend;

  @NonNull
  public final ImageView emoji;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout inputLy;

  @NonNull
  public final LinearLayout llGroupDelete;

  @NonNull
  public final LinearLayout llNormal;

  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView replyContent;

  @NonNull
  public final LinearLayout replyLy;

  /**
   * Top-level view of the layout, filled from slot 0 of the subclass's binding array.
   */
  @NonNull
  public final InterceptLinearLayout root;

  @NonNull
  public final Button touchSay;

  @NonNull
  public final CheckBox voice;

  /**
   * Bound view model; null until setChatVM is called.
   */
  @Bindable
  protected ChatVM mChatVM;

  /**
   * _localFieldCount tells the superclass how many observable fields this binding tracks; the
   * subclass passes 1.
   */
  protected LayoutInputCoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cancelReply, TailInputEditText chatInput, ImageView chatMore, Button chatSend,
      ImageView emoji, FrameLayout fragmentContainer, LinearLayout inputLy,
      LinearLayout llGroupDelete, LinearLayout llNormal, TextView notice, TextView replyContent,
      LinearLayout replyLy, InterceptLinearLayout root, Button touchSay, CheckBox voice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelReply = cancelReply;
    this.chatInput = chatInput;
    this.chatMore = chatMore;
    this.chatSend = chatSend;
    this.emoji = emoji;
    this.fragmentContainer = fragmentContainer;
    this.inputLy = inputLy;
    this.llGroupDelete = llGroupDelete;
    this.llNormal = llNormal;
    this.notice = notice;
    this.replyContent = replyContent;
    this.replyLy = replyLy;
    this.root = root;
    this.touchSay = touchSay;
    this.voice = voice;
  }

  /**
   * Implemented by the subclass, which also marks the binding dirty and schedules a rebind.
   */
  public abstract void setChatVM(@Nullable ChatVM chatVM);

  @Nullable
  public ChatVM getChatVM() {
    return mChatVM;
  }

  @NonNull
  public static LayoutInputCoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the root-less overload below, but with the default component; the result is not
    // attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutInputCoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInputCoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it, returning the concrete subclass typed as
    // this base class.
    return ViewDataBinding.<LayoutInputCoteBinding>inflateInternal(inflater, R.layout.layout_input_cote, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutInputCoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutInputCoteBinding>inflateInternal(inflater, R.layout.layout_input_cote, null, false, component);
  }

  /**
   * view must be the root of an inflated layout_input_cote.
   */
  public static LayoutInputCoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutInputCoteBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the superclass's static bind with this layout id; the cast assumes the binding
    // returned is of this type.
    return (LayoutInputCoteBinding)bind(component, view, R.layout.layout_input_cote);
  }
}
