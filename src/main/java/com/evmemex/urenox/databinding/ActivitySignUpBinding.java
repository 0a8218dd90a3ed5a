/*
 * Holds the thirteen views of activity_sign_up and its ScrollView root. Both inflate overloads
 * read the layout and pass the root to bind. bind looks up every view by id under that root and
 * builds the object through the private constructor only when all are found. When one is absent,
 * bind throws with that view's resource name. The fields are final, so the views stay fixed once
 * bound.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import com.evmemex.urenox.R;
import com.evmemex.urenox.view.EditText;
import com.evmemex.urenox.view.TextView;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for activity_sign_up, whose root is a ScrollView: the form fields with their input
 * layouts, the country picker field, the sign-up button and the link back to login. All thirteen
 * views are required, so none of the fields is null after bind.
 */
public final class ActivitySignUpBinding implements ViewBinding {
  /**
   * Private, and typed ScrollView so that getRoot can return it without a cast at the call site.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CircularProgressButton btnSignUp;

  @NonNull
  public final EditText edtConfirmPassword;

  @NonNull
  public final EditText edtCountry;

  @NonNull
  public final EditText edtEmail;

  @NonNull
  public final EditText edtPassword;

  @NonNull
  public final EditText edtPhoneNumber;

  @NonNull
  public final EditText edtUserName;

  @NonNull
  public final TextInputLayout textInputConfirmPassword;

  @NonNull
  public final TextInputLayout textInputEmail;

  @NonNull
  public final TextInputLayout textInputPassword;

  @NonNull
  public final TextInputLayout textInputPhoneNumber;

  @NonNull
  public final TextInputLayout textInputUserName;

  @NonNull
  public final TextView txtLogin;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after all thirteen
   * lookups have succeeded.
   */
  private ActivitySignUpBinding(@NonNull ScrollView rootView,
      @NonNull CircularProgressButton btnSignUp, @NonNull EditText edtConfirmPassword,
      @NonNull EditText edtCountry, @NonNull EditText edtEmail, @NonNull EditText edtPassword,
      @NonNull EditText edtPhoneNumber, @NonNull EditText edtUserName,
      @NonNull TextInputLayout textInputConfirmPassword, @NonNull TextInputLayout textInputEmail,
      @NonNull TextInputLayout textInputPassword, @NonNull TextInputLayout textInputPhoneNumber,
      @NonNull TextInputLayout textInputUserName, @NonNull TextView txtLogin) {
    this.rootView = rootView;
    this.btnSignUp = btnSignUp;
    this.edtConfirmPassword = edtConfirmPassword;
    this.edtCountry = edtCountry;
    this.edtEmail = edtEmail;
    this.edtPassword = edtPassword;
    this.edtPhoneNumber = edtPhoneNumber;
    this.edtUserName = edtUserName;
    this.textInputConfirmPassword = textInputConfirmPassword;
    this.textInputEmail = textInputEmail;
    this.textInputPassword = textInputPassword;
    this.textInputPhoneNumber = textInputPhoneNumber;
    this.textInputUserName = textInputUserName;
    this.txtLogin = txtLogin;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflater builds no layout params for the ScrollView root, so its
    // layout_ attributes in the XML are ignored until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root equal to the ScrollView itself, which bind then casts;
    // attaching here would return the parent instead. When asked, the parent gets the view
    // afterwards through addView.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // A failed check breaks out of this block, so control skips the return and reaches the throw
    // with id naming the view that was not found.
    missingId: {
      // The lookups follow alphabetical id order, and the first absent view stops the search. For
      // example, if both edtEmail and txtLogin are missing, only edtEmail is reported.
      id = R.id.btnSignUp;
      CircularProgressButton btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.edtConfirmPassword;
      EditText edtConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edtCountry;
      // edtCountry and the other EditText and TextView fields use the app's own classes from
      // com.evmemex.urenox.view; a plain widget under one of these ids fails with
      // ClassCastException at the assignment.
      EditText edtCountry = ViewBindings.findChildViewById(rootView, id);
      if (edtCountry == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      EditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtPassword;
      EditText edtPassword = ViewBindings.findChildViewById(rootView, id);
      if (edtPassword == null) {
        break missingId;
      }

      id = R.id.edtPhoneNumber;
      EditText edtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.edtUserName;
      EditText edtUserName = ViewBindings.findChildViewById(rootView, id);
      if (edtUserName == null) {
        break missingId;
      }

      id = R.id.textInputConfirmPassword;
      TextInputLayout textInputConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputConfirmPassword == null) {
        break missingId;
      }

      id = R.id.textInputEmail;
      TextInputLayout textInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputEmail == null) {
        break missingId;
      }

      id = R.id.textInputPassword;
      TextInputLayout textInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputPassword == null) {
        break missingId;
      }

      id = R.id.textInputPhoneNumber;
      TextInputLayout textInputPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textInputPhoneNumber == null) {
        break missingId;
      }

      id = R.id.textInputUserName;
      TextInputLayout textInputUserName = ViewBindings.findChildViewById(rootView, id);
      if (textInputUserName == null) {
        break missingId;
      }

      id = R.id.txtLogin;
      TextView txtLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtLogin == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView; any other root class throws
      // ClassCastException here, even though every child lookup has passed.
      return new ActivitySignUpBinding((ScrollView) rootView, btnSignUp, edtConfirmPassword,
          edtCountry, edtEmail, edtPassword, edtPhoneNumber, edtUserName, textInputConfirmPassword,
          textInputEmail, textInputPassword, textInputPhoneNumber, textInputUserName, txtLogin);
    }
    // getResourceName expands the id to a full name, such as com.evmemex.urenox:id/edtCountry, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a missing view shows up when the binding is created, not later as a null
    // field during sign-up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
