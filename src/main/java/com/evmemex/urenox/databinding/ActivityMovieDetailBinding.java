/*
 * Binds the activity_movie_detail layout to typed fields. inflate builds the tree without
 * attaching it, bind looks up each child by id, and the private constructor stores the results.
 * The layoutTopBar include is found as a plain View and wrapped in its own LayoutToolBarBinding.
 * Every view is required, so the object either holds every reference or is never created.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;
import com.evmemex.urenox.view.CircularImageView;
import com.evmemex.urenox.view.TextView;

public final class ActivityMovieDetailBinding implements ViewBinding {
  /**
   * Stored after bind casts the passed root to RelativeLayout; a layout whose root is another
   * class fails with ClassCastException at that cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnSeason;

  @NonNull
  public final AppCompatButton btnTrailer;

  @NonNull
  public final AppCompatButton btnWatchNow;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatCheckBox chkFavorite;

  @NonNull
  public final AppCompatImageView imgBg;

  /**
   * Uses the app's CircularImageView; bind's generic lookup assigns it unchecked, so a view of
   * another class under this id throws ClassCastException there.
   */
  @NonNull
  public final CircularImageView imgPoster;

  /**
   * Nested binding for the toolbar include, so the toolbar's child views are reached through its
   * own fields.
   */
  @NonNull
  public final LayoutToolBarBinding layoutTopBar;

  @NonNull
  public final RecyclerView rvSimilarMovie;

  @NonNull
  public final TextView txtAge;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtLength;

  @NonNull
  public final TextView txtRating;

  @NonNull
  public final TextView txtReleaseDate;

  @NonNull
  public final TextView txtSimilar;

  @NonNull
  public final TextView txtTags;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTotalRating;

  /**
   * Private: only bind calls it, and only after each argument has been found.
   */
  private ActivityMovieDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnSeason, @NonNull AppCompatButton btnTrailer,
      @NonNull AppCompatButton btnWatchNow, @NonNull CardView cardView,
      @NonNull AppCompatCheckBox chkFavorite, @NonNull AppCompatImageView imgBg,
      @NonNull CircularImageView imgPoster, @NonNull LayoutToolBarBinding layoutTopBar,
      @NonNull RecyclerView rvSimilarMovie, @NonNull TextView txtAge,
      @NonNull TextView txtDescription, @NonNull TextView txtLength, @NonNull TextView txtRating,
      @NonNull TextView txtReleaseDate, @NonNull TextView txtSimilar, @NonNull TextView txtTags,
      @NonNull TextView txtTitle, @NonNull TextView txtTotalRating) {
    this.rootView = rootView;
    this.btnSeason = btnSeason;
    this.btnTrailer = btnTrailer;
    this.btnWatchNow = btnWatchNow;
    this.cardView = cardView;
    this.chkFavorite = chkFavorite;
    this.imgBg = imgBg;
    this.imgPoster = imgPoster;
    this.layoutTopBar = layoutTopBar;
    this.rvSimilarMovie = rvSimilarMovie;
    this.txtAge = txtAge;
    this.txtDescription = txtDescription;
    this.txtLength = txtLength;
    this.txtRating = txtRating;
    this.txtReleaseDate = txtReleaseDate;
    this.txtSimilar = txtSimilar;
    this.txtTags = txtTags;
    this.txtTitle = txtTitle;
    this.txtTotalRating = txtTotalRating;
  }

  /**
   * Returns the same root that was passed to bind, typed as RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no parent-derived layout params and stays detached.
   */
  @NonNull
  public static ActivityMovieDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMovieDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent only shapes the layout params, and the attach happens
    // below through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_movie_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Bind follows the attach, so a missing id throws after the root is already in parent.
    return bind(root);
  }

  /**
   * Required ids are checked in field order, and the first missing one ends the lookup. The
   * exception names it, for example "com.evmemex.urenox:id/btnTrailer". No view in this layout is
   * optional, so a missing id always throws.
   */
  @NonNull
  public static ActivityMovieDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnSeason;
      // The lookup searches the descendants of rootView, not rootView itself, and returns null
      // when the id is absent.
      AppCompatButton btnSeason = ViewBindings.findChildViewById(rootView, id);
      if (btnSeason == null) {
        break missingId;
      }

      id = R.id.btnTrailer;
      AppCompatButton btnTrailer = ViewBindings.findChildViewById(rootView, id);
      if (btnTrailer == null) {
        break missingId;
      }

      id = R.id.btnWatchNow;
      AppCompatButton btnWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchNow == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.chkFavorite;
      AppCompatCheckBox chkFavorite = ViewBindings.findChildViewById(rootView, id);
      if (chkFavorite == null) {
        break missingId;
      }

      id = R.id.imgBg;
      AppCompatImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.imgPoster;
      CircularImageView imgPoster = ViewBindings.findChildViewById(rootView, id);
      if (imgPoster == null) {
        break missingId;
      }

      id = R.id.layoutTopBar;
      View layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }
      // The include is wrapped immediately, so its nested bind runs before rvSimilarMovie and the
      // text fields are checked.
      LayoutToolBarBinding binding_layoutTopBar = LayoutToolBarBinding.bind(layoutTopBar);

      id = R.id.rvSimilarMovie;
      RecyclerView rvSimilarMovie = ViewBindings.findChildViewById(rootView, id);
      if (rvSimilarMovie == null) {
        break missingId;
      }

      id = R.id.txtAge;
      TextView txtAge = ViewBindings.findChildViewById(rootView, id);
      if (txtAge == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtLength;
      TextView txtLength = ViewBindings.findChildViewById(rootView, id);
      if (txtLength == null) {
        break missingId;
      }

      id = R.id.txtRating;
      TextView txtRating = ViewBindings.findChildViewById(rootView, id);
      if (txtRating == null) {
        break missingId;
      }

      id = R.id.txtReleaseDate;
      TextView txtReleaseDate = ViewBindings.findChildViewById(rootView, id);
      if (txtReleaseDate == null) {
        break missingId;
      }

      id = R.id.txtSimilar;
      TextView txtSimilar = ViewBindings.findChildViewById(rootView, id);
      if (txtSimilar == null) {
        break missingId;
      }

      id = R.id.txtTags;
      TextView txtTags = ViewBindings.findChildViewById(rootView, id);
      if (txtTags == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTotalRating;
      TextView txtTotalRating = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalRating == null) {
        break missingId;
      }

      // Reached only when all lookups found a view, so no argument here is null.
      return new ActivityMovieDetailBinding((RelativeLayout) rootView, btnSeason, btnTrailer,
          btnWatchNow, cardView, chkFavorite, imgBg, imgPoster, binding_layoutTopBar,
          rvSimilarMovie, txtAge, txtDescription, txtLength, txtRating, txtReleaseDate, txtSimilar,
          txtTags, txtTitle, txtTotalRating);
    }
    // Reached only through a break, with id naming the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partial binding, which keeps every @NonNull field non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
