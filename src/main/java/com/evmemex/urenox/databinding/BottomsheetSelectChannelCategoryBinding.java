/*
 * Binds bottomsheet_select_channel_category, a LinearLayout holding a search field, an included
 * header, a progress bar, a recycler view and an error text. inflate inflates the layout and calls
 * bind, which resolves the children in order, casts the root between the fourth and fifth lookups,
 * and throws with the resource name of the first absent child. getRoot and the public rootView
 * field return the same LinearLayout.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;
import com.evmemex.urenox.view.EditText;
import com.evmemex.urenox.view.KeyboardDismissingRecyclerView;
import com.evmemex.urenox.view.TextView;

public final class BottomsheetSelectChannelCategoryBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is set from the same cast as the public rootView field, so the two
   * never differ.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final LayoutBottomSheetHeaderBinding layoutHeader;

  @NonNull
  public final ContentLoadingProgressBar progressView;

  @NonNull
  public final KeyboardDismissingRecyclerView recyclerView;

  /**
   * Identical to rootView_, as bind passes layoutRoot for both.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView txtErrorMsg;

  private BottomsheetSelectChannelCategoryBinding(@NonNull LinearLayout rootView_,
      @NonNull EditText edtSearch, @NonNull LayoutBottomSheetHeaderBinding layoutHeader,
      @NonNull ContentLoadingProgressBar progressView,
      @NonNull KeyboardDismissingRecyclerView recyclerView, @NonNull LinearLayout rootView,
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
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static BottomsheetSelectChannelCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required only when attachToParent is true, since addView is called on it.
   * Otherwise parent just supplies layout params.
   */
  @NonNull
  public static BottomsheetSelectChannelCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottomsheet_select_channel_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetSelectChannelCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // The header is stored only as its binding, so the found view is wrapped right after its
      // null check.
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

      // A root that is not a LinearLayout throws ClassCastException at this cast. That happens
      // only when edtSearch, layoutHeader, progressView and recyclerView were all found.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.txtErrorMsg;
      // Uses the app's own TextView class, not the platform one, so the view in the layout must be
      // of that type for the field to hold it.
      TextView txtErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorMsg == null) {
        break missingId;
      }

      return new BottomsheetSelectChannelCategoryBinding(layoutRoot, edtSearch,
          binding_layoutHeader, progressView, recyclerView, layoutRoot, txtErrorMsg);
    }
    // For example, if only txtErrorMsg is absent, all four earlier lookups and the cast succeed,
    // id ends as R.id.txtErrorMsg, and the exception message names that id in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
