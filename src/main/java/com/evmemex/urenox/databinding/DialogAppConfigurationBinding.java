/*
 * Declares the data-binding base for the app configuration dialog. It holds the dialog's close
 * button, five clickable rows and three text views, plus the bindable click listener that a
 * subclass applies to them. Its static inflate and bind methods all go through ViewDataBinding
 * with the dialog_app_configuration layout, and the overloads without a component use
 * DataBindingUtil's default component. setClickListener is left abstract, so the subclass decides
 * how the listener reaches the views.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evmemex.urenox.R;
import com.evmemex.urenox.view.TextView;

public abstract class DialogAppConfigurationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final LinearLayout linChangePassword;

  @NonNull
  public final LinearLayout linCreateAdultContentPassword;

  @NonNull
  public final LinearLayout linMySubscription;

  @NonNull
  public final LinearLayout linSetParentalPassword;

  @NonNull
  public final LinearLayout linSubscription;

  @NonNull
  public final TextView txtCreatePasswordForAdult;

  @NonNull
  public final TextView txtSubscriptionPlan;

  @NonNull
  public final TextView txtTitle;

  /**
   * Written by the subclass in setClickListener and returned by getClickListener. It is null until
   * a listener is set.
   */
  @Nullable
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Only subclasses can build it. The views arrive already found, and _localFieldCount goes
   * straight to ViewDataBinding.
   */
  protected DialogAppConfigurationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnClose, LinearLayout linChangePassword,
      LinearLayout linCreateAdultContentPassword, LinearLayout linMySubscription,
      LinearLayout linSetParentalPassword, LinearLayout linSubscription,
      TextView txtCreatePasswordForAdult, TextView txtSubscriptionPlan, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.linChangePassword = linChangePassword;
    this.linCreateAdultContentPassword = linCreateAdultContentPassword;
    this.linMySubscription = linMySubscription;
    this.linSetParentalPassword = linSetParentalPassword;
    this.linSubscription = linSubscription;
    this.txtCreatePasswordForAdult = txtCreatePasswordForAdult;
    this.txtSubscriptionPlan = txtSubscriptionPlan;
    this.txtTitle = txtTitle;
  }

  /**
   * getClickListener returns mClickListener, so an implementation has to store the listener there
   * for the getter to see it.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static DialogAppConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with DataBindingUtil's default component, so callers
    // need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAppConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which layout is inflated, and attachToRoot decides whether the result
    // is added to root.
    return ViewDataBinding.<DialogAppConfigurationBinding>inflateInternal(inflater, R.layout.dialog_app_configuration, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAppConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component and inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAppConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the dialog view is inflated unattached.
    return ViewDataBinding.<DialogAppConfigurationBinding>inflateInternal(inflater, R.layout.dialog_app_configuration, null, false, component);
  }

  @NonNull
  public static DialogAppConfigurationBinding bind(@NonNull View view) {
    // Supplies the default component so callers can bind an existing view with only the view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAppConfigurationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the expected layout id so the binding produced corresponds to
    // dialog_app_configuration; the result is cast to this type.
    return (DialogAppConfigurationBinding)bind(component, view, R.layout.dialog_app_configuration);
  }
}
