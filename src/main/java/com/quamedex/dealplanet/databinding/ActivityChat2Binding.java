/*
 * Declares the typed view fields of the activity_chat2 data-binding layout and the static entry
 * points that create them. Every inflate and bind overload passes R.layout.activity_chat2 to
 * ViewDataBinding. The app's data binder mapper resolves that id to ActivityChat2BindingImpl,
 * whose constructor fills these fields. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamedex.dealplanet.R;
import com.quamedex.dealplanet.widget.AutoHidePanelRecyclerView;
import com.effective.android.panel.view.PanelSwitchLayout;
import com.effective.android.panel.view.content.RelativeContentContainer;
import com.effective.android.panel.view.panel.PanelContainer;
import com.effective.android.panel.view.panel.PanelView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public abstract class ActivityChat2Binding extends ViewDataBinding {
  @NonNull
  public final BLTextView blAtNotice;

  @NonNull
  public final BLTextView blMsgCount;

  @NonNull
  public final LinearLayout bottomAction;

  @NonNull
  public final RelativeContentContainer contentView;

  @NonNull
  public final BLLinearLayout llMsgCount;

  /**
   * lyBottom and lyBurn are the only nullable fields, because the subclass wraps them in bindings
   * only when their views exist in the inflated tree.
   */
  @Nullable
  public final LayoutChatInputBinding lyBottom;

  @Nullable
  public final WidgetChatBurnBinding lyBurn;

  /**
   * Binding of the included layout_chat_title, created during view mapping rather than found as a
   * bare view.
   */
  @NonNull
  public final LayoutChatTitleBinding lyTitle;

  @NonNull
  public final PanelContainer panelContainer;

  @NonNull
  public final PanelSwitchLayout panelSwitchLayout;

  @NonNull
  public final PanelView pvEmoji;

  @NonNull
  public final PanelView pvMore;

  @NonNull
  public final PanelView pvVoice;

  @NonNull
  public final AutoHidePanelRecyclerView recyclerView;

  /**
   * _localFieldCount is the number of observed objects the subclass tracks;
   * ActivityChat2BindingImpl passes 1, for lyTitle.
   */
  protected ActivityChat2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      BLTextView blAtNotice, BLTextView blMsgCount, LinearLayout bottomAction,
      RelativeContentContainer contentView, BLLinearLayout llMsgCount,
      LayoutChatInputBinding lyBottom, WidgetChatBurnBinding lyBurn,
      LayoutChatTitleBinding lyTitle, PanelContainer panelContainer,
      PanelSwitchLayout panelSwitchLayout, PanelView pvEmoji, PanelView pvMore, PanelView pvVoice,
      AutoHidePanelRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blAtNotice = blAtNotice;
    this.blMsgCount = blMsgCount;
    this.bottomAction = bottomAction;
    this.contentView = contentView;
    this.llMsgCount = llMsgCount;
    this.lyBottom = lyBottom;
    this.lyBurn = lyBurn;
    this.lyTitle = lyTitle;
    this.panelContainer = panelContainer;
    this.panelSwitchLayout = panelSwitchLayout;
    this.pvEmoji = pvEmoji;
    this.pvMore = pvMore;
    this.pvVoice = pvVoice;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityChat2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChat2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChat2Binding>inflateInternal(inflater, R.layout.activity_chat2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChat2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChat2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, the same as the one-argument inflate.
    return ViewDataBinding.<ActivityChat2Binding>inflateInternal(inflater, R.layout.activity_chat2, null, false, component);
  }

  @NonNull
  public static ActivityChat2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChat2Binding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind goes through the mapper, so view must be an activity_chat2 root tagged
    // layout/activity_chat2_0, or an exception is thrown.
    return (ActivityChat2Binding)bind(component, view, R.layout.activity_chat2);
  }
}
