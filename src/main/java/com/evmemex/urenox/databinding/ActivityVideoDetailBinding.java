/*
 * Binds the RelativeLayout-rooted screen from R.layout.activity_video_detail to one object with a
 * typed field per view callers use. These include buttons, a checkbox, two progress bars, images,
 * text rows, two RecyclerViews and a YouTubePlayerView from the androidyoutubeplayer library.
 * inflate builds the tree and hands its root to bind, which finds children by id in a fixed order
 * and stops at the first missing required one. cardView, dividerReleaseDate and
 * ytFullscreenButtonView are optional and may be null in a finished binding. The shimmer and small
 * progress blocks are held as nested binding objects, not raw views.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;
import com.evmemex.urenox.view.CircularImageView;
import com.evmemex.urenox.view.MySeeMoreTextView;
import com.evmemex.urenox.view.TextView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class ActivityVideoDetailBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind casts the root view to RelativeLayout before
   * storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a ConstraintLayout, not a Button. bind assigns whatever view has this id to that type,
   * so the layout must declare a ConstraintLayout or subclass here. btnWatchNow follows the same
   * rule.
   */
  @NonNull
  public final ConstraintLayout btnPlayEpisode;

  @NonNull
  public final AppCompatButton btnReport;

  @NonNull
  public final AppCompatButton btnSeason;

  @NonNull
  public final AppCompatButton btnTrailer;

  @NonNull
  public final AppCompatButton btnViewAll;

  @NonNull
  public final ConstraintLayout btnWatchNow;

  @Nullable
  public final CardView cardView;

  @NonNull
  public final AppCompatCheckBox chkFavorite;

  @NonNull
  public final ProgressBar continueWatchProgress;

  @NonNull
  public final View dividerAge;

  @NonNull
  public final View dividerLength;

  @NonNull
  public final View dividerQuality;

  /**
   * Optional like cardView: found without a null check, so it is null whenever the inflated tree
   * has no view with this id.
   */
  @Nullable
  public final View dividerReleaseDate;

  @NonNull
  public final AppCompatImageView imgBg;

  @NonNull
  public final CircularImageView imgPoster;

  @NonNull
  public final ProgressBar lastEpisodeProgress;

  /**
   * A nested binding, not a View. Its bind runs inside this class's bind, so whatever it does with
   * its own children takes effect while this binding is being built.
   */
  @NonNull
  public final LayoutShimmerVideoDetailsBinding layoutVideoShimmer;

  /**
   * Also a nested binding, built the same way from the child with id lyProgress.
   */
  @NonNull
  public final LayoutRecyclerProgressSmallBinding lyProgress;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvQuality;

  @NonNull
  public final RecyclerView rvSimilarContent;

  @NonNull
  public final TextView txtAge;

  /**
   * Typed as the app's MySeeMoreTextView. The layout's view with id txtDescription must be that
   * class or a subclass, or bind throws a ClassCastException.
   */
  @NonNull
  public final MySeeMoreTextView txtDescription;

  @NonNull
  public final TextView txtLanguage;

  @NonNull
  public final TextView txtLength;

  @NonNull
  public final TextView txtPlayEpisode;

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

  @NonNull
  public final TextView txtWatchNow;

  /**
   * Its layout id is youtube_player_view in snake case, unlike the camel-case field name, so
   * searches for the id must use that spelling.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Kept as a plain View found through id yt_controller_view; no narrower type is assumed.
   */
  @NonNull
  public final View ytControllerView;

  /**
   * Optional: bind finds it with id yt_fullscreen_button_view and no null check, so it may be
   * null.
   */
  @Nullable
  public final ImageView ytFullscreenButtonView;

  private ActivityVideoDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout btnPlayEpisode, @NonNull AppCompatButton btnReport,
      @NonNull AppCompatButton btnSeason, @NonNull AppCompatButton btnTrailer,
      @NonNull AppCompatButton btnViewAll, @NonNull ConstraintLayout btnWatchNow,
      @Nullable CardView cardView, @NonNull AppCompatCheckBox chkFavorite,
      @NonNull ProgressBar continueWatchProgress, @NonNull View dividerAge,
      @NonNull View dividerLength, @NonNull View dividerQuality, @Nullable View dividerReleaseDate,
      @NonNull AppCompatImageView imgBg, @NonNull CircularImageView imgPoster,
      @NonNull ProgressBar lastEpisodeProgress,
      @NonNull LayoutShimmerVideoDetailsBinding layoutVideoShimmer,
      @NonNull LayoutRecyclerProgressSmallBinding lyProgress,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView rvQuality,
      @NonNull RecyclerView rvSimilarContent, @NonNull TextView txtAge,
      @NonNull MySeeMoreTextView txtDescription, @NonNull TextView txtLanguage,
      @NonNull TextView txtLength, @NonNull TextView txtPlayEpisode, @NonNull TextView txtRating,
      @NonNull TextView txtReleaseDate, @NonNull TextView txtSimilar, @NonNull TextView txtTags,
      @NonNull TextView txtTitle, @NonNull TextView txtTotalRating, @NonNull TextView txtWatchNow,
      @NonNull YouTubePlayerView youtubePlayerView, @NonNull View ytControllerView,
      @Nullable ImageView ytFullscreenButtonView) {
    this.rootView = rootView;
    this.btnPlayEpisode = btnPlayEpisode;
    this.btnReport = btnReport;
    this.btnSeason = btnSeason;
    this.btnTrailer = btnTrailer;
    this.btnViewAll = btnViewAll;
    this.btnWatchNow = btnWatchNow;
    this.cardView = cardView;
    this.chkFavorite = chkFavorite;
    this.continueWatchProgress = continueWatchProgress;
    this.dividerAge = dividerAge;
    this.dividerLength = dividerLength;
    this.dividerQuality = dividerQuality;
    this.dividerReleaseDate = dividerReleaseDate;
    this.imgBg = imgBg;
    this.imgPoster = imgPoster;
    this.lastEpisodeProgress = lastEpisodeProgress;
    this.layoutVideoShimmer = layoutVideoShimmer;
    this.lyProgress = lyProgress;
    this.nestedScrollView = nestedScrollView;
    this.rvQuality = rvQuality;
    this.rvSimilarContent = rvSimilarContent;
    this.txtAge = txtAge;
    this.txtDescription = txtDescription;
    this.txtLanguage = txtLanguage;
    this.txtLength = txtLength;
    this.txtPlayEpisode = txtPlayEpisode;
    this.txtRating = txtRating;
    this.txtReleaseDate = txtReleaseDate;
    this.txtSimilar = txtSimilar;
    this.txtTags = txtTags;
    this.txtTitle = txtTitle;
    this.txtTotalRating = txtTotalRating;
    this.txtWatchNow = txtWatchNow;
    this.youtubePlayerView = youtubePlayerView;
    this.ytControllerView = ytControllerView;
    this.ytFullscreenButtonView = ytFullscreenButtonView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes have no container to build
    // layout params from. The caller attaches the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the call returns the layout's root rather than the
    // parent. A non-null parent still supplies layout params, and attaching happens just below.
    View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each required lookup, so a break leaves it naming the first missing view.
    // That id drives the exception after the block, and no later view is looked up.
    missingId: {
      id = R.id.btnPlayEpisode;
      ConstraintLayout btnPlayEpisode = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayEpisode == null) {
        break missingId;
      }

      id = R.id.btnReport;
      AppCompatButton btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btnSeason;
      AppCompatButton btnSeason = ViewBindings.findChildViewById(rootView, id);
      if (btnSeason == null) {
        break missingId;
      }

      id = R.id.btnTrailer;
      AppCompatButton btnTrailer = ViewBindings.findChildViewById(rootView, id);
      if (btnTrailer == null) {
        break missingId;
      }

      id = R.id.btnViewAll;
      AppCompatButton btnViewAll = ViewBindings.findChildViewById(rootView, id);
      if (btnViewAll == null) {
        break missingId;
      }

      id = R.id.btnWatchNow;
      ConstraintLayout btnWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchNow == null) {
        break missingId;
      }

      // Optional lookups skip the id assignment and the null check. A missing cardView leaves the
      // field null, and it can never be the view named in the exception.
      CardView cardView = ViewBindings.findChildViewById(rootView, R.id.cardView);

      id = R.id.chkFavorite;
      AppCompatCheckBox chkFavorite = ViewBindings.findChildViewById(rootView, id);
      if (chkFavorite == null) {
        break missingId;
      }

      id = R.id.continueWatchProgress;
      ProgressBar continueWatchProgress = ViewBindings.findChildViewById(rootView, id);
      if (continueWatchProgress == null) {
        break missingId;
      }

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

      id = R.id.dividerQuality;
      View dividerQuality = ViewBindings.findChildViewById(rootView, id);
      if (dividerQuality == null) {
        break missingId;
      }

      // Same optional pattern as cardView; a null result is stored as is.
      View dividerReleaseDate = ViewBindings.findChildViewById(rootView, R.id.dividerReleaseDate);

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

      id = R.id.lastEpisodeProgress;
      ProgressBar lastEpisodeProgress = ViewBindings.findChildViewById(rootView, id);
      if (lastEpisodeProgress == null) {
        break missingId;
      }

      // Only the included child's presence is checked here; its own children are resolved by the
      // nested bind on the next step.
      id = R.id.layoutVideoShimmer;
      View layoutVideoShimmer = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoShimmer == null) {
        break missingId;
      }
      // The nested binding is built before the next lookup, so it exists before any later required
      // view is checked.
      LayoutShimmerVideoDetailsBinding binding_layoutVideoShimmer = LayoutShimmerVideoDetailsBinding.bind(layoutVideoShimmer);

      id = R.id.lyProgress;
      View lyProgress = ViewBindings.findChildViewById(rootView, id);
      if (lyProgress == null) {
        break missingId;
      }
      LayoutRecyclerProgressSmallBinding binding_lyProgress = LayoutRecyclerProgressSmallBinding.bind(lyProgress);

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rvQuality;
      RecyclerView rvQuality = ViewBindings.findChildViewById(rootView, id);
      if (rvQuality == null) {
        break missingId;
      }

      id = R.id.rvSimilarContent;
      RecyclerView rvSimilarContent = ViewBindings.findChildViewById(rootView, id);
      if (rvSimilarContent == null) {
        break missingId;
      }

      id = R.id.txtAge;
      TextView txtAge = ViewBindings.findChildViewById(rootView, id);
      if (txtAge == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      MySeeMoreTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtLanguage;
      TextView txtLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtLanguage == null) {
        break missingId;
      }

      id = R.id.txtLength;
      TextView txtLength = ViewBindings.findChildViewById(rootView, id);
      if (txtLength == null) {
        break missingId;
      }

      id = R.id.txtPlayEpisode;
      TextView txtPlayEpisode = ViewBindings.findChildViewById(rootView, id);
      if (txtPlayEpisode == null) {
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

      id = R.id.txtWatchNow;
      TextView txtWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (txtWatchNow == null) {
        break missingId;
      }

      // The lookup uses the snake-case resource name, so the message after the block would read
      // id/youtube_player_view if this view were missing.
      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      id = R.id.yt_controller_view;
      View ytControllerView = ViewBindings.findChildViewById(rootView, id);
      if (ytControllerView == null) {
        break missingId;
      }

      // The last optional lookup; it runs after all required checks pass, and its null result goes
      // straight to the constructor.
      ImageView ytFullscreenButtonView = ViewBindings.findChildViewById(rootView, R.id.yt_fullscreen_button_view);

      // Arguments are passed by position in the constructor's parameter order. Swapping two of the
      // same type, such as two TextViews, still compiles but wires the wrong view into a field.
      // The RelativeLayout cast throws if the layout root is any other type.
      return new ActivityVideoDetailBinding((RelativeLayout) rootView, btnPlayEpisode, btnReport,
          btnSeason, btnTrailer, btnViewAll, btnWatchNow, cardView, chkFavorite,
          continueWatchProgress, dividerAge, dividerLength, dividerQuality, dividerReleaseDate,
          imgBg, imgPoster, lastEpisodeProgress, binding_layoutVideoShimmer, binding_lyProgress,
          nestedScrollView, rvQuality, rvSimilarContent, txtAge, txtDescription, txtLanguage,
          txtLength, txtPlayEpisode, txtRating, txtReleaseDate, txtSimilar, txtTags, txtTitle,
          txtTotalRating, txtWatchNow, youtubePlayerView, ytControllerView, ytFullscreenButtonView);
    }
    // Only required views reach here. For example, if txtTags were the first absent one, id would
    // still hold R.id.txtTags, and the message would end with its full id/txtTags resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
