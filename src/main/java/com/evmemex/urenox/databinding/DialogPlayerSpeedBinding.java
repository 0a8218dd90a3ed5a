/*
 * Binds the playback speed sheet: an included header, a speed list and a title under a
 * CoordinatorLayout root. inflate builds the tree from R.layout.dialog_player_speed and passes it
 * to bind. bind checks the three children by id and wraps the header in its own binding. The root
 * view is kept both as the private root returned by getRoot and as the public rootView field,
 * which are one instance.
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

public final class DialogPlayerSpeedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final LayoutBottomSheetHeader2Binding layoutHeader;

  /**
   * Same instance as root; exposed so callers can reach the CoordinatorLayout without going
   * through getRoot.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvSpeed;

  @NonNull
  public final TextView txtTitle;

  private DialogPlayerSpeedBinding(@NonNull CoordinatorLayout root,
      @NonNull LayoutBottomSheetHeader2Binding layoutHeader, @NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rvSpeed, @NonNull TextView txtTitle) {
    this.root = root;
    this.layoutHeader = layoutHeader;
    this.rootView = rootView;
    this.rvSpeed = rvSpeed;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogPlayerSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayerSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; this method attaches explicitly, so a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_player_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayerSpeedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing child and jump to the error below with id still set to
    // that child.
    missingId: {
      id = R.id.layoutHeader;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // Binding the include validates its own children; a missing header child throws from
      // LayoutBottomSheetHeader2Binding.bind rather than from here.
      LayoutBottomSheetHeader2Binding binding_layoutHeader = LayoutBottomSheetHeader2Binding.bind(layoutHeader);

      // The cast runs before rvSpeed and txtTitle are checked, so a wrong root type is reported as
      // ClassCastException first.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      id = R.id.rvSpeed;
      RecyclerView rvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (rvSpeed == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // rootView_ fills both the root and rootView parameters.
      return new DialogPlayerSpeedBinding(rootView_, binding_layoutHeader,
          rootView_, rvSpeed, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
