/*
 * Runs a store-finder map screen: a map with clustered warehouse pins, an address search panel
 * with a suggestions overlay, a sliding warehouse details header and an offline banner. Setup
 * starts in onViewCreated, which reads the mode, sets the filter, creates the map view and checks
 * Play services. It continues in onMapReady, which builds the cluster manager and calls
 * connectToApiClient for the fused location client, the gesture receiver and the network callback.
 * Location fixes, permission results, network changes and filter broadcasts all go through
 * populateWarehousePinsIfNecessary, which may fill the header and, unless it deduplicates, reloads
 * pins via populatePinImpl. Several flags are stored in the arguments bundle, and isSelfLocated
 * and isSearchClicked decide which header and dedup paths run.
 */
package com.eldalix.app.android.ui.findastore.map;

import androidx.fragment.app.Fragment;

import android.Manifest;
import android.animation.Animator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.location.Address;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.eldalix.app.android.R;
import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.data.network.VolleyManager;
import com.eldalix.app.android.exception.InvalidMapIconDescriptorException;
import com.eldalix.app.android.ui.base.BaseFragment;
import com.eldalix.app.android.ui.base.CostcoViewHolder;
import com.eldalix.app.android.ui.error.ErrorHandler;
import com.eldalix.app.android.ui.findastore.FindAStoreViewModel;
import com.eldalix.app.android.ui.findastore.SuggestionsListView;
import com.eldalix.app.android.ui.findastore.map.filter.MapFilterManager;
import com.eldalix.app.android.ui.findastore.search.AddressFormatter;
import com.eldalix.app.android.ui.findastore.search.WarehouseSearch;
import com.eldalix.app.android.ui.findastore.search.WarehouseSearchPanel;
import com.eldalix.app.android.ui.findastore.touchablemap.MapIntent;
import com.eldalix.app.android.ui.findastore.touchablemap.TouchableMapView;
import com.eldalix.app.android.ui.pharmacy.PharmacyUtil;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.eldalix.app.android.ui.warehouse.model.WarehouseExt;
import com.eldalix.app.android.util.ContextExt;
import com.eldalix.app.android.util.DateUtil;
import com.eldalix.app.android.util.LaunchUtil;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.location.LocationUtil;
import com.eldalix.app.android.util.permission.PermissionManager;
import com.eldalix.app.android.util.permission.PermissionManagerRetriever;
import com.eldalix.app.android.util.permission.PermissionRationale;
import com.eldalix.app.android.util.permission.SystemPermission;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.android.util.system.SystemUtil;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.dialogfonts.DialogFonts;
import com.eldalix.app.ui.util.NetworkUtil;
import com.eldalix.app.util.ui.ViewExtUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.raizlabs.android.coreutils.functions.Delegate;
import com.raizlabs.android.coreutils.threading.ThreadingUtils;
import com.raizlabs.android.coreutils.view.ViewCompatibility;
import com.raizlabs.widget.utils.ViewUtility;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.inject.Inject;

/**
 * The fragment is itself the map-click, cluster-click and cluster-item-click listener, so those
 * callbacks land in the methods below once onMapReady and connectToApiClient wire them.
 */
