/*
 * Abstract data-binding class for beldetro_item_image, exposing a FrameLayout container and an
 * ImageView. Each inflate and bind overload either supplies DataBindingUtil's default component or
 * takes one explicitly, then hands off to ViewDataBinding, which creates the concrete subclass.
 * The protected constructor only stores the two views.
 */
package com.beldetro.chatuikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.beldetro.chatuikit.R;

/**
 * Data-binding form of beldetro_item_image. Instances come from inflateInternal or bind, which
 * pick the concrete class for that layout.
 */
public abstract class BeldetroItemImageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView image;

  protected BeldetroItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView image) {
    // _localFieldCount tells the base class how many observable fields to track, and
    // BeldetroItemImageBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.image = image;
  }

  @NonNull
  public static BeldetroItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The only difference from the overload below is that the default component is chosen here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BeldetroItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BeldetroItemImageBinding>inflateInternal(inflater, R.layout.beldetro_item_image, root, attachToRoot, component);
  }

  @NonNull
  public static BeldetroItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BeldetroItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated view has no parent and is not attached
    // anywhere.
    return ViewDataBinding.<BeldetroItemImageBinding>inflateInternal(inflater, R.layout.beldetro_item_image, null, false, component);
  }

  @NonNull
  public static BeldetroItemImageBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component, as the non-deprecated inflate
    // overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BeldetroItemImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from beldetro_item_image. A view from another layout
    // does not yield this binding.
    return (BeldetroItemImageBinding)bind(component, view, R.layout.beldetro_item_image);
  }
}
