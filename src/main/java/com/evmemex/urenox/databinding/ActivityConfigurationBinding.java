/*
 * Wraps the activity_configuration layout so callers get typed references to its views instead of
 * repeated lookups. Callers either inflate the layout through one of the inflate methods or hand
 * an already-inflated view to bind, and both routes end in bind. bind resolves every required id
 * under the root, in a fixed order, and stops at the first one that is absent. On success, all
 * thirty child references plus the root are stored in final fields and never change. On failure, a
 * NullPointerException names the missing id.
 */
package com.evmemex.urenox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evmemex.urenox.R;
import com.evmemex.urenox.view.TextView;

/**
 * Instances come only from bind, because the constructor is private, so every instance has passed
 * the check that all thirty ids exist.
 */
public final class ActivityConfigurationBinding implements ViewBinding {
  /**
   * Holds the layout's top view, which bind casts to RelativeLayout, and which getRoot returns
   * unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Twelve fields have type LayoutConfigSelectionBinding; each wraps the view found under one id,
   * built by that class's bind method rather than stored as a plain View.
   */
  @NonNull
  public final LayoutConfigSelectionBinding actionSelection;

  @NonNull
  public final LayoutConfigSelectionBinding appConfigSelection;

  @NonNull
  public final LayoutConfigSelectionBinding autoStartSelection;

  @NonNull
  public final LayoutConfigSelectionBinding backSelection;

  @NonNull
  public final LayoutConfigSelectionBinding infoSelection;

  @NonNull
  public final LayoutConfigSelectionBinding languageSelection;

  /**
   * Twelve fields hold LinearLayout views; bind stores them exactly as found, with no nested
   * binding.
   */
  @NonNull
  public final LinearLayout linAction;

  @NonNull
  public final LinearLayout linAppConfiguration;

  @NonNull
  public final LinearLayout linAutoStart;

  @NonNull
  public final LinearLayout linBack;

  @NonNull
  public final LinearLayout linInformation;

  @NonNull
  public final LinearLayout linLanguage;

  @NonNull
  public final LinearLayout linLogout;

  @NonNull
  public final LinearLayout linParentalControl;

  @NonNull
  public final LinearLayout linPlayer;

  @NonNull
  public final LinearLayout linSpeedTest;

  @NonNull
  public final LinearLayout linUpdate;

  @NonNull
  public final LinearLayout linUserConfiguration;

  @NonNull
  public final LayoutConfigSelectionBinding logoutSelection;

  @NonNull
  public final LayoutConfigSelectionBinding parentalConfigSelection;

  @NonNull
  public final LayoutConfigSelectionBinding playerSelection;

  @NonNull
  public final LayoutConfigSelectionBinding speechTestSelection;

  /**
   * The six txt fields use the app's own com.evmemex.urenox.view.TextView, not
   * android.widget.TextView, so the views behind these ids must be that class.
   */
  @NonNull
  public final TextView txtAction;

  @NonNull
  public final TextView txtAutoStartup;

  @NonNull
  public final TextView txtPlayer;

  @NonNull
  public final TextView txtUpdate;

  @NonNull
  public final TextView txtUpdateTitle;

  @NonNull
  public final TextView txtVersion;

  @NonNull
  public final LayoutConfigSelectionBinding updateSelection;

  @NonNull
  public final LayoutConfigSelectionBinding userSelection;

