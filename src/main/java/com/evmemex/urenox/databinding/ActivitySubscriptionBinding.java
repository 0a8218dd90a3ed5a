/*
 * Wraps the screen built from R.layout.activity_subscription in an object with a typed field for
 * each view callers use: an error view, a top bar, a shimmer list, a ProgressBar and a
 * RecyclerView. The inflate overloads build the view tree and pass its root to bind, which finds
 * each child by id once. The error view, top bar and shimmer fields are nested binding objects
 * made from the matched child views, not raw views.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;

public final class ActivitySubscriptionBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is typed RelativeLayout because bind casts the
   * root view to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ErrorLayoutBinding layoutErrorView;

  @NonNull
  public final LayoutToolBarBinding layoutTopBar;

  @NonNull
  public final ShimmerItemListBinding listShimmer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivitySubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull ErrorLayoutBinding layoutErrorView, @NonNull LayoutToolBarBinding layoutTopBar,
      @NonNull ShimmerItemListBinding listShimmer, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutErrorView = layoutErrorView;
    this.layoutTopBar = layoutTopBar;
    this.listShimmer = listShimmer;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params for the root's
    // layout_* attributes, so the caller attaches the result itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag given to the inflater is always false, so the call returns the layout's own root
    // and not the parent. A non-null parent still lets the root get layout params, and any attach
    // happens below.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // view, and no later view is looked up. Only when all five are found does the return run.
    missingId: {
      id = R.id.layoutErrorView;
      View layoutErrorView = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorView == null) {
        break missingId;
      }
      ErrorLayoutBinding binding_layoutErrorView = ErrorLayoutBinding.bind(layoutErrorView);

      id = R.id.layoutTopBar;
      View layoutTopBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopBar == null) {
        break missingId;
      }
      LayoutToolBarBinding binding_layoutTopBar = LayoutToolBarBinding.bind(layoutTopBar);

      id = R.id.listShimmer;
      View listShimmer = ViewBindings.findChildViewById(rootView, id);
      if (listShimmer == null) {
        break missingId;
      }
      ShimmerItemListBinding binding_listShimmer = ShimmerItemListBinding.bind(listShimmer);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivitySubscriptionBinding((RelativeLayout) rootView, binding_layoutErrorView,
          binding_layoutTopBar, binding_listShimmer, progressBar, recyclerView);
    }
    // If, for example, only progressBar were absent, id would hold R.id.progressBar, and the
    // message would end with that resource's full name in package:id/progressBar form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
