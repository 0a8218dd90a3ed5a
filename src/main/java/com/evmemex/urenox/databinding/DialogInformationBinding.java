/*
 * Binds the information dialog layout: a close button and seven text views. inflate produces the
 * tree, attaches it when asked, and gives the root to bind, which finds each child by id in order
 * and throws on the first one missing. The holder adds no behaviour; callers fill the text views
 * and wire the button through the public fields.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;
import com.evmemex.urenox.view.TextView;

/**
 * Holds the views of R.layout.dialog_information, the app and device details. bind fails on the
 * first missing child, so every field is non-null once built.
 */
public final class DialogInformationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnClose;

  /**
   * This and the six text fields after it use the app's own TextView class, so a view of another
   * class under one of these ids fails the cast in bind.
   */
  @NonNull
  public final TextView txtDeviceId;

  @NonNull
  public final TextView txtDeviceName;

  @NonNull
  public final TextView txtIpAddress;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final TextView txtOsVersion;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtVersion;

  private DialogInformationBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnClose, @NonNull TextView txtDeviceId,
      @NonNull TextView txtDeviceName, @NonNull TextView txtIpAddress,
      @NonNull TextView txtLocation, @NonNull TextView txtOsVersion, @NonNull TextView txtTitle,
      @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.txtDeviceId = txtDeviceId;
    this.txtDeviceName = txtDeviceName;
    this.txtIpAddress = txtIpAddress;
    this.txtLocation = txtLocation;
    this.txtOsVersion = txtOsVersion;
    this.txtTitle = txtTitle;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that bind received, cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static DialogInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_information, parent, false);
    if (attachToParent) {
      // addView needs parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // With txtIpAddress and txtVersion both absent, the search stops at txtIpAddress, the
      // earlier of the two, and only that id reaches the message.
      id = R.id.btnClose;
      AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.txtDeviceId;
      TextView txtDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceId == null) {
        break missingId;
      }

      id = R.id.txtDeviceName;
      TextView txtDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceName == null) {
        break missingId;
      }

      id = R.id.txtIpAddress;
      TextView txtIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtIpAddress == null) {
        break missingId;
      }

      id = R.id.txtLocation;
      TextView txtLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtLocation == null) {
        break missingId;
      }

      id = R.id.txtOsVersion;
      TextView txtOsVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtOsVersion == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      // Seven TextView arguments of one type: their order must match the constructor's, as
      // swapping two would compile and quietly bind the wrong views.
      return new DialogInformationBinding((RelativeLayout) rootView, btnClose, txtDeviceId,
          txtDeviceName, txtIpAddress, txtLocation, txtOsVersion, txtTitle, txtVersion);
    }
    // The failed id becomes a package:type/name string, so the case above ends in id/txtIpAddress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
