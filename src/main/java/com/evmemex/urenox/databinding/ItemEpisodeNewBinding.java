/*
 * Inflates item_episode_new and binds its LinearLayout root to an ImageView, three text views and
 * a ProgressBar. inflate hands the tree to bind, which looks the five ids up in field order. bind
 * builds the binding through the private constructor only if all five are present. Otherwise it
 * throws a NullPointerException with the first missing resource name. The fields are final, so the
 * references stay fixed for the life of the inflated tree.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;
import com.evmemex.urenox.view.TextView;

/**
 * Binding for one episode row: artwork, title, duration, date line and watch progress.
 */
public final class ItemEpisodeNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ProgressBar videoProgress;

  /**
   * The argument order matches the lookup order in bind. txtDescription, txtDuration and txtTitle
   * share a type, so a swap among them would compile and bind the wrong views.
   */
  private ItemEpisodeNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView txtDescription, @NonNull TextView txtDuration, @NonNull TextView txtTitle,
      @NonNull ProgressBar videoProgress) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.txtDescription = txtDescription;
    this.txtDuration = txtDuration;
    this.txtTitle = txtTitle;
    this.videoProgress = videoProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attach to false keeps the inflater from adding the root. When attachToParent is
    // true, the code adds the root itself and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_episode_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeNewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.videoProgress;
      // If the view under videoProgress is not a ProgressBar, the implicit generic cast throws a
      // ClassCastException instead of breaking out.
      ProgressBar videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      return new ItemEpisodeNewBinding((LinearLayout) rootView, imageView, txtDescription,
          txtDuration, txtTitle, videoProgress);
    }
    // If both txtDuration and videoProgress were absent, id would still be txtDuration, since the
    // break at the first failure skips later lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
