/*
 * Binds the views of the activity_dashboard layout to typed fields, so callers reach them without
 * repeated id lookups. An instance comes from inflate, which inflates the layout and hands the
 * root to bind, or from bind called directly on a tree that is already inflated. bind looks up
 * each id beneath the root, wraps included sub-layouts in their own binding objects, and passes
 * everything to the private constructor. If a required view is absent, bind throws a
 * NullPointerException naming the first missing id, while views declared @Nullable may come back
 * null. The fields are final and set once, so a binding keeps pointing at the tree it was built
 * from.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.evmemex.urenox.R;
import com.evmemex.urenox.view.EditText;
import com.evmemex.urenox.view.TextView;

/**
 * Holds one final reference per bound view and never queries the tree again after construction, so
 * views swapped into the hierarchy later are not seen through these fields.
 */
public final class ActivityDashboardBinding implements ViewBinding {
  /**
   * Top element of the bound tree, exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Null whenever the bound tree has no et_keyboard view, because bind never rejects a missing
   * one, so callers must test it before use.
   */
  @Nullable
  public final EditText etKeyboard;

  @NonNull
  public final AppCompatImageView imgUserProfile;

  @NonNull
  public final LinearLayout layoutMainData;

  /**
   * Not the shimmer view itself but a binding wrapped around that included subtree, so its
   * children are reached through this object rather than as fields here.
   */
  @NonNull
  public final ShimmerItemVideoBinding layoutShimmer;

  @NonNull
  public final LinearLayout linConfiguration;

  @NonNull
  public final LinearLayout linLiveTv;

  @NonNull
  public final LinearLayout linLogout;

  @NonNull
  public final LinearLayout linMainMenu;

  @NonNull
  public final LinearLayout linMenu;

  @NonNull
  public final LinearLayout linMovieTab;

  /**
   * Optional like etKeyboard, although the lin-prefixed fields around it are all required, so it
   * needs a null test that its neighbours do not.
   */
  @Nullable
  public final LinearLayout linRequestContent;

  @NonNull
  public final LinearLayout linSeries;

  /**
   * This field and each ll-prefixed field below are optional: bind stores whatever the lookup
   * returned, including null.
   */
  @Nullable
  public final LinearLayout llAllMovies;

  @Nullable
  public final LinearLayout llAllSeries;

  @Nullable
  public final LinearLayout llKeyboard;

  @Nullable
  public final LinearLayout llLiveTv;

  @Nullable
  public final LinearLayout llLogout;

  @Nullable
  public final LinearLayout llMenu;

  @Nullable
  public final LinearLayout llRequestContent;

  @Nullable
  public final LinearLayout llSettings;

  @Nullable
  public final LinearLayout llSpeedTest;

  @Nullable
  public final LinearLayout llSwitchPlayer;

  @Nullable
  public final LinearLayout llUser;

  /**
   * Six fields share LayoutDashboardVideoBinding and three share LayoutDashboardChannelsBinding,
   * but each instance wraps a different subtree, so the same child field on two of them refers to
   * two different views.
   */
  @NonNull
  public final LayoutDashboardVideoBinding lyContinueWatchingMoviesSeries;

  @NonNull
  public final LayoutDashboardChannelsBinding lyFavChannels;

  @NonNull
  public final LayoutDashboardVideoBinding lyFavMovieSeries;

  @NonNull
  public final LayoutDashboardChannelsBinding lyLast10Played;

  @NonNull
  public final LayoutDashboardVideoBinding lyMoviesCategory;

  /**
   * Wraps the included progress layout under the lyProgress id; like the other sub-bindings it is
   * required, so it is never null here.
   */
  @NonNull
  public final LayoutRecyclerProgressBinding lyProgress;

  @NonNull
  public final LayoutDashboardVideoBinding lyRecentMovieSeries;

  @NonNull
  public final LayoutDashboardVideoBinding lySeriesCategory;

  @NonNull
  public final RelativeLayout lyTimeData;

  @NonNull
  public final LayoutDashboardChannelsBinding lyTopChannels;

  @NonNull
  public final LayoutDashboardVideoBinding lyTrendingMoviesSeries;

  @NonNull
  public final LayoutDashboardVideoBinding lyUpcoming;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout rlSlider;

  @NonNull
  public final TextClock textClockDate;

  @NonNull
  public final TextClock textClockTime;

  @NonNull
  public final TextClock textClockTimeFormat;

  @NonNull
  public final TextView txtUserName;

  @NonNull
  public final ViewPager viewPager;

