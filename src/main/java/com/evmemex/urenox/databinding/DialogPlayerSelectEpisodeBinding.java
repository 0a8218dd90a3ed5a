/*
 * Binds the episode picker layout: a cover image, an included header, an included recycler layout
 * and a seasons list under a CoordinatorLayout root. inflate builds the tree from
 * R.layout.dialog_player_select_episode and passes it to bind. bind finds each child by id and
 * wraps the two included layouts in their own binding classes. The root object is stored twice,
 * once as root for getRoot and once as the public rootView field.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;

public final class DialogPlayerSelectEpisodeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final LayoutBottomSheetHeader2Binding layoutHeader;

  @NonNull
  public final LayoutRecyclerViewBinding lyEpisode;

  /**
   * Holds the same CoordinatorLayout instance as root, so it and getRoot always refer to one view.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvSeasons;

  private DialogPlayerSelectEpisodeBinding(@NonNull CoordinatorLayout root,
      @NonNull ImageView imgCover, @NonNull LayoutBottomSheetHeader2Binding layoutHeader,
      @NonNull LayoutRecyclerViewBinding lyEpisode, @NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rvSeasons) {
    this.root = root;
    this.imgCover = imgCover;
    this.layoutHeader = layoutHeader;
    this.lyEpisode = lyEpisode;
    this.rootView = rootView;
    this.rvSeasons = rvSeasons;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogPlayerSelectEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlayerSelectEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; when attachToParent is true the parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_player_select_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayerSelectEpisodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout id is img_cover while the field is imgCover; renaming either side breaks this
      // lookup.
      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      // The included header is bound through its own bind, which checks that layout's children and
      // can throw on its own before the checks below run.
      LayoutBottomSheetHeader2Binding binding_layoutHeader = LayoutBottomSheetHeader2Binding.bind(layoutHeader);

      id = R.id.lyEpisode;
      View lyEpisode = ViewBindings.findChildViewById(rootView, id);
      if (lyEpisode == null) {
        break missingId;
      }
      // Same as the header: a missing view inside the included recycler layout fails inside
      // LayoutRecyclerViewBinding.bind.
      LayoutRecyclerViewBinding binding_lyEpisode = LayoutRecyclerViewBinding.bind(lyEpisode);

      // The root cast runs before the seasons lookup, so a non-CoordinatorLayout root throws
      // ClassCastException even if rvSeasons is present.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      id = R.id.rvSeasons;
      RecyclerView rvSeasons = ViewBindings.findChildViewById(rootView, id);
      if (rvSeasons == null) {
        break missingId;
      }

      // rootView_ is passed twice, filling both root and rootView with the same object.
      return new DialogPlayerSelectEpisodeBinding(rootView_, imgCover,
          binding_layoutHeader, binding_lyEpisode, rootView_, rvSeasons);
    }
    // Names the first missing id among img_cover, layoutHeader, lyEpisode and rvSeasons.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
