/*
 * Binds a player toolbar layout rooted at a RelativeLayout to seven child-view fields looked up by
 * id. inflate builds the tree from R.layout.layout_tool_bar_player and passes its root to bind,
 * which fills the fields through the private constructor. Four views are required, and a missing
 * one causes a NullPointerException naming the first absent id. btnOption, imgBack and relStart
 * are optional and may be null.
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

public final class LayoutToolBarPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Null when the layout lacks R.id.btnOption, so callers must check it before use.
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

  private LayoutToolBarPlayerBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutToolBarPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolBarPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind casts. An
    // attachToParent of true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_tool_bar_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolBarPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // The order of lookups decides which id is reported: with linEnd present and linTitle absent,
    // id is R.id.linTitle at the break.
    missingId: {
      id = R.id.btnOption;
      // Optional lookups such as this one assign id but never break, so they are never the id
      // reported.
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
      // relStart may be null here as well, because only the four required views are checked.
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

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new LayoutToolBarPlayerBinding((RelativeLayout) rootView, btnOption, imgBack, linEnd,
          linTitle, relStart, txtSubTitle, txtToolbarTitle);
    }
    // The resource name, in package:id/entry form, makes the failure message readable instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
