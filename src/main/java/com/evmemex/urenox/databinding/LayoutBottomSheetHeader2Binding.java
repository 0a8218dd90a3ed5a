/*
 * Binds layout_bottom_sheet_header2, whose root LinearLayout also serves as linHeader, to a holder
 * with one looked-up child, txtBackToHome. inflate inflates the layout and calls bind, and bind
 * throws when txtBackToHome is missing.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;
import com.evmemex.urenox.view.TextView;

public final class LayoutBottomSheetHeader2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object that getRoot returns; both names refer to the root LinearLayout.
   */
  @NonNull
  public final LinearLayout linHeader;

  @NonNull
  public final com.evmemex.urenox.view.TextView txtBackToHome;

  private LayoutBottomSheetHeader2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linHeader, @NonNull com.evmemex.urenox.view.TextView txtBackToHome) {
    this.rootView = rootView;
    this.linHeader = linHeader;
    this.txtBackToHome = txtBackToHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetHeader2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetHeader2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bottom_sheet_header2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetHeader2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The header is the root itself, so it is cast rather than searched for: findChildViewById
      // only looks through rootView's children and would not match the root. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout linHeader = (LinearLayout) rootView;

      id = R.id.txtBackToHome;
      com.evmemex.urenox.view.TextView txtBackToHome = ViewBindings.findChildViewById(rootView, id);
      if (txtBackToHome == null) {
        break missingId;
      }

      return new LayoutBottomSheetHeader2Binding((LinearLayout) rootView, linHeader, txtBackToHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
