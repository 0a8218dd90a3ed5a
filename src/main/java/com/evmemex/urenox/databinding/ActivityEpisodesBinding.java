/*
 * Binds the episodes screen's inflated view tree to typed fields, so callers reach each view
 * without their own lookups. Either inflate overload loads the layout and hands the root to bind.
 * bind finds each child by id, wraps every included sub-layout in that layout's own binding class,
 * and builds the instance through the private constructor. All fields are final, so an instance
 * keeps the same view references for its whole life.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;
import com.evmemex.urenox.view.EditText;

public final class ActivityEpisodesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final AppCompatImageView imgBg;

  @NonNull
  public final LayoutRecyclerViewBinding layoutEpisode;

  @NonNull
  public final LayoutToolBarBinding layoutHeader;

  @NonNull
  public final ShimmerItemVideoBinding layoutVideoShimmer;

  /**
   * Unlike the other fields, this can be null when the layout has no view with this id, so callers
   * must check it before use.
   */
  @Nullable
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvSeasons;

  private ActivityEpisodesBinding(@NonNull RelativeLayout rootView, @NonNull EditText edtSearch,
      @NonNull AppCompatImageView imgBg, @NonNull LayoutRecyclerViewBinding layoutEpisode,
      @NonNull LayoutToolBarBinding layoutHeader,
      @NonNull ShimmerItemVideoBinding layoutVideoShimmer,
      @Nullable NestedScrollView nestedScrollView, @NonNull RecyclerView rvSeasons) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.imgBg = imgBg;
    this.layoutEpisode = layoutEpisode;
    this.layoutHeader = layoutHeader;
    this.layoutVideoShimmer = layoutVideoShimmer;
    this.nestedScrollView = nestedScrollView;
    this.rvSeasons = rvSeasons;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument overload with no parent and no attach, so the root gets no layout
   * params from a parent.
   */
  @NonNull
  public static ActivityEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, because attaching during inflation would make the inflater
    // return the parent instead of this layout's root. parent is passed only so its layout params
    // apply, and the addView below attaches by hand.
    View root = inflater.inflate(R.layout.activity_episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEpisodesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.imgBg;
      AppCompatImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.layoutEpisode;
      View layoutEpisode = ViewBindings.findChildViewById(rootView, id);
      if (layoutEpisode == null) {
        break missingId;
      }
      // The included layout's own binding checks that layout's inner views and can throw for them
      // before any later id here is looked up.
      LayoutRecyclerViewBinding binding_layoutEpisode = LayoutRecyclerViewBinding.bind(layoutEpisode);

      id = R.id.layoutHeader;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      LayoutToolBarBinding binding_layoutHeader = LayoutToolBarBinding.bind(layoutHeader);

      id = R.id.layoutVideoShimmer;
      View layoutVideoShimmer = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoShimmer == null) {
        break missingId;
      }
      ShimmerItemVideoBinding binding_layoutVideoShimmer = ShimmerItemVideoBinding.bind(layoutVideoShimmer);

      // Optional view: may be absent in some layout variants.
      id = R.id.nestedScrollView;
      // There is no null check, so a missing view leaves this local null and the block goes on
      // instead of breaking.
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rvSeasons;
      RecyclerView rvSeasons = ViewBindings.findChildViewById(rootView, id);
      if (rvSeasons == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityEpisodesBinding((RelativeLayout) rootView, edtSearch, imgBg,
          binding_layoutEpisode, binding_layoutHeader, binding_layoutVideoShimmer, nestedScrollView,
          rvSeasons);
    }
    // Reached only by a break, with id still holding the view that failed. Because ids are checked
    // in field order, if both imgBg and rvSeasons are missing the message names imgBg, as a full
    // resource name of the form package:id/imgBg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
