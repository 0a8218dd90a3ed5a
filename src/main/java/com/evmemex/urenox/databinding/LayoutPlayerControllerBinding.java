/*
 * Binds the views of the general player controller layout through the data binding library, which
 * also tracks a bindable click listener. The class is abstract: the concrete binding for the
 * layout supplies setClickListener. Instances come only from the static inflate and bind methods,
 * all of which pass this layout's resource id to ViewDataBinding's own inflation or binding code.
 * The overloads without a component fill in DataBindingUtil's default component, while the
 * deprecated ones take the component explicitly.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmemex.urenox.R;
import com.evmemex.urenox.view.CircularImageView;
import com.evmemex.urenox.view.TextView;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

/**
 * Each field holds one of the layout's views once the library has located it; layoutTopBar is a
 * nested binding for the included top bar rather than a view.
 */
public abstract class LayoutPlayerControllerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnAspectRatio;

  @NonNull
  public final AppCompatImageView btnAudioSubtitle;

  @NonNull
  public final AppCompatImageView btnCaption;

  @NonNull
  public final Button btnChangePlayer;

  @NonNull
  public final Button btnChapters;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatImageView btnDecreaseVolume;

  @NonNull
  public final AppCompatImageView btnFavourite;

  @NonNull
  public final AppCompatImageView btnIncreaseVolume;

  @NonNull
  public final AppCompatImageView btnMute;

  @NonNull
  public final AppCompatImageView btnReportIssue;

  @NonNull
  public final AppCompatImageView btnSpeed;

  @NonNull
  public final Button btnStartOver;

  @NonNull
  public final AppCompatImageView btnVideoTrack;

  @NonNull
  public final AppCompatImageView btnVolume;

  @NonNull
  public final RelativeLayout controllerLayoutId;

  @NonNull
  public final View exoBottomBar;

  @NonNull
  public final LinearLayout exoCenterControls;

  @NonNull
  public final RelativeLayout exoControlsBackground;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final AppCompatImageButton exoNext;

  @NonNull
  public final AppCompatImageButton exoPlayPause;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final AppCompatImageButton exoPrev;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final CircularImageView imageView;

  @NonNull
  public final LayoutToolBarPlayerBinding layoutTopBar;

  @NonNull
  public final LinearLayout linContinue;

  @NonNull
  public final LinearLayout lyVideoControls;

  @NonNull
  public final LinearLayout lyVolumeControl;

  @NonNull
  public final FrameLayout previewFrameLayout;

  @NonNull
  public final RelativeLayout relSeekbar;

  @NonNull
  public final TextView txtCurrentVolume;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Protected, so only the layout's concrete binding can build one. _bindingComponent, _root and
   * _localFieldCount go to ViewDataBinding, and each view is stored as passed in.
   */
  protected LayoutPlayerControllerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnAspectRatio, AppCompatImageView btnAudioSubtitle,
      AppCompatImageView btnCaption, Button btnChangePlayer, Button btnChapters,
      AppCompatImageView btnClose, AppCompatImageView btnDecreaseVolume,
      AppCompatImageView btnFavourite, AppCompatImageView btnIncreaseVolume,
      AppCompatImageView btnMute, AppCompatImageView btnReportIssue, AppCompatImageView btnSpeed,
      Button btnStartOver, AppCompatImageView btnVideoTrack, AppCompatImageView btnVolume,
      RelativeLayout controllerLayoutId, View exoBottomBar, LinearLayout exoCenterControls,
      RelativeLayout exoControlsBackground, TextView exoDuration, AppCompatImageButton exoNext,
      AppCompatImageButton exoPlayPause, TextView exoPosition, AppCompatImageButton exoPrev,
      DefaultTimeBar exoProgress, CircularImageView imageView, LayoutToolBarPlayerBinding layoutTopBar,
      LinearLayout linContinue, LinearLayout lyVideoControls, LinearLayout lyVolumeControl,
      FrameLayout previewFrameLayout, RelativeLayout relSeekbar, TextView txtCurrentVolume) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAspectRatio = btnAspectRatio;
    this.btnAudioSubtitle = btnAudioSubtitle;
    this.btnCaption = btnCaption;
    this.btnChangePlayer = btnChangePlayer;
    this.btnChapters = btnChapters;
    this.btnClose = btnClose;
    this.btnDecreaseVolume = btnDecreaseVolume;
    this.btnFavourite = btnFavourite;
    this.btnIncreaseVolume = btnIncreaseVolume;
    this.btnMute = btnMute;
    this.btnReportIssue = btnReportIssue;
    this.btnSpeed = btnSpeed;
    this.btnStartOver = btnStartOver;
    this.btnVideoTrack = btnVideoTrack;
    this.btnVolume = btnVolume;
    this.controllerLayoutId = controllerLayoutId;
    this.exoBottomBar = exoBottomBar;
    this.exoCenterControls = exoCenterControls;
    this.exoControlsBackground = exoControlsBackground;
    this.exoDuration = exoDuration;
    this.exoNext = exoNext;
    this.exoPlayPause = exoPlayPause;
    this.exoPosition = exoPosition;
    this.exoPrev = exoPrev;
    this.exoProgress = exoProgress;
    this.imageView = imageView;
    this.layoutTopBar = layoutTopBar;
    this.linContinue = linContinue;
    this.lyVideoControls = lyVideoControls;
    this.lyVolumeControl = lyVolumeControl;
    this.previewFrameLayout = previewFrameLayout;
    this.relSeekbar = relSeekbar;
    this.txtCurrentVolume = txtCurrentVolume;
  }

  /**
   * Implemented by the concrete binding; null is an accepted value.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    // Returns the stored listener, or null if none has been set.
    return mClickListener;
  }

  @NonNull
  public static LayoutPlayerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so callers who use no custom component still go through the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPlayerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_player_controller and returns the binding the library
    // creates for it. The views are attached to root only when attachToRoot is true, and root may
    // be null.
    return ViewDataBinding.<LayoutPlayerControllerBinding>inflateInternal(inflater, R.layout.layout_player_controller, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPlayerControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutPlayerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the returned binding's root is detached and the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<LayoutPlayerControllerBinding>inflateInternal(inflater, R.layout.layout_player_controller, null, false, component);
  }

  public static LayoutPlayerControllerBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPlayerControllerBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id to ViewDataBinding's bind, which builds the binding for that layout
    // over the given view; the result is then cast to this type.
    return (LayoutPlayerControllerBinding)bind(component, view, R.layout.layout_player_controller);
  }
}
