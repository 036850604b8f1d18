/*
 * Wraps the view tree of the store-finder layout and hands out typed references to its map, search
 * and details panels, location button, suggestions list and offline overlay. Either inflate
 * overload creates the tree and then calls bind. bind looks up each required child by id in a
 * fixed order and builds the instance through the private constructor. The offline overlay is kept
 * as a nested binding, so its own children are checked when this one is bound. A missing child
 * ends binding with a NullPointerException instead of leaving a null field.
 */
package com.eldalix.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.findastore.SuggestionsListView;
import com.eldalix.app.android.ui.findastore.map.WarehouseDetailsPanel;
import com.eldalix.app.android.ui.findastore.search.WarehouseSearchPanel;
import com.eldalix.app.android.ui.findastore.touchablemap.TouchableMapView;
import com.raizlabs.view.rounded.RoundedFrameLayout;

public final class FragmentFindastoreBinding implements ViewBinding {
  /**
   * Same object as fragmentFindAStoreContainer, since bind passes the root view for both; getRoot
   * returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fragmentFindAStoreContainer;

  @NonNull
  public final WarehouseDetailsPanel fragmentFindAStoreDetailsPanel;

  @NonNull
  public final TouchableMapView fragmentFindAStoreMapView;

  @NonNull
  public final ImageButton fragmentFindAStoreMyLoc;

  @NonNull
  public final RoundedFrameLayout fragmentFindAStoreMyLocContainer;

  @NonNull
  public final FrameLayout fragmentFindAStoreNavFrame;

  @NonNull
  public final WarehouseSearchPanel fragmentFindAStoreSearchPanel;

  @NonNull
  public final SuggestionsListView fragmentFindAStoreSuggestionsList;

  @NonNull
  public final View fragmentFindAStoreTopPanelBackground;

  /**
   * Nested binding for the included no-connection layout rather than a plain view, so callers
   * reach its children through this field.
   */
  @NonNull
  public final FragmentNoConnectionBinding offlineView;

  /**
   * Private, so bind is the only way to get an instance, and every view it receives has already
   * passed a null check.
   */
  private FragmentFindastoreBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fragmentFindAStoreContainer,
      @NonNull WarehouseDetailsPanel fragmentFindAStoreDetailsPanel,
      @NonNull TouchableMapView fragmentFindAStoreMapView,
      @NonNull ImageButton fragmentFindAStoreMyLoc,
      @NonNull RoundedFrameLayout fragmentFindAStoreMyLocContainer,
      @NonNull FrameLayout fragmentFindAStoreNavFrame,
      @NonNull WarehouseSearchPanel fragmentFindAStoreSearchPanel,
      @NonNull SuggestionsListView fragmentFindAStoreSuggestionsList,
      @NonNull View fragmentFindAStoreTopPanelBackground,
      @NonNull FragmentNoConnectionBinding offlineView) {
    this.rootView = rootView;
    this.fragmentFindAStoreContainer = fragmentFindAStoreContainer;
    this.fragmentFindAStoreDetailsPanel = fragmentFindAStoreDetailsPanel;
    this.fragmentFindAStoreMapView = fragmentFindAStoreMapView;
    this.fragmentFindAStoreMyLoc = fragmentFindAStoreMyLoc;
    this.fragmentFindAStoreMyLocContainer = fragmentFindAStoreMyLocContainer;
    this.fragmentFindAStoreNavFrame = fragmentFindAStoreNavFrame;
    this.fragmentFindAStoreSearchPanel = fragmentFindAStoreSearchPanel;
    this.fragmentFindAStoreSuggestionsList = fragmentFindAStoreSuggestionsList;
    this.fragmentFindAStoreTopPanelBackground = fragmentFindAStoreTopPanelBackground;
    this.offlineView = offlineView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindastoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so layout
    // attributes on the layout's root element are dropped, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindastoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand afterwards, so bind always gets
    // the layout's own root rather than the parent, while parent still supplies layout params. If
    // attachToParent is true with a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_findastore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindastoreBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // The root itself is the container, so no lookup is done for it; a root that is not a
      // RelativeLayout fails here with a ClassCastException before any id is checked.
      RelativeLayout fragmentFindAStoreContainer = (RelativeLayout) rootView;

      id = R.id.fragment_findAStore_detailsPanel;
      // findChildViewById searches below rootView, so an id on the root itself is not matched.
      // Each lookup sets id first so the exit after the block knows which view was missing.
      WarehouseDetailsPanel fragmentFindAStoreDetailsPanel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFindAStoreDetailsPanel == null) {
        break missingId;
      }

      id = R.id.fragment_findAStore_mapView;
      TouchableMapView fragmentFindAStoreMapView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFindAStoreMapView == null) {
        break missingId;
      }

      id = R.id.fragment_findAStore_myLoc;
      ImageButton fragmentFindAStoreMyLoc = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFindAStoreMyLoc == null) {
        break missingId;
      }

      id = R.id.fragment_findAStore_myLocContainer;
      RoundedFrameLayout fragmentFindAStoreMyLocContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFindAStoreMyLocContainer == null) {
        break missingId;
      }

      id = R.id.fragment_findAStore_navFrame;
      FrameLayout fragmentFindAStoreNavFrame = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFindAStoreNavFrame == null) {
        break missingId;
      }

      id = R.id.fragment_findAStore_searchPanel;
      WarehouseSearchPanel fragmentFindAStoreSearchPanel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFindAStoreSearchPanel == null) {
        break missingId;
      }

      id = R.id.fragment_findAStore_suggestionsList;
      SuggestionsListView fragmentFindAStoreSuggestionsList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFindAStoreSuggestionsList == null) {
        break missingId;
      }

      id = R.id.fragment_findAStore_topPanelBackground;
      View fragmentFindAStoreTopPanelBackground = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFindAStoreTopPanelBackground == null) {
        break missingId;
      }

      // The order of checks decides which id is reported: if both the map view and the offline
      // view are absent, only the map view's name appears.
      id = R.id.offline_view;
      View offlineView = ViewBindings.findChildViewById(rootView, id);
      if (offlineView == null) {
        break missingId;
      }
      // Binding the included layout can itself throw if one of its own required children is
      // missing, even though every outer view here was found.
      FragmentNoConnectionBinding binding_offlineView = FragmentNoConnectionBinding.bind(offlineView);

      return new FragmentFindastoreBinding((RelativeLayout) rootView, fragmentFindAStoreContainer,
          fragmentFindAStoreDetailsPanel, fragmentFindAStoreMapView, fragmentFindAStoreMyLoc,
          fragmentFindAStoreMyLocContainer, fragmentFindAStoreNavFrame, fragmentFindAStoreSearchPanel,
          fragmentFindAStoreSuggestionsList, fragmentFindAStoreTopPanelBackground,
          binding_offlineView);
    }
    // Reached only by a break; id still holds the last looked-up id, and getResourceName turns it
    // into a name such as package:id/offline_view for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
