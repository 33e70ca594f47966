package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.jzvd.JzvdStd;

import com.quamedex.dealplanet.R;

import io.openim.android.ouicore.widget.PinchImageView;

/**
 * Abstract binding for R.layout.activity_preview. Its three view fields are set once in the
 * constructor and never reassigned.
 */
public abstract class ActivityPreviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView download;

  @NonNull
  public final JzvdStd jzVideo;

  @NonNull
  public final PinchImageView pic;

  protected ActivityPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView download, JzvdStd jzVideo, PinchImageView pic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.download = download;
    this.jzVideo = jzVideo;
    this.pic = pic;
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component. Attaching to root requires root to be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_preview, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which binding class comes back. Changing it without the type argument
    // fails only at runtime.
    return ViewDataBinding.<ActivityPreviewBinding>inflateInternal(inflater, R.layout.activity_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_preview, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout params on the layout's root element are not applied.
    return ViewDataBinding.<ActivityPreviewBinding>inflateInternal(inflater, R.layout.activity_preview, null, false, component);
  }

  /**
   * view must be the root inflated from R.layout.activity_preview.
   */
  public static ActivityPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the layout id passed here maps to this binding type.
    return (ActivityPreviewBinding)bind(component, view, R.layout.activity_preview);
  }
}
