/*
 * Binds bottomsheet_recylerview_with_search: a search field, an included header wrapped in
 * LayoutBottomSheetHeaderBinding, a progress bar, a recycler view and an error text, all under a
 * CoordinatorLayout root. bind looks up the five children in order, casts the root partway
 * through, and throws naming the first missing id. The root is exposed twice, through getRoot and
 * through the public rootView field, and both hold the same object.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;
import com.evmemex.urenox.view.EditText;
import com.evmemex.urenox.view.KeyboardDismissingRecyclerView;

public final class BottomsheetRecylerviewWithSearchBinding implements ViewBinding {
  /**
   * The trailing underscore keeps this apart from the public rootView field. bind fills both from
   * one cast root, so getRoot() == rootView for any instance it returns.
   */
  @NonNull
  private final CoordinatorLayout rootView_;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final LayoutBottomSheetHeaderBinding layoutHeader;

  @NonNull
  public final ContentLoadingProgressBar progressView;

  @NonNull
  public final KeyboardDismissingRecyclerView recyclerView;

  /**
   * Same object as rootView_, because bind passes layoutRoot for both constructor arguments.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView txtErrorMsg;

  private BottomsheetRecylerviewWithSearchBinding(@NonNull CoordinatorLayout rootView_,
      @NonNull EditText edtSearch, @NonNull LayoutBottomSheetHeaderBinding layoutHeader,
      @NonNull ContentLoadingProgressBar progressView,
      @NonNull KeyboardDismissingRecyclerView recyclerView, @NonNull CoordinatorLayout rootView,
      @NonNull TextView txtErrorMsg) {
    this.rootView_ = rootView_;
    this.edtSearch = edtSearch;
    this.layoutHeader = layoutHeader;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.txtErrorMsg = txtErrorMsg;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static BottomsheetRecylerviewWithSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done here with addView, not by the inflater, so parent must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static BottomsheetRecylerviewWithSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottomsheet_recylerview_with_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetRecylerviewWithSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      // Kept as a View only long enough to null-check it and wrap it in
      // LayoutBottomSheetHeaderBinding, which needs a non-null view.
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      LayoutBottomSheetHeaderBinding binding_layoutHeader = LayoutBottomSheetHeaderBinding.bind(layoutHeader);

      id = R.id.progressView;
      ContentLoadingProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      KeyboardDismissingRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a CoordinatorLayout throws
      // ClassCastException here, after four lookups have succeeded and before txtErrorMsg is
      // checked.
      CoordinatorLayout layoutRoot = (CoordinatorLayout) rootView;

      // Typed as the platform android.widget.TextView, unlike the app's own TextView used in the
      // channel-category binding, so callers get the framework class here.
      id = R.id.txtErrorMsg;
      TextView txtErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorMsg == null) {
        break missingId;
      }

      return new BottomsheetRecylerviewWithSearchBinding(layoutRoot, edtSearch,
          binding_layoutHeader, progressView, recyclerView, layoutRoot, txtErrorMsg);
    }
    // For example, a root holding everything but recyclerView: edtSearch, layoutHeader and
    // progressView are found, recyclerView is null, and id equals R.id.recyclerView. The cast
    // never runs, and the message names recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
