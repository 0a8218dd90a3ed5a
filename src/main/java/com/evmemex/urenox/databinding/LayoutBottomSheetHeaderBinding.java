/*
 * Binds layout_bottom_sheet_header, a LinearLayout root that is also exposed as linHeader, to a
 * holder with a close image and a title text view. inflate inflates the layout and calls bind.
 * bind looks up imgClose, takes the root as linHeader, then looks up txtTitle, and throws on the
 * first missing child.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;
import com.evmemex.urenox.view.TextView;

public final class LayoutBottomSheetHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgClose;

  /**
   * This refers to the same view as rootView, so changes made through either field affect the one
   * header.
   */
  @NonNull
  public final LinearLayout linHeader;

  @NonNull
  public final com.evmemex.urenox.view.TextView txtTitle;

  private LayoutBottomSheetHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgClose, @NonNull LinearLayout linHeader,
      @NonNull com.evmemex.urenox.view.TextView txtTitle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.linHeader = linHeader;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_bottom_sheet_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgClose;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // This cast sits between the two lookups, so it runs only after imgClose was found. A root
      // that is not a LinearLayout therefore fails with ClassCastException only when imgClose
      // exists.
      LinearLayout linHeader = (LinearLayout) rootView;

      id = R.id.txtTitle;
      com.evmemex.urenox.view.TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new LayoutBottomSheetHeaderBinding((LinearLayout) rootView, imgClose, linHeader,
          txtTitle);
    }
    // Only one id can be reported even when both children are missing; imgClose is checked first
    // and is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
