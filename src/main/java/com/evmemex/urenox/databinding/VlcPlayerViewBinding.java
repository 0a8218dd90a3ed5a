/*
 * Declares the data-binding class for the VLC player layout, holding a SurfaceView to render into,
 * a buffering ProgressBar, the nested live-TV controller binding and the FrameLayout root. Every
 * static inflate and bind entry point targets the vlc_player_view layout and goes through
 * ViewDataBinding, which builds the concrete subclass. The overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmemex.urenox.R;

public abstract class VlcPlayerViewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar vlcBufferProgress;

  /**
   * A binding of an included controller layout rather than a plain view, so the controller's own
   * children are reached through its fields.
   */
  @NonNull
  public final LayoutLiveTvControllerBinding vlcController;

  @NonNull
  public final SurfaceView vlcPlayerView;

  @NonNull
  public final FrameLayout vlcRootView;

  protected VlcPlayerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar vlcBufferProgress, LayoutLiveTvControllerBinding vlcController,
      SurfaceView vlcPlayerView, FrameLayout vlcRootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vlcBufferProgress = vlcBufferProgress;
    this.vlcController = vlcController;
    this.vlcPlayerView = vlcPlayerView;
    this.vlcRootView = vlcRootView;
  }

  @NonNull
  public static VlcPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VlcPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding, with root and attachToRoot
    // acting as in LayoutInflater.inflate.
    return ViewDataBinding.<VlcPlayerViewBinding>inflateInternal(inflater, R.layout.vlc_player_view, root, attachToRoot, component);
  }

  @NonNull
  public static VlcPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VlcPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the returned root is detached and the caller must add it to
    // a hierarchy.
    return ViewDataBinding.<VlcPlayerViewBinding>inflateInternal(inflater, R.layout.vlc_player_view, null, false, component);
  }

  @NonNull
  public static VlcPlayerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VlcPlayerViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be a root inflated from vlc_player_view, since the binding is looked
    // up for that layout id.
    return (VlcPlayerViewBinding)bind(component, view, R.layout.vlc_player_view);
  }
}
