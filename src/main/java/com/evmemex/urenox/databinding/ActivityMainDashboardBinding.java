/*
 * Holds typed references to the views of the activity_main_dashboard layout, so callers avoid
 * repeated id lookups. inflate builds the view tree without attaching it, optionally adds it to a
 * parent, and hands it to bind. bind resolves every id against that tree, wraps the two included
 * layouts in their own binding objects, and passes the results to the private constructor. Each
 * reference is fixed at bind time, so the object stays tied to that one tree. Every view except
 * viewDivider3 must exist, or bind throws before any binding object is built.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;
import com.evmemex.urenox.view.TextView;

public final class ActivityMainDashboardBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is typed as ConstraintLayout because bind
   * casts the passed root to that class, so a layout with another root class fails with
   * ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final AppCompatImageView imgMostViewed1;

  @NonNull
  public final AppCompatImageView imgMostViewed2;

  @NonNull
  public final AppCompatImageView imgTopSeries;

  @NonNull
  public final AppCompatImageView imgTrending;

  @NonNull
  public final AppCompatImageView imgUpcomingMovies;

  /**
   * Held only as View because bind assigns it without narrowing, so any subclass method needs a
   * cast.
   */
  @NonNull
  public final View layoutData;

  /**
   * Nested binding for an included layout: bind finds the include's root by id and builds this
   * object from it, so its child views are reached through this field rather than directly.
   */
  @NonNull
  public final LayoutDashboardShimmerBinding layoutShimmer;

  @NonNull
  public final LinearLayout linConfiguration;

  @NonNull
  public final LinearLayout linLiveTv;

  @NonNull
  public final LinearLayout linMenu;

  @NonNull
  public final LinearLayout linMovieTab;

  @NonNull
  public final LinearLayout linSeries;

  /**
   * Also a plain View, unlike the LinearLayout fields around it, so no LinearLayout methods are
   * available without a cast.
   */
  @NonNull
  public final View linTopChannels;

  /**
   * Wraps the include found under lyProgress, built the same way as layoutShimmer.
   */
  @NonNull
  public final LayoutRecyclerProgressBinding lyProgress;

  @NonNull
  public final RecyclerView rvTopChannels;

  @NonNull
  public final TextClock textClockDate;

  @NonNull
  public final TextClock textClockTime;

  @NonNull
  public final TextClock textClockTimeFormat;

  /**
   * These fields use the app's own TextView class; bind's generic lookup assigns them unchecked,
   * so a view of another class under one of these ids fails with ClassCastException inside bind.
   */
  @NonNull
  public final TextView txtAppName;

  @NonNull
  public final TextView txtMostViewed;

  @NonNull
  public final TextView txtTopSeries;

  @NonNull
  public final TextView txtTrending;

  @NonNull
  public final TextView txtUpcomingMovie;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  /**
   * The only nullable field: bind stores whatever the lookup returns, so code that touches
   * viewDivider3 must check for null first.
   */
  @Nullable
  public final View viewDivider3;

  /**
   * Private so instances come only from bind, which has already found every argument except
   * viewDivider3.
   */
  private ActivityMainDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView imgMostViewed1,
      @NonNull AppCompatImageView imgMostViewed2, @NonNull AppCompatImageView imgTopSeries,
      @NonNull AppCompatImageView imgTrending, @NonNull AppCompatImageView imgUpcomingMovies,
      @NonNull View layoutData, @NonNull LayoutDashboardShimmerBinding layoutShimmer,
      @NonNull LinearLayout linConfiguration, @NonNull LinearLayout linLiveTv,
      @NonNull LinearLayout linMenu, @NonNull LinearLayout linMovieTab,
      @NonNull LinearLayout linSeries, @NonNull View linTopChannels,
      @NonNull LayoutRecyclerProgressBinding lyProgress, @NonNull RecyclerView rvTopChannels,
      @NonNull TextClock textClockDate, @NonNull TextClock textClockTime,
      @NonNull TextClock textClockTimeFormat, @NonNull TextView txtAppName,
      @NonNull TextView txtMostViewed, @NonNull TextView txtTopSeries, @NonNull TextView txtTrending,
      @NonNull TextView txtUpcomingMovie, @NonNull View viewDivider1, @NonNull View viewDivider2,
      @Nullable View viewDivider3) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.imgMostViewed1 = imgMostViewed1;
    this.imgMostViewed2 = imgMostViewed2;
    this.imgTopSeries = imgTopSeries;
    this.imgTrending = imgTrending;
    this.imgUpcomingMovies = imgUpcomingMovies;
    this.layoutData = layoutData;
    this.layoutShimmer = layoutShimmer;
    this.linConfiguration = linConfiguration;
    this.linLiveTv = linLiveTv;
    this.linMenu = linMenu;
    this.linMovieTab = linMovieTab;
    this.linSeries = linSeries;
    this.linTopChannels = linTopChannels;
    this.lyProgress = lyProgress;
    this.rvTopChannels = rvTopChannels;
    this.textClockDate = textClockDate;
    this.textClockTime = textClockTime;
    this.textClockTimeFormat = textClockTimeFormat;
    this.txtAppName = txtAppName;
    this.txtMostViewed = txtMostViewed;
    this.txtTopSeries = txtTopSeries;
    this.txtTrending = txtTrending;
    this.txtUpcomingMovie = txtUpcomingMovie;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewDivider3 = viewDivider3;
  }

  /**
   * Returns the same root that was passed to bind, so callers display or attach this view instead
   * of looking it up again.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityMainDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params; when
    // attachToParent is true the attach happens below through addView, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_main_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  /**
   * Looks up each id among the descendants of rootView, in field order, and throws on the first
   * required one that is absent. Later ids are never checked. The message carries the full
   * resource name, for example "com.evmemex.urenox:id/imgTrending" when only that view is
   * missing.
   */
  @NonNull
  public static ActivityMainDashboardBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appCompatImageView;
      // findChildViewById searches only the children of rootView, not rootView itself, and returns
      // null when no descendant has the id.
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.imgMostViewed1;
      AppCompatImageView imgMostViewed1 = ViewBindings.findChildViewById(rootView, id);
      if (imgMostViewed1 == null) {
        break missingId;
      }

      id = R.id.imgMostViewed2;
      AppCompatImageView imgMostViewed2 = ViewBindings.findChildViewById(rootView, id);
      if (imgMostViewed2 == null) {
        break missingId;
      }

      id = R.id.imgTopSeries;
      AppCompatImageView imgTopSeries = ViewBindings.findChildViewById(rootView, id);
      if (imgTopSeries == null) {
        break missingId;
      }

      id = R.id.imgTrending;
      AppCompatImageView imgTrending = ViewBindings.findChildViewById(rootView, id);
      if (imgTrending == null) {
        break missingId;
      }

      id = R.id.imgUpcomingMovies;
      AppCompatImageView imgUpcomingMovies = ViewBindings.findChildViewById(rootView, id);
      if (imgUpcomingMovies == null) {
        break missingId;
      }

      id = R.id.layoutData;
      View layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      id = R.id.layoutShimmer;
      View layoutShimmer = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmer == null) {
        break missingId;
      }
      // The include is wrapped as soon as its root is found, so the nested bind runs before the
      // remaining ids are checked.
      LayoutDashboardShimmerBinding binding_layoutShimmer = LayoutDashboardShimmerBinding.bind(layoutShimmer);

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

      id = R.id.linSeries;
      LinearLayout linSeries = ViewBindings.findChildViewById(rootView, id);
      if (linSeries == null) {
        break missingId;
      }

      id = R.id.linTopChannels;
      View linTopChannels = ViewBindings.findChildViewById(rootView, id);
      if (linTopChannels == null) {
        break missingId;
      }

      id = R.id.lyProgress;
      View lyProgress = ViewBindings.findChildViewById(rootView, id);
      if (lyProgress == null) {
        break missingId;
      }
      // Wrapped at once, as with layoutShimmer, before rvTopChannels is looked up.
      LayoutRecyclerProgressBinding binding_lyProgress = LayoutRecyclerProgressBinding.bind(lyProgress);

      id = R.id.rvTopChannels;
      RecyclerView rvTopChannels = ViewBindings.findChildViewById(rootView, id);
      if (rvTopChannels == null) {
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

      id = R.id.txtAppName;
      TextView txtAppName = ViewBindings.findChildViewById(rootView, id);
      if (txtAppName == null) {
        break missingId;
      }

      id = R.id.txtMostViewed;
      TextView txtMostViewed = ViewBindings.findChildViewById(rootView, id);
      if (txtMostViewed == null) {
        break missingId;
      }

      id = R.id.txtTopSeries;
      TextView txtTopSeries = ViewBindings.findChildViewById(rootView, id);
      if (txtTopSeries == null) {
        break missingId;
      }

      id = R.id.txtTrending;
      TextView txtTrending = ViewBindings.findChildViewById(rootView, id);
      if (txtTrending == null) {
        break missingId;
      }

      id = R.id.txtUpcomingMovie;
      TextView txtUpcomingMovie = ViewBindings.findChildViewById(rootView, id);
      if (txtUpcomingMovie == null) {
        break missingId;
      }

      id = R.id.viewDivider1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.viewDivider2;
      View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      // Optional view: may be absent from the layout.
      View viewDivider3 = ViewBindings.findChildViewById(rootView, R.id.viewDivider3);

      // Reached only when every required lookup succeeded; viewDivider3 may still be passed as
      // null here.
      return new ActivityMainDashboardBinding((ConstraintLayout) rootView, appCompatImageView,
          imgMostViewed1, imgMostViewed2, imgTopSeries, imgTrending, imgUpcomingMovies, layoutData,
          binding_layoutShimmer, linConfiguration, linLiveTv, linMenu, linMovieTab, linSeries,
          linTopChannels, binding_lyProgress, rvTopChannels, textClockDate, textClockTime,
          textClockTimeFormat, txtAppName, txtMostViewed, txtTopSeries, txtTrending,
          txtUpcomingMovie, viewDivider1, viewDivider2, viewDivider3);
    }
    // Reached only through a break, so id holds the value of the lookup that failed; its name is
    // resolved through the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partly filled binding, which keeps every @NonNull field
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
