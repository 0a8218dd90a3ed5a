/*
 * Binds the parental control dialog layout: cancel and done buttons, a remember-filter checkbox,
 * three radio buttons and a title, under a RelativeLayout root. inflate builds the tree from
 * R.layout.dialog_parental_control and passes it to bind, which fetches all seven children by id.
 * The result holds every view only if each lookup succeeds; otherwise an exception names the first
 * missing id. Callers read the public fields and use getRoot to show the dialog content.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;
import com.evmemex.urenox.view.TextView;

public final class DialogParentalControlBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final CheckBox chkRememberFilter;

  @NonNull
  public final RadioButton rbAdult;

  @NonNull
  public final RadioButton rbChildish;

  @NonNull
  public final RadioButton rbNormal;

  @NonNull
  public final TextView txtTitle;

  private DialogParentalControlBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnDone,
      @NonNull CheckBox chkRememberFilter, @NonNull RadioButton rbAdult,
      @NonNull RadioButton rbChildish, @NonNull RadioButton rbNormal, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.chkRememberFilter = chkRememberFilter;
    this.rbAdult = rbAdult;
    this.rbChildish = rbChildish;
    this.rbNormal = rbNormal;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogParentalControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent layout params, suitable for handing to a dialog as
    // its content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogParentalControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attachment happens in the next step, so a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_parental_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogParentalControlBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the declared order btnCancel, btnDone, chkRememberFilter, rbAdult,
    // rbChildish, rbNormal, txtTitle, and the first null stops the search, so later views are not
    // checked once one is missing.
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDone;
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.chkRememberFilter;
      CheckBox chkRememberFilter = ViewBindings.findChildViewById(rootView, id);
      if (chkRememberFilter == null) {
        break missingId;
      }

      id = R.id.rbAdult;
      RadioButton rbAdult = ViewBindings.findChildViewById(rootView, id);
      if (rbAdult == null) {
        break missingId;
      }

      id = R.id.rbChildish;
      RadioButton rbChildish = ViewBindings.findChildViewById(rootView, id);
      if (rbChildish == null) {
        break missingId;
      }

      id = R.id.rbNormal;
      RadioButton rbNormal = ViewBindings.findChildViewById(rootView, id);
      if (rbNormal == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the root cast requires the layout root
      // to be a RelativeLayout.
      return new DialogParentalControlBinding((RelativeLayout) rootView, btnCancel, btnDone,
          chkRememberFilter, rbAdult, rbChildish, rbNormal, txtTitle);
    }
    // For example, if btnCancel and btnDone are found but chkRememberFilter is not, id still holds
    // R.id.chkRememberFilter and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
