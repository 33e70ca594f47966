package com.quamedex.dealplanet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cjt2325.cameralibrary.JCameraView;
import com.quamedex.dealplanet.R;

/**
 * Abstract binding for R.layout.activity_shoot. The camera view field is set once in the
 * constructor.
 */
public abstract class ActivityShootBinding extends ViewDataBinding {
  @NonNull
  public final JCameraView cameraView;

  /**
   * _localFieldCount is passed straight to ViewDataBinding.
   */
  protected ActivityShootBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JCameraView cameraView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraView = cameraView;
  }

  @NonNull
  public static ActivityShootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component. attachToRoot true requires root to be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_shoot, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityShootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which binding class comes back. A mismatch with the type argument shows
    // up only at runtime.
    return ViewDataBinding.<ActivityShootBinding>inflateInternal(inflater, R.layout.activity_shoot, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_shoot, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityShootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout params on the layout's root element are not applied.
    return ViewDataBinding.<ActivityShootBinding>inflateInternal(inflater, R.layout.activity_shoot, null, false, component);
  }

  /**
   * view must be the root inflated from R.layout.activity_shoot.
   */
  public static ActivityShootBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityShootBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because this layout id maps to this binding type.
    return (ActivityShootBinding)bind(component, view, R.layout.activity_shoot);
  }
}
