/*
 * Gives typed access to the one category text, tv_cat, in the item_dashboard_category layout,
 * whose root is a LinearLayout. inflate creates the view unattached, adds it to a parent only when
 * asked, and passes it to bind. bind returns the binding or throws with the missing id's name.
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

import com.evmemex.urenox.R;
import com.evmemex.urenox.view.TextView;

public final class ItemDashboardCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCat;

  private ItemDashboardCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCat) {
    this.rootView = rootView;
    this.tvCat = tvCat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDashboardCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDashboardCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached means root is the layout's own view, which is what bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.item_dashboard_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDashboardCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // tv_cat is the only required child, so a failure message here always names tv_cat.
      id = R.id.tv_cat;
      TextView tvCat = ViewBindings.findChildViewById(rootView, id);
      if (tvCat == null) {
        break missingId;
      }

      // The root is cast only after tv_cat is found. A root of another type throws
      // ClassCastException here, not the missing-view exception.
      return new ItemDashboardCategoryBinding((LinearLayout) rootView, tvCat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
