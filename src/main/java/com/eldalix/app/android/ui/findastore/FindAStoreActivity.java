/*
 * Hosts the store-finder map screen: it builds the map fragment from intent extras and wires a
 * bottom tab bar. The bar is either the legacy BottomNavigationView or a Compose view, chosen once
 * in onCreate from a view-model flag, and the activity closes itself with a result intent telling
 * the caller which tab to show. The fragment calls back through the listener methods to open the
 * list and filter screens. Pharmacy mode, taken from the extras in createRootFragment, changes the
 * action bar title, skips showing the bottom bar, and routes back presses and list results
 * differently. A performance trace starts in onCreate and stops in onResume, and a
 * configuration-state observer can also close the screen with tab 3.
 */
package com.eldalix.app.android.ui.findastore;

import com.eldalix.app.android.ui.base.BaseActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.debug.DebugMenuButtonController;
import com.eldalix.app.android.ui.findastore.map.FindAStoreFragment;
import com.eldalix.app.android.ui.findastore.map.WarehouseSearchViewModel;
import com.eldalix.app.android.ui.main.PerformanceViewModel;
import com.eldalix.app.android.util.ContextExt;
import com.eldalix.app.android.util.system.SystemUtil;
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewKt;
import com.eldalix.app.bottomtabnavigation.presentation.ui.BottomTabNavigationViewModel;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.eldalix.app.ui.util.NetworkUtil;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.raizlabs.fragments.ActionBarDelegate;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.AndroidEntryPoint;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Inject;

import kotlin.Unit;

