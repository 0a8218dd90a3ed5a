/*
 * Gives the login screen typed access to its buttons, its username and password fields with their
 * input layouts, and four LinearLayout entries, all under a ScrollView root. inflate loads the
 * layout and hands its root to bind. bind looks up the twelve ids in order, stops at the first
 * absent one with a NullPointerException naming it, and otherwise builds the instance through the
 * private constructor. Fields are final, so the references are fixed once bind returns.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.evmemex.urenox.R;
import com.evmemex.urenox.view.EditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnCheckUpdate;

  @NonNull
  public final AppCompatButton btnForgotPassword;

  /**
   * Typed as the loading-button library's CircularProgressButton, so the lookup result is cast to
   * that class. A view of another type under this id fails at the assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final CircularProgressButton btnLogin;

  @NonNull
  public final AppCompatButton btnSignUp;

  /**
   * Both text fields use the app's own EditText class from its view package, so a layout holding
   * the platform EditText under this id fails the cast in bind.
   */
  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtUserName;

  @NonNull
  public final LinearLayout linAtomxApp;

  @NonNull
  public final LinearLayout linMasterTvApp;

  @NonNull
  public final LinearLayout linUrenoXApp;

  @NonNull
  public final LinearLayout linUrenosApp;

  @NonNull
  public final TextInputLayout textInputPassword;

  @NonNull
  public final TextInputLayout textInputUserName;

  /**
   * Only bind calls this, once every one of the twelve lookups has returned non-null.
   */
  private ActivityLoginBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton btnCheckUpdate, @NonNull AppCompatButton btnForgotPassword,
      @NonNull CircularProgressButton btnLogin, @NonNull AppCompatButton btnSignUp,
      @NonNull EditText edtPassword, @NonNull EditText edtUserName,
      @NonNull LinearLayout linAtomxApp, @NonNull LinearLayout linMasterTvApp,
      @NonNull LinearLayout linUrenoXApp, @NonNull LinearLayout linUrenosApp,
      @NonNull TextInputLayout textInputPassword, @NonNull TextInputLayout textInputUserName) {
    this.rootView = rootView;
    this.btnCheckUpdate = btnCheckUpdate;
    this.btnForgotPassword = btnForgotPassword;
    this.btnLogin = btnLogin;
    this.btnSignUp = btnSignUp;
    this.edtPassword = edtPassword;
    this.edtUserName = edtUserName;
    this.linAtomxApp = linAtomxApp;
    this.linMasterTvApp = linMasterTvApp;
    this.linUrenoXApp = linUrenoXApp;
    this.linUrenosApp = linUrenosApp;
    this.textInputPassword = textInputPassword;
    this.textInputUserName = textInputUserName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller must add getRoot() to a window or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout's own root; attaching
    // afterward keeps that root for bind.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The order here decides which id a failure names. With btnCheckUpdate present but btnLogin
      // and edtPassword missing, id holds btnLogin's id when the block breaks.
      id = R.id.btnCheckUpdate;
      AppCompatButton btnCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckUpdate == null) {
        break missingId;
      }

      id = R.id.btnForgotPassword;
      AppCompatButton btnForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPassword == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      CircularProgressButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnSignUp;
      AppCompatButton btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edtUserName;
      EditText edtUserName = ViewBindings.findChildViewById(rootView, id);
      if (edtUserName == null) {
        break missingId;
      }

      id = R.id.linAtomxApp;
      LinearLayout linAtomxApp = ViewBindings.findChildViewById(rootView, id);
      if (linAtomxApp == null) {
        break missingId;
      }

      id = R.id.linMasterTvApp;
      LinearLayout linMasterTvApp = ViewBindings.findChildViewById(rootView, id);
      if (linMasterTvApp == null) {
        break missingId;
      }

      id = R.id.linUrenoXApp;
      LinearLayout linUrenoXApp = ViewBindings.findChildViewById(rootView, id);
      if (linUrenoXApp == null) {
        break missingId;
      }

      id = R.id.linUrenosApp;
      LinearLayout linUrenosApp = ViewBindings.findChildViewById(rootView, id);
      if (linUrenosApp == null) {
        break missingId;
      }

      id = R.id.textInputPassword;
      TextInputLayout textInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputPassword == null) {
        break missingId;
      }

      id = R.id.textInputUserName;
      TextInputLayout textInputUserName = ViewBindings.findChildViewById(rootView, id);
      if (textInputUserName == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if bind is given a view of a different type.
      return new ActivityLoginBinding((ScrollView) rootView, btnCheckUpdate, btnForgotPassword,
          btnLogin, btnSignUp, edtPassword, edtUserName, linAtomxApp, linMasterTvApp, linUrenoXApp,
          linUrenosApp, textInputPassword, textInputUserName);
    }
    // getResourceName turns the int id into its full name of the form package:id/entry, so the
    // message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
