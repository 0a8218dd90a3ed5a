/*
 * Wraps the live-TV screen's view tree, rooted in a RelativeLayout, in one object: a search field,
 * twelve icon views, menu and EPG containers, the channel list and four included sub-layouts.
 * inflate loads the layout and delegates to bind. bind checks twenty-three child ids in a fixed
 * order and binds each included layout to its own binding class. Only after every view check
 * passes does it call the private constructor, and the first absent id ends bind with a
 * NullPointerException naming it.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;
import com.evmemex.urenox.view.EditText;

public final class ActivityLiveTvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edtSearchChannel;

  @NonNull
  public final AppCompatImageView imgAspectRatio;

  @NonNull
  public final AppCompatImageView imgCopy;

  @NonNull
  public final AppCompatImageView imgFavorite;

  @NonNull
  public final AppCompatImageView imgMenu;

  @NonNull
  public final AppCompatImageView imgRecord;

  @NonNull
  public final AppCompatImageView imgRefresh;

  @NonNull
  public final AppCompatImageView imgReport;

  @NonNull
  public final AppCompatImageView imgSearch;

  @NonNull
  public final AppCompatImageView imgSort;

  @NonNull
  public final AppCompatImageView imgSwitchPlayer;

  @NonNull
  public final AppCompatImageView imgToggleFullScreen;

  @NonNull
  public final AppCompatImageView imgVideoTracker;

  /**
   * This is a binding for an included layout rather than a bare view, so that layout's inner views
   * are reached through this object's own fields.
   */
  @NonNull
  public final ErrorLayoutBinding layoutErrorView;

  @NonNull
  public final LayoutShimmerItemChannelBinding layoutShimmer;

  @NonNull
  public final LayoutToolBarBinding layoutTopBar;

  @NonNull
  public final LayoutLiveTvBinding liveTv;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final LinearLayout lyEpg;

  @NonNull
  public final RecyclerView rvChannel;

  /**
   * A ConstraintLayout found by id inside the tree, distinct from the RelativeLayout held in
   * rootView and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout tvRootView;

  @NonNull
  public final AppCompatTextView txtEpg;

  @NonNull
  public final AppCompatTextView txtViewMoreEpg;

  /**
   * Private, so instances come only from bind, after each view argument has passed its null check.
   */
  private ActivityLiveTvBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText edtSearchChannel, @NonNull AppCompatImageView imgAspectRatio,
      @NonNull AppCompatImageView imgCopy, @NonNull AppCompatImageView imgFavorite,
      @NonNull AppCompatImageView imgMenu, @NonNull AppCompatImageView imgRecord,
      @NonNull AppCompatImageView imgRefresh, @NonNull AppCompatImageView imgReport,
      @NonNull AppCompatImageView imgSearch, @NonNull AppCompatImageView imgSort,
      @NonNull AppCompatImageView imgSwitchPlayer, @NonNull AppCompatImageView imgToggleFullScreen,
      @NonNull AppCompatImageView imgVideoTracker, @NonNull ErrorLayoutBinding layoutErrorView,
      @NonNull LayoutShimmerItemChannelBinding layoutShimmer,
      @NonNull LayoutToolBarBinding layoutTopBar, @NonNull LayoutLiveTvBinding liveTv,
      @NonNull LinearLayout llMenu, @NonNull LinearLayout lyEpg,
      @NonNull RecyclerView rvChannel, @NonNull ConstraintLayout tvRootView,
      @NonNull AppCompatTextView txtEpg, @NonNull AppCompatTextView txtViewMoreEpg) {
    this.rootView = rootView;
    this.edtSearchChannel = edtSearchChannel;
    this.imgAspectRatio = imgAspectRatio;
    this.imgCopy = imgCopy;
    this.imgFavorite = imgFavorite;
    this.imgMenu = imgMenu;
    this.imgRecord = imgRecord;
    this.imgRefresh = imgRefresh;
    this.imgReport = imgReport;
    this.imgSearch = imgSearch;
    this.imgSort = imgSort;
    this.imgSwitchPlayer = imgSwitchPlayer;
    this.imgToggleFullScreen = imgToggleFullScreen;
    this.imgVideoTracker = imgVideoTracker;
    this.layoutErrorView = layoutErrorView;
    this.layoutShimmer = layoutShimmer;
    this.layoutTopBar = layoutTopBar;
    this.liveTv = liveTv;
    this.llMenu = llMenu;
    this.lyEpg = lyEpg;
    this.rvChannel = rvChannel;
    this.tvRootView = tvRootView;
    this.txtEpg = txtEpg;
    this.txtViewMoreEpg = txtViewMoreEpg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root without parent layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when the caller asks for it, because the inflater would then return
    // the parent instead of the layout's root. The addView below attaches the view while root
    // stays the layout's top view.
    View root = inflater.inflate(R.layout.activity_live_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveTvBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in constructor-argument order, so the first missing id in this sequence is the
      // one reported, even if later ones are also missing.
      id = R.id.edtSearchChannel;
      EditText edtSearchChannel = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchChannel == null) {
        break missingId;
      }

      id = R.id.imgAspectRatio;
      AppCompatImageView imgAspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (imgAspectRatio == null) {
        break missingId;
      }

      id = R.id.imgCopy;
      AppCompatImageView imgCopy = ViewBindings.findChildViewById(rootView, id);
      if (imgCopy == null) {
        break missingId;
      }

      id = R.id.imgFavorite;
      AppCompatImageView imgFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imgFavorite == null) {
        break missingId;
      }

      id = R.id.imgMenu;
      AppCompatImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.imgRecord;
      AppCompatImageView imgRecord = ViewBindings.findChildViewById(rootView, id);
      if (imgRecord == null) {
        break missingId;
      }

      id = R.id.imgRefresh;
      AppCompatImageView imgRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imgRefresh == null) {
        break missingId;
      }

      id = R.id.imgReport;
      AppCompatImageView imgReport = ViewBindings.findChildViewById(rootView, id);
      if (imgReport == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      AppCompatImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.imgSort;
      AppCompatImageView imgSort = ViewBindings.findChildViewById(rootView, id);
      if (imgSort == null) {
        break missingId;
      }

      id = R.id.imgSwitchPlayer;
      AppCompatImageView imgSwitchPlayer = ViewBindings.findChildViewById(rootView, id);
      if (imgSwitchPlayer == null) {
        break missingId;
      }

      id = R.id.imgToggleFullScreen;
      AppCompatImageView imgToggleFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (imgToggleFullScreen == null) {
        break missingId;
      }

      id = R.id.imgVideoTracker;
      AppCompatImageView imgVideoTracker = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoTracker == null) {
        break missingId;
      }

      // For an included layout only its top view is checked here; the nested bind call below
      // checks its inner views and can throw its own exception.
      id = R.id.layoutErrorView;
      View layoutErrorView = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorView == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so a missing inner view in the error layout is
      // reported ahead of any missing id further down this list.
      ErrorLayoutBinding binding_layoutErrorView = ErrorLayoutBinding.bind(layoutErrorView);

      id = R.id.layoutShimmer;
      View layoutShimmer = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmer == null) {
        break missingId;
      }
      LayoutShimmerItemChannelBinding binding_layoutShimmer = LayoutShimmerItemChannelBinding.bind(layoutShimmer);

      id = R.id.layoutTopBar;
      View layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }
      LayoutToolBarBinding binding_layoutTopBar = LayoutToolBarBinding.bind(layoutTopBar);

      id = R.id.liveTv;
      View liveTv = ViewBindings.findChildViewById(rootView, id);
      if (liveTv == null) {
        break missingId;
      }
      LayoutLiveTvBinding binding_liveTv = LayoutLiveTvBinding.bind(liveTv);

      id = R.id.llMenu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.lyEpg;
      LinearLayout lyEpg = ViewBindings.findChildViewById(rootView, id);
      if (lyEpg == null) {
        break missingId;
      }

      id = R.id.rvChannel;
      RecyclerView rvChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvChannel == null) {
        break missingId;
      }

      id = R.id.tvRootView;
      ConstraintLayout tvRootView = ViewBindings.findChildViewById(rootView, id);
      if (tvRootView == null) {
        break missingId;
      }

      id = R.id.txtEpg;
      AppCompatTextView txtEpg = ViewBindings.findChildViewById(rootView, id);
      if (txtEpg == null) {
        break missingId;
      }

      id = R.id.txtViewMoreEpg;
      AppCompatTextView txtViewMoreEpg = ViewBindings.findChildViewById(rootView, id);
      if (txtViewMoreEpg == null) {
        break missingId;
      }

      // The cast to RelativeLayout assumes the root has that type; otherwise ClassCastException is
      // thrown after all lookups have already succeeded.
      return new ActivityLiveTvBinding((RelativeLayout) rootView, edtSearchChannel, imgAspectRatio,
          imgCopy, imgFavorite, imgMenu, imgRecord, imgRefresh, imgReport, imgSearch, imgSort,
          imgSwitchPlayer, imgToggleFullScreen, imgVideoTracker, binding_layoutErrorView,
          binding_layoutShimmer, binding_layoutTopBar, binding_liveTv, llMenu, lyEpg, rvChannel,
          tvRootView, txtEpg, txtViewMoreEpg);
    }
    // Only a break lands here, and id is whichever id was set last. For example, if liveTv is the
    // first absent view, the message is "Missing required view with ID: " plus the full resource
    // name ending in id/liveTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
