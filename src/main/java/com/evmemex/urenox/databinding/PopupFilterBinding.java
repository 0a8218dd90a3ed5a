/*
 * Inflates or looks up the popup_filter layout and exposes its three rows and the click listener.
 * Each inflate and bind overload without a component passes DataBindingUtil's default component to
 * its deprecated twin, and that twin names R.layout.popup_filter so the binding framework builds
 * the concrete class. PopupFilterBindingImpl is that class here. It writes the listener field in
 * setClickListener, and getClickListener reads it back.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmemex.urenox.R;
import com.evmemex.urenox.view.TextView;

/**
 * Data binding base for the video filter popup: three option rows, each handed to clickListener
 * when clicked. A subclass must implement setClickListener.
 */
public abstract class PopupFilterBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtByYear;

  @NonNull
  public final TextView txtFavorite;

  @NonNull
  public final TextView txtLatestAdded;

  /**
   * Null until setClickListener is called. Clicks are ignored while it is null.
   */
  @Nullable
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * PopupFilterBindingImpl passes 0 local fields and the rows from slots 3, 2 and 1 in that order,
   * so txtLatestAdded comes from slot 1.
   */
  protected PopupFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtByYear, TextView txtFavorite, TextView txtLatestAdded) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtByYear = txtByYear;
    this.txtFavorite = txtFavorite;
    this.txtLatestAdded = txtLatestAdded;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static PopupFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and it also becomes the parent when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupFilterBinding>inflateInternal(inflater, R.layout.popup_filter, root, attachToRoot, component);
  }

  @NonNull
  public static PopupFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent (null root, attachToRoot false), so the caller must add
    // binding.getRoot() where it belongs.
    return ViewDataBinding.<PopupFilterBinding>inflateInternal(inflater, R.layout.popup_filter, null, false, component);
  }

  @NonNull
  public static PopupFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of a popup_filter layout for the cast to this type to hold.
   */
  @NonNull
  @Deprecated
  public static PopupFilterBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupFilterBinding)bind(component, view, R.layout.popup_filter);
  }
}
