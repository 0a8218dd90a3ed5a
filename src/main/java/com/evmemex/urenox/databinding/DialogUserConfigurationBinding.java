/*
 * Inflates dialog_user_configuration and binds its RelativeLayout root to a close button, the
 * lyExpire LinearLayout and six text views. Construction always runs inflate, then bind, then the
 * private constructor. bind resolves eight ids one after another beneath the root; it either
 * builds the object with all of them or throws a NullPointerException naming the first id it could
 * not find. Callers read the views through the public final fields and the root through getRoot,
 * which returns the exact view given to bind.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;
import com.evmemex.urenox.view.TextView;

/**
 * Holds the views of R.layout.dialog_user_configuration, the account details. lyExpire is the
 * row around txtExipreDate, hidden when there is no expiry date. bind fails on the first missing
 * child, so every field is non-null once built.
 */
public final class DialogUserConfigurationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final LinearLayout lyExpire;

  @NonNull
  public final TextView txTotalConnection;

  @NonNull
  public final TextView txtAccountStatus;

  @NonNull
  public final TextView txtActiveConnections;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtExipreDate;

  @NonNull
  public final TextView txtName;

  /**
   * The parameters come in the same order that bind looks the views up. Six of the children share
   * the TextView type, so swapping two of them, such as txtEmail and txtName, would still compile
   * and bind the wrong views.
   */
  private DialogUserConfigurationBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnClose, @NonNull LinearLayout lyExpire,
      @NonNull TextView txTotalConnection, @NonNull TextView txtAccountStatus,
      @NonNull TextView txtActiveConnections, @NonNull TextView txtEmail,
      @NonNull TextView txtExipreDate, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.lyExpire = lyExpire;
    this.txTotalConnection = txTotalConnection;
    this.txtAccountStatus = txtAccountStatus;
    this.txtActiveConnections = txtActiveConnections;
    this.txtEmail = txtEmail;
    this.txtExipreDate = txtExipreDate;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout parameters. The attach flag is always false
    // here; attachment, if requested, is a separate addView call that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_user_configuration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserConfigurationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves id at the failing lookup. The check order here, not the order in the
    // layout, decides which id is reported when several are missing.
    missingId: {
      id = R.id.btnClose;
      AppCompatButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.lyExpire;
      // If the view with id lyExpire is not a LinearLayout, the implicit cast from the generic
      // lookup throws a ClassCastException instead of breaking out.
      LinearLayout lyExpire = ViewBindings.findChildViewById(rootView, id);
      if (lyExpire == null) {
        break missingId;
      }

      id = R.id.txTotalConnection;
      TextView txTotalConnection = ViewBindings.findChildViewById(rootView, id);
      if (txTotalConnection == null) {
        break missingId;
      }

      id = R.id.txtAccountStatus;
      TextView txtAccountStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtAccountStatus == null) {
        break missingId;
      }

      id = R.id.txtActiveConnections;
      TextView txtActiveConnections = ViewBindings.findChildViewById(rootView, id);
      if (txtActiveConnections == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = R.id.txtExipreDate;
      TextView txtExipreDate = ViewBindings.findChildViewById(rootView, id);
      if (txtExipreDate == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new DialogUserConfigurationBinding((RelativeLayout) rootView, btnClose, lyExpire,
          txTotalConnection, txtAccountStatus, txtActiveConnections, txtEmail, txtExipreDate,
          txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
