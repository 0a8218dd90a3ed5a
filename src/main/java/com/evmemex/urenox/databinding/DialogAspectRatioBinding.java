/*
 * Binds the aspect ratio dialog layout, whose root is a CoordinatorLayout holding an included
 * header and a RecyclerView. bind finds the header, wraps it in its own binding, then finds the
 * list; the header binding is therefore built even when the list turns out to be missing.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;

public final class DialogAspectRatioBinding implements ViewBinding {
  /**
   * Same object as the public rootView field; bind passes the one cast root for both.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final LayoutBottomSheetHeader2Binding layoutHeader;

  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvSpeed;

  private DialogAspectRatioBinding(@NonNull CoordinatorLayout root,
      @NonNull LayoutBottomSheetHeader2Binding layoutHeader, @NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rvSpeed) {
    this.root = root;
    this.layoutHeader = layoutHeader;
    this.rootView = rootView;
    this.rvSpeed = rvSpeed;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogAspectRatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAspectRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_aspect_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAspectRatioBinding bind(@NonNull View rootView) {
    // Lookups and the cast below run in this order, so which error a broken layout gives depends
    // on the first step that fails.
    int id;
    missingId: {
      id = R.id.layoutHeader;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // The include is found by its own id in this layout and then bound as a separate holder,
      // which layoutHeader keeps.
      LayoutBottomSheetHeader2Binding binding_layoutHeader = LayoutBottomSheetHeader2Binding.bind(layoutHeader);

      // The cast happens before rvSpeed is looked up, so a root of another type throws
      // ClassCastException even if rvSpeed is also absent.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      id = R.id.rvSpeed;
      RecyclerView rvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rvSpeed == null) {
        break missingId;
      }

      return new DialogAspectRatioBinding(rootView_, binding_layoutHeader, rootView_, rvSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
