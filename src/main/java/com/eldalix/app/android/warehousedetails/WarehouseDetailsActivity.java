/*
 * Shows the details of one warehouse, carrying its number, an optional start location and gas
 * price text in the launching Intent. The getIntentForWarehouse factories write these extras, and
 * the protected getters read them back to feed the root WarehouseDetailsFragment, the hours
 * fragment and the page-load analytics. Fragments are stacked in R.id.container, and both the back
 * button and the up arrow try popFragment before falling back to the default back handling.
 */
package com.eldalix.app.android.warehousedetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.MenuItem;

import com.eldalix.app.android.R;
import com.eldalix.app.android.util.analytics.AnalyticsManager;
import com.eldalix.app.android.base.BaseActivity;
import com.eldalix.app.android.findastore.FindAStoreActivity;
import com.eldalix.app.android.warehouses.Warehouse;
import com.eldalix.app.android.webservices.VolleyManager;
import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;

public class WarehouseDetailsActivity extends BaseActivity implements WarehouseDetailsFragment.WarehouseDetailsListener
{
    public static String EXTRA_WAREHOUSE_NUMBER = "WHDAWarehouseNumber";
    public static String EXTRA_FROM_LOCATION    = "WHDAFromLocation";
    public static String EXTRA_GAS_PRICE_DATA   = "WHDAGasPriceData";

    /**
     * Takes the number and gas price info from the Warehouse, so a null warehouse throws here.
     */
    public static Intent getIntentForWarehouse(Context context, Warehouse warehouse, LatLng fromLoation) {
        return getIntentForWarehouse(context, warehouse.getNumber(), fromLoation, warehouse.getGasPriceInfo());
    }

    public static Intent getIntentForWarehouse(Context context, Warehouse warehouse) {
        // Passes no start location, so getFromLocation later returns null.
        return getIntentForWarehouse(context, warehouse, null);
    }

    public static Intent getIntentForWarehouse(Context context, int warehouseNumber, com.google.android.gms.maps.model.LatLng fromLocation, String gasPriceData) {
        Intent intent = new Intent(context, WarehouseDetailsActivity.class);
        intent.putExtra(EXTRA_WAREHOUSE_NUMBER, warehouseNumber);
        intent.putExtra(EXTRA_FROM_LOCATION, fromLocation);
        intent.putExtra(EXTRA_GAS_PRICE_DATA, gasPriceData);
        return intent;
    }

    protected String getGasPriceData() {
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getStringExtra(WarehouseDetailsActivity.EXTRA_GAS_PRICE_DATA);
        }
        else {
            return null;
        }
    }

    /**
     * Falls back to 0 when the extra is absent or there is no intent, so the analytics and the
     * fragments then see warehouse 0.
     */
    protected int getWarehouseNumber() {
        Intent intent = getIntent();
        if (intent != null) {
            int intExtra = intent
                    .getIntExtra(WarehouseDetailsActivity.EXTRA_WAREHOUSE_NUMBER, 0);
            return intExtra;
        }
        else {
            return 0;
        }
    }

    protected com.google.android.gms.maps.model.LatLng getFromLocation() {
        Intent intent = getIntent();
        if (intent != null) {
            // The factory stores a LatLng under this key, which is why the Parcelable cast holds;
            // a null location comes back as null.
            return (com.google.android.gms.maps.model.LatLng) intent.getParcelableExtra(EXTRA_FROM_LOCATION);
        }
        else {
            return null;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayUseLogoEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
	// The analytics parameter is the warehouse number as text: warehouse 42 gives "42", and a
	// missing extra gives "0".
	HashMap<String, Object> analyticsData = AnalyticsManager.getInstance().param("warehousenum", Integer.toString(getWarehouseNumber()));
        AnalyticsManager.getInstance().trackPageLoad("warehouse details", analyticsData);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the shared VolleyManager to cancel requests under the names "EventRequest" and
        // "ImageRequest" once the activity is destroyed.
        VolleyManager.getSharedInstance().cancelRequests("EventRequest");
        VolleyManager.getSharedInstance().cancelRequests("ImageRequest");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sending the up arrow through onBackPressed makes it pop fragments before it closes the
        // activity.
        if (item.getItemId() == android.R.id.home)
        {
            //do exactly what your back button does
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected Fragment createRootFragment() {
        // The root fragment is built from the same three extras, so it sees the same defaults of 0
        // and null as the getters.
        return WarehouseDetailsFragment.newInstance(getWarehouseNumber(), getFromLocation(), getGasPriceData());
    }


    @Override
    protected int getFragmentStackContainerID() {
        return R.id.container;
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs only when popFragment returns false.
        if (!popFragment()) {
            super.onBackPressed();
        }
    }

    @Override
    public void showAllServices() {
        // Services and hours both push the same WarehouseHoursFragment for the current warehouse
        // number onto the container stack.
        pushFragment(WarehouseHoursFragment.newInstance(getWarehouseNumber()));
    }

    @Override
    public void showAllHours() {
        pushFragment(WarehouseHoursFragment.newInstance(getWarehouseNumber()));
    }

    @Override
    public void showMap() {
        // Starts the store finder map as a separate activity instead of pushing a fragment.
        startActivity(FindAStoreActivity.getMapActivityIntent(this));
    }
}
