/*
 * Gives callers typed references to the views of the controller_vlc_player layout, plus one
 * bindable click listener that every clickable control in it shares. The static inflate overloads
 * build the layout through ViewDataBinding.inflateInternal. The bind overloads attach to a view
 * already inflated from it. Each returns the concrete subclass, which fills these fields from the
 * view tree and implements setClickListener. Because the listener receives the clicked view, a
 * single listener can tell the controls apart.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmemex.urenox.R;
import com.evmemex.urenox.view.TextView;

public abstract class ControllerVlcPlayerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnAspectRatio;

  @NonNull
  public final AppCompatImageView btnAudioTrack;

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
  public final AppCompatImageView btnSubtitle;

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
  public final AppCompatImageButton exoNext;

  @NonNull
  public final AppCompatImageButton exoPlayPause;

  @NonNull
  public final AppCompatImageButton exoPrev;

  /**
   * Holds a nested binding for an included toolbar layout rather than a view, so the toolbar's
   * views are reached through this object.
   */
  @NonNull
  public final LayoutToolBarVlcPlayerBinding layoutTopBar;

  @NonNull
  public final LinearLayout linContinue;

  @NonNull
  public final LinearLayout lyVideoControls;

  @NonNull
  public final LinearLayout lyVolumeControl;

  @NonNull
  public final RelativeLayout relSeekbar;

  @NonNull
  public final TextView txtCurrentVolume;

  @NonNull
  public final TextView vlcDuration;

  @NonNull
  public final TextView vlcPosition;

  @NonNull
  public final AppCompatSeekBar vlcProgress;

  /**
   * Shared by all clickable controls. The subclass reads it at click time, so replacing it through
   * setClickListener changes behaviour on the next click without reattaching anything. It is null
   * until set, and while it is null clicks are dropped.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Only assigns the views it is handed. _localFieldCount tells ViewDataBinding how many
   * observable fields to track, and the subclass passes 0.
   */
  protected ControllerVlcPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnAspectRatio, AppCompatImageView btnAudioTrack, Button btnChapters,
      AppCompatImageView btnClose, AppCompatImageView btnDecreaseVolume,
      AppCompatImageView btnFavourite, AppCompatImageView btnIncreaseVolume,
      AppCompatImageView btnMute, AppCompatImageView btnReportIssue, AppCompatImageView btnSpeed,
      Button btnStartOver, AppCompatImageView btnSubtitle, AppCompatImageView btnVideoTrack,
      AppCompatImageView btnVolume, RelativeLayout controllerLayoutId, View exoBottomBar,
      LinearLayout exoCenterControls, RelativeLayout exoControlsBackground,
      AppCompatImageButton exoNext, AppCompatImageButton exoPlayPause, AppCompatImageButton exoPrev,
      LayoutToolBarVlcPlayerBinding layoutTopBar, LinearLayout linContinue,
      LinearLayout lyVideoControls, LinearLayout lyVolumeControl, RelativeLayout relSeekbar,
      TextView txtCurrentVolume, TextView vlcDuration, TextView vlcPosition,
      AppCompatSeekBar vlcProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAspectRatio = btnAspectRatio;
    this.btnAudioTrack = btnAudioTrack;
    this.btnChapters = btnChapters;
    this.btnClose = btnClose;
    this.btnDecreaseVolume = btnDecreaseVolume;
    this.btnFavourite = btnFavourite;
    this.btnIncreaseVolume = btnIncreaseVolume;
    this.btnMute = btnMute;
    this.btnReportIssue = btnReportIssue;
    this.btnSpeed = btnSpeed;
    this.btnStartOver = btnStartOver;
    this.btnSubtitle = btnSubtitle;
    this.btnVideoTrack = btnVideoTrack;
    this.btnVolume = btnVolume;
    this.controllerLayoutId = controllerLayoutId;
    this.exoBottomBar = exoBottomBar;
    this.exoCenterControls = exoCenterControls;
    this.exoControlsBackground = exoControlsBackground;
    this.exoNext = exoNext;
    this.exoPlayPause = exoPlayPause;
    this.exoPrev = exoPrev;
    this.layoutTopBar = layoutTopBar;
    this.linContinue = linContinue;
    this.lyVideoControls = lyVideoControls;
    this.lyVolumeControl = lyVolumeControl;
    this.relSeekbar = relSeekbar;
    this.txtCurrentVolume = txtCurrentVolume;
    this.vlcDuration = vlcDuration;
    this.vlcPosition = vlcPosition;
    this.vlcProgress = vlcProgress;
  }

  /**
   * Implemented by the subclass, which stores the value in mClickListener, marks it dirty and
   * notifies observers of the property.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Returns the last value passed to setClickListener, or null if none was set.
   */
  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Inflates with the default binding component; when attachToRoot is true the layout is added to
   * root, as LayoutInflater does.
   */
  @NonNull
  public static ControllerVlcPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ControllerVlcPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding registered for the R.layout.controller_vlc_player id,
    // typed here as this class.
    return ViewDataBinding.<ControllerVlcPlayerBinding>inflateInternal(inflater, R.layout.controller_vlc_player, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root's layout_ parameters from the XML are not applied until
   * the caller adds the view to a parent.
   */
  @NonNull
  public static ControllerVlcPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ControllerVlcPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ControllerVlcPlayerBinding>inflateInternal(inflater, R.layout.controller_vlc_player, null, false, component);
  }

  /**
   * For a view that already holds this layout's hierarchy; uses the default binding component.
   */
  public static ControllerVlcPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ControllerVlcPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the library can build the matching binding; the cast assumes that
    // binding is this class or a subclass.
    return (ControllerVlcPlayerBinding)bind(component, view, R.layout.controller_vlc_player);
  }
}
