/*
 * Inflates item_dashboard_video_item and binds its ConstraintLayout root to nine required
 * children: two image views, a LinearLayout, five text views and a ProgressBar. inflate builds the
 * tree and calls bind. bind looks up all nine ids beneath the root and calls the private
 * constructor only once every lookup has returned a view. Otherwise it throws a
 * NullPointerException with the resource name of the first absent id. The fields are final, so one
 * binding stays tied to one inflated tree.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;

/**
 * Binds a dashboard video tile: poster, play mark, type tag, progress bar and the information
 * panel shown on focus, under a ConstraintLayout root. All nine children are required.
 */
public final class ItemDashboardVideoItemBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatImageView imgPlayBtn;

  @NonNull
  public final LinearLayout linInformation;

  @NonNull
  public final AppCompatTextView tvTag;

  @NonNull
  public final AppCompatTextView txtDuration;

  @NonNull
  public final AppCompatTextView txtMovieName;

  @NonNull
  public final AppCompatTextView txtRating;

  @NonNull
  public final AppCompatTextView txtSeasonEpNo;

  @NonNull
  public final ProgressBar videoProgress;

  /**
   * The constructor does no checks of its own; bind is the only caller and has already proven each
   * argument non-null.
   */
  private ItemDashboardVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView imgPlayBtn,
      @NonNull LinearLayout linInformation, @NonNull AppCompatTextView tvTag,
      @NonNull AppCompatTextView txtDuration, @NonNull AppCompatTextView txtMovieName,
      @NonNull AppCompatTextView txtRating, @NonNull AppCompatTextView txtSeasonEpNo,
      @NonNull ProgressBar videoProgress) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.imgPlayBtn = imgPlayBtn;
    this.linInformation = linInformation;
    this.tvTag = tvTag;
    this.txtDuration = txtDuration;
    this.txtMovieName = txtMovieName;
    this.txtRating = txtRating;
    this.txtSeasonEpNo = txtSeasonEpNo;
    this.videoProgress = videoProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent sizes the root's layout attributes for that container, while the
    // false flag keeps the inflater from attaching it. A true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_dashboard_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardVideoItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and stop at the first missing view.
    missingId: {
      id = R.id.imageView;
      // The generic lookup casts to AppCompatImageView, so a view of another class under this id
      // throws ClassCastException rather than being treated as missing.
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgPlayBtn;
      AppCompatImageView imgPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayBtn == null) {
        break missingId;
      }

      id = R.id.linInformation;
      LinearLayout linInformation = ViewBindings.findChildViewById(rootView, id);
      if (linInformation == null) {
        break missingId;
      }

      id = R.id.tvTag;
      AppCompatTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      AppCompatTextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtMovieName;
      AppCompatTextView txtMovieName = ViewBindings.findChildViewById(rootView, id);
      if (txtMovieName == null) {
        break missingId;
      }

      id = R.id.txtRating;
      AppCompatTextView txtRating = ViewBindings.findChildViewById(rootView, id);
      if (txtRating == null) {
        break missingId;
      }

      id = R.id.txtSeasonEpNo;
      AppCompatTextView txtSeasonEpNo = ViewBindings.findChildViewById(rootView, id);
      if (txtSeasonEpNo == null) {
        break missingId;
      }

      id = R.id.videoProgress;
      ProgressBar videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a different root throws ClassCastException here,
      // after all nine lookups have succeeded.
      return new ItemDashboardVideoItemBinding((ConstraintLayout) rootView, imageView, imgPlayBtn,
          linInformation, tvTag, txtDuration, txtMovieName, txtRating, txtSeasonEpNo,
          videoProgress);
    }
    // id names the first failure in lookup order. A tile layout with no txtRating, for instance,
    // passes the first six checks and reports txtRating even if videoProgress is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
