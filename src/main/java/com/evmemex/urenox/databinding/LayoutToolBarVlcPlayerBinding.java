/*
 * Holds references to the seven child views of the R.layout.layout_tool_bar_vlc_player toolbar,
 * whose root must be a RelativeLayout. The inflate overloads create the tree and delegate to bind.
 * bind looks each child up by id, checks the four required ones and builds the instance through
 * the private constructor. btnOption, imgBack and relStart are stored as found and may be null. An
 * absent linEnd, linTitle, txtSubTitle or txtToolbarTitle ends in a NullPointerException.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;
import com.evmemex.urenox.view.TextView;

public final class LayoutToolBarVlcPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Possibly null: bind stores whatever the lookup returns without checking it.
   */
  @Nullable
  public final AppCompatImageView btnOption;

  @Nullable
  public final AppCompatImageView imgBack;

  @NonNull
  public final LinearLayout linEnd;

  @NonNull
  public final LinearLayout linTitle;

  @Nullable
  public final RelativeLayout relStart;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtToolbarTitle;

  private LayoutToolBarVlcPlayerBinding(@NonNull RelativeLayout rootView,
      @Nullable AppCompatImageView btnOption, @Nullable AppCompatImageView imgBack,
      @NonNull LinearLayout linEnd, @NonNull LinearLayout linTitle,
      @Nullable RelativeLayout relStart, @NonNull TextView txtSubTitle,
      @NonNull TextView txtToolbarTitle) {
    this.rootView = rootView;
    this.btnOption = btnOption;
    this.imgBack = imgBack;
    this.linEnd = linEnd;
    this.linTitle = linTitle;
    this.relStart = relStart;
    this.txtSubTitle = txtSubTitle;
    this.txtToolbarTitle = txtToolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolBarVlcPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolBarVlcPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the returned view is the layout root, not the parent. Attaching
    // is done by addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_tool_bar_vlc_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolBarVlcPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Example: if every required view exists except txtSubTitle, id holds R.id.txtSubTitle when
    // the block is left, and the message names it.
    missingId: {
      id = R.id.btnOption;
      // Setting id before an optional lookup does no harm, because the next required lookup
      // overwrites it before any break.
      AppCompatImageView btnOption = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imgBack;
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);

      id = R.id.linEnd;
      LinearLayout linEnd = ViewBindings.findChildViewById(rootView, id);
      if (linEnd == null) {
        break missingId;
      }

      id = R.id.linTitle;
      LinearLayout linTitle = ViewBindings.findChildViewById(rootView, id);
      if (linTitle == null) {
        break missingId;
      }

      id = R.id.relStart;
      RelativeLayout relStart = ViewBindings.findChildViewById(rootView, id);

      id = R.id.txtSubTitle;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = R.id.txtToolbarTitle;
      TextView txtToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtToolbarTitle == null) {
        break missingId;
      }

      // Reached only when all four required lookups succeeded. A root that is not a RelativeLayout
      // fails the cast with ClassCastException.
      return new LayoutToolBarVlcPlayerBinding((RelativeLayout) rootView, btnOption, imgBack,
          linEnd, linTitle, relStart, txtSubTitle, txtToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
