/*
 * Wraps an inflated toolbar layout whose root is a RelativeLayout and holds direct references to
 * thirteen child views looked up by id. Either inflate overload builds the view tree from
 * R.layout.layout_tool_bar and hands its root to bind. bind resolves every child in a fixed order
 * and builds the instance through the private constructor. Because the lookups run once, callers
 * read the public final fields instead of repeating findViewById. bind throws a
 * NullPointerException naming the first absent required view, and imgBack alone is optional and
 * may be null.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;
import com.evmemex.urenox.view.TextView;

public final class LayoutToolBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Optional: bind looks this view up without a null check, so it is null whenever the layout has
   * no view with R.id.imgBack, and every use must guard for that.
   */
  @Nullable
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgStart;

  @NonNull
  public final AppCompatImageView imgUserProfile;

  @NonNull
  public final LinearLayout linEnd;

  @NonNull
  public final LinearLayout linTime;

  @NonNull
  public final LinearLayout linTitle;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RelativeLayout relStart;

  @NonNull
  public final View scrollShadow;

  @NonNull
  public final AppCompatButton txtCategory;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtToolbarTitle;

  @NonNull
  public final TextView txtUserName;

  private LayoutToolBarBinding(@NonNull RelativeLayout rootView,
      @Nullable AppCompatImageView imgBack, @NonNull AppCompatImageView imgStart,
      @NonNull AppCompatImageView imgUserProfile, @NonNull LinearLayout linEnd,
      @NonNull LinearLayout linTime, @NonNull LinearLayout linTitle,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull RelativeLayout relStart,
      @NonNull View scrollShadow, @NonNull AppCompatButton txtCategory,
      @NonNull TextView txtSubTitle, @NonNull TextView txtToolbarTitle,
      @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgStart = imgStart;
    this.imgUserProfile = imgUserProfile;
    this.linEnd = linEnd;
    this.linTime = linTime;
    this.linTitle = linTitle;
    this.progressBar = progressBar;
    this.relStart = relStart;
    this.scrollShadow = scrollShadow;
    this.txtCategory = txtCategory;
    this.txtSubTitle = txtSubTitle;
    this.txtToolbarTitle = txtToolbarTitle;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, which is
    // what bind needs, while the parent still supplies layout params. With attachToParent true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // Example: if imgStart and imgUserProfile are found but linEnd is not, the break leaves id
    // equal to R.id.linEnd, and the exception names that id.
    missingId: {
      id = R.id.imgBack;
      // No null check here, so a missing imgBack is stored as null instead of failing the bind.
      AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imgStart;
      AppCompatImageView imgStart = ViewBindings.findChildViewById(rootView, id);
      if (imgStart == null) {
        break missingId;
      }

      id = R.id.imgUserProfile;
      AppCompatImageView imgUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgUserProfile == null) {
        break missingId;
      }

      id = R.id.linEnd;
      LinearLayout linEnd = ViewBindings.findChildViewById(rootView, id);
      if (linEnd == null) {
        break missingId;
      }

      id = R.id.linTime;
      LinearLayout linTime = ViewBindings.findChildViewById(rootView, id);
      if (linTime == null) {
        break missingId;
      }

      id = R.id.linTitle;
      LinearLayout linTitle = ViewBindings.findChildViewById(rootView, id);
      if (linTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relStart;
      RelativeLayout relStart = ViewBindings.findChildViewById(rootView, id);
      if (relStart == null) {
        break missingId;
      }

      id = R.id.scroll_shadow;
      View scrollShadow = ViewBindings.findChildViewById(rootView, id);
      if (scrollShadow == null) {
        break missingId;
      }

      id = R.id.txtCategory;
      AppCompatButton txtCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtCategory == null) {
        break missingId;
      }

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

      id = R.id.txtUserName;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when every
      // child was found.
      return new LayoutToolBarBinding((RelativeLayout) rootView, imgBack, imgStart, imgUserProfile,
          linEnd, linTime, linTitle, progressBar, relStart, scrollShadow, txtCategory, txtSubTitle,
          txtToolbarTitle, txtUserName);
    }
    // getResourceName yields the full name in package:type/entry form, so the message identifies
    // the view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
