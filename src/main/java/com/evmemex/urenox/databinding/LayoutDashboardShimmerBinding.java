/*
 * Binds layout_dashboard_shimmer, a ShimmerFrameLayout root wrapping a ConstraintLayout of image
 * views, to a holder. bind requires six children (five image views and layoutData), then takes the
 * root itself as shimmerLayout and looks up two more views that may be absent. A missing required
 * view raises a NullPointerException with the id's name, while a missing optional view just leaves
 * its field null. inflate inflates the layout detached, optionally attaches it, and defers to
 * bind.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class LayoutDashboardShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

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

  @NonNull
  public final ConstraintLayout layoutData;

  /**
   * This is the same object as rootView, so getRoot and this field return one view.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Null when the inflated layout has no view with this id, so callers must check it before use,
   * unlike the NonNull fields.
   */
  @Nullable
  public final View viewDivider2;

  @Nullable
  public final View viewTrending;

  private LayoutDashboardShimmerBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull AppCompatImageView imgMostViewed1, @NonNull AppCompatImageView imgMostViewed2,
      @NonNull AppCompatImageView imgTopSeries, @NonNull AppCompatImageView imgTrending,
      @NonNull AppCompatImageView imgUpcomingMovies, @NonNull ConstraintLayout layoutData,
      @NonNull ShimmerFrameLayout shimmerLayout, @Nullable View viewDivider2,
      @Nullable View viewTrending) {
    this.rootView = rootView;
    this.imgMostViewed1 = imgMostViewed1;
    this.imgMostViewed2 = imgMostViewed2;
    this.imgTopSeries = imgTopSeries;
    this.imgTrending = imgTrending;
    this.imgUpcomingMovies = imgUpcomingMovies;
    this.layoutData = layoutData;
    this.shimmerLayout = shimmerLayout;
    this.viewDivider2 = viewDivider2;
    this.viewTrending = viewTrending;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDashboardShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDashboardShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dashboard_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDashboardShimmerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The six required lookups run first, so whether they throw never depends on whether the
      // optional views exist.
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
      ConstraintLayout layoutData = ViewBindings.findChildViewById(rootView, id);
      if (layoutData == null) {
        break missingId;
      }

      // The root is the shimmer container itself, and it is cast rather than looked up because the
      // child search does not match rootView. A root of another type throws ClassCastException
      // here, after all six required views were found.
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;

      // These views are optional and may be null.
      View viewDivider2 = ViewBindings.findChildViewById(rootView, R.id.viewDivider2);

      View viewTrending = ViewBindings.findChildViewById(rootView, R.id.viewTrending);

      // For example, if viewTrending is absent but everything else is present, the holder is
      // returned with viewTrending null and every other field set.
      return new LayoutDashboardShimmerBinding((ShimmerFrameLayout) rootView, imgMostViewed1,
          imgMostViewed2, imgTopSeries, imgTrending, imgUpcomingMovies, layoutData, shimmerLayout,
          viewDivider2, viewTrending);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
