/*
 * Inflates the dialog_speed_test layout and exposes its RelativeLayout root plus five required
 * children as final fields. inflate creates the tree and delegates to bind. bind looks the five
 * ids up beneath the root in a fixed order and stops at the first one that is absent; only when
 * all are found does it call the private constructor. getRoot returns the same view that was
 * passed to bind, so the binding holds no state beyond these references.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;
import com.evmemex.urenox.view.TextView;

/**
 * Holds the views of R.layout.dialog_speed_test: the measured speed, a progress bar while the
 * test runs, and buttons to test again or close. bind fails on the first missing child, so every
 * field is non-null once built.
 */
public final class DialogSpeedTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final AppCompatButton btnStart;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtSpeed;

  @NonNull
  public final TextView txtTitle;

  private DialogSpeedTestBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnClose, @NonNull AppCompatButton btnStart,
      @NonNull ProgressBar progressBar, @NonNull TextView txtSpeed, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnStart = btnStart;
    this.progressBar = progressBar;
    this.txtSpeed = txtSpeed;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpeedTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied against any container, and the
    // view is returned unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_speed_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpeedTestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnClose;
      AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnStart;
      AppCompatButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // findChildViewById returns the generic type asked for. If the view with this id is not a
      // ProgressBar, the assignment fails with a ClassCastException rather than yielding null.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtSpeed;
      TextView txtSpeed = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeed == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new DialogSpeedTestBinding((RelativeLayout) rootView, btnClose, btnStart, progressBar,
          txtSpeed, txtTitle);
    }
    // id still holds the value set just before the failing lookup. With a layout lacking txtSpeed,
    // the two earlier lookups succeed and the exception names txtSpeed's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
