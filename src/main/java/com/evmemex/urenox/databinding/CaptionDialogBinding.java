/*
 * Binds the caption_dialog layout: an included header wrapped in LayoutBottomSheetHeader2Binding,
 * a RecyclerView and a title text, under a CoordinatorLayout root. inflate inflates and calls
 * bind. bind checks the header, casts the root, then checks the list and title, and throws naming
 * the first missing id. getRoot and the public rootView field return the same root.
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
import com.evmemex.urenox.view.TextView;

public final class CaptionDialogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView_;

  @NonNull
  public final LayoutBottomSheetHeader2Binding layoutHeader;

  /**
   * Same object as rootView_, because bind passes layoutRoot for both constructor arguments.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvCaption;

  @NonNull
  public final TextView txtTitle;

  private CaptionDialogBinding(@NonNull CoordinatorLayout rootView_,
      @NonNull LayoutBottomSheetHeader2Binding layoutHeader, @NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rvCaption, @NonNull TextView txtTitle) {
    this.rootView_ = rootView_;
    this.layoutHeader = layoutHeader;
    this.rootView = rootView;
    this.rvCaption = rvCaption;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static CaptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null if attachToParent is true, because it receives addView directly.
   */
  @NonNull
  public static CaptionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.caption_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptionDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutHeader;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // Uses the second header binding type, LayoutBottomSheetHeader2Binding, not the one in the
      // bottom-sheet bindings, so the two header layouts are bound separately.
      LayoutBottomSheetHeader2Binding binding_layoutHeader = LayoutBottomSheetHeader2Binding.bind(layoutHeader);

      // The cast runs right after the header lookup. A wrongly typed root throws
      // ClassCastException before rvCaption and txtTitle are even checked.
      CoordinatorLayout layoutRoot = (CoordinatorLayout) rootView;

      id = R.id.rvCaption;
      RecyclerView rvCaption = ViewBindings.findChildViewById(rootView, id);
      if (rvCaption == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new CaptionDialogBinding(layoutRoot, binding_layoutHeader, layoutRoot,
          rvCaption, txtTitle);
    }
    // For example, if rvCaption is absent, the header is found and the cast succeeds, then
    // rvCaption is null and id holds R.id.rvCaption, so the message names rvCaption.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
