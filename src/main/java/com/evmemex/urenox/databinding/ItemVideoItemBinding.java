/*
 * Binds item_video_item, a ConstraintLayout row with a circular image, an information
 * LinearLayout, five custom text views and a ProgressBar, to a holder of non-null fields. Either
 * inflate overload inflates the layout detached and passes its root to bind. bind looks up all
 * eight children in declaration order and throws a NullPointerException naming the first missing
 * id. The holder only keeps references; it sets no text, image or progress value, so that is left
 * to its caller.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;
import com.evmemex.urenox.view.CircularImageView;
import com.evmemex.urenox.view.TextView;

public final class ItemVideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularImageView imageView;

  @NonNull
  public final LinearLayout linInformation;

  @NonNull
  public final com.evmemex.urenox.view.TextView txtDuration;

  @NonNull
  public final com.evmemex.urenox.view.TextView txtMovieName;

  @NonNull
  public final com.evmemex.urenox.view.TextView txtRating;

  @NonNull
  public final com.evmemex.urenox.view.TextView txtSeasonEpNo;

  @NonNull
  public final com.evmemex.urenox.view.TextView txtTotalRating;

  @NonNull
  public final ProgressBar videoProgress;

  private ItemVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularImageView imageView, @NonNull LinearLayout linInformation,
      @NonNull com.evmemex.urenox.view.TextView txtDuration,
      @NonNull com.evmemex.urenox.view.TextView txtMovieName,
      @NonNull com.evmemex.urenox.view.TextView txtRating,
      @NonNull com.evmemex.urenox.view.TextView txtSeasonEpNo,
      @NonNull com.evmemex.urenox.view.TextView txtTotalRating,
      @NonNull ProgressBar videoProgress) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.linInformation = linInformation;
    this.txtDuration = txtDuration;
    this.txtMovieName = txtMovieName;
    this.txtRating = txtRating;
    this.txtSeasonEpNo = txtSeasonEpNo;
    this.txtTotalRating = txtTotalRating;
    this.videoProgress = videoProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root's layout_* attributes from XML
    // get no container to resolve against. Use the three-argument form when the row will go into a
    // ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared error path: break jumps past the
    // constructor call to the code that reports id.
    missingId: {
      id = R.id.imageView;
      CircularImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linInformation;
      LinearLayout linInformation = ViewBindings.findChildViewById(rootView, id);
      if (linInformation == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      com.evmemex.urenox.view.TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtMovieName;
      com.evmemex.urenox.view.TextView txtMovieName = ViewBindings.findChildViewById(rootView, id);
      if (txtMovieName == null) {
        break missingId;
      }

      id = R.id.txtRating;
      com.evmemex.urenox.view.TextView txtRating = ViewBindings.findChildViewById(rootView, id);
      if (txtRating == null) {
        break missingId;
      }

      id = R.id.txtSeasonEpNo;
      com.evmemex.urenox.view.TextView txtSeasonEpNo = ViewBindings.findChildViewById(rootView, id);
      if (txtSeasonEpNo == null) {
        break missingId;
      }

      id = R.id.txtTotalRating;
      com.evmemex.urenox.view.TextView txtTotalRating = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalRating == null) {
        break missingId;
      }

      // videoProgress is checked last, so a layout missing both it and any earlier view reports
      // the earlier one.
      id = R.id.videoProgress;
      ProgressBar videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout is only reached after every child was found, so a
      // missing view is reported before a wrong root type would be.
      return new ItemVideoItemBinding((ConstraintLayout) rootView, imageView, linInformation,
          txtDuration, txtMovieName, txtRating, txtSeasonEpNo, txtTotalRating, videoProgress);
    }
    // A missing txtRating, for example, yields "Missing required view with ID: " followed by its
    // full resource name ending in id/txtRating.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
