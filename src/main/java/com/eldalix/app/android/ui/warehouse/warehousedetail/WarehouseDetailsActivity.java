/*
 * Hosts the warehouse details screen as a fragment stack. The root WarehouseDetailsFragment is
 * built from three intent extras, and the fragment's listener callbacks push further fragments or
 * open the store finder. Back and the up button pop the stack before leaving the activity, and
 * requests under two network tags are cancelled on destroy.
 */
package com.eldalix.app.android.ui.warehouse.warehousedetail;

import com.eldalix.app.android.ui.base.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.eldalix.app.android.R;
import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.data.network.VolleyManager;
import com.eldalix.app.android.util.ContextExt;
import com.google.android.gms.maps.model.LatLng;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

@AndroidEntryPoint(BaseActivity.class)
public class WarehouseDetailsActivity extends Hilt_WarehouseDetailsActivity implements WarehouseDetailsFragment.WarehouseDetailsListener {

    @Inject
    AnalyticsManager analyticsManager;

    @Inject
    VolleyManager volleyManager;

    @Override
    protected Fragment createRootFragment() {
        // Extras are read when the root fragment is created. Missing extras give a null location,
        // null gas data and warehouse number 0.
        return WarehouseDetailsFragment.newInstance(getWarehouseNumber(), getFromLocation(), getGasPriceData());
    }

    @Override
    protected int getFragmentStackContainerID() {
        return R.id.container;
    }

    protected LatLng getFromLocation() {
        Intent intent = getIntent();
        // A missing intent or extra yields null, which is passed on unchanged to the fragment.
        return intent != null ? (LatLng) intent.getParcelableExtra("WHDAFromLocation") : null;
    }

    protected String getGasPriceData() {
        Intent intent = getIntent();
        return intent != null ?  intent.getStringExtra("WHDAGasPriceData") : null;
    }

    @SuppressWarnings("WeakerAccess")
    protected int getWarehouseNumber() {
        Intent intent = getIntent();
        return intent != null ? intent.getIntExtra("WHDAWarehouseNumber", 0) : 0;
    }

    @Override
    public void onBackPressed() {
        if (!popFragment()) {
            //There are no more fragments on the stack so actually go back to previous activity
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            // Shows the up arrow and the title while hiding the logo and the home icon.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayUseLogoEnabled(false);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }

        // Hilt sets the injected fields during the base onCreate, so analyticsManager is used only
        // after super.onCreate.
        analyticsManager.reportWarehouseDetailsPageLoad(getWarehouseNumber());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Asks volleyManager to cancel requests filed under these two tags when the activity is
        // destroyed.
        volleyManager.cancelRequests("EventRequest");
        volleyManager.cancelRequests("ImageRequest");
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Routes the up button through onBackPressed, so it pops fragments the same way the back
        // key does.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showAllHours() {
        pushFragment(WarehouseHoursFragment.newInstance(getWarehouseNumber()));
    }

    @Override
    public void showAllServices() {
        pushFragment(WarehouseHoursFragment.newInstance(getWarehouseNumber()));
    }

    @Override
    public void showMap() {
        startActivity(ContextExt.getFindAStoreIntent(this));
    }
}
