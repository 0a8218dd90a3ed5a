/*
 * Binds the video language item layout, exposing a check icon, a label, an inner
 * LinearLayoutCompat and a RecyclerView. bind searches the four children by id in the order listed
 * and throws a NullPointerException naming the first one absent; inflate simply loads the layout
 * and delegates to bind.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;
import com.evmemex.urenox.view.TextView;

public final class VideoLangItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView exoCheck;

  /**
   * TextView here is the app's own view class, so the child under exo_text must be of that type or
   * bind fails on assignment.
   */
  @NonNull
  public final TextView exoText;

  @NonNull
  public final LinearLayoutCompat llMain;

  @NonNull
  public final RecyclerView rvLang;

  private VideoLangItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView exoCheck, @NonNull TextView exoText,
      @NonNull LinearLayoutCompat llMain, @NonNull RecyclerView rvLang) {
    this.rootView = rootView;
    this.exoCheck = exoCheck;
    this.exoText = exoText;
    this.llMain = llMain;
    this.rvLang = rvLang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLangItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLangItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, and the explicit addView below means attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.video_lang_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLangItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the first failure wins; if only rv_lang is absent, the first
    // three succeed and the error names R.id.rv_lang.
    missingId: {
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

      id = R.id.ll_main;
      LinearLayoutCompat llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.rv_lang;
      RecyclerView rvLang = ViewBindings.findChildViewById(rootView, id);
      if (rvLang == null) {
        break missingId;
      }

      // llMain is a separate child found by id, not the root, while the root itself must be a
      // LinearLayout for this cast.
      return new VideoLangItemBinding((LinearLayout) rootView, exoCheck, exoText, llMain, rvLang);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
