/*
 * Gives typed access to the logo, name, number and description views of the item_channel layout,
 * whose root is a ConstraintLayout. The inflate overloads inflate the layout unattached, add it to
 * a parent only on request, and pass the root to bind. bind looks up the four children in a fixed
 * order and throws naming the first id that is absent. It then casts the root and exposes it both
 * through getRoot and as llChannel.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;

public final class ItemChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView channelDesc;

  @NonNull
  public final AppCompatImageView channelLogo;

  @NonNull
  public final AppCompatTextView channelName;

  @NonNull
  public final AppCompatTextView channelNumber;

  /**
   * Set from the same cast root that getRoot returns, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout llChannel;

  private ItemChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView channelDesc, @NonNull AppCompatImageView channelLogo,
      @NonNull AppCompatTextView channelName, @NonNull AppCompatTextView channelNumber,
      @NonNull ConstraintLayout llChannel) {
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
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the item's root, which is the view bind needs even when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order channelDesc, channelLogo, channelName, channelNumber. If
      // channelLogo and channelNumber are both missing, the exception names channelLogo, because
      // the block is left at the first failure.
      id = R.id.channelDesc;
      AppCompatTextView channelDesc = ViewBindings.findChildViewById(rootView, id);
      if (channelDesc == null) {
        break missingId;
      }

      id = R.id.channelLogo;
      AppCompatImageView channelLogo = ViewBindings.findChildViewById(rootView, id);
      if (channelLogo == null) {
        break missingId;
      }

      id = R.id.channelName;
      AppCompatTextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.channelNumber;
      AppCompatTextView channelNumber = ViewBindings.findChildViewById(rootView, id);
      if (channelNumber == null) {
        break missingId;
      }

      // The cast comes after all four lookups. A non-ConstraintLayout root therefore passes every
      // missing-view check first and only then throws ClassCastException.
      ConstraintLayout llChannel = (ConstraintLayout) rootView;

      return new ItemChannelBinding((ConstraintLayout) rootView, channelDesc, channelLogo,
          channelName, channelNumber, llChannel);
    }
    // id still holds the value set by the failing step, so the resource name in the message
    // matches the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
