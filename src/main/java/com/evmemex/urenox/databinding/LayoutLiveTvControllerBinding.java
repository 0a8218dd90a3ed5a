/*
 * Gives typed access to the live TV player controls: volume, track, subtitle, navigation, aspect
 * and favourite buttons, play/pause, the volume readout, the channel name and their containers.
 * The binding has no root of its own: inflate places the layout into a caller-supplied parent and
 * binds that parent, so getRoot returns the parent. bind treats twenty-three views as required and
 * six as optional. Optional views become null fields when absent, while a missing required view
 * aborts with an exception naming its id.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;
import com.evmemex.urenox.view.TextView;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

@SuppressWarnings({"rawtypes", "unchecked"}) // LibraryGenerated
public final class LayoutLiveTvControllerBinding implements ViewBinding {
  // Holds whatever view bind was given, normally the parent from inflate. bind applies no cast, so
  // any view containing the required children is accepted.
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView btnAspectRatio;

  @NonNull
  public final AppCompatImageView btnAudioSubtitle;

  @NonNull
  public final AppCompatImageView btnDecreaseVolume;

  @NonNull
  public final AppCompatImageView btnFavourite;

  @NonNull
  public final AppCompatImageView btnFullScreen;

  @NonNull
  public final AppCompatImageView btnIncreaseVolume;

  @NonNull
  public final AppCompatImageView btnKeyboard;

  @NonNull
  public final AppCompatImageView btnMute;

  @NonNull
  public final AppCompatImageView btnNext;

  // Null when no child with R.id.btnOption exists under the root, so callers must check it before
  // use, as with every @Nullable field here.
  @Nullable
  public final AppCompatImageView btnOption;

  @NonNull
  public final AppCompatImageView btnPrevious;

  @NonNull
  public final AppCompatImageView btnRePlay;

  @NonNull
  public final AppCompatImageView btnReportIssue;

  @NonNull
  public final AppCompatImageView btnSubtitle;

  @NonNull
  public final AppCompatImageView btnSwitchPlayer;

  @NonNull
  public final AppCompatImageView btnVideoTrack;

  @NonNull
  public final AppCompatImageView btnVolume;

  @NonNull
  public final RelativeLayout controllerLayoutId;

  @NonNull
  public final LinearLayout exoBottomBar;

  @NonNull
  public final RelativeLayout exoCenterControls;

  // exoDuration, exoPosition and exoProgress are optional in the same way and are null when their
  // id is absent.
  @Nullable
  public final TextView exoDuration;

  @NonNull
  public final AppCompatImageButton exoPlayPause;

  @Nullable
  public final TextView exoPosition;

  @Nullable
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final LinearLayout lyVolumeControl;

  // relSeekbar and topHeader are also optional; each optional view is looked up on its own, so any
  // combination of the six can be null.
  @Nullable
  public final RelativeLayout relSeekbar;

  @Nullable
  public final RelativeLayout topHeader;

  @NonNull
  public final TextView txtCurrentVolume;

  @NonNull
  public final TextView txtPlayingChannel;

  private LayoutLiveTvControllerBinding(@NonNull View rootView,
      @NonNull AppCompatImageView btnAspectRatio, @NonNull AppCompatImageView btnAudioSubtitle,
      @NonNull AppCompatImageView btnDecreaseVolume, @NonNull AppCompatImageView btnFavourite,
      @NonNull AppCompatImageView btnFullScreen, @NonNull AppCompatImageView btnIncreaseVolume,
      @NonNull AppCompatImageView btnKeyboard, @NonNull AppCompatImageView btnMute,
      @NonNull AppCompatImageView btnNext, @Nullable AppCompatImageView btnOption,
      @NonNull AppCompatImageView btnPrevious, @NonNull AppCompatImageView btnRePlay,
      @NonNull AppCompatImageView btnReportIssue, @NonNull AppCompatImageView btnSubtitle,
      @NonNull AppCompatImageView btnSwitchPlayer, @NonNull AppCompatImageView btnVideoTrack,
      @NonNull AppCompatImageView btnVolume, @NonNull RelativeLayout controllerLayoutId,
      @NonNull LinearLayout exoBottomBar, @NonNull RelativeLayout exoCenterControls,
      @Nullable TextView exoDuration, @NonNull AppCompatImageButton exoPlayPause,
      @Nullable TextView exoPosition, @Nullable DefaultTimeBar exoProgress,
      @NonNull LinearLayout lyVolumeControl, @Nullable RelativeLayout relSeekbar,
      @Nullable RelativeLayout topHeader, @NonNull TextView txtCurrentVolume,
      @NonNull TextView txtPlayingChannel) {
    this.rootView = rootView;
    this.btnAspectRatio = btnAspectRatio;
    this.btnAudioSubtitle = btnAudioSubtitle;
    this.btnDecreaseVolume = btnDecreaseVolume;
    this.btnFavourite = btnFavourite;
    this.btnFullScreen = btnFullScreen;
    this.btnIncreaseVolume = btnIncreaseVolume;
    this.btnKeyboard = btnKeyboard;
    this.btnMute = btnMute;
    this.btnNext = btnNext;
    this.btnOption = btnOption;
    this.btnPrevious = btnPrevious;
    this.btnRePlay = btnRePlay;
    this.btnReportIssue = btnReportIssue;
    this.btnSubtitle = btnSubtitle;
    this.btnSwitchPlayer = btnSwitchPlayer;
    this.btnVideoTrack = btnVideoTrack;
    this.btnVolume = btnVolume;
    this.controllerLayoutId = controllerLayoutId;
    this.exoBottomBar = exoBottomBar;
    this.exoCenterControls = exoCenterControls;
    this.exoDuration = exoDuration;
    this.exoPlayPause = exoPlayPause;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.lyVolumeControl = lyVolumeControl;
    this.relSeekbar = relSeekbar;
    this.topHeader = topHeader;
    this.txtCurrentVolume = txtCurrentVolume;
    this.txtPlayingChannel = txtPlayingChannel;
  }

  // Returns the caller's container rather than a top view of this layout, so detaching getRoot
  // detaches that whole container, not just the controls.
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveTvControllerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null up front with a message naming the argument, since the @NonNull annotation is
    // not enforced at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the new views become children of
    // parent and the returned view is not needed.
    inflater.inflate(R.layout.layout_live_tv_controller, parent);
    // Lookups then search everything under parent, not only the views just inflated, so an
    // existing child that shares one of these ids can be matched instead.
    return bind(parent);
  }

  @NonNull
  public static LayoutLiveTvControllerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every required lookup, so a break reports that view; with several absent,
    // only the first in this order is named, e.g. if both btnMute and btnVolume are missing, only
    // btnMute is reported.
    missingId: {
      id = R.id.btnAspectRatio;
      // The generic result is cast to the declared type on assignment, so a child with the right
      // id but another view class throws ClassCastException instead of counting as missing.
      AppCompatImageView btnAspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (btnAspectRatio == null) {
        break missingId;
      }

      id = R.id.btnAudioSubtitle;
      AppCompatImageView btnAudioSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (btnAudioSubtitle == null) {
        break missingId;
      }

      id = R.id.btnDecreaseVolume;
      AppCompatImageView btnDecreaseVolume = ViewBindings.findChildViewById(rootView, id);
      if (btnDecreaseVolume == null) {
        break missingId;
      }

      id = R.id.btnFavourite;
      AppCompatImageView btnFavourite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavourite == null) {
        break missingId;
      }

      id = R.id.btnFullScreen;
      AppCompatImageView btnFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullScreen == null) {
        break missingId;
      }

      id = R.id.btnIncreaseVolume;
      AppCompatImageView btnIncreaseVolume = ViewBindings.findChildViewById(rootView, id);
      if (btnIncreaseVolume == null) {
        break missingId;
      }

      id = R.id.btnKeyboard;
      AppCompatImageView btnKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnKeyboard == null) {
        break missingId;
      }

      id = R.id.btnMute;
      AppCompatImageView btnMute = ViewBindings.findChildViewById(rootView, id);
      if (btnMute == null) {
        break missingId;
      }

      id = R.id.btnNext;
      AppCompatImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      AppCompatImageView btnOption = ViewBindings.findChildViewById(rootView, R.id.btnOption);

      // The btnOption lookup above left id at R.id.btnNext, which does no harm because no break
      // follows it; this assignment resumes the pattern for the next required check.
      id = R.id.btnPrevious;
      AppCompatImageView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btnRePlay;
      AppCompatImageView btnRePlay = ViewBindings.findChildViewById(rootView, id);
      if (btnRePlay == null) {
        break missingId;
      }

      id = R.id.btnReportIssue;
      AppCompatImageView btnReportIssue = ViewBindings.findChildViewById(rootView, id);
      if (btnReportIssue == null) {
        break missingId;
      }

      id = R.id.btnSubtitle;
      AppCompatImageView btnSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (btnSubtitle == null) {
        break missingId;
      }

      id = R.id.btnSwitchPlayer;
      AppCompatImageView btnSwitchPlayer = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchPlayer == null) {
        break missingId;
      }

      id = R.id.btnVideoTrack;
      AppCompatImageView btnVideoTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoTrack == null) {
        break missingId;
      }

      id = R.id.btnVolume;
      AppCompatImageView btnVolume = ViewBindings.findChildViewById(rootView, id);
      if (btnVolume == null) {
        break missingId;
      }

      id = R.id.controller_layout_id;
      RelativeLayout controllerLayoutId = ViewBindings.findChildViewById(rootView, id);
      if (controllerLayoutId == null) {
        break missingId;
      }

      id = R.id.exo_bottom_bar;
      LinearLayout exoBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (exoBottomBar == null) {
        break missingId;
      }

      id = R.id.exo_center_controls;
      RelativeLayout exoCenterControls = ViewBindings.findChildViewById(rootView, id);
      if (exoCenterControls == null) {
        break missingId;
      }

      // Optional lookups pass the id directly and never touch id or break, so a missing
      // exo_duration gives a null field instead of an exception.
      TextView exoDuration = ViewBindings.findChildViewById(rootView, R.id.exo_duration);

      id = R.id.exo_play_pause;
      AppCompatImageButton exoPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayPause == null) {
        break missingId;
      }

      TextView exoPosition = ViewBindings.findChildViewById(rootView, R.id.exo_position);

      // Declared as DefaultTimeBar, so a view with this id of another class throws on assignment
      // even though the view itself is optional.
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, R.id.exo_progress);

      id = R.id.lyVolumeControl;
      LinearLayout lyVolumeControl = ViewBindings.findChildViewById(rootView, id);
      if (lyVolumeControl == null) {
        break missingId;
      }

      RelativeLayout relSeekbar = ViewBindings.findChildViewById(rootView, R.id.relSeekbar);

      RelativeLayout topHeader = ViewBindings.findChildViewById(rootView, R.id.top_header);

      id = R.id.txtCurrentVolume;
      TextView txtCurrentVolume = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentVolume == null) {
        break missingId;
      }

      id = R.id.txtPlayingChannel;
      TextView txtPlayingChannel = ViewBindings.findChildViewById(rootView, id);
      if (txtPlayingChannel == null) {
        break missingId;
      }

      // Reached only when all twenty-three required lookups succeeded; rootView goes in uncast,
      // and the six optional values go in as found, possibly null.
      return new LayoutLiveTvControllerBinding(rootView, btnAspectRatio, btnAudioSubtitle,
          btnDecreaseVolume, btnFavourite, btnFullScreen, btnIncreaseVolume, btnKeyboard, btnMute,
          btnNext, btnOption, btnPrevious, btnRePlay, btnReportIssue, btnSubtitle, btnSwitchPlayer,
          btnVideoTrack, btnVolume, controllerLayoutId, exoBottomBar, exoCenterControls, exoDuration,
          exoPlayPause, exoPosition, exoProgress, lyVolumeControl, relSeekbar, topHeader,
          txtCurrentVolume, txtPlayingChannel);
    }
    // Only reachable through a break, so id always holds a required view's id; getResourceName
    // gives a package:type/entry name such as com.evmemex.urenox:id/btnMute for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