  private ActivityDashboardBinding(@NonNull RelativeLayout rootView, @Nullable EditText etKeyboard,
      @NonNull AppCompatImageView imgUserProfile, @NonNull LinearLayout layoutMainData,
      @NonNull ShimmerItemVideoBinding layoutShimmer, @NonNull LinearLayout linConfiguration,
      @NonNull LinearLayout linLiveTv, @NonNull LinearLayout linLogout,
      @NonNull LinearLayout linMainMenu, @NonNull LinearLayout linMenu,
      @NonNull LinearLayout linMovieTab, @Nullable LinearLayout linRequestContent,
      @NonNull LinearLayout linSeries, @Nullable LinearLayout llAllMovies,
      @Nullable LinearLayout llAllSeries, @Nullable LinearLayout llKeyboard,
      @Nullable LinearLayout llLiveTv, @Nullable LinearLayout llLogout, @Nullable LinearLayout llMenu,
      @Nullable LinearLayout llRequestContent, @Nullable LinearLayout llSettings,
      @Nullable LinearLayout llSpeedTest, @Nullable LinearLayout llSwitchPlayer,
      @Nullable LinearLayout llUser,
      @NonNull LayoutDashboardVideoBinding lyContinueWatchingMoviesSeries,
      @NonNull LayoutDashboardChannelsBinding lyFavChannels,
      @NonNull LayoutDashboardVideoBinding lyFavMovieSeries,
      @NonNull LayoutDashboardChannelsBinding lyLast10Played,
      @NonNull LayoutDashboardVideoBinding lyMoviesCategory,
      @NonNull LayoutRecyclerProgressBinding lyProgress,
      @NonNull LayoutDashboardVideoBinding lyRecentMovieSeries,
      @NonNull LayoutDashboardVideoBinding lySeriesCategory, @NonNull RelativeLayout lyTimeData,
      @NonNull LayoutDashboardChannelsBinding lyTopChannels,
      @NonNull LayoutDashboardVideoBinding lyTrendingMoviesSeries,
      @NonNull LayoutDashboardVideoBinding lyUpcoming, @NonNull NestedScrollView nestedScrollView,
      @NonNull RelativeLayout rlSlider, @NonNull TextClock textClockDate,
      @NonNull TextClock textClockTime, @NonNull TextClock textClockTimeFormat,
      @NonNull TextView txtUserName, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.etKeyboard = etKeyboard;
    this.imgUserProfile = imgUserProfile;
    this.layoutMainData = layoutMainData;
    this.layoutShimmer = layoutShimmer;
    this.linConfiguration = linConfiguration;
    this.linLiveTv = linLiveTv;
    this.linLogout = linLogout;
    this.linMainMenu = linMainMenu;
    this.linMenu = linMenu;
    this.linMovieTab = linMovieTab;
    this.linRequestContent = linRequestContent;
    this.linSeries = linSeries;
    this.llAllMovies = llAllMovies;
    this.llAllSeries = llAllSeries;
    this.llKeyboard = llKeyboard;
    this.llLiveTv = llLiveTv;
    this.llLogout = llLogout;
    this.llMenu = llMenu;
    this.llRequestContent = llRequestContent;
    this.llSettings = llSettings;
    this.llSpeedTest = llSpeedTest;
    this.llSwitchPlayer = llSwitchPlayer;
    this.llUser = llUser;
    this.lyContinueWatchingMoviesSeries = lyContinueWatchingMoviesSeries;
    this.lyFavChannels = lyFavChannels;
    this.lyFavMovieSeries = lyFavMovieSeries;
    this.lyLast10Played = lyLast10Played;
    this.lyMoviesCategory = lyMoviesCategory;
    this.lyProgress = lyProgress;
    this.lyRecentMovieSeries = lyRecentMovieSeries;
    this.lySeriesCategory = lySeriesCategory;
    this.lyTimeData = lyTimeData;
    this.lyTopChannels = lyTopChannels;
    this.lyTrendingMoviesSeries = lyTrendingMoviesSeries;
    this.lyUpcoming = lyUpcoming;
    this.nestedScrollView = nestedScrollView;
    this.rlSlider = rlSlider;
    this.textClockDate = textClockDate;
    this.textClockTime = textClockTime;
    this.textClockTimeFormat = textClockTimeFormat;
    this.txtUserName = txtUserName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the object bind cast to RelativeLayout, so the bound layout's top element has to be
    // a RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout parameters are not resolved against any
    // container, and the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attaching: the parent is given only so that layout parameters
    // are generated for it. Attaching through the inflater would return the parent instead of the
    // layout's own top view, which bind needs.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    // When attachToParent is true the parent must be non-null; with a null parent, addView throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing required view throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // Views that exist only in some layout variants are optional and may stay null.
    int id;
    // The labelled block is the single failure exit: each required lookup that finds nothing
    // breaks out, skipping the return and falling through to the throw. id is reassigned before
    // every lookup, so at the break it holds the id that failed. With linConfiguration and
    // linSeries both missing, the break happens at linConfiguration, because the lookups run in
    // this fixed order.
    missingId: {
      id = R.id.et_keyboard;
      // No break follows, so a null result goes straight to the constructor.
      EditText etKeyboard = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imgUserProfile;
      AppCompatImageView imgUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgUserProfile == null) {
        break missingId;
      }

      id = R.id.layoutMainData;
      LinearLayout layoutMainData = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainData == null) {
        break missingId;
      }