@AndroidEntryPoint(BaseActivity.class)
public class FindAStoreActivity extends Hilt_FindAStoreActivity
        implements FindAStoreFragment.FindAStoreActivityListener, ActionBarDelegate {

    /**
     * Boolean extra read by getNavPassArgument and passed as the first argument to
     * FindAStoreFragment.newInstance; a missing key reads as false, as it does for the two keys
     * below.
     */
    public static final String KEY_IS_CALL_FROM_SAVINGS = "FindStoreActivity:isCallFromSavings";
    public static final String KEY_PASS_SINGLE_FILTER = "FindStoreActivity:passSingleFilter";
    public static final String KEY_HIDE_WAREHOUSE_DETAIL_HEADER = "FindStoreActivity:hideWarehouseHeader";
    /**
     * Tab code put in the "tab" result extra on the legacy path: 0 home, 1 savings, 2 card, 4
     * menu. Choosing warehouse keeps the screen open, and the code stays 0 until another item is
     * tapped, so a back press before any tap reports 0.
     */
    private int tab;
    private Fragment mFragmentReference;
    private BottomNavigationView bottomNavigationView;
    private ComposeView newBottomNavigationView;
    /**
     * Both pharmacy flags are written only in createRootFragment, so the checks in onCreate see
     * the extras only if that method has already run.
     */
    private boolean isPharmacyDetails = false;
    private boolean isPharmacyStore = false;
    /**
     * Set in onCreate when either pharmacy flag is true; it gates showing the bottom bar, the
     * back-press result and the transition override in onPause.
     */
    private boolean isFromPharmacy = false;
    /**
     * Request code used only for the pharmacy list launch; onActivityResult closes this screen
     * when that launch returns RESULT_OK.
     */
    private static final int REQUEST_PHARMACY = 222;
    /**
     * Set from the mere presence of the extra key, whatever its value; it makes a back press
     * return the "Warehouse" tab intent.
     */
    private boolean isFromWarehouseToolsScreenExtra = false;

    private static final String TAG = FindAStoreActivity.class.getSimpleName();
    /**
     * Read once in onCreate; it decides which of the two bar views is set up, shown and used to
     * build the back-press result.
     */
    private boolean isNewBottomNavigationFlagOn = false;
    private BottomTabNavigationViewModel bottomTabNavigationViewModel;
    private String newTab;
    private FindAStoreViewModel viewModel;

    @Inject
    FeatureFlag featureFlag;
    @Inject
    SystemUtil systemUtil;
    @Inject
    NetworkUtil networkUtil;
    @Inject
    DebugMenuButtonController debugMenuButtonController;
    @Inject
    DesignToken designToken;

    private PerformanceViewModel performanceViewModel;
    private WarehouseSearchViewModel warehouseSearchViewModel;

    @Override
    protected Fragment createRootFragment() {
        // With no extras both pharmacy flags keep their false defaults, and a missing key inside
        // the bundle also reads as false.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            isPharmacyStore = bundle.getBoolean("isGetStore");
            isPharmacyDetails = bundle.getBoolean("isPharmacyDisplay");
        }
        Log.d(TAG, "create root fragment is for pharmacy store " +  isPharmacyStore +
                " ispharmacy detail " + isPharmacyDetails + " diesel " + getPassFilterArgument());

        // Arguments in order: opened from savings, hide warehouse header, single filter, pharmacy
        // store, pharmacy details. The reference is kept so onDestroy can drop it.
        mFragmentReference = FindAStoreFragment.newInstance(getNavPassArgument(), getHideWarehouseHeaderArgument(), getPassFilterArgument(), isPharmacyStore, isPharmacyDetails);
        return mFragmentReference;
    }

    @Override
    protected int getFragmentStackContainerID() {
        return R.id.container;
    }

    @Override
    protected boolean shouldRemoveMaterialToolbarPadding() {
        return true;
    }

    @Override
    protected boolean shouldAddToolbarPadding() {
        return false;
    }

    private boolean getNavPassArgument() {
        return getIntent().getBooleanExtra(KEY_IS_CALL_FROM_SAVINGS, false);
    }

    private boolean getHideWarehouseHeaderArgument() {
        return getIntent().getBooleanExtra(KEY_HIDE_WAREHOUSE_DETAIL_HEADER, false);
    }

    private boolean getPassFilterArgument() {
        return getIntent().getBooleanExtra(KEY_PASS_SINGLE_FILTER, false);
    }

    private void handleStatusBarVisibility() {
        // Landscape hides the status bar through FLAG_FULLSCREEN and portrait clears it; calling
        // this from both onCreate and onConfigurationChanged keeps it right when rotation doesn't
        // recreate the activity.
        if (systemUtil.isLandscapeMode()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        handleStatusBarVisibility();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handleStatusBarVisibility();

        // ViewModelProvider(this) scopes these view models to this activity, so the same instances
        // come back after a configuration change.
        performanceViewModel = new ViewModelProvider(this).get(PerformanceViewModel.class);
        warehouseSearchViewModel = new ViewModelProvider(this).get(WarehouseSearchViewModel.class);

        bottomTabNavigationViewModel = new ViewModelProvider(this).get(BottomTabNavigationViewModel.class);
        isNewBottomNavigationFlagOn = bottomTabNavigationViewModel.isNewBottomNavigationFlagOn();

        // Paired with stopWarehouseUiTrace in onResume, so the trace spans creation up to the
        // screen being resumed.
        performanceViewModel.startWarehouseUiTrace();

        // Only the presence of the key matters; a false value still sets the flag.
        if (getIntent().hasExtra("isFromWarehouseToolsScreen")) {
            isFromWarehouseToolsScreenExtra = true;
        }

        if (getSupportActionBar() != null) {
            // Pharmacy mode gets its own title and an up arrow. Further down, the up arrow is also
            // enabled when the IOH flag is on, and that flag is read through the Hilt entry point
            // rather than the injected field.
            if (isPharmacyStore || isPharmacyDetails) {
                getSupportActionBar().setTitle(getString(R.string.WarehouseLocator_Pharmacy));
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }

            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            if (getFeatureFlag(this).isWarehouseIOHFlagOn()) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            getSupportActionBar().setDisplayUseLogoEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);
        }

        if (isPharmacyStore || isPharmacyDetails) {
            isFromPharmacy = true;
        }

        bottomNavigationView = findViewById(R.id.bottom_navigation);
        newBottomNavigationView = findViewById(R.id.new_bottom_navigation);

        // Must follow the findViewById calls, because setBottomNavigationVisibility dereferences
        // whichever bar view the flag selects.
        showBottomNavigationBar();

        if(isNewBottomNavigationFlagOn) {
            // The click callback is a Kotlin function type, hence the explicit return of
            // Unit.INSTANCE.
            BottomTabNavigationViewKt.loadBottomTabNavigation(newBottomNavigationView,
                    bottomTabNavigationViewModel,
                    () -> {
                        debugMenuButtonController.onTabClicked();
                        return Unit.INSTANCE;
                    },
                    designToken);

            // Preselecting Warehouse means the observer's first emission carries the "Warehouse"
            // tag and doesn't close the screen, unless the IOH flag is on and the tab is marked as
            // clicked.
            bottomTabNavigationViewModel.selectTabBasedOnName("Warehouse");
            bottomTabNavigationViewModel.getCartCountFromCookie();
            bottomTabNavigationViewModel.getSelectedTab().observe(this, selectedItemPosition -> {
                newTab = selectedItemPosition.getNavigationItem().getTag();

                // Example: a selection tagged "Explore" finishes with that tab's intent. A tap on
                // "Warehouse" also finishes, but only when the IOH flag is on.
                if(!newTab.equals("Warehouse") || (featureFlag.isWarehouseIOHFlagOn() && selectedItemPosition.isTabClicked())) {
                    Intent resultIntent = ContextExt.getBottomTabNavigationIntent(FindAStoreActivity.this, newTab);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
            });

        }
        else {
            // A null tint list makes the icons draw with their own drawable colors instead of a
            // tint.
            bottomNavigationView.setItemIconTintList(null);

            // Selecting warehouse before the listener is attached means this preselection never
            // reaches the listener.
            bottomNavigationView.setSelectedItemId(R.id.bottom_nav_warehouse);

            // Returning false keeps the bar from moving its selection while the screen closes;
            // warehouse returns true and stays. An id matching no branch reuses the previous tab
            // code.
            bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
                if (item.getItemId() == (R.id.bottom_nav_home)) {
                    tab = 0;
                } else if (item.getItemId() == (R.id.bottom_nav_savings)) {
                    tab = 1;
                } else if (item.getItemId() == (R.id.bottom_nav_card)) {
                    tab = 2;
                } else if (item.getItemId() == (R.id.bottom_nav_warehouse)) {
                    return true;
                } else if (item.getItemId() == (R.id.bottom_nav_menu)) {
                    tab = 4;
                }

                // Example: tapping savings sets tab to 1, so the caller receives "tab" = 1 with
                // RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("tab", tab);
                setResult(RESULT_OK, intent);
                finish();
                return false;
            });
        }

        // Created after the bar setup but before observeConfigState, which dereferences it; the
        // listener callbacks and onResume also rely on it being set here.
        viewModel = new ViewModelProvider(this).get(FindAStoreViewModel.class);
        observeConfigState();
    }

    private FeatureFlag getFeatureFlag(@NonNull Context context) {
        return getHiltEntryPoint(context).featureFlag();
    }

    private void observeConfigState() {
        // The emitted state itself is ignored. Each emission, while the warehouse feature flag is
        // on, refreshes the warehouse icon and closes the screen with tab 3, the warehouse slot.
        viewModel.getConfigurationState().observe(this, configState -> {
            if(featureFlag.isWarehouseFeatureFlagOn()) {
                updateWHTabIcon();
                Intent intent = new Intent();
                intent.putExtra("tab", 3);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        viewModel.addAppStateObserver();
    }

    private void setBottomNavigationVisibility(int visibility) {
        // Only the view matching the navigation flag is touched; the other keeps its layout
        // visibility.
        if(isNewBottomNavigationFlagOn) {
            newBottomNavigationView.setVisibility(visibility);
        }
        else {
            bottomNavigationView.setVisibility(visibility);
        }
    }

    private void showBottomNavigationBar() {
        if (!isFromPharmacy) {
            setBottomNavigationVisibility(View.VISIBLE);
        }
    }

    private void updateWHTabIcon() {
        // Menu item index 3 is the warehouse slot, matching tab code 3. The null check covers a
        // layout without the legacy bar.
        if (bottomNavigationView != null) {
            if (featureFlag.isWarehouseFeatureFlagOn()) {
                bottomNavigationView.setVisibility(View.VISIBLE);
                bottomNavigationView.getMenu().getItem(3).setIcon(R.drawable.bottom_nav_new_warehouse_icon_selector);
            } else {
                bottomNavigationView.getMenu().getItem(3).setIcon(R.drawable.bottom_nav_warehouse_icon_selector);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // When the pharmacy list finishes with RESULT_OK this screen closes too; every other
        // result goes to super.
        if (requestCode == REQUEST_PHARMACY && resultCode == Activity.RESULT_OK) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Outside pharmacy mode, back always finishes with RESULT_OK. The new bar returns the
        // "Explore" tab intent and the legacy bar returns the last tab code, but a launch from the
        // warehouse tools screen overrides both with the "Warehouse" intent.
        if (!isFromPharmacy) {
            Intent intent = new Intent();
            if(isNewBottomNavigationFlagOn) {
                intent = ContextExt.getBottomTabNavigationIntent(this, "Explore");
            }
            else {
                intent.putExtra("tab", tab);
            }

            setResult(RESULT_OK, isFromWarehouseToolsScreenExtra ? ContextExt.getBottomTabNavigationIntent(this, "Warehouse") : intent);
            finish();
        } else {
            // Pharmacy mode falls back to the default back handling and sets no result here.
            super.onBackPressed();
        }
    }

    @Override
    public void launchWarehouseMapList(LatLng userLocation,
                                       LatLng mapLocation,
                                       String searchCityName) {
        viewModel.reportMapListAnalytics();
        // Only pharmacy mode waits for a result, so a successful return can close this screen
        // through onActivityResult.
        if (isPharmacyStore || isPharmacyDetails) {
            startActivityForResult(ContextExt.getWarehouseTabListIntent(this,
                    userLocation,
                    mapLocation,
                    searchCityName,
                    isPharmacyStore,
                    isPharmacyDetails), REQUEST_PHARMACY);
        } else {
            startActivity(ContextExt.getWarehouseTabListIntent(this,
                    userLocation,
                    mapLocation,
                    searchCityName,
                    isPharmacyStore,
                    isPharmacyDetails));
        }

    }

    @Override
    public void launchMapFilter() {
        viewModel.reportMapFilterAnalytics();
        // The search view model is told a filter launch happened before the filter screen starts.
        this.warehouseSearchViewModel.launchedFilterActivity(true);
        startActivity(ContextExt.getMapFilterIntent(this));
    }

    @Override
    protected void onDestroy() {
        // Dropping the fragment reference before super.onDestroy keeps the activity from holding
        // it past destruction.
        mFragmentReference = null;
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Each extra is logged as key, value and value class; a null value logs "null" with no
            // class name.
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                Log.d(TAG, String.format("%s %s (%s)", key,
                        value, value == null ? null : value.getClass().getName()));
            }
        }
        // After setIntent, later getIntent calls, including the three argument getters and
        // createRootFragment, read the new extras.
        setIntent(intent);
        clearFragments();
    }

    @Override
    public void onPause() {
        super.onPause();

        if(!isFromPharmacy) {
            // Passing 0, 0 turns off the transition animation when leaving a non-pharmacy screen.
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Page-load analytics is reported on every resume, not only the first.
        viewModel.reportWarehousePageLoadAnalytics();

        performanceViewModel.stopWarehouseUiTrace();
    }

    @Override
    public void showActionBar() {
        // Delegates to inherited helpers that run the action bar change on the UI thread.
        showActionBarOnUIThread();
    }

    @Override
    public void hideActionBar() {
        hideActionBarOnUIThread();
    }

    /**
     * An entry point on the singleton component lets getFeatureFlag pull FeatureFlag from the
     * application without field injection.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        FeatureFlag featureFlag();
    }

    private HiltEntryPoint getHiltEntryPoint(@NonNull Context context) {
        // Uses the application context because the entry point is installed in the singleton
        // component.
        return EntryPointAccessors.fromApplication(context.getApplicationContext(), HiltEntryPoint.class);
    }
}
