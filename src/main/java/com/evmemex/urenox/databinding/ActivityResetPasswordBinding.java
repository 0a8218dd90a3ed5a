/*
 * Holds the five views of activity_reset_password and its LinearLayout root. Either inflate
 * overload reads the layout and passes the root to bind, which looks up each view by id. The
 * object is built only when every lookup succeeds; otherwise bind throws with the id of the first
 * view it could not find.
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

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.evmemex.urenox.R;
import com.evmemex.urenox.view.EditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for activity_reset_password: the new password, its confirmation and the submit button.
 * All five views are required, so every field is non-null once bind returns.
 */
public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressButton btnResetPassword;

  @NonNull
  public final EditText edtConfirmPassword;

  @NonNull
  public final EditText edtNewPassword;

  @NonNull
  public final TextInputLayout textInputConfirmPassword;

  @NonNull
  public final TextInputLayout textInputNewPassword;

  private ActivityResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressButton btnResetPassword, @NonNull EditText edtConfirmPassword,
      @NonNull EditText edtNewPassword, @NonNull TextInputLayout textInputConfirmPassword,
      @NonNull TextInputLayout textInputNewPassword) {
    this.rootView = rootView;
    this.btnResetPassword = btnResetPassword;
    this.edtConfirmPassword = edtConfirmPassword;
    this.edtNewPassword = edtNewPassword;
    this.textInputConfirmPassword = textInputConfirmPassword;
    this.textInputNewPassword = textInputNewPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root keeps no layout_ attributes from the XML until some
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that root is the layout's LinearLayout and not the
    // parent; the parent, if given, only shapes the layout params. Attaching is then done with
    // addView.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // Each failed check breaks out of this labeled block, skipping the return and reaching the
    // throw with id still set.
    missingId: {
      // The order here decides which id is reported: if both btnResetPassword and edtNewPassword
      // are absent, only btnResetPassword is named.
      id = R.id.btnResetPassword;
      CircularProgressButton btnResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPassword == null) {
        break missingId;
      }

      id = R.id.edtConfirmPassword;
      EditText edtConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edtNewPassword;
      EditText edtNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtNewPassword == null) {
        break missingId;
      }

      id = R.id.textInputConfirmPassword;
      TextInputLayout textInputConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputConfirmPassword == null) {
        break missingId;
      }

      id = R.id.textInputNewPassword;
      TextInputLayout textInputNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputNewPassword == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActivityResetPasswordBinding((LinearLayout) rootView, btnResetPassword,
          edtConfirmPassword, edtNewPassword, textInputConfirmPassword, textInputNewPassword);
    }
    // The int id becomes a name such as com.evmemex.urenox:id/edtNewPassword, so the error points
    // at the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
