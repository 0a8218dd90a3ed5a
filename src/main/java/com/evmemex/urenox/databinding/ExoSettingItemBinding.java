/*
 * Gives typed access to the check image and text of the exo_setting_item layout, whose root is a
 * LinearLayout. inflate creates the view, attaches it only when asked, and hands it to bind. bind
 * finds both children and returns the binding, or throws with the name of the first id it could
 * not find.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;
import com.evmemex.urenox.view.TextView;

public final class ExoSettingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView exoCheck;

  @NonNull
  public final TextView exoText;

  private ExoSettingItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView exoCheck, @NonNull TextView exoText) {
    this.rootView = rootView;
    this.exoCheck = exoCheck;
    this.exoText = exoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, so this returns the layout root that bind expects
    // and not the parent.
    View root = inflater.inflate(R.layout.exo_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoSettingItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // exo_check is checked before exo_text. If both are missing, the message names exo_check.
      id = R.id.exo_check;
      AppCompatImageView exoCheck = ViewBindings.findChildViewById(rootView, id);
      if (exoCheck == null) {
        break missingId;
      }

      id = R.id.exo_text;
      TextView exoText = ViewBindings.findChildViewById(rootView, id);
      if (exoText == null) {
        break missingId;
      }

      // The root cast runs only after both children are found, so a root of the wrong type throws
      // ClassCastException here.
      return new ExoSettingItemBinding((LinearLayout) rootView, exoCheck, exoText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though no null was dereferenced. Callers
    // catching failures from bind must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
