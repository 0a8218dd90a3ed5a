/*
 * Binds the inflated item_series_season layout to a typed holder exposing its single required
 * button, btnSeason, under a LinearLayout root. Either inflate overload inflates the layout and
 * passes the result to bind, which looks up the button and builds the holder; bind can also be
 * called on a view that was already inflated.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;

public final class ItemSeriesSeasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnSeason;

  private ItemSeriesSeasonBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnSeason) {
    this.rootView = rootView;
    this.btnSeason = btnSeason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSeriesSeasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeriesSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is
    // always false here and is done by the addView below instead, so a non-null parent is required
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_series_season, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeriesSeasonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSeason;
      AppCompatButton btnSeason = ViewBindings.findChildViewById(rootView, id);
      if (btnSeason == null) {
        break missingId;
      }

      return new ItemSeriesSeasonBinding((LinearLayout) rootView, btnSeason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
