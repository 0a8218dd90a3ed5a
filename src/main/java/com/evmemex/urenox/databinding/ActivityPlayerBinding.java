/*
 * Binds the activity_player layout, a FrameLayout root holding a DoubleTapPlayerView and a
 * YouTubeOverlay, to typed fields. inflate builds the tree without attaching it and optionally
 * attaches it, then bind finds both children by id and builds the object, throwing if either one
 * is missing.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;
import com.evmemex.urenox.exoplayer.doubletapplayer.DoubleTapPlayerView;
import com.evmemex.urenox.exoplayer.doubletapplayer.youtube.YouTubeOverlay;

public final class ActivityPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DoubleTapPlayerView playerView;

  @NonNull
  public final YouTubeOverlay youtubeOverlay;

  private ActivityPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull DoubleTapPlayerView playerView, @NonNull YouTubeOverlay youtubeOverlay) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.youtubeOverlay = youtubeOverlay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.playerView;
      DoubleTapPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The resource id is youtube_overlay, so a failure message reports that name rather than the
      // field name.
      id = R.id.youtube_overlay;
      YouTubeOverlay youtubeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (youtubeOverlay == null) {
        break missingId;
      }

      return new ActivityPlayerBinding((FrameLayout) rootView, playerView, youtubeOverlay);
    }
    // The message carries the full resource name, for example com.evmemex.urenox:id/playerView
    // when the player view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
