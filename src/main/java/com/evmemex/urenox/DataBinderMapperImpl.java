package com.evmemex.urenox;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evmemex.urenox.databinding.ControllerVlcPlayerBindingImpl;
import com.evmemex.urenox.databinding.ControllerVlcPlayerBindingLandImpl;
import com.evmemex.urenox.databinding.DialogAppConfigurationBindingImpl;
import com.evmemex.urenox.databinding.DialogPlayerTrackSettingBindingImpl;
import com.evmemex.urenox.databinding.ItemDashboardSliderBindingImpl;
import com.evmemex.urenox.databinding.ItemDashboardSliderBindingLandImpl;
import com.evmemex.urenox.databinding.LayoutPlayerControllerBindingImpl;
import com.evmemex.urenox.databinding.LayoutPlayerControllerBindingLandImpl;
import com.evmemex.urenox.databinding.PlayerAudioTrackSelectionDialogBindingImpl;
import com.evmemex.urenox.databinding.PopupFilterBindingImpl;
import com.evmemex.urenox.databinding.VlcPlayerViewBindingImpl;

import java.util.HashMap;

/**
 * Maps each data-binding layout of the app to its binding class. The root tag of the inflated
 * layout tells the portrait file (layout/) from the landscape one (layout-land/).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_CONTROLLERVLCPLAYER = 1;

  private static final int LAYOUT_DIALOGAPPCONFIGURATION = 2;

  private static final int LAYOUT_DIALOGPLAYERTRACKSETTING = 3;

  private static final int LAYOUT_ITEMDASHBOARDSLIDER = 4;

  private static final int LAYOUT_LAYOUTPLAYERCONTROLLER = 5;

  private static final int LAYOUT_PLAYERAUDIOTRACKSELECTIONDIALOG = 6;

  private static final int LAYOUT_POPUPFILTER = 7;

  private static final int LAYOUT_VLCPLAYERVIEW = 8;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.controller_vlc_player, LAYOUT_CONTROLLERVLCPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_app_configuration, LAYOUT_DIALOGAPPCONFIGURATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_player_track_setting, LAYOUT_DIALOGPLAYERTRACKSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dashboard_slider, LAYOUT_ITEMDASHBOARDSLIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_player_controller, LAYOUT_LAYOUTPLAYERCONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_audio_track_selection_dialog, LAYOUT_PLAYERAUDIOTRACKSELECTIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_filter, LAYOUT_POPUPFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vlc_player_view, LAYOUT_VLCPLAYERVIEW);
  }

  /**
   * Returns null for a layout that is not a data-binding layout of the app. A view without the
   * expected root tag throws, as the binding could not find its views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CONTROLLERVLCPLAYER: {
          if ("layout/controller_vlc_player_0".equals(tag)) {
            return new ControllerVlcPlayerBindingImpl(component, view);
          }
          if ("layout-land/controller_vlc_player_0".equals(tag)) {
            return new ControllerVlcPlayerBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for controller_vlc_player is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAPPCONFIGURATION: {
          if ("layout/dialog_app_configuration_0".equals(tag)) {
            return new DialogAppConfigurationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_app_configuration is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPLAYERTRACKSETTING: {
          if ("layout/dialog_player_track_setting_0".equals(tag)) {
            return new DialogPlayerTrackSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_player_track_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDASHBOARDSLIDER: {
          if ("layout/item_dashboard_slider_0".equals(tag)) {
            return new ItemDashboardSliderBindingImpl(component, view);
          }
          if ("layout-land/item_dashboard_slider_0".equals(tag)) {
            return new ItemDashboardSliderBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_dashboard_slider is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPLAYERCONTROLLER: {
          if ("layout/layout_player_controller_0".equals(tag)) {
            return new LayoutPlayerControllerBindingImpl(component, view);
          }
          if ("layout-land/layout_player_controller_0".equals(tag)) {
            return new LayoutPlayerControllerBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_player_controller is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYERAUDIOTRACKSELECTIONDIALOG: {
          if ("layout/player_audio_track_selection_dialog_0".equals(tag)) {
            return new PlayerAudioTrackSelectionDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for player_audio_track_selection_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPFILTER: {
          if ("layout/popup_filter_0".equals(tag)) {
            return new PopupFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_VLCPLAYERVIEW: {
          if ("layout/vlc_player_view_0".equals(tag)) {
            return new VlcPlayerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vlc_player_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Only a layout with a merge root is bound from several views. The app has no such
   * data-binding layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickListener");
      sKeys.put(2, "videoData");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/controller_vlc_player_0", R.layout.controller_vlc_player);
      sKeys.put("layout-land/controller_vlc_player_0", R.layout.controller_vlc_player);
      sKeys.put("layout/dialog_app_configuration_0", R.layout.dialog_app_configuration);
      sKeys.put("layout/dialog_player_track_setting_0", R.layout.dialog_player_track_setting);
      sKeys.put("layout/item_dashboard_slider_0", R.layout.item_dashboard_slider);
      sKeys.put("layout-land/item_dashboard_slider_0", R.layout.item_dashboard_slider);
      sKeys.put("layout/layout_player_controller_0", R.layout.layout_player_controller);
      sKeys.put("layout-land/layout_player_controller_0", R.layout.layout_player_controller);
      sKeys.put("layout/player_audio_track_selection_dialog_0", R.layout.player_audio_track_selection_dialog);
      sKeys.put("layout/popup_filter_0", R.layout.popup_filter);
      sKeys.put("layout/vlc_player_view_0", R.layout.vlc_player_view);
    }
  }
}
