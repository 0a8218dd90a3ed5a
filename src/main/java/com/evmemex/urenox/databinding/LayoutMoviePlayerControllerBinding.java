/*
 * Ties the views of the movie player controller layout to typed fields, so callers reach them
 * without looking ids up themselves. inflate adds the layout's views into a caller-supplied parent
 * and then hands that parent to bind. bind finds every required view by id beneath that root,
 * wraps two included sub-layouts in their own binding objects, and passes all of them to the
 * private constructor. Lookup stops at the first missing id and throws, so a binding object only
 * exists once every field has been found.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;
import com.evmemex.urenox.view.TextView;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

public final class LayoutMoviePlayerControllerBinding implements ViewBinding {
  /**
   * The view that bind searched under; for a binding made by inflate this is the parent ViewGroup,
   * not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout exoBottomBar;

  @NonNull
  public final FrameLayout exoCenterView;

  @NonNull
  public final View exoCenterViewBackground;

  @NonNull
  public final TextView exoDuration;

  /**
   * Holds a nested binding for an included layout rather than a view. Its views are reached
   * through that binding's fields, and its root is the view found under the
   * exo_embedded_transport_controls id.
   */
  @NonNull
  public final LayoutPlayerControlsBinding exoEmbeddedTransportControls;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final LinearLayout exoTime;

  @NonNull
  public final AppCompatImageView imgAudioMute;

  @NonNull
  public final AppCompatImageView imgPlayerSetting;

  /**
   * Nested binding for the included top bar, built from the view found under the layoutTopBar id.
   */
  @NonNull
  public final LayoutToolBarPlayerBinding layoutTopBar;

  @NonNull
  public final LinearLayout linBottomController;

  @NonNull
  public final LinearLayout linEpisodeView;

  @NonNull
  public final LinearLayout linSeriesEpisode;

  @NonNull
  public final LinearLayout linSetting;

  @NonNull
  public final FrameLayout playerSettingView;

  @NonNull
  public final RecyclerView rvEpisode;

  @NonNull
  public final RecyclerView rvSpeed;

  @NonNull
  public final TableLayout settingMenu;

  @NonNull
  public final TableRow trAudioTrack;

  @NonNull
  public final TableRow trQuality;

  @NonNull
  public final TableRow trSpeed;

  @NonNull
  public final TableRow trSubtitle;

  @NonNull
  public final TextView txtAudioValue;

  @NonNull
  public final TextView txtCurrentEpisode;

  @NonNull
  public final TextView txtEpisodeHeader;

  @NonNull
  public final TextView txtQuality;

  @NonNull
  public final TextView txtSpeed;

  @NonNull
  public final TextView txtSubTitleValue;

  /**
   * Private, so instances come only from bind, which calls it after every lookup has succeeded;
   * every field is therefore non-null and fixed for the binding's lifetime.
   */
  private LayoutMoviePlayerControllerBinding(@NonNull View rootView,
      @NonNull FrameLayout exoBottomBar, @NonNull FrameLayout exoCenterView,
      @NonNull View exoCenterViewBackground, @NonNull TextView exoDuration,
      @NonNull LayoutPlayerControlsBinding exoEmbeddedTransportControls,
      @NonNull TextView exoPosition, @NonNull DefaultTimeBar exoProgress,
      @NonNull LinearLayout exoTime, @NonNull AppCompatImageView imgAudioMute,
      @NonNull AppCompatImageView imgPlayerSetting, @NonNull LayoutToolBarPlayerBinding layoutTopBar,
      @NonNull LinearLayout linBottomController, @NonNull LinearLayout linEpisodeView,
      @NonNull LinearLayout linSeriesEpisode, @NonNull LinearLayout linSetting,
      @NonNull FrameLayout playerSettingView, @NonNull RecyclerView rvEpisode,
      @NonNull RecyclerView rvSpeed, @NonNull TableLayout settingMenu,
      @NonNull TableRow trAudioTrack, @NonNull TableRow trQuality, @NonNull TableRow trSpeed,
      @NonNull TableRow trSubtitle, @NonNull TextView txtAudioValue,
      @NonNull TextView txtCurrentEpisode, @NonNull TextView txtEpisodeHeader,
      @NonNull TextView txtQuality, @NonNull TextView txtSpeed,
      @NonNull TextView txtSubTitleValue) {
    this.rootView = rootView;
    this.exoBottomBar = exoBottomBar;
    this.exoCenterView = exoCenterView;
    this.exoCenterViewBackground = exoCenterViewBackground;
    this.exoDuration = exoDuration;
    this.exoEmbeddedTransportControls = exoEmbeddedTransportControls;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoTime = exoTime;
    this.imgAudioMute = imgAudioMute;
    this.imgPlayerSetting = imgPlayerSetting;
    this.layoutTopBar = layoutTopBar;
    this.linBottomController = linBottomController;
    this.linEpisodeView = linEpisodeView;
    this.linSeriesEpisode = linSeriesEpisode;
    this.linSetting = linSetting;
    this.playerSettingView = playerSettingView;
    this.rvEpisode = rvEpisode;
    this.rvSpeed = rvSpeed;
    this.settingMenu = settingMenu;
    this.trAudioTrack = trAudioTrack;
    this.trQuality = trQuality;
    this.trSpeed = trSpeed;
    this.trSubtitle = trSubtitle;
    this.txtAudioValue = txtAudioValue;
    this.txtCurrentEpisode = txtCurrentEpisode;
    this.txtEpisodeHeader = txtEpisodeHeader;
    this.txtQuality = txtQuality;
    this.txtSpeed = txtSpeed;
    this.txtSubTitleValue = txtSubTitleValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Same object that was passed to bind, which for a binding made by inflate is the parent.
    return rootView;
  }

  @NonNull
  public static LayoutMoviePlayerControllerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is needed both to receive the inflated views and as the root searched by bind. A
    // null parent is therefore rejected with a NullPointerException naming the argument, before
    // any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to the non-null parent and returns the
    // parent, so the result is not kept. bind is then run over the parent itself.
    inflater.inflate(R.layout.layout_movie_player_controller, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMoviePlayerControllerBinding bind(@NonNull View rootView) {
    // Every view is required; the id of the first missing one is reported.
    int id;
    // Each break leaves this block with id still set to the lookup that failed. The return at the
    // end is the only other exit, so control reaches the error code below only when a view is
    // missing.
    missingId: {
      id = R.id.exo_bottom_bar;
      // findChildViewById searches the views beneath rootView for the id and yields null when none
      // matches; that null is what triggers each break.
      FrameLayout exoBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (exoBottomBar == null) {
        break missingId;
      }

      id = R.id.exo_center_view;
      FrameLayout exoCenterView = ViewBindings.findChildViewById(rootView, id);
      if (exoCenterView == null) {
        break missingId;
      }

      id = R.id.exo_center_view_background;
      View exoCenterViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (exoCenterViewBackground == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_embedded_transport_controls;
      View exoEmbeddedTransportControls = ViewBindings.findChildViewById(rootView, id);
      if (exoEmbeddedTransportControls == null) {
        break missingId;
      }
      // The included layout is bound as soon as its root is found. Whatever
      // LayoutPlayerControlsBinding.bind throws propagates out of this method unchanged, before
      // any later id is checked.
      LayoutPlayerControlsBinding bindingLayoutPlayerControls = LayoutPlayerControlsBinding.bind(exoEmbeddedTransportControls);

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_time;
      LinearLayout exoTime = ViewBindings.findChildViewById(rootView, id);
      if (exoTime == null) {
        break missingId;
      }

      id = R.id.imgAudioMute;
      AppCompatImageView imgAudioMute = ViewBindings.findChildViewById(rootView, id);
      if (imgAudioMute == null) {
        break missingId;
      }

      id = R.id.imgPlayerSetting;
      AppCompatImageView imgPlayerSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayerSetting == null) {
        break missingId;
      }

      id = R.id.layoutTopBar;
      View layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }
      // As with the transport controls, the included top bar's root is bound right away, and an
      // exception from that bind ends this method.
      LayoutToolBarPlayerBinding bindingLayoutTopBar = LayoutToolBarPlayerBinding.bind(layoutTopBar);

      id = R.id.linBottomController;
      LinearLayout linBottomController = ViewBindings.findChildViewById(rootView, id);
      if (linBottomController == null) {
        break missingId;
      }

      id = R.id.linEpisodeView;
      LinearLayout linEpisodeView = ViewBindings.findChildViewById(rootView, id);
      if (linEpisodeView == null) {
        break missingId;
      }

      id = R.id.linSeriesEpisode;
      LinearLayout linSeriesEpisode = ViewBindings.findChildViewById(rootView, id);
      if (linSeriesEpisode == null) {
        break missingId;
      }

      id = R.id.linSetting;
      LinearLayout linSetting = ViewBindings.findChildViewById(rootView, id);
      if (linSetting == null) {
        break missingId;
      }

      id = R.id.playerSettingView;
      FrameLayout playerSettingView = ViewBindings.findChildViewById(rootView, id);
      if (playerSettingView == null) {
        break missingId;
      }

      id = R.id.rvEpisode;
      RecyclerView rvEpisode = ViewBindings.findChildViewById(rootView, id);
      if (rvEpisode == null) {
        break missingId;
      }

      id = R.id.rvSpeed;
      RecyclerView rvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rvSpeed == null) {
        break missingId;
      }

      id = R.id.settingMenu;
      TableLayout settingMenu = ViewBindings.findChildViewById(rootView, id);
      if (settingMenu == null) {
        break missingId;
      }

      id = R.id.trAudioTrack;
      TableRow trAudioTrack = ViewBindings.findChildViewById(rootView, id);
      if (trAudioTrack == null) {
        break missingId;
      }

      id = R.id.trQuality;
      TableRow trQuality = ViewBindings.findChildViewById(rootView, id);
      if (trQuality == null) {
        break missingId;
      }

      id = R.id.trSpeed;
      TableRow trSpeed = ViewBindings.findChildViewById(rootView, id);
      if (trSpeed == null) {
        break missingId;
      }

      id = R.id.trSubtitle;
      TableRow trSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (trSubtitle == null) {
        break missingId;
      }

      id = R.id.txtAudioValue;
      TextView txtAudioValue = ViewBindings.findChildViewById(rootView, id);
      if (txtAudioValue == null) {
        break missingId;
      }

      id = R.id.txtCurrentEpisode;
      TextView txtCurrentEpisode = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentEpisode == null) {
        break missingId;
      }

      id = R.id.txtEpisodeHeader;
      TextView txtEpisodeHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtEpisodeHeader == null) {
        break missingId;
      }

      id = R.id.txtQuality;
      TextView txtQuality = ViewBindings.findChildViewById(rootView, id);
      if (txtQuality == null) {
        break missingId;
      }

      id = R.id.txtSpeed;
      TextView txtSpeed = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeed == null) {
        break missingId;
      }

      id = R.id.txtSubTitleValue;
      TextView txtSubTitleValue = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitleValue == null) {
        break missingId;
      }

      // Reached only after all 29 lookups succeed; the two nested bindings are passed in place of
      // the raw include roots.
      return new LayoutMoviePlayerControllerBinding(rootView, exoBottomBar, exoCenterView,
          exoCenterViewBackground, exoDuration, bindingLayoutPlayerControls, exoPosition,
          exoProgress, exoTime, imgAudioMute, imgPlayerSetting, bindingLayoutTopBar,
          linBottomController, linEpisodeView, linSeriesEpisode, linSetting, playerSettingView,
          rvEpisode, rvSpeed, settingMenu, trAudioTrack, trQuality, trSpeed, trSubtitle,
          txtAudioValue, txtCurrentEpisode, txtEpisodeHeader, txtQuality, txtSpeed,
          txtSubTitleValue);
    }
    // getResourceName turns the numeric id into its full resource name of the form
    // package:type/entry. For example, if the exo_position lookup failed, id still holds
    // R.id.exo_position, and the message ends with the app's package followed by
    // ":id/exo_position".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, the same exception type inflate uses for a null parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
