/*
 * Binds the live TV layout, which pairs an ExoPlayer StyledPlayerView with a nested layout exposed
 * through its own VlcPlayerViewBinding. inflate builds the tree and hands it to bind. bind
 * requires both views and throws, naming the first absent id.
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
import com.google.android.exoplayer2.ui.StyledPlayerView;

@SuppressWarnings({"rawtypes", "unchecked"}) // LibraryGenerated
public final class LayoutLiveTvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StyledPlayerView exoPlayerView;

  // Fields of the nested layout are reached through this object, not through fields of this class.
  @NonNull
  public final VlcPlayerViewBinding vlcLayout;

  private LayoutLiveTvBinding(@NonNull FrameLayout rootView,
      @NonNull StyledPlayerView exoPlayerView, @NonNull VlcPlayerViewBinding vlcLayout) {
    this.rootView = rootView;
    this.exoPlayerView = exoPlayerView;
    this.vlcLayout = vlcLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is what gets bound; a true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_live_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveTvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.exoPlayerView;
      StyledPlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      id = R.id.vlcLayout;
      // Fetched as a plain View because only the nested binding is kept. The null check covers
      // just this container; lookups inside it are left to VlcPlayerViewBinding.bind.
      View vlcLayout = ViewBindings.findChildViewById(rootView, id);
      if (vlcLayout == null) {
        break missingId;
      }
      VlcPlayerViewBinding binding_vlcLayout = VlcPlayerViewBinding.bind(vlcLayout);

      // The cast requires the bound root to be a FrameLayout, otherwise ClassCastException is
      // thrown.
      return new LayoutLiveTvBinding((FrameLayout) rootView, exoPlayerView, binding_vlcLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
