/*
 * Binds layout_config_selection, whose LinearLayout root has no child views referenced by id, so
 * the holder carries only the root.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evmemex.urenox.R;

public final class LayoutConfigSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutConfigSelectionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConfigSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConfigSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This uses the same detached inflate and optional addView as the other bindings; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_config_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConfigSelectionBinding bind(@NonNull View rootView) {
    // There is no child lookup that could fail, so this explicit check is the only validation. A
    // null view raises a NullPointerException with the message "rootView" instead of creating a
    // holder whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutConfigSelectionBinding((LinearLayout) rootView);
  }
}
