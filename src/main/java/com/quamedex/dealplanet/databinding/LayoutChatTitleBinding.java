/*
 * Declares the seven views of a title bar layout as final fields, along with the static entry
 * points that create a binding for it. Every inflate and bind overload ends in ViewDataBinding.
 * ViewDataBinding picks the concrete subclass for R.layout.layout_chat_title and calls its
 * constructor with the found views. The overloads without a component argument pass
 * DataBindingUtil's default component.
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamedex.dealplanet.R;

/**
 * Abstract binding for R.layout.layout_chat_title, the title bar included by activity_chat2.
 */
public abstract class LayoutChatTitleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView aivBack;

  @NonNull
  public final TextView bltNotify;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivWealthLevel;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvIsTyping;

  @NonNull
  public final TextView tvNickName;

  /**
   * Subclasses pass the views already cast. _localFieldCount tells ViewDataBinding how many
   * observable fields to track.
   */
  protected LayoutChatTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView aivBack, TextView bltNotify, ImageView ivMore, ImageView ivWealthLevel,
      TextView tvFollow, TextView tvIsTyping, TextView tvNickName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aivBack = aivBack;
    this.bltNotify = bltNotify;
    this.ivMore = ivMore;
    this.ivWealthLevel = ivWealthLevel;
    this.tvFollow = tvFollow;
    this.tvIsTyping = tvIsTyping;
    this.tvNickName = tvNickName;
  }

  @NonNull
  public static LayoutChatTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutChatTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutChatTitleBinding>inflateInternal(inflater, R.layout.layout_chat_title, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutChatTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutChatTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return ViewDataBinding.<LayoutChatTitleBinding>inflateInternal(inflater, R.layout.layout_chat_title, null, false, component);
  }

  public static LayoutChatTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutChatTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the view, which is why the
    // result can be cast to this type.
    return (LayoutChatTitleBinding)bind(component, view, R.layout.layout_chat_title);
  }
}
