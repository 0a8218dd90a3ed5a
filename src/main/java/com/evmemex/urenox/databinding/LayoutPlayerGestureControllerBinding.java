/*
 * Holds typed references to the fifteen children that the gesture-controller layout must contain:
 * five LinearLayouts, four image views, two ProgressBars and four text views of the app's own
 * TextView class. An instance exists only after bind has found all fifteen under a RelativeLayout
 * root, so every public field is non-null for the binding's lifetime. Both inflate overloads lead
 * into bind, which fails at once on the first child it cannot find.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;
import com.evmemex.urenox.view.TextView;

public final class LayoutPlayerGestureControllerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to RelativeLayout so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout brightnessCenterText;

  @NonNull
  public final AppCompatImageView brightnessIcon;

  @NonNull
  public final AppCompatImageView brightnessImage;

  @NonNull
  public final LinearLayout brightnessSliderContainer;

  @NonNull
  public final AppCompatImageView imgVol;

  @NonNull
  public final ProgressBar proressBrightness;

  @NonNull
  public final LinearLayout seekbarCenterText;

  /**
   * Typed as com.evmemex.urenox.view.TextView, not android.widget.TextView. If the layout declares
   * a different class for this ID, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView txtCenterBrightnessPer;

  @NonNull
  public final TextView txtConterVolPer;

  @NonNull
  public final TextView txtSeekCurrTime;

  @NonNull
  public final TextView txtSeekSec;

  @NonNull
  public final LinearLayout volCenterText;

  @NonNull
  public final AppCompatImageView volIcon;

  @NonNull
  public final ProgressBar volumeSlider;

  @NonNull
  public final LinearLayout volumeSliderContainer;

  /**
   * Private so that bind, which has already checked every lookup, is the only way to create an
   * instance. Each argument is stored as a reference in the field of the same name, and nothing is
   * copied.
   */
  private LayoutPlayerGestureControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout brightnessCenterText, @NonNull AppCompatImageView brightnessIcon,
      @NonNull AppCompatImageView brightnessImage,
      @NonNull LinearLayout brightnessSliderContainer, @NonNull AppCompatImageView imgVol,
      @NonNull ProgressBar proressBrightness, @NonNull LinearLayout seekbarCenterText,
      @NonNull TextView txtCenterBrightnessPer, @NonNull TextView txtConterVolPer,
      @NonNull TextView txtSeekCurrTime, @NonNull TextView txtSeekSec,
      @NonNull LinearLayout volCenterText, @NonNull AppCompatImageView volIcon,
      @NonNull ProgressBar volumeSlider, @NonNull LinearLayout volumeSliderContainer) {
    this.rootView = rootView;
    this.brightnessCenterText = brightnessCenterText;
    this.brightnessIcon = brightnessIcon;
    this.brightnessImage = brightnessImage;
    this.brightnessSliderContainer = brightnessSliderContainer;
    this.imgVol = imgVol;
    this.proressBrightness = proressBrightness;
    this.seekbarCenterText = seekbarCenterText;
    this.txtCenterBrightnessPer = txtCenterBrightnessPer;
    this.txtConterVolPer = txtConterVolPer;
    this.txtSeekCurrTime = txtSeekCurrTime;
    this.txtSeekSec = txtSeekSec;
    this.volCenterText = volCenterText;
    this.volIcon = volIcon;
    this.volumeSlider = volumeSlider;
    this.volumeSliderContainer = volumeSliderContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without parent layout params. The caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static LayoutPlayerGestureControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerGestureControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The inflater still uses parent, when one is given, to
    // create matching layout params, and attachment is done separately below.
    View root = inflater.inflate(R.layout.layout_player_gesture_controller, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root that is already inflated and checks its children in the order the fields are
   * declared. The returned binding shares those same view objects.
   */
  @NonNull
  public static LayoutPlayerGestureControllerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Each break leaves the block with id set to the lookup that just failed. The code after the
    // block therefore runs only on failure, and the success path returns from inside the block.
    missingId: {
      id = R.id.brightness_center_text;
      // findChildViewById searches below the root rather than matching the root itself, and
      // returns null when no view carries this ID.
      LinearLayout brightnessCenterText = ViewBindings.findChildViewById(rootView, id);
      if (brightnessCenterText == null) {
        break missingId;
      }

      id = R.id.brightnessIcon;
      AppCompatImageView brightnessIcon = ViewBindings.findChildViewById(rootView, id);
      if (brightnessIcon == null) {
        break missingId;
      }

      id = R.id.brightness_image;
      AppCompatImageView brightnessImage = ViewBindings.findChildViewById(rootView, id);
      if (brightnessImage == null) {
        break missingId;
      }

      id = R.id.brightness_slider_container;
      LinearLayout brightnessSliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSliderContainer == null) {
        break missingId;
      }

      id = R.id.imgVol;
      AppCompatImageView imgVol = ViewBindings.findChildViewById(rootView, id);
      if (imgVol == null) {
        break missingId;
      }

      id = R.id.proressBrightness;
      ProgressBar proressBrightness = ViewBindings.findChildViewById(rootView, id);
      if (proressBrightness == null) {
        break missingId;
      }

      id = R.id.seekbar_center_text;
      LinearLayout seekbarCenterText = ViewBindings.findChildViewById(rootView, id);
      if (seekbarCenterText == null) {
        break missingId;
      }

      id = R.id.txtCenterBrightnessPer;
      TextView txtCenterBrightnessPer = ViewBindings.findChildViewById(rootView, id);
      if (txtCenterBrightnessPer == null) {
        break missingId;
      }

      id = R.id.txtConterVolPer;
      TextView txtConterVolPer = ViewBindings.findChildViewById(rootView, id);
      if (txtConterVolPer == null) {
        break missingId;
      }

      id = R.id.txtSeekCurrTime;
      TextView txtSeekCurrTime = ViewBindings.findChildViewById(rootView, id);
      if (txtSeekCurrTime == null) {
        break missingId;
      }

      id = R.id.txtSeekSec;
      TextView txtSeekSec = ViewBindings.findChildViewById(rootView, id);
      if (txtSeekSec == null) {
        break missingId;
      }

      id = R.id.vol_center_text;
      LinearLayout volCenterText = ViewBindings.findChildViewById(rootView, id);
      if (volCenterText == null) {
        break missingId;
      }

      id = R.id.volIcon;
      AppCompatImageView volIcon = ViewBindings.findChildViewById(rootView, id);
      if (volIcon == null) {
        break missingId;
      }

      id = R.id.volume_slider;
      ProgressBar volumeSlider = ViewBindings.findChildViewById(rootView, id);
      if (volumeSlider == null) {
        break missingId;
      }

      id = R.id.volume_slider_container;
      LinearLayout volumeSliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (volumeSliderContainer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all fifteen lookups succeed. A root of
      // another type therefore throws ClassCastException, not the missing-view error.
      return new LayoutPlayerGestureControllerBinding((RelativeLayout) rootView,
          brightnessCenterText, brightnessIcon, brightnessImage, brightnessSliderContainer, imgVol,
          proressBrightness, seekbarCenterText, txtCenterBrightnessPer, txtConterVolPer,
          txtSeekCurrTime, txtSeekSec, volCenterText, volIcon, volumeSlider, volumeSliderContainer);
    }
    // id was set just before the failing lookup, so the reported name matches the missing view.
    // getResourceName gives the package-qualified form, for example
    // "com.evmemex.urenox:id/volume_slider".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
