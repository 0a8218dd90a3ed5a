/*
 * Binds the current-subscription dialog layout: two buttons, a progress bar and five text views.
 * inflate builds the tree, attaches it only on request, and passes the root to bind, which needs
 * all eight children under it and checks them in declaration order. A holder exists only once
 * every lookup succeeded and the root proved to be a RelativeLayout, so its fields can be used
 * without null checks.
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
 * Holds the views of R.layout.dialog_current_subscription: the plan in use, its price, tenure and
 * expiry, and the button that stops its renewal. bind fails on the first missing child, so every
 * field is non-null once built.
 */
public final class DialogCurrentSubscriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only a reference to the button; no click handling is set up here.
   */
  @NonNull
  public final AppCompatButton btnCancelRenewal;

  @NonNull
  public final AppCompatButton btnClose;

  /**
   * Held alongside the text fields; this class neither shows nor hides it, leaving visibility to
   * the layout and callers.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtExpireDate;

  @NonNull
  public final TextView txtPlanName;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtTitle;

  private DialogCurrentSubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnCancelRenewal, @NonNull AppCompatButton btnClose,
      @NonNull ProgressBar progressBar, @NonNull TextView txtDuration,
      @NonNull TextView txtExpireDate, @NonNull TextView txtPlanName, @NonNull TextView txtPrice,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCancelRenewal = btnCancelRenewal;
    this.btnClose = btnClose;
    this.progressBar = progressBar;
    this.txtDuration = txtDuration;
    this.txtExpireDate = txtExpireDate;
    this.txtPlanName = txtPlanName;
    this.txtPrice = txtPrice;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCurrentSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCurrentSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the dialog's own root rather than parent, which
    // bind relies on.
    View root = inflater.inflate(R.layout.dialog_current_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCurrentSubscriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If btnClose and txtPrice were both absent, the search stops at btnClose and the message
      // names it alone.
      id = R.id.btnCancelRenewal;
      AppCompatButton btnCancelRenewal = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelRenewal == null) {
        break missingId;
      }

      id = R.id.btnClose;
      AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtExpireDate;
      TextView txtExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (txtExpireDate == null) {
        break missingId;
      }

      id = R.id.txtPlanName;
      TextView txtPlanName = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanName == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Five TextView arguments in a row: the order here must follow the constructor, since a swap
      // of two still compiles and binds each field to the other view.
      return new DialogCurrentSubscriptionBinding((RelativeLayout) rootView, btnCancelRenewal,
          btnClose, progressBar, txtDuration, txtExpireDate, txtPlanName, txtPrice, txtTitle);
    }
    // Turns the failing id into a package:type/name string, for example one ending in id/btnClose
    // for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
