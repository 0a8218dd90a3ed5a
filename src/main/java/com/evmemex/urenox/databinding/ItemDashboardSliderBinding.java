/*
 * Declares the typed views of item_dashboard_slider and the VideoData value they are bound to.
 * Concrete subclasses build the view mapping, pass the found views to the protected constructor,
 * and implement setVideoData. The static inflate and bind overloads pass either the default
 * component from DataBindingUtil or a given component to ViewDataBinding, which creates the layout
 * and returns the concrete binding for it.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmemex.urenox.R;
import com.evmemex.urenox.model.videoresponse.VideoData;
import com.evmemex.urenox.view.ExpandableTextView;
import com.evmemex.urenox.view.TextView;

public abstract class ItemDashboardSliderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llWatch;

  @NonNull
  public final ExpandableTextView tvDescrption;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Written only by the subclasses' setVideoData and read back by getVideoData. It may be null,
   * since setVideoData accepts null.
   */
  @Bindable
  protected VideoData mVideoData;

  /**
   * Subclasses pass the views they mapped from the layout. _localFieldCount goes to
   * ViewDataBinding, and the shown subclasses pass 0.
   */
  protected ItemDashboardSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage, LinearLayout llWatch, ExpandableTextView tvDescrption, TextView tvRate,
      TextView tvTitle, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.llWatch = llWatch;
    this.tvDescrption = tvDescrption;
    this.tvRate = tvRate;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  public abstract void setVideoData(@Nullable VideoData videoData);

  @Nullable
  public VideoData getVideoData() {
    return mVideoData;
  }

  @NonNull
  public static ItemDashboardSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDashboardSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding.inflateInternal inflates R.layout.item_dashboard_slider into root, attaching
    // it if asked, and returns the matching binding typed as this class.
    return ViewDataBinding.<ItemDashboardSliderBinding>inflateInternal(inflater, R.layout.item_dashboard_slider, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDashboardSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDashboardSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attaching, so the result stands alone until a caller adds its root
    // to a view.
    return ViewDataBinding.<ItemDashboardSliderBinding>inflateInternal(inflater, R.layout.item_dashboard_slider, null, false, component);
  }

  public static ItemDashboardSliderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDashboardSliderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding looked up for this view and layout id is a subclass of this
    // type.
    return (ItemDashboardSliderBinding)bind(component, view, R.layout.item_dashboard_slider);
  }
}
