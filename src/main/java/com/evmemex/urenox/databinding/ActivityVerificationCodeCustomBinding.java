/*
 * Binds the LinearLayout-rooted screen from R.layout.activity_verification_code_custom to an
 * object with two CircularProgressButton fields and six fields, edtOTP1 to edtOTP6, of the app's
 * own EditText class. The inflate overloads build the view tree and delegate to bind. bind
 * resolves all eight children by id in a fixed order and throws on the first one it cannot find,
 * so a returned binding never holds a null field.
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

public final class ActivityVerificationCodeCustomBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is typed LinearLayout because bind casts the root
   * view to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressButton btnResendCode;

  @NonNull
  public final CircularProgressButton btnVerify;

  /**
   * This is com.evmemex.urenox.view.EditText, not the platform widget. The view with this id in
   * the layout must be that class or a subclass, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final EditText edtOTP1;

  @NonNull
  public final EditText edtOTP2;

  @NonNull
  public final EditText edtOTP3;

  @NonNull
  public final EditText edtOTP4;

  @NonNull
  public final EditText edtOTP5;

  @NonNull
  public final EditText edtOTP6;

  private ActivityVerificationCodeCustomBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressButton btnResendCode, @NonNull CircularProgressButton btnVerify,
      @NonNull EditText edtOTP1, @NonNull EditText edtOTP2, @NonNull EditText edtOTP3,
      @NonNull EditText edtOTP4, @NonNull EditText edtOTP5, @NonNull EditText edtOTP6) {
    this.rootView = rootView;
    this.btnResendCode = btnResendCode;
    this.btnVerify = btnVerify;
    this.edtOTP1 = edtOTP1;
    this.edtOTP2 = edtOTP2;
    this.edtOTP3 = edtOTP3;
    this.edtOTP4 = edtOTP4;
    this.edtOTP5 = edtOTP5;
    this.edtOTP6 = edtOTP6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerificationCodeCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_* attributes get no parent to
    // build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerificationCodeCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the return value the layout root and not the parent. The parent, if given,
    // is used only to build layout params, and the attach is done afterwards by hand.
    View root = inflater.inflate(R.layout.activity_verification_code_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerificationCodeCustomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view. Views
    // after that one are not looked up at all.
    missingId: {
      id = R.id.btnResendCode;
      CircularProgressButton btnResendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnResendCode == null) {
        break missingId;
      }

      id = R.id.btnVerify;
      CircularProgressButton btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.edtOTP1;
      EditText edtOTP1 = ViewBindings.findChildViewById(rootView, id);
      if (edtOTP1 == null) {
        break missingId;
      }

      id = R.id.edtOTP2;
      EditText edtOTP2 = ViewBindings.findChildViewById(rootView, id);
      if (edtOTP2 == null) {
        break missingId;
      }

      id = R.id.edtOTP3;
      EditText edtOTP3 = ViewBindings.findChildViewById(rootView, id);
      if (edtOTP3 == null) {
        break missingId;
      }

      id = R.id.edtOTP4;
      EditText edtOTP4 = ViewBindings.findChildViewById(rootView, id);
      if (edtOTP4 == null) {
        break missingId;
      }

      id = R.id.edtOTP5;
      EditText edtOTP5 = ViewBindings.findChildViewById(rootView, id);
      if (edtOTP5 == null) {
        break missingId;
      }

      id = R.id.edtOTP6;
      EditText edtOTP6 = ViewBindings.findChildViewById(rootView, id);
      if (edtOTP6 == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws a
      // ClassCastException here, after all eight lookups have succeeded.
      return new ActivityVerificationCodeCustomBinding((LinearLayout) rootView, btnResendCode,
          btnVerify, edtOTP1, edtOTP2, edtOTP3, edtOTP4, edtOTP5, edtOTP6);
    }
    // getResourceName turns the saved int id into a readable name, so the exception names the
    // missing view, for example one ending in id/edtOTP4, instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
