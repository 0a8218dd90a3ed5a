/*
 * Binds a layout whose ShimmerFrameLayout root contains three plain divider views and an included
 * layout wrapped in ShimmerItemVideoBinding. bind looks up the dividers and the include in the
 * order they are declared, and throws a NullPointerException naming the first ID it cannot find.
 * The root itself is stored twice, as rootView and as shimmerLayoutMain.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class LayoutShimmerVideoDetailsBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Typed as plain View, so only the ID is required of it, not a particular widget class.
   */
  @NonNull
  public final View dividerAge;

  @NonNull
  public final View dividerLength;

  @NonNull
  public final View dividerReleaseDate;

  /**
   * A nested binding over the view found under R.id.lytShimmer, giving access to that included
   * layout's children.
   */
  @NonNull
  public final ShimmerItemVideoBinding lytShimmer;

  /**
   * The same object that getRoot returns. bind assigns it from rootView rather than looking it up.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayoutMain;

  private LayoutShimmerVideoDetailsBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View dividerAge, @NonNull View dividerLength, @NonNull View dividerReleaseDate,
      @NonNull ShimmerItemVideoBinding lytShimmer,
      @NonNull ShimmerFrameLayout shimmerLayoutMain) {
    this.rootView = rootView;
    this.dividerAge = dividerAge;
    this.dividerLength = dividerLength;
    this.dividerReleaseDate = dividerReleaseDate;
    this.lytShimmer = lytShimmer;
    this.shimmerLayoutMain = shimmerLayoutMain;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShimmerVideoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShimmerVideoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching is done by addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_shimmer_video_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShimmerVideoDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.dividerAge;
      View dividerAge = ViewBindings.findChildViewById(rootView, id);
      if (dividerAge == null) {
        break missingId;
      }

      id = R.id.dividerLength;
      View dividerLength = ViewBindings.findChildViewById(rootView, id);
      if (dividerLength == null) {
        break missingId;
      }

      id = R.id.dividerReleaseDate;
      View dividerReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (dividerReleaseDate == null) {
        break missingId;
      }

      id = R.id.lytShimmer;
      View lytShimmer = ViewBindings.findChildViewById(rootView, id);
      if (lytShimmer == null) {
        break missingId;
      }
      // Built only after the include's root is found. lytShimmer is the last lookup, so this runs
      // once all three dividers are confirmed.
      ShimmerItemVideoBinding binding_lytShimmer = ShimmerItemVideoBinding.bind(lytShimmer);

      // No lookup is done here because the root doubles as this field. A root that is not a
      // ShimmerFrameLayout throws ClassCastException here instead of the missing-ID error.
      ShimmerFrameLayout shimmerLayoutMain = (ShimmerFrameLayout) rootView;

      return new LayoutShimmerVideoDetailsBinding((ShimmerFrameLayout) rootView, dividerAge,
          dividerLength, dividerReleaseDate, binding_lytShimmer, shimmerLayoutMain);
    }
    // Reached only through a break, with id naming the divider or include that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
