/*
 * Hosts the store locator screen, choosing its root fragment when it is created: a map fragment
 * set up from intent extras if the network is connected, otherwise a no-connection fragment. Three
 * boolean extras set by getMapActivityIntent, plus the "isGetStore" and "isPharmacyDisplay"
 * extras, configure the map. The two pharmacy flags also decide how the list screen is launched
 * and whether a successful result from it closes this activity. A new intent replaces the current
 * one and clears the fragments so later reads see the new extras.
 */
package com.eldalix.app.android.findastore;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.eldalix.app.android.R;
import com.eldalix.app.android.util.analytics.AnalyticsManager;
import com.eldalix.app.android.base.BaseActivity;
import com.eldalix.app.android.findastore.list.WarehouseTabListActivity;
import com.eldalix.app.android.ui.findastore.map.FindAStoreFragment;
import com.eldalix.app.android.util.ContextExt;
import com.eldalix.app.android.ui.saving.offers.fragments.NoConnectionFragment;
import com.google.android.gms.maps.model.LatLng;
import com.raizlabs.android.coreutils.logging.Logger;
import com.raizlabs.fragments.ActionBarDelegate;
import com.raizlabs.network.ConnectionUtils;

public class FindAStoreActivity extends BaseActivity implements FindAStoreFragment.FindAStoreActivityListener, ActionBarDelegate {
    private static final String TAG = "FindAStoreActivity";
    public static final String KEY_IS_CALL_FROM_SAVINGS = "FindStoreActivity:isCallFromSavings";
    public static final String KEY_HIDE_WAREHOUSE_DETAIL_HEADER = "FindStoreActivity:hideWarehouseHeader";
    public static final String KEY_PASS_SINGLE_FILTER = "FindStoreActivity:passSingleFilter";
    /**
     * Used only for the pharmacy list launch and matched in onActivityResult.
     */
    private static final int REQUEST_PHARMACY = 222;
    /**
     * The last root fragment built, exposed so tests can inspect it.
     */
    private Fragment mFragmentReference;
    /**
     * Both pharmacy flags start false and change only in createRootFragment, from the intent
     * extras.
     */
    private boolean isPharmacyDetails = false;
    private boolean isPharmacyStore = false;


    /**
     * Create a new FindAStoreActivity Intent
     * @param context Application context
     * @param isCallFromSavings indicates if call from savings
     * @param hideWarehouseDetailHeader indicate if we need to hide warehouse header
     * @param passSingleFilter indicates if a single filter is passed
     * @return intent
     */
    public static Intent getMapActivityIntent(Context context, boolean isCallFromSavings, boolean hideWarehouseDetailHeader, boolean passSingleFilter) {
        // The getters below read these back with a default of false, so the one-argument overload
        // behaves as if all three were false.
        Intent intent = new Intent(context, FindAStoreActivity.class);
        intent.putExtra(KEY_IS_CALL_FROM_SAVINGS, isCallFromSavings);
        intent.putExtra(KEY_HIDE_WAREHOUSE_DETAIL_HEADER, hideWarehouseDetailHeader);
        intent.putExtra(KEY_PASS_SINGLE_FILTER,passSingleFilter);
        return intent;
    }

    /**
     * Create a new FindAStoreActivity Intent
     *
     * @param context Application context
     * @return intent
     */
    public static Intent getMapActivityIntent(Context context) {
        return new Intent(context, FindAStoreActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no support action bar, all title and home-button setup is skipped.
        if (getSupportActionBar() != null) {
            // The flags are true here only if createRootFragment already ran during
            // super.onCreate; otherwise they still hold their default false and the pharmacy title
            // is not set.
            if(isPharmacyStore || isPharmacyDetails) {
                getSupportActionBar().setTitle(getString(R.string.WarehouseLocator_Pharmacy));
            }
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayUseLogoEnabled(false);
            getSupportActionBar().setHomeButtonEnabled(false);

        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Logs every extra with its value and class name, writing "null" for null values.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                Logger.d(TAG, String.format("%s %s (%s)", key,
                        String.valueOf(value), value == null ? "null" : value.getClass().getName()));
            }
        }
        // Must come before clearFragments so everything built afterwards from getIntent(),
        // including the pharmacy flags, reflects the new extras instead of the old intent.
        setIntent(intent);
        clearFragments();
    }

    @Override
    protected Fragment createRootFragment() {

        // A missing key reads as false, but a null bundle leaves both flags at their earlier
        // values, which after onNewIntent may be true.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isPharmacyStore = bundle.getBoolean("isGetStore");
            isPharmacyDetails = bundle.getBoolean("isPharmacyDisplay");
        }

        Logger.d(TAG, "create root fragment is for pharmacy store "+isPharmacyStore+" ispharmacy detail "+isPharmacyDetails+" diesel "+ getPassFilterArgument() );
        // Connectivity is checked only when the root fragment is built; losing it later does not
        // swap in the offline fragment.
        if (ConnectionUtils.isNetworkConnected(this)) {
            mFragmentReference = FindAStoreFragment.newInstance(getNavPassArgument(),
                    getHideWarehouseHeaderArgument(), getPassFilterArgument(),isPharmacyStore, isPharmacyDetails);
        } else {
            mFragmentReference =  NoConnectionFragment.newInstance("locator");

        }
        return mFragmentReference;
    }

    public Fragment getFragmentReferenceForTesting() { return mFragmentReference; }

    private boolean getNavPassArgument() {
        Intent intent = getIntent();
        return intent.getBooleanExtra(KEY_IS_CALL_FROM_SAVINGS, false);
    }

    private boolean getHideWarehouseHeaderArgument() {
        Intent intent = getIntent();
        return intent.getBooleanExtra(KEY_HIDE_WAREHOUSE_DETAIL_HEADER, false);
    }

    private boolean getPassFilterArgument() {
        Intent intent = getIntent();
        return intent.getBooleanExtra(KEY_PASS_SINGLE_FILTER, false);
    }

    @Override
    public void launchWarehouseMapList(LatLng center, LatLng topLeft, String locationName) {
        AnalyticsManager.getInstance().trackNavClick("top nav: list");
        // In pharmacy mode the list is started for a result, so a RESULT_OK from it also finishes
        // this activity; otherwise it is started without a result.
        if(isPharmacyStore || isPharmacyDetails)
            startActivityForResult(WarehouseTabListActivity.getLaunchIntent(this, center, topLeft, locationName,isPharmacyStore, isPharmacyDetails), REQUEST_PHARMACY);
        else
            startActivity(WarehouseTabListActivity.getLaunchIntent(this, center, topLeft, locationName,isPharmacyStore, isPharmacyDetails));

    }

    @Override
    public void launchMapFilter() {
        AnalyticsManager.getInstance().trackNavClick("top nav: filter");
        startActivity(ContextExt.getMapFilterIntent(this));
    }

    @Override
    public void showActionBar() {
        showActionBarOnUIThread();
    }

    @Override
    public void hideActionBar() {
        hideActionBarOnUIThread();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with REQUEST_PHARMACY finishes here; every other request and result pair
        // goes to the superclass.
        if(resultCode == RESULT_OK && requestCode == REQUEST_PHARMACY){
            finish();
        }else {
            super.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    protected int getFragmentStackContainerID() {
        return R.id.container;
    }

    @Override
    protected boolean shouldAddToolbarPadding() {
        return false;
    }

    @Override
    protected boolean shouldRemoveMaterialToolbarPadding() {
        return true;
    }
}
