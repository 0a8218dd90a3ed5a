/*
 * Declares the data-binding class for the track settings sheet, which exposes the apply button, an
 * included header, video, audio and subtitle sections each with a label and a TrackSelectionView,
 * and two dividers. It also carries one bindable click listener. The concrete subclass fills these
 * fields and implements setClickListener. All inflate and bind overloads end in the data binding
 * library's inflateInternal or bind with R.layout.dialog_player_track_setting. The overloads
 * without a component pass DataBindingUtil's default component.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmemex.urenox.R;
import com.evmemex.urenox.exoplayer.TrackSelectionView;
import com.evmemex.urenox.view.TextView;

/**
 * Abstract because view mapping and listener dispatch live in the subclass the library creates for
 * this layout; callers obtain instances only through the static factories.
 */
public abstract class DialogPlayerTrackSettingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnApply;

  @NonNull
  public final LayoutBottomSheetHeader2Binding layoutHeader;

  @NonNull
  public final LinearLayout linAudio;

  @NonNull
  public final LinearLayout linSubtitle;

  @NonNull
  public final LinearLayout linVideo;

  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TrackSelectionView trackViewAudio;

  @NonNull
  public final TrackSelectionView trackViewSubtitle;

  @NonNull
  public final TrackSelectionView trackViewVideo;

  @NonNull
  public final TextView txtAudio;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtVideo;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  /**
   * Read by the subclass on each click, so a new listener takes effect without rebinding the
   * button.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * _localFieldCount tells the base class how many observable fields it must track; the subclass
   * passes 0.
   */
  protected DialogPlayerTrackSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnApply, LayoutBottomSheetHeader2Binding layoutHeader,
      LinearLayout linAudio, LinearLayout linSubtitle, LinearLayout linVideo,
      CoordinatorLayout rootView, TrackSelectionView trackViewAudio,
      TrackSelectionView trackViewSubtitle, TrackSelectionView trackViewVideo,
      TextView txtAudio, TextView txtSubTitle, TextView txtVideo, View viewDivider1,
      View viewDivider2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.layoutHeader = layoutHeader;
    this.linAudio = linAudio;
    this.linSubtitle = linSubtitle;
    this.linVideo = linVideo;
    this.rootView = rootView;
    this.trackViewAudio = trackViewAudio;
    this.trackViewSubtitle = trackViewSubtitle;
    this.trackViewVideo = trackViewVideo;
    this.txtAudio = txtAudio;
    this.txtSubTitle = txtSubTitle;
    this.txtVideo = txtVideo;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
  }

  /**
   * Stores the listener and schedules a rebind; implemented by the subclass.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static DialogPlayerTrackSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static DialogPlayerTrackSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast-free generic call returns whatever binding class the library registered for this
    // layout id.
    return ViewDataBinding.<DialogPlayerTrackSettingBinding>inflateInternal(inflater, R.layout.dialog_player_track_setting, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPlayerTrackSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static DialogPlayerTrackSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the tree gets no parent layout params and is not attached.
    return ViewDataBinding.<DialogPlayerTrackSettingBinding>inflateInternal(inflater, R.layout.dialog_player_track_setting, null, false, component);
  }

  @NonNull
  public static DialogPlayerTrackSettingBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static DialogPlayerTrackSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library checks the view against the layout id and returns its registered binding, which
    // is cast to this abstract type.
    return (DialogPlayerTrackSettingBinding)bind(component, view, R.layout.dialog_player_track_setting);
  }
}
