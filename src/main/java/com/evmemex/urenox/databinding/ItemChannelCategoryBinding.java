/*
 * Gives typed access to the single name text of the item_channel_category layout, plus its
 * LinearLayout root. inflate builds the view unattached, optionally adds it to the parent, and
 * calls bind. bind casts the root, then requires txtName, throwing with its resource name if it is
 * absent.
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

public final class ItemChannelCategoryBinding implements ViewBinding {
  /**
   * Both this field and the public rootView are filled from the same cast view, so getRoot and
   * rootView return one object.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView txtName;

  private ItemChannelCategoryBinding(@NonNull LinearLayout root, @NonNull LinearLayout rootView,
      @NonNull TextView txtName) {
    this.root = root;
    this.rootView = rootView;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemChannelCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself, which bind requires, and leaves attaching to
    // the explicit addView call.
    View root = inflater.inflate(R.layout.item_channel_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any id is assigned. A root that is not a LinearLayout throws
      // ClassCastException, and the missing-view path is reached only through the txtName check.
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The cast root is passed twice, once as the private root and once as rootView1.
      return new ItemChannelCategoryBinding((LinearLayout) rootView, rootView1, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
