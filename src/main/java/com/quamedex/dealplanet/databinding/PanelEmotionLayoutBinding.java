/*
 * Binds the panel_emotion_layout layout: a LinearLayout root holding a PageIndicatorView and an
 * EmotionPagerView found by id. inflate creates the tree and hands it to bind, which looks up both
 * children. bind builds the binding only when both exist, and otherwise throws with the name of
 * the missing id.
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
import com.effective.android.emotion.EmotionPagerView;
import com.rd.PageIndicatorView;

public final class PanelEmotionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  /**
   * The field name viewPager comes from the view_pager id in camel case.
   */
  @NonNull
  public final EmotionPagerView viewPager;

  private PanelEmotionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull PageIndicatorView pageIndicatorView, @NonNull EmotionPagerView viewPager) {
    this.rootView = rootView;
    this.pageIndicatorView = pageIndicatorView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelEmotionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelEmotionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.panel_emotion_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelEmotionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // pageIndicatorView is searched first; if it is missing, id remains R.id.pageIndicatorView and
    // view_pager is never looked up.
    missingId: {
      id = R.id.pageIndicatorView;
      PageIndicatorView pageIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      EmotionPagerView viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException here if the layout root is not a LinearLayout.
      return new PanelEmotionLayoutBinding((LinearLayout) rootView, pageIndicatorView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