@AndroidEntryPoint(BaseFragment.class)
public class FindAStoreFragment extends Hilt_FindAStoreFragment<FindAStoreFragment.ViewHolder>
        implements OnMapReadyCallback, GoogleMap.OnMapClickListener, ClusterManager.OnClusterClickListener<Warehouse>, ClusterManager.OnClusterItemClickListener<Warehouse> {
    /**
     * Action of the local broadcast that makes the fragment reload pins with the current filters;
     * filterReceiver listens for it from onMapReady until onDestroyView.
     */
    public static final String LOCAL_BROADCAST_ACTION_FILTER = "LOCAL_BROADCAST_ACTION_FILTER";
    static final String TAG = FindAStoreFragment.class.getSimpleName();
    /**
     * Key under which the MapView's own state is nested in the saved-instance bundle;
     * onViewCreated reads it back before MapView.onCreate.
     */
    private static final String MAPVIEW_BUNDLE_KEY = "FindAStoreFragment:MapViewBundleKey";
    /**
     * The argument keys below index the arguments bundle, which also stores flags written after
     * creation: the Play services result, whether the header is shown, and whether the map-list
     * icon is enabled.
     */
    private static final String ARG_HAS_GOOGLE_PLAY_SERVICES = "FindAStoreFragment:HasGooglePlayServices";
    private static final String ARG_SAVED_SEARCH = "FindAStoreFragment:SearchAddress";
    private static final String ARG_HIDE_WAREHOUSE_DETAIL_HEADER = "FindStoreFragment:HideWarehouseHeader";
    private static final String ARG_WAREHOUSE_PANEL_SHOWN = "FindAStoreFragment:WarehousePanelHidden";
    private static final String ARG_MENU_FROM_SAVINGS = "FindStoreFragment:MenuFromSaving";
    private static final String ARG_PASS_SINGLE_FILTER = "FindStoreFragment:PassFilterKey";
    private static final String ARG_PHARMACY_KEY = "FindStoreFragment:PharmacyKey";
    private static final String ARG_SHOW_MAPLIST_ICON = "FindStoreFragment:CanShowMapListIcon";

    /**
     * Compared in populatePinImpl with the value from locationUtil.distanceBetween, to choose
     * between framing around the given point and jumping to the nearest warehouse.
     */
    private static final int PAN_THRESHOLD_MILES = 500;
    /**
     * Request code handed to the Play services error dialog.
     */
    private static final int PLAY_SERVICES_REQ_CODE = 9876;
    @Inject
    AddressFormatter addressFormatter;
    @Inject
    DesignToken designToken;
    @Inject
    WarehouseSearch mWarehouseSearch;
    @Inject
    LocationUtil locationUtil;
    @Inject
    LocaleManager localeManager;
    @Inject
    FindAStoreAnimationHelper findAStoreAnimationHelper;
    @Inject
    WarehouseManager warehouseManager;
    @Inject
    NetworkUtil networkUtil;
    @Inject
    GeneralPreferences generalPreferences;
    @Inject
    AnalyticsManager analyticsManager;
    @Inject
    PharmacyUtil pharmacyUtil;
    @Inject
    LaunchUtil launchUtil;
    @Inject
    MapFilterManager mapFilterManager;
    @Inject
    VolleyManager volleyManager;
    @Inject
    MapUtil mapUtil;
    @Inject
    ErrorHandler errorHandler;
    @Inject
    PermissionManager permissionManager;
    @Inject
    SystemUtil systemUtil;
    /**
     * Obtained in onCreate; answers whether location permission is granted and whether gas
     * stations are enabled, and receives analytics reports.
     */
    FindAStoreViewModel findAStoreViewModel;
    /**
     * Created in onViewCreated; records map clicks and whether the filter screen was launched,
     * both read in onConfigurationChanged.
     */
    private WarehouseSearchViewModel warehouseSearchViewModel;
    private TouchableMapView mMapView;
    private GoogleMap mMap;
    /**
     * Owns the warehouse markers; created in onMapReady and refilled after each successful pin
     * load.
     */
    private ClusterManager<Warehouse> mClusterManager;
    /**
     * Null until connectToApiClient runs from onMapReady, so the load callback, the my-location
     * button and pin replies return early while it is null.
     */
    private FusedLocationProviderClient mFusedLocationProviderClient;
    /**
     * Latest fix, stored even when the map is not ready yet; may be null when getLastLocation had
     * no fix.
     */
    private Location mLastLocation;
    /**
     * Chosen search address; kept across recreation through onSaveInstanceState and used by
     * onResume to rebuild mSearchLocation.
     */
    private Address mSearchAddress;
    LatLng mSearchLocation;
    /**
     * Label handed to the warehouse list screen; built in onAddressSelected and cleared by
     * clearSearch.
     */
    private String mSearchPrompt;
    private FindAStoreActivityListener mActivityListener;
    private Warehouse mMyWarehouse;
    /**
     * Theme action bar height in pixels, read in onCreate and again in onConfigurationChanged;
     * used as the resting Y of the search panel and the header.
     */
    private float mActionBarSize;
    /**
     * 0 for normal use, 1 for the pharmacy filter, 2 for the pharmacy locator; read from the
     * arguments in onViewCreated. The checks here only test whether it is above 0, and the raw
     * value goes to the header views.
     */
    private int isPharmacyLocator = 0;
    /**
     * Request with default settings from create(); the same object is reused each time updates
     * start.
     */
    private final LocationRequest mLocationRequest = LocationRequest.create();
    /**
     * Becomes true when the first located pin load goes ahead, or when the user pans, double taps
     * or focuses the search box. Once it is true, shouldDedup skips later unforced fixes, so the
     * map stops moving on its own.
     */
    private boolean isSelfLocated = false;
    /**
     * True from tapping the search menu item until hideSuggestionsView runs; while it is set,
     * onClusterItemClick ignores pin taps.
     */
    private boolean isSearchClicked = false;
    private PermissionManagerRetriever permissionManagerRetriever;

    /**
     * Set by showOrHideOfflineLayout; while it is true, onCreateOptionsMenu hides the first three
     * menu items.
     */
    private boolean isOffline = false;

    /**
     * Receives the continuous updates started in startLocationUpdates; each non-null fix takes the
     * same unforced path as a one-off last-location lookup.
     */
    private final LocationCallback fusedUpdateCallback = new LocationCallback() {
        @Override
        public void onLocationResult(@NonNull LocationResult locationResult) {
            final Location location = locationResult.getLastLocation();
            if (location != null) {
                Log.d(TAG, "GPS location update " + location);
                updateAndMoveToLastKnownLocation(location, false);
            }
        }
    };
    /**
     * Kept so onDestroyView can hand the same callback to stopListeningToNetworkChange.
     */
    private ConnectivityManager.NetworkCallback networkCallback;

    /**
     * Any broadcast on LOCAL_BROADCAST_ACTION_FILTER reloads pins from the saved browser location,
     * forced past dedup.
     */
    private final BroadcastReceiver filterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleFilterUpdate();
        }
    };

    /**
     * connectToApiClient registers this receiver twice, once for panning and once for double tap,
     * and the action test drops anything else. Moving the map counts as self-located, so later
     * fixes don't re-center the map, and any active search is dropped.
     */
    private final BroadcastReceiver mMapReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (!(intent.getAction().equals(MapIntent.PANNING.intentName()) || intent.getAction().equals(MapIntent.DOUBLE_TAP.intentName()))) {
                return;
            }

            isSelfLocated = true;
            hideWarehouseDetailsHeader();
            clearSearch();
        }
    };
    /**
     * Set in onMapReady; starts continuous updates once the map has rendered, if the location
     * client exists. frameResults replaces this callback with its own.
     */
    private final GoogleMap.OnMapLoadedCallback mOnMapLoadedCallback = new GoogleMap.OnMapLoadedCallback() {
        @Override
        public void onMapLoaded() {
            if (mFusedLocationProviderClient == null) {
                return;
            }
            startLocationUpdates();
        }
    };
    /**
     * Checks in order that the client exists, device location services are on and permission is
     * granted. A missing setting shows a dialog and a missing permission starts the request flow,
     * and neither one locates.
     */
    private final View.OnClickListener mMyLocationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mFusedLocationProviderClient == null) {
                return;
            }
            if (!mapUtil.isLocationEnabled(requireContext())) {
                mapUtil.showEnableLocationServicesDialog(FindAStoreFragment.this);
                return;
            }
            if (findAStoreViewModel.isLocationPermissionGranted()) {
                processMyLocationClicked();
                warehouseSearchViewModel.hideWareHouseDetailHeaderIndicatingMapClicked(false);
            } else {
                requestLocationPermission();
            }
        }
    };

    @Override
    protected ViewHolder createViewHolder() {
        return new ViewHolder();
    }

    /**
     * Acts only when the details panel exists and the search menu is not active. It cancels
     * pending requests tagged WarehouseRequest and then fetches the full record. The distance
     * origin is the last fix, or the tapped warehouse itself when there is no fix. Returns true in
     * every case, so the cluster manager does no default handling of the tap.
     */
    @Override
    public boolean onClusterItemClick(final Warehouse warehouse) {
        synchronized (this) {
            if (getWarehouseDetailsPanel() != null && !isSearchClicked) {
                showWarehouseDetailsHeader(mActionBarSize);
                warehouseSearchViewModel.hideWareHouseDetailHeaderIndicatingMapClicked(false);
                volleyManager.cancelRequests("WarehouseRequest");
                // Captured before the request, so that a reply for the warehouse already on screen
                // doesn't reload the panel.
                final Warehouse currentViewWareHouse = getCurrentWarehouseFromWareHouseDetailsPanel();
                final LatLng origin = mLastLocation != null ? locationUtil.latLongFromLocation(mLastLocation) : null;
                final LatLng finalOrigin = origin == null ? warehouse.getPosition() : origin;
                setLoadingForWarehouseDetailPanel(true);

                final FindAStoreFragment fragment = this;
                // A null reply does nothing, and the loading state stays as it was.
                volleyManager.callLocatorSingle(warehouse.getWarehouseId(), whs -> {
                    if (whs != null) {
                        try {
                            // If the suggestions overlay opened while the request ran, the reply
                            // is not shown.
                            if (!shouldSuggestionsViewBeVisible()) {
                                fragment.setLoadingForWarehouseDetailPanel(false);
                                if (!whs.equals(currentViewWareHouse) && fragment.getWarehouseDetailsPanel() != null) {
                                    fragment.getWarehouseDetailsPanel().loadWarehouse(fragment.getActivity(), whs, finalOrigin, false, isPharmacyLocator);
                                }
                                // Passes null callbacks, so the results of this geographic query
                                // are not handled here.
                                fragment.volleyManager.callLocatorGeographic(finalOrigin, mapFilterManager.getActiveFilters(), null, null);
                                LatLng latLng = whs.getPosition();
                                mMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }, error -> {
                    // On failure the loading state ends, the header hides and a locator error is
                    // shown.
                    fragment.setLoadingForWarehouseDetailPanel(false);
                    fragment.hideWarehouseDetailsHeader();
                    fragment.showWarehouseLocatorError();
                    Log.e(TAG, error.toString());
                });
            }
        }
        return true;
    }

    /**
     * Stores in the arguments whether Play services is available; hasGooglePlayServices and pin
     * loading read that flag later. For a user-resolvable error the system dialog is shown, and
     * cancelling it finishes the activity. For any other error a message dialog appears whose OK
     * button finishes the activity.
     */
    private void checkGooglePlayServices() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();

        final int result = googleApiAvailability.isGooglePlayServicesAvailable(getContext());
        setHasGooglePlayServices(result == ConnectionResult.SUCCESS);
        if (result != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(result)) {
                googleApiAvailability.getErrorDialog(getActivity(), result, PLAY_SERVICES_REQ_CODE, new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        getActivity().finish();
                    }
                }).show();
            } else {
                DialogFonts dialogFonts = new DialogFonts(getActivity());
                dialogFonts.getAlertDialog(getString(R.string.FindAStore_PlayServices_Not_Recoverable)).setPositiveButton(getString(R.string.string_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        getActivity().finish();
                    }
                }).show();
            }
        }
    }

    /**
     * Drops the active search. Async search callbacks recheck mSearchLocation, so they stop
     * framing, and the list screen gets no prompt.
     */
    private void clearSearch() {
        mSearchAddress = null;
        mSearchLocation = null;
        mSearchPrompt = null;
    }

    /**
     * Needs mMap to be set, so it is called from onMapReady. It creates the location client, does
     * a first unforced locate and registers the gesture receiver under a permission string as not
     * exported. Both registrations use the same receiver, and the single unregisterReceiver in
     * onDestroyView removes every filter registered for it.
     */
    private synchronized void connectToApiClient() {
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(requireContext());
        getAndMoveToLastKnownLocation(false);
        mMap.setOnMapClickListener(this);

        String permission = requireContext().getString(R.string.Broadcast_Permission_FIND_A_STORE_MAP);
        ContextCompat.registerReceiver(requireContext(), mMapReceiver, MapIntent.PANNING.getIntentFilter(), permission, null, ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(requireContext(), mMapReceiver, MapIntent.DOUBLE_TAP.getIntentFilter(), permission, null, ContextCompat.RECEIVER_NOT_EXPORTED);

        // Used to show/hide no network available layout on FindAStore
        networkCallback = networkUtil.setNetworkChangeListener(
                new NetworkUtil.NetworkChangeListener() {
            @Override
            public void onAvailable(Network network) {
                // The work is posted to the UI thread because it touches views. Connectivity is
                // checked again because one network appearing does not settle the overall state.
                requireActivity().runOnUiThread(() -> {
                    if (networkUtil.isNetworkConnected() && hasGooglePlayServices()) {
                        getAndMoveToLastKnownLocation(false);
                        showOrHideOfflineLayout(false);
                    }
                });
            }

            @Override
            public void onLost(Network network) {
                // On loss the pins are requested again and the offline banner is shown, provided
                // the device reports no connection.
                requireActivity().runOnUiThread(() -> {
                    if (!networkUtil.isNetworkConnected() && hasGooglePlayServices()) {
                        getAndMoveToLastKnownLocation(false);
                        showOrHideOfflineLayout(true);
                    }
                });
            }
        });
        networkUtil.listenToNetworkChange(networkCallback);
    }

    /**
     * Sets the details panel width from the display metrics: half when true (landscape), full
     * otherwise. A 2400-pixel-wide display gives 1200 or 2400. The panel's layout params are read
     * without a null check, so the panel must exist.
     */
    private void createWareHouseCardLayout(Boolean isSplitScreen) {

        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getWarehouseDetailsPanel().getLayoutParams();
        DisplayMetrics metrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        if (Boolean.TRUE.equals(isSplitScreen)) {
            layoutParams.width = metrics.widthPixels / 2;
        } else {
            layoutParams.width = metrics.widthPixels;
        }
        getWarehouseDetailsPanel().setLayoutParams(layoutParams);
    }

    /**
     * Builds bounds over the origin plus at most the first four warehouses in list order: an
     * origin with 10 results gives 5 points, and an origin with 2 results gives 3. Padding is a
     * quarter of the smaller map side, so a 1080 by 1920 view pads by 270 pixels. The camera move
     * waits for a map-loaded callback, which replaces the one set in onMapReady.
     */
    final void frameResults(LatLng origin, List<Warehouse> whs) {
        if (mMap != null) {
            int numPlacesToFrameInView = 4;
            int numPoints = Math.min(numPlacesToFrameInView, whs.size());
            final List<LatLng> toFrame = new ArrayList<>();
            toFrame.add(origin);
            for (int i = 0; i < numPoints; i++) {
                toFrame.add(whs.get(i).getPosition());
            }
            final LatLngBounds cameraBounds = locationUtil.frameLocations(toFrame.toArray(new LatLng[toFrame.size()]));
            final int padding = Math.min(mMapView.getWidth(), mMapView.getHeight()) / 4;
            mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(cameraBounds, padding));
                }
            });

        }
    }

    /**
     * Reads the theme's actionBarSize attribute into mActionBarSize, with 0 as the fallback; the
     * TypedArray must be recycled once read.
     */
    private void getActionBar() {
        TypedArray styledAttributes = getActivity().getTheme().obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        mActionBarSize = styledAttributes.getDimension(0, 0);
        styledAttributes.recycle();
    }

    /**
     * isForce is true only on the my-location path and skips dedup. Without permission it falls
     * back to a forced pin load from the saved browser location. With permission the last location
     * arrives asynchronously through a listener bound to the activity, and it may be null.
     */
    final void getAndMoveToLastKnownLocation(final boolean isForce) {
        // Returns once detached, because the listener below needs the activity.
        if (getContext() == null || getActivity() == null) {
            return;
        }
        if (findAStoreViewModel.isLocationPermissionGranted()) {
            try {
                final FindAStoreFragment fragment = this;
                mFusedLocationProviderClient.getLastLocation().addOnSuccessListener(
                        getActivity(), location -> fragment.updateAndMoveToLastKnownLocation(location, isForce));

            } catch (SecurityException e) {
                Log.e(TAG, "onConnected error:" + e.getMessage());
            }
        } else {
            Log.d(TAG, "Fall back to at least loading the pins");
            populateWarehousePinsIfNecessary(false, true);
        }
    }

    /**
     * With location available it returns the last fix, or null when there is none. Otherwise it
     * returns the saved browser location, but only once the map exists and reports a camera
     * target; before the map is ready it returns null.
     */
    private LatLng getCoordinate(boolean isLocationAvailbale) {
        LatLng coordinate = null;
        if (isLocationAvailbale) {

            // we have location
            if (mLastLocation != null) {
                coordinate = new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude());
            }
        } else if (mMap != null && mMap.getCameraPosition() != null && mMap.getCameraPosition().target != null) {

            // no location, fall back to the saved browser location
            coordinate = generalPreferences.getBrowserGeoLocation();
        }

        return coordinate;
    }

    /**
     * Null when the view holder or the panel is gone; onDestroyView clears the panel field.
     */
    private Warehouse getCurrentWarehouseFromWareHouseDetailsPanel() {
        return getWarehouseDetailsPanel() != null ? getWarehouseDetailsPanel().getCurrentWarehouse(getActivity()) : null;
    }

    /**
     * These argument getters assume the arguments exist, as newInstance creates them.
     */
    private boolean getHideWarehouseDetailHeader() {
        return getArguments().getBoolean(ARG_HIDE_WAREHOUSE_DETAIL_HEADER);
    }

    private boolean getPassByFilter() {
        return getArguments().getBoolean(ARG_PASS_SINGLE_FILTER);
    }

    private boolean getShowMapListIcon() {
        return getArguments().getBoolean(ARG_SHOW_MAPLIST_ICON);
    }

    private WarehouseDetailsHeaderView getWarehouseDetailsHeaderView() {
        return getWarehouseDetailsPanel() != null ? getWarehouseDetailsPanel().mWarehouseHeader : null;
    }

    private WarehouseDetailsPanel getWarehouseDetailsPanel() {
        return getViewHolder() != null ? getViewHolder().WarehouseDetailsPanel : null;
    }

    private void handleFilterUpdate() {
        populateWarehousePinsIfNecessary(false, true);
    }

    /**
     * Reads the flag that checkGooglePlayServices stores; it reads false before that runs, because
     * getBoolean defaults to false.
     */
    final boolean hasGooglePlayServices() {
        return getArguments().getBoolean(ARG_HAS_GOOGLE_PLAY_SERVICES);
    }

    /**
     * Animates only when the panel sits exactly at its resting Y, so a panel that is moving or
     * already hidden is left alone.
     */
    private void hideSearchPanel() {
        if (isSearchPanelVisible()) {
            Animator animator = findAStoreAnimationHelper.getHideSearchPanelAnimation(isShowingActionBar(),
                    mActionBarSize,
                    getViewHolder().SearchPanel);
            animator.start();
        }
    }

    /**
     * Clears isSearchClicked first, so pin taps work again even when the overlay was not open; the
     * my-location button comes back only when the overlay was open.
     */
    private void hideSuggestionsView() {
        isSearchClicked = false;
        if (shouldSuggestionsViewBeVisible()) {
            findAStoreAnimationHelper.hideSuggestionsView(getActivity(), isShowingActionBar(), getViewHolder(), mActionBarSize);
            getViewHolder().MyLocationButton.setVisibility(View.VISIBLE);
            getViewHolder().SuggestionsList.setVisibility(View.GONE);
        }
    }

    /**
     * Records a map click in the view model, which stops onConfigurationChanged from showing the
     * header again. When the header is marked shown, or the hide argument is set, it runs the
     * helper's header animation with minus the panel height. When that ends it snaps the panel out
     * of view and brings back the search panel. The shown flag is cleared at once, not at the end.
     * Otherwise the panel moves out without animation.
     */
    private void hideWarehouseDetailsHeader() {

        Log.d(TAG, "hide warehouse header");
        warehouseSearchViewModel.hideWareHouseDetailHeaderIndicatingMapClicked(true);
        if ((getHideWarehouseDetailHeader() || isWarehousePanelShown()) && getWarehouseDetailsPanel() != null) {
            final float initialY = -getWarehouseDetailsPanel().getHeight();
            Animator animator = findAStoreAnimationHelper.getShowWarehouseDetailsHeaderAnimation(initialY, getWarehouseDetailsPanel());
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The view can be torn down before the animation ends, hence the second check.
                    if (getWarehouseDetailsPanel() != null) {
                        getWarehouseDetailsPanel().translateOutOfView();
                        showSearchPanel();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animator.start();
            setWarehousePanelShown(false);
        } else {
            if (getWarehouseDetailsPanel() != null) {
                getWarehouseDetailsPanel().translateOutOfView();
                showSearchPanel();
            }
        }
    }

    /**
     * Exact float comparison with the resting Y: the action bar height when the bar is showing,
     * else 0.
     */
    private boolean isSearchPanelVisible() {
        return getViewHolder().SearchPanel.getY() == (isShowingActionBar() ? mActionBarSize : 0);
    }

    private boolean isWarehousePanelShown() {
        return getArguments().getBoolean(ARG_WAREHOUSE_PANEL_SHOWN, false);
    }

    /**
     * Packs the flags into the arguments. The pharmacy key is 1 for the pharmacy filter, 2 for the
     * pharmacy locator and 0 otherwise. When both pharmacy flags are true, the filter wins and 1
     * is stored.
     */
    public static FindAStoreFragment newInstance(boolean isFromSavings, boolean passInWareHouseDetailHeader, boolean passByFilter, boolean isPharmacyFilter, boolean isPharmacyLocator) {
        FindAStoreFragment fragment = new FindAStoreFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_MENU_FROM_SAVINGS, isFromSavings);
        args.putBoolean(ARG_HIDE_WAREHOUSE_DETAIL_HEADER, passInWareHouseDetailHeader);
        args.putBoolean(ARG_PASS_SINGLE_FILTER, passByFilter);
        if (isPharmacyFilter) {
            args.putInt(ARG_PHARMACY_KEY, 1);
        } else if (isPharmacyLocator) {
            args.putInt(ARG_PHARMACY_KEY, 2);
        } else {
            args.putInt(ARG_PHARMACY_KEY, 0);
        }
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Ignores addresses that lack either coordinate. The order matters: the header is hidden
     * before performSearch sets mSearchLocation and starts the camera move, and the suggestions
     * close afterwards, which also clears isSearchClicked.
     */
    private void onAddressSelected(Address address) {
        if (getViewHolder() == null) {
            return;
        }
        if (address.hasLatitude() && address.hasLongitude()) {
            ViewUtility.getInputMethodManager(this.requireContext()).hideSoftInputFromWindow(getViewHolder().SearchPanel.getWindowToken(), 0);
            mSearchAddress = address;
            Log.d(TAG, "hide warehouse detail on address selected");
            if (systemUtil.isLandscapeMode()) {
                setVisibiltyToSearchPanel(View.GONE);
            }
            hideWarehouseDetailsHeader();
            performSearch(address);
            hideSuggestionsView();

            // The prompt is the feature name, or, when that is empty, the locality joined with the
            // admin area: locality Springfield and area IL give "Springfield, IL", and without an
            // area just the locality. When both the feature name and the locality are missing, the
            // empty feature name is used.
            if (TextUtils.isEmpty(address.getFeatureName()) && address.getLocality() != null) {
                mSearchPrompt = address.getAdminArea() != null ? address.getLocality().concat(", ").concat(address.getAdminArea()) : address.getLocality();
            } else {
                mSearchPrompt = address.getFeatureName();
            }
        }
    }

    /**
     * Clears any active search first. Without a center warehouse it just animates to location.
     * With one, it gets a point from locationUtil.reflect using the center's position and
     * location, then frames that point together with the warehouses.
     */
    private void panToLocation(Warehouse center, final LatLng location, List<Warehouse> allWhs) {
        if (mMap == null || mMapView == null) {
            return;
        }
        clearSearch();
        if (center == null) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(location);
            mMap.animateCamera(cameraUpdate);
        } else {
            LatLng centerPosition = center.getPosition();
            LatLng other = locationUtil.reflect(centerPosition, location);
            frameResults(other, allWhs);
        }
    }

    /**
     * Fills the search box, stores the target and animates there. Only when the animation finishes
     * does it ask for nearby warehouses and frame them, so an interrupted camera animation skips
     * the query. Gas-station filtering matches populatePinImpl. Analytics are reported right away,
     * before any results arrive.
     */
    private void performSearch(Address address) {
        if (getViewHolder() != null) {
            getViewHolder().SearchPanel.setQuery(addressFormatter.formatAddress(address));
        }
        final FindAStoreFragment fragment = this;
        mSearchLocation = new LatLng(address.getLatitude(), address.getLongitude());
        mMap.animateCamera(CameraUpdateFactory.newLatLng(mSearchLocation), new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
                fragment.volleyManager.callLocatorGeographic(fragment.mSearchLocation, mapFilterManager.getActiveFilters(), listAll -> {
                    if (!fragment.findAStoreViewModel.isWarehouseGasStationEnabled()) {
                        listAll = listAll.stream().filter(warehouse -> !Objects.equals(warehouse.getSubType().getName(), "Standalone Gas Station")).collect(Collectors.toList());
                    }
                    if (listAll != null && !listAll.isEmpty()) {
                        // Checked again because a pan or double tap during the request clears
                        // mSearchLocation, and then nothing is framed.
                        if (fragment.mSearchLocation != null) {
                            fragment.frameResults(fragment.mSearchLocation, listAll);
                        }
                    }
                }, error -> Log.e(TAG, "perform search error", error));
            }

            @Override
            public void onCancel() {
            }
        });
        analyticsManager.reportWarehouseSearch(addressFormatter.formatAddress(address));
    }

    /**
     * Loads pins around latlng with the active filters, passing pharmacy mode as a boolean. The
     * reply is dropped when Play services is missing or the location client does not exist yet.
     * Items are replaced on the callback's thread. Clustering, the menu refresh, camera moves and
     * the empty-result dialog are posted to the UI thread.
     */
    private void populatePinImpl(LatLng latlng) {
        final FindAStoreFragment fragment = this;
        volleyManager.callLocatorPins(latlng, mapFilterManager.getActiveFilters(), isPharmacyLocator > 0, allWhs -> {
            Log.d(TAG, "adding " + allWhs.size() + " whs around " + latlng);

            if (!fragment.hasGooglePlayServices())
                return;
            if (fragment.mFusedLocationProviderClient == null)
                return;

            if (!fragment.findAStoreViewModel.isWarehouseGasStationEnabled()) {
                allWhs = allWhs.stream().filter(warehouse -> !Objects.equals(warehouse.getSubType().getName(), "Standalone Gas Station")).collect(Collectors.toList());
            }

            // With early gas disabled, coming-soon warehouses stay only if they open within 30
            // days; open warehouses always stay.
            if (!warehouseManager.isWarehouseEarlyGasWarehouseEnabled()) {
                allWhs = allWhs.stream().filter(candidate -> {
                    if (WarehouseExt.isWarehouseComingSoon(candidate)) {
                        return WarehouseExt.isOpeningWithin30Days(candidate);
                    } else {
                        return true;
                    }
                }).collect(Collectors.toList());
            }

            fragment.mClusterManager.clearItems();
            fragment.mClusterManager.addItems(allWhs);
            // Final copy so the UI-thread lambda can capture the filtered list.
            List<Warehouse> warehouseList = allWhs;
            ThreadingUtils.runOnUIThread(() -> {
                fragment.mClusterManager.cluster();
                // Enables the list icon only when pins exist; invalidating the menu makes
                // onCreateOptionsMenu read the new flag.
                setShowMapListIcon(warehouseList.size() > 0);
                if (getActivity() != null) {
                    getActivity().invalidateOptionsMenu();
                }

                // Index 0 is treated as the nearest warehouse. If it is within the threshold of
                // latlng, the view frames around latlng and the warehouses. Otherwise the view
                // moves to the nearest warehouse: it frames with the second warehouse as center,
                // or simply pans when only one exists.
                if (latlng != null && warehouseList.size() > 0) {
                    Log.d(TAG, "for real to pan");
                    Warehouse nearby = warehouseList.get(0);
                    float distToNearest = locationUtil.distanceBetween(latlng, nearby.getPosition());
                    if (distToNearest < PAN_THRESHOLD_MILES) {
                        panToLocation(nearby, latlng, warehouseList);
                    } else {
                        Warehouse center = warehouseList.size() > 1 ? warehouseList.get(1) : null;
                        LatLng position = nearby.getPosition();
                        panToLocation(center, position, warehouseList);
                    }
                }

                // A result that is empty after filtering shows a no-stores dialog whose button
                // only dismisses it.
                if (warehouseList.size() == 0 && getActivity() != null) {
                    final AlertDialog.Builder builder = new DialogFonts(getActivity()).getAlertDialog(getString(R.string.MapFilter_NoStores_Message));
                    builder.setTitle(R.string.MapFilter_NoStores_Title);
                    builder.setPositiveButton(R.string.MapFilter_NoStores_Positive, null);
                    builder.create().show();
                }
            });


        }, error -> {
            // Status stays 0 when the error carries no network response.
            int status = 0;
            if (error != null && error.networkResponse != null) {
                status = error.networkResponse.statusCode;
            }

            Log.e(TAG, "Error adding pins status " + status, error);
            if (fragment.getActivity() != null) {
                fragment.hideWarehouseDetailsHeader();
                fragment.showWarehouseLocatorError();
            }
        });
    }

    /**
     * Single entry point for pin reloads. isLocationAvailable chooses between the user's fix and
     * the saved browser location, and isForce skips dedup. With a location it also looks up the
     * nearest warehouse for the header; without one it hides the header. It is synchronized on the
     * fragment, like the other locking methods here.
     */
    private synchronized void populateWarehousePinsIfNecessary(final boolean isLocationAvailable, final boolean isForce) {
        Log.d(TAG, "populate warehouse pins user last ? " + isLocationAvailable + " is my location clicked ? " + isForce);
        final LatLng coordinate = getCoordinate(isLocationAvailable);
        // Example: a null fix with isForce false gives a null coordinate, and shouldDedup returns
        // true, so nothing loads. With isForce true it continues, the header query returns early
        // on null, and populatePinImpl gets null, which skips the pan.
        if (shouldDedup(coordinate, isLocationAvailable, isForce)) {
            Log.d(TAG, "hitting dedup logic and return");
            return;
        }
        if (isLocationAvailable) {
            queryAndShowWarehouseHeader(coordinate, isForce);
        } else {
            hideWarehouseDetailsHeader();
        }
        populatePinImpl(coordinate);
    }

    /**
     * Drops the search and hides the header, then locates with force, so the header lookup and pin
     * load run even when already self-located.
     */
    private void processMyLocationClicked() {
        clearSearch();
        Log.d(TAG, "hide detail from my location click");
        hideWarehouseDetailsHeader();
        getAndMoveToLastKnownLocation(true);
    }

    /**
     * The first result goes into the header. The header appears when the hide argument is false or
     * the call was forced; otherwise it is hidden.
     */
    private void queryAndShowWarehouseHeader(final LatLng latlng, boolean isForce) {
        if (mMap == null || latlng == null)
            return;
        final FindAStoreFragment fragment = this;
        // Query for the warehouse info to be displayed in the header
        volleyManager.callLocatorGeographic(latlng, mapFilterManager.getActiveFilters(), listAll -> {
            if (!fragment.findAStoreViewModel.isWarehouseGasStationEnabled()) {
                listAll = listAll.stream().filter(warehouse -> !Objects.equals(warehouse.getSubType().getName(), "Standalone Gas Station")).collect(Collectors.toList());
            }
            if (listAll != null && !listAll.isEmpty() && fragment.getActivity() != null) {
                if (fragment.getViewHolder() == null) {
                    return;
                }

                final Warehouse warehouse = listAll.get(0);
                ThreadingUtils.runOnUIThread(() -> {
                    Log.d(TAG, "ready to show header " + latlng + " is self located " + fragment.isSelfLocated + " is clicked " + isForce);
                    if (!getHideWarehouseDetailHeader() || isForce) {
                        fragment.getWarehouseDetailsPanel().loadWarehouse(fragment.getActivity(), warehouse, latlng, true, fragment.isPharmacyLocator);
                        Log.d(TAG, "show wh detail header!!!!");
                        showWarehouseDetailsHeader(mActionBarSize);
                    } else {
                        Log.d(TAG, "hide wh detail header");
                        hideWarehouseDetailsHeader();
                    }
                });
            }
        }, error -> {
            fragment.showWarehouseLocatorError();
            Log.e(TAG, error.toString());
        });
    }

    /**
     * Asks through the permission manager with the view model's rationale. The outcome is
     * reported, and a grant continues as a my-location tap. A denial does nothing further here.
     */
    private void requestLocationPermission() {
        PermissionRationale rationale = findAStoreViewModel.getLocationPermissionRationale();

        final FindAStoreFragment fragment = this;
        permissionManagerRetriever
                .rationale(rationale)
                .request(SystemPermission.LocationPermissionForWarehouseLocator.INSTANCE)
                .checkPermission(hasPermissions -> {
                    fragment.findAStoreViewModel.reportOnboardingLocationPermissionStatus(hasPermissions);
                    if (hasPermissions) {
                        // Permission granted:
                        fragment.processMyLocationClicked();
                    }
                    return null;
                });
    }

    /**
     * A custom action view does not call onOptionsItemSelected by itself, so its click is
     * forwarded. The badge shows the active filter count and hides at 0. The content description
     * lists the filters, or falls back to a generic label when there are none.
     */
    private void setFilterBadge(Menu menu) {

        View view = menu.findItem(R.id.menu_filter).getActionView();


        view.setOnClickListener(v -> {
            onOptionsItemSelected(menu.findItem(R.id.menu_filter));
        });

        final TextView counter = (TextView) view.findViewById(R.id.txtCount);

        counter.setVisibility(mapFilterManager.getActiveFilters().size() > 0 ? View.VISIBLE : View.GONE);
        counter.setText("" + mapFilterManager.getActiveFilters().size());
        if (mapFilterManager.getActiveFilters().size() > 0) {
            view.setContentDescription(mapFilterManager.getFilterMsg(requireContext()));
        } else {
            view.setContentDescription(getString(R.string.ActionBar_Filter_ContentDescription));
        }

        ViewCompat.setAccessibilityDelegate(view, accessibilityDelegateCompat);
    }

    /**
     * The arguments double as state storage: this setter and the ones below write flags that
     * travel with the bundle when the fragment is recreated.
     */
    private void setHasGooglePlayServices(boolean hasGooglePlayServices) {
        getArguments().putBoolean(ARG_HAS_GOOGLE_PLAY_SERVICES, hasGooglePlayServices);
    }

    private void setLoadingForWarehouseDetailPanel(boolean isLoading) {
        if (getWarehouseDetailsHeaderView() != null)
            getWarehouseDetailsHeaderView().setLoading(isLoading);
    }

    private void setShowMapListIcon(boolean isShow) {
        getArguments().putBoolean(ARG_SHOW_MAPLIST_ICON, isShow);
    }

    private void setVisibiltyToSearchPanel(int visibility) {
        getViewHolder().SearchPanel.setVisibility(visibility);
    }

    private void setWarehousePanelShown(boolean isShown) {
        getArguments().putBoolean(ARG_WAREHOUSE_PANEL_SHOWN, isShown);
    }

    private void setYWarehouseDetailsPanel(float y) {
        if (getWarehouseDetailsPanel() != null)
            getWarehouseDetailsPanel().setY(y);
    }

    /**
     * The view model is scoped to this fragment. The observer is bound to the activity's lifecycle
     * and opens the app settings whenever the rationale dialog's positive button emits.
     */
    private void setupFindAStoreViewModel() {
        findAStoreViewModel = new ViewModelProvider(this).get(FindAStoreViewModel.class);

        // Observe when the permission rationale dialog positive button has been clicked
        // then launch the app settings
        findAStoreViewModel.getPermissionRationalePositiveButtonClicked().observe(requireActivity(),
                clicked -> {
                    launchUtil.launchAppSettings(requireActivity());
                });
    }

    private void setupPermissionManagerRetriever() {
        permissionManagerRetriever = permissionManager.with(this);
    }

    /**
     * Decides whether a reload is skipped. Forced calls never are. The first non-null fix while
     * not self-located goes ahead and sets isSelfLocated as a side effect. Any other call with
     * location available is skipped, and calls without location go ahead. So after the first fix,
     * passive updates stop moving the map.
     */
    private boolean shouldDedup(LatLng latLng, boolean isLocationAvailable, boolean isForce) {
        if (isForce) {
            return false;
        }

        if (isLocationAvailable && !isSelfLocated && latLng != null) {
            // If this is the first time we have a self location, use it:
            isSelfLocated = true;
            return false;
        } else if (isLocationAvailable) {
            // Don't force a self location if we already have one
            return true;
        }

        return false;
    }

    /**
     * The overlay background's horizontal scale is the visibility signal: above 0 means the
     * suggestions overlay is open.
     */
    private boolean shouldSuggestionsViewBeVisible() {
        return getViewHolder() != null && getViewHolder().SearchPanelBackground != null && getViewHolder().SearchPanelBackground.getScaleX() > 0f;
    }

    /**
     * Runs the header animation toward toY and brings the search panel back with it.
     */
    private void showAnimationForWareHouseCardAndSearchPanel(float toY) {
        Animator animator = findAStoreAnimationHelper.getShowWarehouseDetailsHeaderAnimation(toY, getWarehouseDetailsPanel());
        animator.start();
        showSearchPanel();
    }

    /**
     * Passes the action bar height as the offset in landscape and 0 in portrait.
     */
    private void showSearchPanel() {
        // Move the search panel into view
        if (systemUtil.isLandscapeMode()) {
            findAStoreAnimationHelper.getShowSearchPanelAnimation(isShowingActionBar(), mActionBarSize, getViewHolder().SearchPanel).start();
        } else {
            findAStoreAnimationHelper.getShowSearchPanelAnimation(isShowingActionBar(), 0f, getViewHolder().SearchPanel).start();
        }
    }

    /**
     * Opens the overlay only when it is closed, and hides the my-location button while the overlay
     * is up.
     */
    private void showSuggestionsView() {
        if (!shouldSuggestionsViewBeVisible()) {
            getViewHolder().SuggestionsList.setVisibility(View.VISIBLE);
            findAStoreAnimationHelper.showSuggestionsView(getActivity(), isShowingActionBar(), getViewHolder());
            getViewHolder().MyLocationButton.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the layout for the current orientation: in landscape the card takes half the width,
     * and in portrait the full width with the suggestions list hidden.
     */
    private void showWareHouseCardAndSearchPanel() {
        if (systemUtil.isLandscapeMode()) {
            setVisibiltyToSearchPanel(View.VISIBLE);
            createWareHouseCardLayout(Boolean.TRUE);
        } else {
            setVisibiltyToSearchPanel(View.VISIBLE);
            createWareHouseCardLayout(Boolean.FALSE);
            getViewHolder().SuggestionsList.setVisibility(View.GONE);
        }
    }

    /**
     * On first showing, landscape animates from the search panel's height and then hides the
     * search panel, while portrait animates toward y and shows the search panel; the shown flag is
     * then set. When it is already shown, it only sets the Y, with the animation also run in
     * portrait. Each call tells the view model the map was not clicked.
     */
    private void showWarehouseDetailsHeader(float y) {
        synchronized (this) {
            warehouseSearchViewModel.hideWareHouseDetailHeaderIndicatingMapClicked(false);
            if (getWarehouseDetailsPanel() != null) {
                getWarehouseDetailsPanel().setVisibility(View.VISIBLE);
                getWarehouseDetailsPanel().resetAlpha();

                // Falls back to 0 when the action bar is hidden; landscape replaces it with the
                // search panel height.
                float fromY = isShowingActionBar() ? y : 0f;
                if (!isWarehousePanelShown()) {
                    if (systemUtil.isLandscapeMode()) {
                        if (getViewHolder().SearchPanel != null) {
                            fromY = getViewHolder().SearchPanel.getHeight();
                        }
                        findAStoreAnimationHelper.getShowWarehouseDetailsHeaderAnimation(fromY, getWarehouseDetailsPanel()).start();
                        hideSearchPanel();
                    } else {
                        showAnimationForWareHouseCardAndSearchPanel(y);
                    }
                    setWarehousePanelShown(true);
                } else {
                    if (systemUtil.isLandscapeMode()) {
                        if (getViewHolder().SearchPanel != null) {
                            fromY = getViewHolder().SearchPanel.getHeight();
                        }
                        setYWarehouseDetailsPanel(fromY);
                    } else {
                        setYWarehouseDetailsPanel(y);
                        showAnimationForWareHouseCardAndSearchPanel(y);
                    }
                }
            }
        }
    }

    /**
     * Called from the map-loaded callback and from onResume, and paired with stopLocationUpdates
     * in onPause. A SecurityException from the request is logged, not thrown.
     */
    private void startLocationUpdates() {
        // Location updates require the location permission
        if (!findAStoreViewModel.isLocationPermissionGranted()) {
            return;
        }

        try {
            mFusedLocationProviderClient.requestLocationUpdates(
                    mLocationRequest, fusedUpdateCallback, null
            );
        } catch (SecurityException e) {
            Log.e(TAG, "startLocationUpdates error:" + e.getMessage());
        }
    }

    /**
     * Needs the client to exist; onPause checks that first.
     */
    private void stopLocationUpdates() {
        mFusedLocationProviderClient.removeLocationUpdates(fusedUpdateCallback);
    }

    /**
     * Checks coarse permission, then stores the fix before checking the map. That way
     * mLastLocation is current for pin taps and the list screen even before the map is ready. Once
     * everything is ready, it turns on the map's my-location layer and reloads pins as
     * location-available.
     */
    private synchronized void updateAndMoveToLastKnownLocation(Location location, boolean isForce) {
        if (ContextCompat.checkSelfPermission(this.requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "permission not granted");
            return;
        }
        Log.d(TAG, "self located " + isSelfLocated + " force update " + isForce + " location " + location);

        mLastLocation = location;

        if (mMap == null || mMapView == null || mFusedLocationProviderClient == null) {
            Log.e(TAG, "map or google api client not ready");
            return;
        }

        mMap.setMyLocationEnabled(true);
        populateWarehousePinsIfNecessary(true, isForce);
    }

    /**
     * Returns false until the list view exists, so the layout listener keeps retrying. After that
     * it syncs the list with the overlay state.
     */
    private boolean updateSuggestionsListVisibility() {
        if (getViewHolder() == null || getViewHolder().SuggestionsList == null) {
            return false;
        }
        if (shouldSuggestionsViewBeVisible()) {
            getViewHolder().SuggestionsList.show();
        } else {
            getViewHolder().SuggestionsList.hide();
        }
        return true;
    }

    /**
     * Restores the search address here, and onResume rebuilds mSearchLocation from it. The
     * activity becomes the listener only if it implements the interface; otherwise the filter and
     * list menu items do nothing. MapsInitializer runs before the map is used.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null && savedInstanceState.containsKey(ARG_SAVED_SEARCH)) {
            mSearchAddress = savedInstanceState.getParcelable(ARG_SAVED_SEARCH);
        }

        if (getActivity() != null && getActivity() instanceof FindAStoreActivityListener) {
            mActivityListener = (FindAStoreActivityListener) getActivity();
        }

        // Remembered so that the home-warehouse listener can reset this pin's icon when the home
        // warehouse changes.
        mMyWarehouse = warehouseManager.getHomeWarehouse();

        MapsInitializer.initialize(getActivity());
    }

    /**
     * Consumes back only to close an open suggestions overlay.
     */
    @Override
    public boolean onBackPressed() {
        if (shouldSuggestionsViewBeVisible()) {
            hideSuggestionsView();
            return true;
        }
        return false;
    }

    /**
     * Zooms to the bounds of every item in the cluster with zero padding, and returns true so no
     * default handling follows.
     */
    @Override
    public boolean onClusterClick(Cluster<Warehouse> cluster) {
        // Create the builder to collect all essential cluster items for the bounds.
        Collection<Warehouse> clusterItems = cluster.getItems();

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Warehouse item : clusterItems) {
            builder.include(item.getPosition());
        }

        // Animate camera to the bounds
        if (mMap != null) {
            mMap.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(builder.build(), 0));
        }
        return true;
    }

    /**
     * Reads the action bar height again and relays out the panels. The header is shown again only
     * when both view model values are false. A null value, or a map click recorded by
     * hideWarehouseDetailsHeader, leaves it hidden.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // If the filter activity had been launched we donot need to change the constraints
        getActionBar();
        showWareHouseCardAndSearchPanel();
        if (warehouseSearchViewModel.getLaunchedFilterActivity().getValue() == Boolean.FALSE && Boolean.FALSE.equals(warehouseSearchViewModel.getMapClicked().getValue())) {
            showWarehouseDetailsHeader(mActionBarSize);
        }
    }

    /**
     * The view model and the permission retriever must exist before onViewCreated and the
     * my-location listener use them. Enabling the options menu is what makes onCreateOptionsMenu
     * run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupFindAStoreViewModel();
        setupPermissionManagerRetriever();

        setHasOptionsMenu(true);
        getActionBar();

    }

    /**
     * Items are picked by position in inflation order, where index 2 is treated as the map-list
     * item. Pharmacy modes hide item 0, and offline mode hides items 0 to 2. The list icon is
     * enabled with full opacity only when the last pin load found warehouses.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.filter, menu);
        inflater.inflate(R.menu.search, menu);
        inflater.inflate(R.menu.location_list, menu);

        setFilterBadge(menu);

        MenuItem itemFilter = menu.findItem(R.id.menu_filter);
        if (itemFilter != null) {
            View filterMenuView = itemFilter.getActionView();
            if (filterMenuView != null) {
                TextView textViewTitle = filterMenuView.findViewById(R.id.txtTitle);
                TextView textViewCount = filterMenuView.findViewById(R.id.txtCount);

                textViewTitle.setTypeface(designToken.getTypographySet().getFontTypeface());
                textViewCount.setTypeface(designToken.getTypographySet().getFontTypeface());
            }
        }

        if (isPharmacyLocator > 0) {
            menu.getItem(0).setVisible(false);
        }
        MenuItem mapListIconItem = menu.getItem(2);
        if (getShowMapListIcon()) {
            mapListIconItem.setEnabled(true);
            mapListIconItem.getIcon().setAlpha(255);
        } else {
            mapListIconItem.setEnabled(false);
            mapListIconItem.getIcon().setAlpha(130); // 50% rounded to nearest
        }

        if (isOffline) {
            menu.getItem(0).setVisible(false);
            menu.getItem(1).setVisible(false);
            menu.getItem(2).setVisible(false);
        }
    }

    /**
     * onDestroyView normally nulls mMapView, so this runs only when the view was never torn down.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    /**
     * Teardown mirrors setup while the view holder is still valid, so super.onDestroyView comes
     * last. Listeners are detached, the panel reference is cleared, the map view is destroyed, and
     * the receivers and network callback are released. mSearchLocation is reset, and onResume
     * rebuilds it from mSearchAddress.
     */
    @Override
    public void onDestroyView() {
        if (getViewHolder().SearchPanel != null) {
            getViewHolder().SearchPanel.setSearchListener(null);
            ViewCompatibility.removeGlobalOnLayoutListener(getViewHolder().SearchPanel.getViewTreeObserver(), mapPaddingLayoutListener);
            ViewCompatibility.removeGlobalOnLayoutListener(getViewHolder().SearchPanel.getViewTreeObserver(), mInitialLayoutListener);
        }

        if (getViewHolder().SuggestionsList != null) {
            getViewHolder().SuggestionsList.clearList();
            mAddressClickedDelegate = null;
        }

        if (getViewHolder().WarehouseDetailsPanel != null) {
            getViewHolder().WarehouseDetailsPanel.setWarehouseDetailsClickListener(null);
            getViewHolder().WarehouseDetailsPanel = null;
        }
        warehouseManager.removeHomeWarehouseEventListener(mHomeWarehouseSetListener);
        if (mMapView != null) {
            mMapView.clear();
            mMapView.onDestroy();
            mMapView = null;
        }
        if (mMap != null) {
            mMap.setOnMapClickListener(null);
        }

        try {
            // Throws IllegalArgumentException when the receiver was never registered, for example
            // when the map never became ready.
            requireContext().unregisterReceiver(mMapReceiver);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Failed to unregister receiver: " + e.toString());
        }

        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(filterReceiver);
        networkUtil.stopListeningToNetworkChange(networkCallback);
        mSearchLocation = null;
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mMapView != null) {
            mMapView.onLowMemory();
        }
    }

    /**
     * A tap on the map that doesn't hit a marker hides the header; marker taps go to the cluster
     * listeners.
     */
    @Override
    public void onMapClick(@NonNull LatLng latLng) {
        hideWarehouseDetailsHeader();
    }

    /**
     * Order matters here. mMap is assigned before connectToApiClient uses it, and the cluster
     * manager becomes the camera-idle listener, so pins recluster after each camera move. The
     * header starts hidden, focus moves to the background so the search panel starts unfocused,
     * and the camera jumps to the position saved in onPause.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        Log.e(TAG, "on map ready with " + isSelfLocated);
        mMapView.onMapReady(googleMap);
        mMap = googleMap;

        // A top padding of 100 pixels shifts the map's usable area and camera centering down.
        mMap.setPadding(0, 100, 0, 0);

        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(false);

        mClusterManager = new ClusterManager<Warehouse>(requireContext(), mMap);
        mClusterManager.setRenderer(new CostcoClusterRenderer(getActivity(), mMap, mClusterManager));
        mMap.setOnCameraIdleListener(mClusterManager);
        mClusterManager.setOnClusterClickListener(this);
        mClusterManager.setOnClusterItemClickListener(this);

        connectToApiClient();

        mMap.setOnMapLoadedCallback(mOnMapLoadedCallback);

        if (getWarehouseDetailsHeaderView() != null) {
            getWarehouseDetailsHeaderView().setHomeWarehouseButtonText(isPharmacyLocator);
        }

        Log.d(TAG, "clear self located and selected wh number");
        hideWarehouseDetailsHeader();

        getViewHolder().SearchPanelBackground.requestFocus();
        getViewHolder().SearchPanel.onLostUserFocus();

        if (!mapUtil.isLocationEnabled(requireContext())) {
            mapUtil.showEnableLocationServicesDialog(FindAStoreFragment.this);
        }
        CameraPosition savedLocation = generalPreferences.getSavedLocation();

        mMap.moveCamera(
                CameraUpdateFactory.newCameraPosition(savedLocation));

        mMap.setContentDescription("");
        setWarehousePanelShown(false);
        // Registered here and unregistered in onDestroyView, so filter changes reload pins only
        // while the map exists.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(filterReceiver, new IntentFilter(LOCAL_BROADCAST_ACTION_FILTER));
    }

    /**
     * The list item passes the camera target as origin, the last fix as current (null without a
     * fix) and the search prompt. The search item sets isSearchClicked, hides a header that is
     * shown and puts the panel into search state.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_filter:
                if (mActivityListener != null) {
                    mActivityListener.launchMapFilter();
                }
                break;
            case R.id.menu_location_list:
                if (mActivityListener == null) {
                    break;
                }

                LatLng origin = mMap.getCameraPosition().target;
                LatLng current = mLastLocation != null ? new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude()) : null;
                mActivityListener.launchWarehouseMapList(current, origin, mSearchPrompt);
                return false;
            case R.id.menu_search:
                isSearchClicked = true;
                if (getViewHolder() != null) {
                    if (isWarehousePanelShown()) {
                        hideWarehouseDetailsHeader();
                    }
                    setVisibiltyToSearchPanel(View.VISIBLE);
                    getViewHolder().SearchPanel.enterSearchState();
                }
                return true;
            default:
                Toast.makeText(getActivity(), "Not yet implemented", Toast.LENGTH_SHORT).show();
                return super.onOptionsItemSelected(item);
        }
        return false;
    }

    /**
     * Stops updates and pauses the map, then saves the camera position so that the next onMapReady
     * can restore it.
     */
    @Override
    public void onPause() {
        if (mFusedLocationProviderClient != null) {
            stopLocationUpdates();
        }
        if (mMapView != null) {
            mMapView.onPause();
        }
        if (mMap != null) {
            Log.e(TAG, "pausing and save last known location " + mMap.getCameraPosition());
            generalPreferences.setSavedLocation(mMap.getCameraPosition());
        }
        super.onPause();
    }

    /**
     * Both request codes handle a denial the same way: a forced pin load from the saved browser
     * location, and the preference is marked when the system would show a rationale. A grant at
     * launch loads with location and no force. A grant from the button behaves like a my-location
     * tap.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // location permission requested at launch
            case 101: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d(TAG, "permission granted for launch");
                    populateWarehousePinsIfNecessary(true, false);

                } else {
                    Log.d(TAG, "permission denied for launch");
                    populateWarehousePinsIfNecessary(false, true);
                    if (permissions.length > 0 && shouldShowRequestPermissionRationale(permissions[0])) {
                        generalPreferences.setLocationPermissionRationaleNotified(true);
                    }
                }
                break;
            }
            // location permission requested from the my location click
            case 102: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.d(TAG, "permission granted for click");
                    processMyLocationClicked();

                } else {
                    Log.d(TAG, "permission denied for click");
                    populateWarehousePinsIfNecessary(false, true);
                    if (permissions.length > 0 && shouldShowRequestPermissionRationale(permissions[0])) {
                        generalPreferences.setLocationPermissionRationaleNotified(true);
                    }
                }
                break;
            }
        }
    }

    /**
     * Restarts updates only once the client exists; otherwise the first start comes from the
     * map-loaded callback.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
        if (mFusedLocationProviderClient != null) {
            startLocationUpdates();
        }
        if (mSearchAddress != null) {
            mSearchLocation = new LatLng(mSearchAddress.getLatitude(), mSearchAddress.getLongitude());
        }

        if (getWarehouseDetailsHeaderView() != null) {
            getWarehouseDetailsHeaderView().setHomeWarehouseButtonText(isPharmacyLocator);
        }
    }

    /**
     * The MapView writes its own state into a nested bundle under MAPVIEW_BUNDLE_KEY, reusing one
     * that is already present.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mSearchAddress != null) {
            outState.putParcelable(ARG_SAVED_SEARCH, mSearchAddress);
        }

        if (mMapView != null) {
            Bundle mapViewBundle = outState == null ? null : outState.getBundle(MAPVIEW_BUNDLE_KEY);
            if (mapViewBundle == null && outState != null) {
                mapViewBundle = new Bundle();
                outState.putBundle(MAPVIEW_BUNDLE_KEY, mapViewBundle);
            }
            if (mapViewBundle != null) {
                mMapView.onSaveInstanceState(mapViewBundle);
            }
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        warehouseSearchViewModel.onUserActivityStopped();
        super.onStop();
    }

    /**
     * Setup runs in this order: view model, panel layout, pharmacy mode, filter, listeners, map
     * view creation and the async map request, then the Play services check. The single filter is
     * diesel when passByFilter is set, pharmacy in either pharmacy mode, and empty otherwise.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "on view created");
        warehouseSearchViewModel = new ViewModelProvider(this).get(WarehouseSearchViewModel.class);
        showWareHouseCardAndSearchPanel();

        isPharmacyLocator = getArguments().getInt(ARG_PHARMACY_KEY);

        if (getPassByFilter()) {
            mapFilterManager.setSingleFilter("diesel");
        } else if (isPharmacyLocator > 0) {
            mapFilterManager.setSingleFilter("pharmacy");
        } else {
            mapFilterManager.setSingleFilter("");
        }


        final FindAStoreFragment fragment = this;
        mWarehouseSearch.setListener((query, result) -> {
            if (getViewHolder().SuggestionsList != null) {
                getViewHolder().SuggestionsList.loadAddresses(result);
            }
        });
        getViewHolder().SearchPanel.setSearchListener(mSearchListener);
        getViewHolder().SuggestionsList.setAddressClickedDelegate(mAddressClickedDelegate);
        getViewHolder().MyLocationButton.setOnClickListener(mMyLocationClickListener);
        // A tap on the header opens the warehouse unless the future-opening text gives a future
        // date. In pharmacy mode it broadcasts the selection locally and finishes the activity.
        // Otherwise it starts the warehouse screen with the last location and the gas price info.
        getWarehouseDetailsPanel().setOnClickListener(v -> {
            if (fragment.mMap == null || fragment.getCurrentWarehouseFromWareHouseDetailsPanel() == null) {
                return;
            }

            TextView tv = fragment.getWarehouseDetailsPanel().findViewById(R.id.view_warehouse_future_opening_date);
            String dt = tv.getText().toString();
            if (dt != null && !DateUtil.isOpenOnFuture(dt)) {
                LatLng cur = fragment.locationUtil.latLongFromLocation(fragment.mLastLocation);
                final Warehouse selected = fragment.getCurrentWarehouseFromWareHouseDetailsPanel();
                if (fragment.isPharmacyLocator >0) {
                    LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(fragment.requireContext());
                    try {
                        Intent i = fragment.pharmacyUtil.getLocatorIntent(selected);
                        localBroadcastManager.sendBroadcast(i);
                        fragment.getActivity().finish();
                    } catch (Exception e) {
                        Log.e(TAG, "Error create pharmacy broadcast", e);
                    }
                } else {
                    Intent intent = ContextExt.getIntentForWarehouse(
                            fragment.requireContext(),
                            selected,
                            cur,
                            fragment.warehouseManager.getGasPriceInfo()
                    );
                    fragment.startActivity(intent);
                }
            }
        });

        getWarehouseDetailsPanel().setWarehouseDetailsClickListener(() -> fragment.warehouseSearchViewModel.onWarehouseDetailsClicked());
        mMapView = view.findViewById(R.id.fragment_findAStore_mapView);
        Bundle mapViewBundle = savedInstanceState == null ? null : savedInstanceState.getBundle(MAPVIEW_BUNDLE_KEY);

        // MapView.onCreate must run before getMapAsync; the nested bundle restores the map view's
        // state.
        mMapView.onCreate(mapViewBundle);

        mMapView.getMapAsync(this);

        // Runs after getMapAsync and stores the flag that pin loads read.
        checkGooglePlayServices();

        getViewHolder().SearchPanel.getViewTreeObserver().addOnGlobalLayoutListener(mapPaddingLayoutListener);
        getViewHolder().SearchPanel.getViewTreeObserver().addOnGlobalLayoutListener(mInitialLayoutListener);

        warehouseManager.addHomeWarehouseEventListener(mHomeWarehouseSetListener);

        // Sets the offline state at creation; later changes come from the network callback.
        offlineLayout = view.findViewById(R.id.offline_view);
        if (!networkUtil.isNetworkConnected()) {
            showOrHideOfflineLayout(true);
        } else {
            showOrHideOfflineLayout(false);
        }
    }

    private RelativeLayout offlineLayout;

    /**
     * true makes the offline layout visible and reports analytics. The stored flag then hides menu
     * items through invalidateOptionsMenu, which is skipped while detached. offlineLayout must
     * already be bound by onViewCreated.
     */
    public void showOrHideOfflineLayout(boolean shouldHide) {
        if (shouldHide) {
            offlineLayout.setVisibility(View.VISIBLE);
            findAStoreViewModel.reportNoInternetErrorAnalytics();
        } else {
            offlineLayout.setVisibility(View.GONE);
        }
        isOffline = shouldHide;
        if (isAdded()) {
            requireActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Runs on every layout pass until updateSuggestionsListVisibility succeeds, then removes
     * itself.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener mapPaddingLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (updateSuggestionsListVisibility() && getViewHolder().SearchPanel != null) {
                // Only needs to run once
                ViewCompatibility.removeGlobalOnLayoutListener(getViewHolder().SearchPanel.getViewTreeObserver(), this);
            }
        }
    };

    @SuppressWarnings("deprecation")
    private final ViewTreeObserver.OnGlobalLayoutListener mInitialLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (getViewHolder() != null && getViewHolder().SearchPanel != null && getWarehouseDetailsPanel() != null) {
                // Only needs to run once
                ViewCompatibility.removeGlobalOnLayoutListener(getViewHolder().SearchPanel.getViewTreeObserver(), this);
                getWarehouseDetailsPanel().translateOutOfView();
                getWarehouseDetailsPanel().setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Focus or typing opens the suggestions and marks the map self-located, so later location
     * fixes don't override the user's search. Each text change starts a query, and its results
     * arrive through the listener set in onViewCreated.
     */
    private final WarehouseSearchPanel.SearchListener mSearchListener = new WarehouseSearchPanel.SearchListener() {
        @Override
        public void onReceivedUserFocus() {
            getViewHolder().SuggestionsList.setVisibility(View.VISIBLE);
            isSelfLocated = true;
            showSuggestionsView();
        }

        @Override
        public void onQueryTextChanged(CharSequence prefix) {
            getViewHolder().SuggestionsList.setVisibility(View.VISIBLE);
            isSelfLocated = true;
            showSuggestionsView();
            mWarehouseSearch.query(prefix.toString());
        }

        @Override
        public void onClearSearchField() {
            clearSearch();
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onUserSubmittedQuery() {
            if (getViewHolder() != null) {
                warehouseSearchViewModel.onWarehouseSearch();
                int suggestionCount = getViewHolder().SuggestionsList.getCurrentResultCount();
                // With exactly one suggestion, submitting selects it; with zero or several, the
                // list stays open for a choice.
                if (suggestionCount == 1) {
                    // Jump to it for them
                    onAddressSelected(getViewHolder().SuggestionsList.getSuggestion(0));
                }
            }
        }
    };
    /**
     * Sends a tapped suggestion to onAddressSelected.
     */
    private Delegate<Address> mAddressClickedDelegate = new Delegate<Address>() {
        @Override
        public void execute(Address address) {
            onAddressSelected(address);
        }
    };
    /**
     * Gives the filter action view a role description built from the user's website suffix.
     */
    private final AccessibilityDelegateCompat accessibilityDelegateCompat = new AccessibilityDelegateCompat() {
        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
            super.onInitializeAccessibilityNodeInfo(host, info);
            info.setRoleDescription(getString(R.string.ActionBar_Role, localeManager.getUserWebsiteSuffix()));
        }
    };
    /**
     * Swaps pin icons when the home warehouse changes. The old home's marker returns to the
     * default pin, mMyWarehouse is replaced, and the new home's marker gets the home pin. Nothing
     * happens before the cluster manager exists.
     */
    private final Delegate<Warehouse> mHomeWarehouseSetListener = new Delegate<Warehouse>() {
        @Override
        public void execute(Warehouse warehouse) {
            if (mClusterManager != null) {
                CostcoClusterRenderer renderer = (CostcoClusterRenderer) mClusterManager.getRenderer();
                updateMyWarehouse(renderer, CostcoClusterRenderer.getDefaultMapPinDescriptor());
                mMyWarehouse = warehouse;
                updateMyWarehouse(renderer, CostcoClusterRenderer.getMyWareHouseMapPinDescriptor());
            }
        }

        // A marker that is not rendered, or has no tag, is left unchanged; an icon error goes to
        // the error handler instead of being thrown.
        private void updateMyWarehouse(CostcoClusterRenderer renderer, BitmapDescriptor descriptor) {
            if (mMyWarehouse != null) {
                Marker marker = renderer.getMarker(mMyWarehouse);
                if (marker == null || marker.getTag() == null) {
                    return;
                }

                try {
                    marker.setIcon(descriptor);
                } catch (IllegalArgumentException e) {
                    String errorMessage = TAG + ": Error in setting Icon with bitmapDescriptor";
                    errorHandler.handleCostcoException(new InvalidMapIconDescriptorException(errorMessage, e));
                }
            }
        }
    };

    /**
     * Implemented by the host activity to open the filter screen and the warehouse list screen.
     */
    public interface FindAStoreActivityListener {
        void launchMapFilter();

        void launchWarehouseMapList(LatLng current, LatLng target, String searchPrompt);
    }

    /**
     * Holds the views of the layout that getLayoutResId returns. createHolder binds the fields,
     * and onDestroyView nulls WarehouseDetailsPanel.
     */
    static class ViewHolder implements CostcoViewHolder {
        View SearchPanelBackground;
        View MyLocationButton;
        WarehouseDetailsPanel WarehouseDetailsPanel;
        WarehouseSearchPanel SearchPanel;
        View MyLocationButtonWrapper;
        SuggestionsListView SuggestionsList;

        @Override
        public void createHolder(View view) {
            MyLocationButtonWrapper = view.findViewById(R.id.fragment_findAStore_myLocContainer);
            MyLocationButton = view.findViewById(R.id.fragment_findAStore_myLoc);
            SearchPanel = view.findViewById(R.id.fragment_findAStore_searchPanel);
            // Assigns the background view and sends it a view-focused accessibility event.
            ViewExtUtil.sendAccessibilityEventExt(SearchPanelBackground = view.findViewById(R.id.fragment_findAStore_topPanelBackground), AccessibilityEvent.TYPE_VIEW_FOCUSED);
            WarehouseDetailsPanel = view.findViewById(R.id.fragment_findAStore_detailsPanel);
            SuggestionsList = view.findViewById(R.id.fragment_findAStore_suggestionsList);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_findastore;
        }
    }
}
