/*
 * Binds the activity_vlc_player layout: a SurfaceView for the picture, a ProgressBar for
 * buffering, and an included controller layout wrapped in ControllerVlcPlayerBinding. inflate
 * inflates the layout and passes its root to bind. bind looks up the three children in order and
 * throws with the resource name of the first one that is absent. The root is cast to FrameLayout
 * only after all three lookups succeed.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;

public final class ActivityVlcPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ControllerVlcPlayerBinding controller;

  @NonNull
  public final SurfaceView videoView;

  @NonNull
  public final ProgressBar vlcBufferProgress;

  private ActivityVlcPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull ControllerVlcPlayerBinding controller, @NonNull SurfaceView videoView,
      @NonNull ProgressBar vlcBufferProgress) {
    this.rootView = rootView;
    this.controller = controller;
    this.videoView = videoView;
    this.vlcBufferProgress = vlcBufferProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVlcPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used by the inflater for layout params only. If attachToParent is true, parent must
   * be non-null, since addView is then called on it.
   */
  @NonNull
  public static ActivityVlcPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vlc_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVlcPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Found as a plain View because the field keeps only the ControllerVlcPlayerBinding built
      // from it. The null check has to precede that bind call.
      id = R.id.controller;
      View controller = ViewBindings.findChildViewById(rootView, id);
      if (controller == null) {
        break missingId;
      }
      ControllerVlcPlayerBinding binding_controller = ControllerVlcPlayerBinding.bind(controller);

      id = R.id.videoView;
      SurfaceView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.vlcBufferProgress;
      ProgressBar vlcBufferProgress = ViewBindings.findChildViewById(rootView, id);
      if (vlcBufferProgress == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, so a wrongly typed root throws ClassCastException only
      // when all three children exist.
      return new ActivityVlcPlayerBinding((FrameLayout) rootView, binding_controller, videoView,
          vlcBufferProgress);
    }
    // For example, with no videoView present, controller is found and bound, videoView comes back
    // null, and id still holds R.id.videoView, so the message carries that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
