/*
 * Binds the recycler-view layout: a RelativeLayout root holding a RecyclerView, a ProgressBar, an
 * error text view and an included error layout. bind finds each child in turn and wraps the
 * included one in ErrorLayoutBinding, so its own children are reached through layoutErrorView. The
 * object is built only after every lookup succeeds. Otherwise a NullPointerException names the
 * first missing ID.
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
import com.evmemex.urenox.view.TextView;

public final class LayoutRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding, not a view. Its root is the view found under R.id.layoutErrorView, and the
   * included layout's children are reached through it.
   */
  @NonNull
  public final ErrorLayoutBinding layoutErrorView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtErrorMessage;

  private LayoutRecyclerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ErrorLayoutBinding layoutErrorView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView txtErrorMessage) {
    this.rootView = rootView;
    this.layoutErrorView = layoutErrorView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.txtErrorMessage = txtErrorMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only derives layout params from parent. Attaching
    // is left to addView below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecyclerViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // A break keeps id at the failed lookup, so the message names, for example, R.id.recyclerView
    // when only that view is absent.
    missingId: {
      id = R.id.layoutErrorView;
      // Held as a plain View because it is only passed on to ErrorLayoutBinding.bind.
      View layoutErrorView = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorView == null) {
        break missingId;
      }
      // The nested binding is created as soon as its root is found, before the progress bar,
      // RecyclerView and error text are looked up.
      ErrorLayoutBinding binding_layoutErrorView = ErrorLayoutBinding.bind(layoutErrorView);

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

      id = R.id.txtErrorMessage;
      TextView txtErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorMessage == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups, so a root that is not a RelativeLayout
      // throws ClassCastException at this point.
      return new LayoutRecyclerViewBinding((RelativeLayout) rootView, binding_layoutErrorView,
          progressBar, recyclerView, txtErrorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