  /**
   * Only assigns fields and does no checking; the non-null guarantee on each field comes from bind
   * rejecting any missing view before this runs.
   */
  private ActivityConfigurationBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutConfigSelectionBinding actionSelection,
      @NonNull LayoutConfigSelectionBinding appConfigSelection,
      @NonNull LayoutConfigSelectionBinding autoStartSelection,
      @NonNull LayoutConfigSelectionBinding backSelection,
      @NonNull LayoutConfigSelectionBinding infoSelection,
      @NonNull LayoutConfigSelectionBinding languageSelection, @NonNull LinearLayout linAction,
      @NonNull LinearLayout linAppConfiguration, @NonNull LinearLayout linAutoStart,
      @NonNull LinearLayout linBack, @NonNull LinearLayout linInformation,
      @NonNull LinearLayout linLanguage, @NonNull LinearLayout linLogout,
      @NonNull LinearLayout linParentalControl, @NonNull LinearLayout linPlayer,
      @NonNull LinearLayout linSpeedTest, @NonNull LinearLayout linUpdate,
      @NonNull LinearLayout linUserConfiguration,
      @NonNull LayoutConfigSelectionBinding logoutSelection,
      @NonNull LayoutConfigSelectionBinding parentalConfigSelection,
      @NonNull LayoutConfigSelectionBinding playerSelection,
      @NonNull LayoutConfigSelectionBinding speechTestSelection, @NonNull TextView txtAction,
      @NonNull TextView txtAutoStartup, @NonNull TextView txtPlayer, @NonNull TextView txtUpdate,
      @NonNull TextView txtUpdateTitle, @NonNull TextView txtVersion,
      @NonNull LayoutConfigSelectionBinding updateSelection,
      @NonNull LayoutConfigSelectionBinding userSelection) {
    this.rootView = rootView;
    this.actionSelection = actionSelection;
    this.appConfigSelection = appConfigSelection;
    this.autoStartSelection = autoStartSelection;
    this.backSelection = backSelection;
    this.infoSelection = infoSelection;
    this.languageSelection = languageSelection;
    this.linAction = linAction;
    this.linAppConfiguration = linAppConfiguration;
    this.linAutoStart = linAutoStart;
    this.linBack = linBack;
    this.linInformation = linInformation;
    this.linLanguage = linLanguage;
    this.linLogout = linLogout;
    this.linParentalControl = linParentalControl;
    this.linPlayer = linPlayer;
    this.linSpeedTest = linSpeedTest;
    this.linUpdate = linUpdate;
    this.linUserConfiguration = linUserConfiguration;
    this.logoutSelection = logoutSelection;
    this.parentalConfigSelection = parentalConfigSelection;
    this.playerSelection = playerSelection;
    this.speechTestSelection = speechTestSelection;
    this.txtAction = txtAction;
    this.txtAutoStartup = txtAutoStartup;
    this.txtPlayer = txtPlayer;
    this.txtUpdate = txtUpdate;
    this.txtUpdateTitle = txtUpdateTitle;
    this.txtVersion = txtVersion;
    this.updateSelection = updateSelection;
    this.userSelection = userSelection;
  }

  /**
   * Returns the same view that was passed to bind, typed as RelativeLayout, so callers can pass it
   * to setContentView or add it to a parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent; the
   * caller must add it to a window or container.
   */
  @NonNull
  public static ActivityConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it.
   */
  @NonNull
  public static ActivityConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when attachToParent is true; the non-null parent
    // still lets the inflater build layout params for the root, and the adding happens as a
    // separate step below.
    View root = inflater.inflate(R.layout.activity_configuration, parent, false);
    // Adding here, after inflation but before bind, means the view is already in the parent if
    // bind then throws for a missing id.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path funnels into bind, so inflated layouts meet the same required-id check as
    // views bound directly.
    return bind(root);
  }

  /**
   * Accepts any view, but it must be a RelativeLayout that contains all thirty ids somewhere below
   * it; otherwise the cast or the missing-id check fails.
   */
  @NonNull
  public static ActivityConfigurationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code below, while
    // success returns from inside it. Lookups run in declaration order, so only the first missing
    // id is ever reported.
    missingId: {
      // Each step writes id before its lookup, so after a break, id holds exactly the id that was
      // not found.
      id = R.id.actionSelection;
      View actionSelection = ViewBindings.findChildViewById(rootView, id);
      if (actionSelection == null) {
        break missingId;
      }
      // Bindings for earlier ids are already built when a later lookup fails; they are discarded,
      // and nothing is partly assigned to a field.
      LayoutConfigSelectionBinding binding_actionSelection = LayoutConfigSelectionBinding.bind(actionSelection);

      id = R.id.appConfigSelection;
      View appConfigSelection = ViewBindings.findChildViewById(rootView, id);
      if (appConfigSelection == null) {
        break missingId;
      }
      LayoutConfigSelectionBinding binding_appConfigSelection = LayoutConfigSelectionBinding.bind(appConfigSelection);

      id = R.id.autoStartSelection;
      View autoStartSelection = ViewBindings.findChildViewById(rootView, id);
      if (autoStartSelection == null) {
        break missingId;
      }
      LayoutConfigSelectionBinding binding_autoStartSelection = LayoutConfigSelectionBinding.bind(autoStartSelection);

      id = R.id.backSelection;
      View backSelection = ViewBindings.findChildViewById(rootView, id);
      if (backSelection == null) {
        break missingId;
      }
      LayoutConfigSelectionBinding binding_backSelection = LayoutConfigSelectionBinding.bind(backSelection);

      id = R.id.infoSelection;
      View infoSelection = ViewBindings.findChildViewById(rootView, id);
      if (infoSelection == null) {
        break missingId;
      }
      LayoutConfigSelectionBinding binding_infoSelection = LayoutConfigSelectionBinding.bind(infoSelection);

      id = R.id.languageSelection;
      View languageSelection = ViewBindings.findChildViewById(rootView, id);
      if (languageSelection == null) {
        break missingId;
      }
      LayoutConfigSelectionBinding binding_languageSelection = LayoutConfigSelectionBinding.bind(languageSelection);

      // The LinearLayout and TextView lookups rely on findChildViewById's generic return type, so
      // a view of a different class under one of these ids fails with a ClassCastException, not
      // with the missing-id error.
      id = R.id.linAction;
      // findChildViewById searches the views beneath rootView, so an id placed on rootView itself
      // does not satisfy the lookup.
      LinearLayout linAction = ViewBindings.findChildViewById(rootView, id);
      if (linAction == null) {
        break missingId;
      }

      id = R.id.linAppConfiguration;
      LinearLayout linAppConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (linAppConfiguration == null) {
        break missingId;
      }

      id = R.id.linAutoStart;
      LinearLayout linAutoStart = ViewBindings.findChildViewById(rootView, id);
      if (linAutoStart == null) {
        break missingId;
      }

      id = R.id.linBack;
      LinearLayout linBack = ViewBindings.findChildViewById(rootView, id);
      if (linBack == null) {
        break missingId;
      }

      id = R.id.linInformation;
      LinearLayout linInformation = ViewBindings.findChildViewById(rootView, id);
      if (linInformation == null) {
        break missingId;
      }

      id = R.id.linLanguage;
      LinearLayout linLanguage = ViewBindings.findChildViewById(rootView, id);
      if (linLanguage == null) {
        break missingId;
      }

      id = R.id.linLogout;
      LinearLayout linLogout = ViewBindings.findChildViewById(rootView, id);
      if (linLogout == null) {
        break missingId;
      }

      id = R.id.linParentalControl;
      LinearLayout linParentalControl = ViewBindings.findChildViewById(rootView, id);
      if (linParentalControl == null) {
        break missingId;
      }

      id = R.id.linPlayer;
      LinearLayout linPlayer = ViewBindings.findChildViewById(rootView, id);
      if (linPlayer == null) {
        break missingId;
      }

      id = R.id.linSpeedTest;
      LinearLayout linSpeedTest = ViewBindings.findChildViewById(rootView, id);
      if (linSpeedTest == null) {
        break missingId;
      }

      id = R.id.linUpdate;
      LinearLayout linUpdate = ViewBindings.findChildViewById(rootView, id);
      if (linUpdate == null) {
        break missingId;
      }

      id = R.id.linUserConfiguration;
      LinearLayout linUserConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (linUserConfiguration == null) {
        break missingId;
      }

      id = R.id.logoutSelection;
      View logoutSelection = ViewBindings.findChildViewById(rootView, id);
      if (logoutSelection == null) {
        break missingId;
      }
      LayoutConfigSelectionBinding binding_logoutSelection = LayoutConfigSelectionBinding.bind(logoutSelection);

      id = R.id.parentalConfigSelection;
      View parentalConfigSelection = ViewBindings.findChildViewById(rootView, id);
      if (parentalConfigSelection == null) {
        break missingId;
      }
      LayoutConfigSelectionBinding binding_parentalConfigSelection = LayoutConfigSelectionBinding.bind(parentalConfigSelection);

      id = R.id.playerSelection;
      View playerSelection = ViewBindings.findChildViewById(rootView, id);
      if (playerSelection == null) {
        break missingId;
      }
      LayoutConfigSelectionBinding binding_playerSelection = LayoutConfigSelectionBinding.bind(playerSelection);

      id = R.id.speechTestSelection;
      View speechTestSelection = ViewBindings.findChildViewById(rootView, id);
      if (speechTestSelection == null) {
        break missingId;
      }
      LayoutConfigSelectionBinding binding_speechTestSelection = LayoutConfigSelectionBinding.bind(speechTestSelection);

      // From here to txtVersion the found views are the custom TextView; none of them gets a
      // nested binding.
      id = R.id.txtAction;
      TextView txtAction = ViewBindings.findChildViewById(rootView, id);
      if (txtAction == null) {
        break missingId;
      }

      id = R.id.txtAutoStartup;
      TextView txtAutoStartup = ViewBindings.findChildViewById(rootView, id);
      if (txtAutoStartup == null) {
        break missingId;
      }

      id = R.id.txtPlayer;
      TextView txtPlayer = ViewBindings.findChildViewById(rootView, id);
      if (txtPlayer == null) {
        break missingId;
      }

      id = R.id.txtUpdate;
      TextView txtUpdate = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdate == null) {
        break missingId;
      }

      id = R.id.txtUpdateTitle;
      TextView txtUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtUpdateTitle == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      id = R.id.updateSelection;
      View updateSelection = ViewBindings.findChildViewById(rootView, id);
      if (updateSelection == null) {
        break missingId;
      }
      LayoutConfigSelectionBinding binding_updateSelection = LayoutConfigSelectionBinding.bind(updateSelection);

      id = R.id.userSelection;
      View userSelection = ViewBindings.findChildViewById(rootView, id);
      if (userSelection == null) {
        break missingId;
      }
      LayoutConfigSelectionBinding binding_userSelection = LayoutConfigSelectionBinding.bind(userSelection);

      // Reached only when all thirty lookups returned non-null. The RelativeLayout cast is the
      // last check and throws ClassCastException if the root is of another type.
      return new ActivityConfigurationBinding((RelativeLayout) rootView, binding_actionSelection,
          binding_appConfigSelection, binding_autoStartSelection, binding_backSelection,
          binding_infoSelection, binding_languageSelection, linAction, linAppConfiguration,
          linAutoStart, linBack, linInformation, linLanguage, linLogout, linParentalControl,
          linPlayer, linSpeedTest, linUpdate, linUserConfiguration, binding_logoutSelection,
          binding_parentalConfigSelection, binding_playerSelection, binding_speechTestSelection,
          txtAction, txtAutoStartup, txtPlayer, txtUpdate, txtUpdateTitle, txtVersion,
          binding_updateSelection, binding_userSelection);
    }
    // getResourceName gives the id in package:type/entry form; for example, if linBack were
    // absent, id would equal R.id.linBack and the name would end in id/linBack. This needs the id
    // to exist among the view's resources, and R.id values do.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name. NullPointerException is the
    // exception thrown here, so callers catching layout mismatches must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