      id = R.id.layoutShimmer;
      // Included layouts are fetched as plain View first; the null test has to come before the
      // wrapping call, which is handed this view.
      View layoutShimmer = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmer == null) {
        break missingId;
      }
      // The shimmer layout's own children are resolved inside ShimmerItemVideoBinding.bind, not in
      // this method.
      ShimmerItemVideoBinding binding_layoutShimmer = ShimmerItemVideoBinding.bind(layoutShimmer);

      id = R.id.linConfiguration;
      LinearLayout linConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (linConfiguration == null) {
        break missingId;
      }

      id = R.id.linLiveTv;
      LinearLayout linLiveTv = ViewBindings.findChildViewById(rootView, id);
      if (linLiveTv == null) {
        break missingId;
      }

      id = R.id.linLogout;
      LinearLayout linLogout = ViewBindings.findChildViewById(rootView, id);
      if (linLogout == null) {
        break missingId;
      }

      id = R.id.linMainMenu;
      LinearLayout linMainMenu = ViewBindings.findChildViewById(rootView, id);
      if (linMainMenu == null) {
        break missingId;
      }

      id = R.id.linMenu;
      LinearLayout linMenu = ViewBindings.findChildViewById(rootView, id);
      if (linMenu == null) {
        break missingId;
      }

      id = R.id.linMovieTab;
      LinearLayout linMovieTab = ViewBindings.findChildViewById(rootView, id);
      if (linMovieTab == null) {
        break missingId;
      }

      id = R.id.linRequestContent;
      // id now names linRequestContent, but the next required lookup overwrites it before any
      // break can happen, so an optional view's id never shows up in the error message.
      LinearLayout linRequestContent = ViewBindings.findChildViewById(rootView, id);

      id = R.id.linSeries;
      LinearLayout linSeries = ViewBindings.findChildViewById(rootView, id);
      if (linSeries == null) {
        break missingId;
      }

      // All eleven ll_ lookups from here to ll_user are optional. Their resource names are
      // snake_case and the fields are their camelCase forms, for example ll_all_movies becomes
      // llAllMovies.
      id = R.id.ll_all_movies;
      LinearLayout llAllMovies = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ll_all_series;
      LinearLayout llAllSeries = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ll_keyboard;
      LinearLayout llKeyboard = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ll_live_tv;
      LinearLayout llLiveTv = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ll_logout;
      LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ll_request_content;
      LinearLayout llRequestContent = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ll_settings;
      LinearLayout llSettings = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ll_speed_test;
      LinearLayout llSpeedTest = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ll_switch_player;
      LinearLayout llSwitchPlayer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);

      id = R.id.lyContinueWatchingMoviesSeries;
      View lyContinueWatchingMoviesSeries = ViewBindings.findChildViewById(rootView, id);
      if (lyContinueWatchingMoviesSeries == null) {
        break missingId;
      }
      // The same binding class is applied at several ids, and each call builds an independent
      // binding over its own subtree.
      LayoutDashboardVideoBinding binding_lyContinueWatchingMoviesSeries = LayoutDashboardVideoBinding.bind(lyContinueWatchingMoviesSeries);

      id = R.id.lyFavChannels;
      View lyFavChannels = ViewBindings.findChildViewById(rootView, id);
      if (lyFavChannels == null) {
        break missingId;
      }
      LayoutDashboardChannelsBinding binding_lyFavChannels = LayoutDashboardChannelsBinding.bind(lyFavChannels);

      id = R.id.lyFavMovieSeries;
      View lyFavMovieSeries = ViewBindings.findChildViewById(rootView, id);
      if (lyFavMovieSeries == null) {
        break missingId;
      }
      LayoutDashboardVideoBinding binding_lyFavMovieSeries = LayoutDashboardVideoBinding.bind(lyFavMovieSeries);

      id = R.id.lyLast10Played;
      View lyLast10Played = ViewBindings.findChildViewById(rootView, id);
      if (lyLast10Played == null) {
        break missingId;
      }
      LayoutDashboardChannelsBinding binding_lyLast10Played = LayoutDashboardChannelsBinding.bind(lyLast10Played);

      id = R.id.lyMoviesCategory;
      View lyMoviesCategory = ViewBindings.findChildViewById(rootView, id);
      if (lyMoviesCategory == null) {
        break missingId;
      }
      LayoutDashboardVideoBinding binding_lyMoviesCategory = LayoutDashboardVideoBinding.bind(lyMoviesCategory);

      id = R.id.lyProgress;
      View lyProgress = ViewBindings.findChildViewById(rootView, id);
      if (lyProgress == null) {
        break missingId;
      }
      LayoutRecyclerProgressBinding binding_lyProgress = LayoutRecyclerProgressBinding.bind(lyProgress);

      id = R.id.lyRecentMovieSeries;
      View lyRecentMovieSeries = ViewBindings.findChildViewById(rootView, id);
      if (lyRecentMovieSeries == null) {
        break missingId;
      }
      LayoutDashboardVideoBinding binding_lyRecentMovieSeries = LayoutDashboardVideoBinding.bind(lyRecentMovieSeries);

      id = R.id.lySeriesCategory;
      View lySeriesCategory = ViewBindings.findChildViewById(rootView, id);
      if (lySeriesCategory == null) {
        break missingId;
      }
      LayoutDashboardVideoBinding binding_lySeriesCategory = LayoutDashboardVideoBinding.bind(lySeriesCategory);

      id = R.id.lyTimeData;
      // Typed directly as RelativeLayout with no sub-binding, unlike the ly-prefixed includes
      // around it, so only this container is exposed, not its children.
      RelativeLayout lyTimeData = ViewBindings.findChildViewById(rootView, id);
      if (lyTimeData == null) {
        break missingId;
      }

      id = R.id.lyTopChannels;
      View lyTopChannels = ViewBindings.findChildViewById(rootView, id);
      if (lyTopChannels == null) {
        break missingId;
      }
      LayoutDashboardChannelsBinding binding_lyTopChannels = LayoutDashboardChannelsBinding.bind(lyTopChannels);

      id = R.id.lyTrendingMoviesSeries;
      View lyTrendingMoviesSeries = ViewBindings.findChildViewById(rootView, id);
      if (lyTrendingMoviesSeries == null) {
        break missingId;
      }
      LayoutDashboardVideoBinding binding_lyTrendingMoviesSeries = LayoutDashboardVideoBinding.bind(lyTrendingMoviesSeries);

      id = R.id.lyUpcoming;
      View lyUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (lyUpcoming == null) {
        break missingId;
      }
      LayoutDashboardVideoBinding binding_lyUpcoming = LayoutDashboardVideoBinding.bind(lyUpcoming);

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rl_slider;
      RelativeLayout rlSlider = ViewBindings.findChildViewById(rootView, id);
      if (rlSlider == null) {
        break missingId;
      }

      id = R.id.textClockDate;
      TextClock textClockDate = ViewBindings.findChildViewById(rootView, id);
      if (textClockDate == null) {
        break missingId;
      }

      id = R.id.textClockTime;
      TextClock textClockTime = ViewBindings.findChildViewById(rootView, id);
      if (textClockTime == null) {
        break missingId;
      }

      id = R.id.textClockTimeFormat;
      TextClock textClockTimeFormat = ViewBindings.findChildViewById(rootView, id);
      if (textClockTimeFormat == null) {
        break missingId;
      }

      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Last required check: reaching the return below means every required lookup succeeded.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root of another type. Arguments must
      // follow the constructor's parameter order exactly, because many of them share the type
      // LinearLayout and a swap would still compile.
      return new ActivityDashboardBinding((RelativeLayout) rootView, etKeyboard, imgUserProfile,
          layoutMainData, binding_layoutShimmer, linConfiguration, linLiveTv, linLogout,
          linMainMenu, linMenu, linMovieTab, linRequestContent, linSeries, llAllMovies, llAllSeries,
          llKeyboard, llLiveTv, llLogout, llMenu, llRequestContent, llSettings, llSpeedTest,
          llSwitchPlayer, llUser, binding_lyContinueWatchingMoviesSeries, binding_lyFavChannels,
          binding_lyFavMovieSeries, binding_lyLast10Played, binding_lyMoviesCategory,
          binding_lyProgress, binding_lyRecentMovieSeries, binding_lySeriesCategory, lyTimeData,
          binding_lyTopChannels, binding_lyTrendingMoviesSeries, binding_lyUpcoming,
          nestedScrollView, rlSlider, textClockDate, textClockTime, textClockTimeFormat, txtUserName,
          viewPager);
    }
    // Turns the numeric id into package:type/entry form. For example, a missing imgUserProfile
    // gives "Missing required view with ID: com.evmemex.urenox:id/imgUserProfile".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break from the block above; the views found before the failure are
    // dropped with the local variables.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
