/*
 * Wraps the inflated shimmer channel row so callers reach its child views through typed fields
 * instead of repeated id lookups. Both inflate overloads end in bind, which looks up the four
 * children by id and fails on the first one absent, and the row's root is also exposed as
 * llChannel.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;

public final class ShimmerItemChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View channelDesc;

  @NonNull
  public final AppCompatImageView channelLogo;

  @NonNull
  public final View channelName;

  @NonNull
  public final View channelNumber;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for a child,
   * so the layout root must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout llChannel;

  private ShimmerItemChannelBinding(@NonNull ConstraintLayout rootView, @NonNull View channelDesc,
      @NonNull AppCompatImageView channelLogo, @NonNull View channelName,
      @NonNull View channelNumber, @NonNull ConstraintLayout llChannel) {
    this.rootView = rootView;
    this.channelDesc = channelDesc;
    this.channelLogo = channelLogo;
    this.channelName = channelName;
    this.channelNumber = channelNumber;
    this.llChannel = llChannel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here because attaching is done separately
    // below, so passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.shimmer_item_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerItemChannelBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path while id still
    // holds the id just searched; if channelLogo is absent, for example, id equals
    // R.id.channelLogo and the exception names that resource.
    missingId: {
      id = R.id.channelDesc;
      View channelDesc = ViewBindings.findChildViewById(rootView, id);
      if (channelDesc == null) {
        break missingId;
      }

      id = R.id.channelLogo;
      AppCompatImageView channelLogo = ViewBindings.findChildViewById(rootView, id);
      if (channelLogo == null) {
        break missingId;
      }

      id = R.id.channelName;
      View channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.channelNumber;
      View channelNumber = ViewBindings.findChildViewById(rootView, id);
      if (channelNumber == null) {
        break missingId;
      }

      ConstraintLayout llChannel = (ConstraintLayout) rootView;

      return new ShimmerItemChannelBinding((ConstraintLayout) rootView, channelDesc, channelLogo,
          channelName, channelNumber, llChannel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
