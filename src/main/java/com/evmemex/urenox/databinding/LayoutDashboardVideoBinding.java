/*
 * Wraps the views of the layout_dashboard_video layout in typed fields so callers reach the two
 * buttons, the two lists and the title without their own lookups. Both inflate overloads build the
 * view tree and pass it to bind. bind looks up each required child by id and either returns a
 * binding holding all five or throws naming the first id it could not find.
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

@SuppressWarnings({"rawtypes", "unchecked"}) // LibraryGenerated
public final class LayoutDashboardVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnMovies;

  @NonNull
  public final AppCompatButton btnSeries;

  @NonNull
  public final RecyclerView itemRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtTitle;

  private LayoutDashboardVideoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnMovies, @NonNull AppCompatButton btnSeries,
      @NonNull RecyclerView itemRecyclerView, @NonNull RecyclerView recyclerView,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnMovies = btnMovies;
    this.btnSeries = btnSeries;
    this.itemRecyclerView = itemRecyclerView;
    this.recyclerView = recyclerView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDashboardVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes, and the caller has to
    // add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDashboardVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so LayoutInflater returns the inflated root rather
    // than parent, while a non-null parent still supplies layout params; addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.layout_dashboard_video, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDashboardVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in id, so a break leaves id naming the first missing view in
    // field order; e.g. if btnMovies is found but btnSeries is not, id ends as R.id.btnSeries.
    missingId: {
      id = R.id.btnMovies;
      AppCompatButton btnMovies = ViewBindings.findChildViewById(rootView, id);
      if (btnMovies == null) {
        break missingId;
      }

      id = R.id.btnSeries;
      AppCompatButton btnSeries = ViewBindings.findChildViewById(rootView, id);
      if (btnSeries == null) {
        break missingId;
      }

      id = R.id.item_recyclerView;
      RecyclerView itemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast means bind accepts only a LinearLayout root; any other view class throws
      // ClassCastException here.
      return new LayoutDashboardVideoBinding((LinearLayout) rootView, btnMovies, btnSeries,
          itemRecyclerView, recyclerView, txtTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
