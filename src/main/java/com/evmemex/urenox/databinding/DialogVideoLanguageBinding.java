/*
 * Gives typed access to the header, language list and title of the dialog_video_language layout.
 * Both inflate overloads inflate the layout and pass its root to bind. bind looks up each child by
 * id, wraps the header view in its own LayoutBottomSheetHeader2Binding and builds the object. If a
 * child is missing, bind throws an exception that names that child's id.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;
import com.evmemex.urenox.view.TextView;

public final class DialogVideoLanguageBinding implements ViewBinding {
  /**
   * Holds the view given to bind. getRoot returns it, and the public rootView field below holds
   * the same CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final LayoutBottomSheetHeader2Binding layoutHeader;

  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvVideoLang;

  @NonNull
  public final TextView txtTitle;

  private DialogVideoLanguageBinding(@NonNull CoordinatorLayout root,
      @NonNull LayoutBottomSheetHeader2Binding layoutHeader, @NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rvVideoLang, @NonNull TextView txtTitle) {
    this.root = root;
    this.layoutHeader = layoutHeader;
    this.rootView = rootView;
    this.rvVideoLang = rvVideoLang;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogVideoLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without attaching the
    // view. So bind always gets the layout's own root, never the parent, and attaching happens
    // only through the explicit addView call.
    View root = inflater.inflate(R.layout.dialog_video_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoLanguageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before it searches, so a break leaves id on the view that was absent. For
    // example, if rvVideoLang is missing, the message below is built from R.id.rvVideoLang.
    missingId: {
      id = R.id.layoutHeader;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      LayoutBottomSheetHeader2Binding binding_layoutHeader = LayoutBottomSheetHeader2Binding.bind(layoutHeader);

      // The header is found and bound before this cast runs. A root of any other type then throws
      // ClassCastException before rvVideoLang and txtTitle are looked up.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.rvVideoLang;
      RecyclerView rvVideoLang = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoLang == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new DialogVideoLanguageBinding((CoordinatorLayout) rootView, binding_layoutHeader,
          root, rvVideoLang, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
