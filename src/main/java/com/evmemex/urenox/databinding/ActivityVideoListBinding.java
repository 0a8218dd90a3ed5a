/*
 * Holds typed references to the views of the activity_video_list layout. Callers get an instance
 * from inflate, which inflates the layout and hands its root to bind, or they call bind directly
 * on a root they already have. bind looks up every required child id in a fixed order and builds
 * the instance through the private constructor, so every field is set once and none is null. Four
 * fields are bindings of included layouts rather than plain views, and each is made by passing the
 * found sub-root to that type's own bind.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;
import com.evmemex.urenox.view.EditText;
import com.evmemex.urenox.view.TextView;

public final class ActivityVideoListBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the view it receives to
   * RelativeLayout, so a root of any other type fails with a ClassCastException once all lookups
   * have passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgBackground;

  @NonNull
  public final AppCompatImageView imgFilter;

  @NonNull
  public final AppCompatImageView imgMenu;

  /**
   * A binding of an included layout, not a view. Its inner views are reached through that
   * binding's own fields, and the layout's root view through its getRoot.
   */
  @NonNull
  public final LayoutRecyclerViewBinding layoutMovieList;

  @NonNull
  public final ShimmerItemDrawerMenuBinding layoutShimmer;

  @NonNull
  public final ShimmerItemVideoBinding layoutVideoShimmer;

  @NonNull
  public final LinearLayout linBack;

  @NonNull
  public final LinearLayout linMenu;

  @NonNull
  public final LayoutRecyclerProgressSmallBinding lySidebarProgress;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvDrawerMenu;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so bind is the only caller, and it calls this only after every lookup has returned a
   * view.
   */
  private ActivityVideoListBinding(@NonNull RelativeLayout rootView, @NonNull EditText edtSearch,
      @NonNull AppCompatImageView imgBack, @NonNull AppCompatImageView imgBackground,
      @NonNull AppCompatImageView imgFilter, @NonNull AppCompatImageView imgMenu,
      @NonNull LayoutRecyclerViewBinding layoutMovieList,
      @NonNull ShimmerItemDrawerMenuBinding layoutShimmer,
      @NonNull ShimmerItemVideoBinding layoutVideoShimmer, @NonNull LinearLayout linBack,
      @NonNull LinearLayout linMenu, @NonNull LayoutRecyclerProgressSmallBinding lySidebarProgress,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView rvDrawerMenu,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.imgBack = imgBack;
    this.imgBackground = imgBackground;
    this.imgFilter = imgFilter;
    this.imgMenu = imgMenu;
    this.layoutMovieList = layoutMovieList;
    this.layoutShimmer = layoutShimmer;
    this.layoutVideoShimmer = layoutVideoShimmer;
    this.linBack = linBack;
    this.linMenu = linMenu;
    this.lySidebarProgress = lySidebarProgress;
    this.nestedScrollView = nestedScrollView;
    this.rvDrawerMenu = rvDrawerMenu;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The root therefore gets no layout params from a parent and is
   * attached nowhere, and the caller must place getRoot() into a hierarchy, for example as
   * activity content.
   */
  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is handed to the inflater only to build layout params. When attachToParent is true,
   * parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflater returns the layout's own root rather than
    // parent. This makes the addView below the single attach.
    View root = inflater.inflate(R.layout.activity_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id always holds the id currently being looked up. A null lookup breaks out of the labeled
   * block with id still naming the absent view, and control falls through to the throw. Views
   * found before the failure are dropped.
   */
  @NonNull
  public static ActivityVideoListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgBackground;
      AppCompatImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.imgFilter;
      AppCompatImageView imgFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgFilter == null) {
        break missingId;
      }

      id = R.id.imgMenu;
      AppCompatImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      // Looked up as a plain View because only its sub-binding is stored. The null check must come
      // before LayoutRecyclerViewBinding.bind, which takes a non-null view.
      id = R.id.layoutMovieList;
      View layoutMovieList = ViewBindings.findChildViewById(rootView, id);
      if (layoutMovieList == null) {
        break missingId;
      }
      LayoutRecyclerViewBinding binding_layoutMovieList = LayoutRecyclerViewBinding.bind(layoutMovieList);

      id = R.id.layoutShimmer;
      View layoutShimmer = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmer == null) {
        break missingId;
      }
      ShimmerItemDrawerMenuBinding binding_layoutShimmer = ShimmerItemDrawerMenuBinding.bind(layoutShimmer);

      id = R.id.layoutVideoShimmer;
      View layoutVideoShimmer = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoShimmer == null) {
        break missingId;
      }
      ShimmerItemVideoBinding binding_layoutVideoShimmer = ShimmerItemVideoBinding.bind(layoutVideoShimmer);

      id = R.id.linBack;
      LinearLayout linBack = ViewBindings.findChildViewById(rootView, id);
      if (linBack == null) {
        break missingId;
      }

      id = R.id.linMenu;
      LinearLayout linMenu = ViewBindings.findChildViewById(rootView, id);
      if (linMenu == null) {
        break missingId;
      }

      id = R.id.lySidebarProgress;
      View lySidebarProgress = ViewBindings.findChildViewById(rootView, id);
      if (lySidebarProgress == null) {
        break missingId;
      }
      LayoutRecyclerProgressSmallBinding binding_lySidebarProgress = LayoutRecyclerProgressSmallBinding.bind(lySidebarProgress);

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rvDrawerMenu;
      RecyclerView rvDrawerMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvDrawerMenu == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded, so the constructor never receives null.
      return new ActivityVideoListBinding((RelativeLayout) rootView, edtSearch, imgBack,
          imgBackground, imgFilter, imgMenu, binding_layoutMovieList, binding_layoutShimmer,
          binding_layoutVideoShimmer, linBack, linMenu, binding_lySidebarProgress, nestedScrollView,
          rvDrawerMenu, txtTitle);
    }
    // For example, if the layout lacks imgMenu, the first four lookups succeed and imgMenu returns
    // null. id still equals R.id.imgMenu, and getResourceName turns it into the full
    // package:type/entry name ending in id/imgMenu. The result is an unchecked
    // NullPointerException that callers are not forced to catch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
