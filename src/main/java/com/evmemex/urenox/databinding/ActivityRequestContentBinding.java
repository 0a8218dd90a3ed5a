/*
 * Holds typed references to the nineteen views of activity_request_content and to its
 * RelativeLayout root, each looked up once. Both inflate overloads read the layout and hand the
 * root to bind. bind finds every view by id and builds the object through the private constructor
 * only when all of them are present. The fields are final, so the set of views stays fixed for the
 * life of the binding.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;
import com.evmemex.urenox.view.EditText;
import com.evmemex.urenox.view.TextView;

/**
 * Binding for activity_request_content: the source form (llSource) and the preview of the found
 * title (llDetails) over the background image. All views are required and never null.
 */
public final class ActivityRequestContentBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot with its RelativeLayout type, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final AppCompatButton btnSubmit;

  @NonNull
  public final CheckBox chkMovie;

  @NonNull
  public final EditText etSourceId;

  @NonNull
  public final TextView imdbLink;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgPoster;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final LinearLayout llSource;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final RadioButton rbImdb;

  @NonNull
  public final TextView tmdbLink;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvRateing;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtDirectors;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded; the arguments
   * come in the same order as the fields.
   */
  private ActivityRequestContentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnDone,
      @NonNull AppCompatButton btnSubmit, @NonNull CheckBox chkMovie, @NonNull EditText etSourceId,
      @NonNull TextView imdbLink, @NonNull ImageView imgBg, @NonNull ImageView imgPoster,
      @NonNull LinearLayout llDetails, @NonNull LinearLayout llSource, @NonNull RatingBar rating,
      @NonNull RadioButton rbImdb, @NonNull TextView tmdbLink, @NonNull TextView tvLanguage,
      @NonNull TextView tvRateing, @NonNull TextView tvTitle, @NonNull TextView txtDate,
      @NonNull TextView txtDescription, @NonNull TextView txtDirectors) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.btnSubmit = btnSubmit;
    this.chkMovie = chkMovie;
    this.etSourceId = etSourceId;
    this.imdbLink = imdbLink;
    this.imgBg = imgBg;
    this.imgPoster = imgPoster;
    this.llDetails = llDetails;
    this.llSource = llSource;
    this.rating = rating;
    this.rbImdb = rbImdb;
    this.tmdbLink = tmdbLink;
    this.tvLanguage = tvLanguage;
    this.tvRateing = tvRateing;
    this.tvTitle = tvTitle;
    this.txtDate = txtDate;
    this.txtDescription = txtDescription;
    this.txtDirectors = txtDirectors;
  }

  /**
   * The return type is narrowed from View to RelativeLayout, which ViewBinding allows.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequestContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the layout_
    // attributes on the root in the XML are not applied until the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, while the parent is still passed so its layout
    // params fit. Attaching happens by hand afterwards, so root stays the layout's own root and
    // not the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_request_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestContentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // The labeled block lets each failed check jump past the return straight to the throw below,
    // while id still holds the view that was not found.
    missingId: {
      // Lookups run in alphabetical id order, so when several views are absent only the first one
      // is reported. For example, if both btnSubmit and tvTitle are missing, the message names
      // btnSubmit.
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDone;
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.chkMovie;
      CheckBox chkMovie = ViewBindings.findChildViewById(rootView, id);
      if (chkMovie == null) {
        break missingId;
      }

      id = R.id.etSourceId;
      // EditText here is the app's own class from com.evmemex.urenox.view, so the layout must use
      // that class under this id. Any other view type fails with ClassCastException at this
      // assignment.
      EditText etSourceId = ViewBindings.findChildViewById(rootView, id);
      if (etSourceId == null) {
        break missingId;
      }

      id = R.id.imdbLink;
      TextView imdbLink = ViewBindings.findChildViewById(rootView, id);
      if (imdbLink == null) {
        break missingId;
      }

      id = R.id.imgBg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.imgPoster;
      ImageView imgPoster = ViewBindings.findChildViewById(rootView, id);
      if (imgPoster == null) {
        break missingId;
      }

      id = R.id.llDetails;
      LinearLayout llDetails = ViewBindings.findChildViewById(rootView, id);
      if (llDetails == null) {
        break missingId;
      }

      id = R.id.llSource;
      LinearLayout llSource = ViewBindings.findChildViewById(rootView, id);
      if (llSource == null) {
        break missingId;
      }

      id = R.id.rating;
      RatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.rbImdb;
      RadioButton rbImdb = ViewBindings.findChildViewById(rootView, id);
      if (rbImdb == null) {
        break missingId;
      }

      id = R.id.tmdbLink;
      TextView tmdbLink = ViewBindings.findChildViewById(rootView, id);
      if (tmdbLink == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tvRateing;
      TextView tvRateing = ViewBindings.findChildViewById(rootView, id);
      if (tvRateing == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtDirectors;
      TextView txtDirectors = ViewBindings.findChildViewById(rootView, id);
      if (txtDirectors == null) {
        break missingId;
      }

      // The cast requires rootView to be the layout's RelativeLayout root; a view of any other
      // class throws ClassCastException here, after the lookups have passed.
      return new ActivityRequestContentBinding((RelativeLayout) rootView, btnCancel, btnDone,
          btnSubmit, chkMovie, etSourceId, imdbLink, imgBg, imgPoster, llDetails, llSource, rating,
          rbImdb, tmdbLink, tvLanguage, tvRateing, tvTitle, txtDate, txtDescription, txtDirectors);
    }
    // Turns the int id into its full resource name, such as com.evmemex.urenox:id/btnDone, so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails at bind time instead of at the first use of a field that was declared
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
