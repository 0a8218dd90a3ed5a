/*
 * Declares the data-binding class for R.layout.player_audio_track_selection_dialog: four view
 * fields, a bindable click listener and static factories. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id. bind goes through ViewDataBinding's bind
 * with the same id. Both use DataBindingUtil's default component unless one is passed. The class
 * is abstract, so setClickListener has no body here, and a concrete subclass supplies both the
 * instance and the setter.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmemex.urenox.R;
import com.evmemex.urenox.exoplayer.TrackSelectionView;
import com.evmemex.urenox.view.TextView;

public abstract class PlayerAudioTrackSelectionDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TrackSelectionView trackSelectionView;

  @NonNull
  public final TextView txtTitle;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected PlayerAudioTrackSelectionDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCancel, Button btnOk, TrackSelectionView trackSelectionView,
      TextView txtTitle) {
    // _localFieldCount goes to ViewDataBinding unchanged, and the view fields are assigned after
    // the super call.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.trackSelectionView = trackSelectionView;
    this.txtTitle = txtTitle;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static PlayerAudioTrackSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. The overload that takes an explicit component is
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerAudioTrackSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlayerAudioTrackSelectionDialogBinding>inflateInternal(inflater, R.layout.player_audio_track_selection_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerAudioTrackSelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlayerAudioTrackSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attach false, so the dialog layout is inflated on its own.
    return ViewDataBinding.<PlayerAudioTrackSelectionDialogBinding>inflateInternal(inflater, R.layout.player_audio_track_selection_dialog, null, false, component);
  }

  public static PlayerAudioTrackSelectionDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlayerAudioTrackSelectionDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the result of ViewDataBinding.bind for this layout id and the given component, cast
    // to this abstract type.
    return (PlayerAudioTrackSelectionDialogBinding)bind(component, view, R.layout.player_audio_track_selection_dialog);
  }
}
