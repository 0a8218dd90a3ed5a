/*
 * Binds layout_dashboard_channels, a LinearLayout section holding a button, a RecyclerView and a
 * title, to a holder of non-null fields. inflate inflates the layout detached, optionally adds it
 * to parent, and calls bind. bind looks up btnChannel, recyclerView and txtTitle in that order and
 * throws an exception naming the first one that is absent. The holder exposes the RecyclerView as
 * it is, so setting its adapter or layout manager is left to callers.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;
import com.evmemex.urenox.view.TextView;

public final class LayoutDashboardChannelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnChannel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final com.evmemex.urenox.view.TextView txtTitle;

  private LayoutDashboardChannelsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnChannel, @NonNull RecyclerView recyclerView,
      @NonNull com.evmemex.urenox.view.TextView txtTitle) {
    this.rootView = rootView;
    this.btnChannel = btnChannel;
    this.recyclerView = recyclerView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDashboardChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDashboardChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout's root rather than parent, and
    // that root is the view bind needs to cast.
    View root = inflater.inflate(R.layout.layout_dashboard_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDashboardChannelsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnChannel;
      AppCompatButton btnChannel = ViewBindings.findChildViewById(rootView, id);
      if (btnChannel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The generic return is cast to RecyclerView on assignment, so if this id belongs to a view
      // of another type, binding fails here with ClassCastException rather than with the
      // missing-view exception.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      com.evmemex.urenox.view.TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new LayoutDashboardChannelsBinding((LinearLayout) rootView, btnChannel, recyclerView,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
