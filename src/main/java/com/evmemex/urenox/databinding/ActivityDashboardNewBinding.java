/*
 * Binds the views of the activity_dashboard_new layout to final typed fields, following the same
 * inflate-then-bind path as the dashboard binding. inflate builds the tree and calls bind, and
 * bind looks up each id beneath the root and wraps the two included layouts in their own bindings.
 * Unlike that class it has no optional views, so every field is non-null on any instance. A single
 * missing id makes bind throw a NullPointerException that names it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;

public final class ActivityDashboardNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A binding over the included shimmer subtree, not the view itself; its children are reached
   * through this object.
   */
  @NonNull
  public final ShimmerItemVideoBinding layoutShimmer;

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

  @NonNull
  public final LayoutRecyclerProgressBinding lyProgress;

  @NonNull
  public final RelativeLayout lyTimeData;

  /**
   * Takes the place of the long list of per-section containers in the other dashboard binding, so
   * content here is driven by one list view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextClock textClockDate;

  @NonNull
  public final TextClock textClockTime;

  @NonNull
  public final TextClock textClockTimeFormat;

  private ActivityDashboardNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ShimmerItemVideoBinding layoutShimmer, @NonNull LinearLayout linConfiguration,
      @NonNull LinearLayout linLiveTv, @NonNull LinearLayout linMenu,
      @NonNull LinearLayout linMovieTab, @NonNull LinearLayout linSeries,
      @NonNull LayoutRecyclerProgressBinding lyProgress, @NonNull RelativeLayout lyTimeData,
      @NonNull RecyclerView recyclerView, @NonNull TextClock textClockDate,
      @NonNull TextClock textClockTime, @NonNull TextClock textClockTimeFormat) {
    this.rootView = rootView;
    this.layoutShimmer = layoutShimmer;
    this.linConfiguration = linConfiguration;
    this.linLiveTv = linLiveTv;
    this.linMenu = linMenu;
    this.linMovieTab = linMovieTab;
    this.linSeries = linSeries;
    this.lyProgress = lyProgress;
    this.lyTimeData = lyTimeData;
    this.recyclerView = recyclerView;
    this.textClockDate = textClockDate;
    this.textClockTime = textClockTime;
    this.textClockTimeFormat = textClockTimeFormat;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDashboardNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so that the returned view is this layout's root rather
    // than the parent; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_dashboard_new, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardNewBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of this block to the throw below, with id still holding the
    // lookup that failed. Because of the fixed order, if layoutShimmer and recyclerView are both
    // missing, layoutShimmer is the one reported.
    missingId: {
      id = R.id.layoutShimmer;
      View layoutShimmer = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmer == null) {
        break missingId;
      }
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

      id = R.id.lyProgress;
      View lyProgress = ViewBindings.findChildViewById(rootView, id);
      if (lyProgress == null) {
        break missingId;
      }
      LayoutRecyclerProgressBinding binding_lyProgress = LayoutRecyclerProgressBinding.bind(lyProgress);

      id = R.id.lyTimeData;
      RelativeLayout lyTimeData = ViewBindings.findChildViewById(rootView, id);
      if (lyTimeData == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Required like every lookup in this method; a tree without this id fails here.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // The cast needs a RelativeLayout root and throws ClassCastException for any other root
      // type; the argument order must match the constructor.
      return new ActivityDashboardNewBinding((RelativeLayout) rootView, binding_layoutShimmer,
          linConfiguration, linLiveTv, linMenu, linMovieTab, linSeries, binding_lyProgress,
          lyTimeData, recyclerView, textClockDate, textClockTime, textClockTimeFormat);
    }
    // Produces package:type/entry, e.g. com.evmemex.urenox:id/recyclerView, so the exception
    // message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break; nothing from a failed bind is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
