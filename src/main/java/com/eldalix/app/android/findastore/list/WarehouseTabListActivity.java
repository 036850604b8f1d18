/*
 * Hosts a two-tab pager of warehouse lists: open warehouses near a location, and warehouses that
 * have not opened yet. getLaunchIntent packs both locations, a search city and two pharmacy flags
 * into the intent. onCreate reads them back, sets up the toolbar and hands them to
 * SectionsPagerAdapter, which builds the fragment for each tab. TabLayout takes its tab titles
 * from that adapter through setupWithViewPager.
 */
package com.eldalix.app.android.findastore.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;

import com.eldalix.app.android.R;
import com.eldalix.app.android.base.BaseActivity;
import com.google.android.gms.maps.model.LatLng;

public class WarehouseTabListActivity extends BaseActivity {

    /**
     * Intent extra keys shared by getLaunchIntent and the getters below; both sides must use the
     * same strings.
     */
    private static final String INTENT_USER_LOCATION = "WarehouseTabListActivity:Location";
    private static final String INTENT_MAP_LOCATION = "WarehouseTabListActivity:SearchLocation";
    private static final String INTENT_SEARCH_CITY = "WarehouseTabListActivity:SearchCity";
    private static final String IS_PHARMACY_STORE = "isPharmacyStore";
    private static final String IS_PHARMACY_DETAILS = "isPharmacyDetails";

    private SectionsPagerAdapter mSectionsPagerAdapter;

    private ViewPager mViewPager;
    private boolean isPharmacyStore = false;
    private boolean isPharmacyDetails = false;


    /**
     * The user location is used for row distances and the search location for choosing which
     * warehouses load; either may be null.
     */
    public static Intent getLaunchIntent(Context context, LatLng location, LatLng searchLocation, String searchCity, boolean isPharmacyStore, boolean isPharmacyDetails) {
        Intent intent = new Intent(context, WarehouseTabListActivity.class);
        intent.putExtra(INTENT_USER_LOCATION, location);
        intent.putExtra(INTENT_MAP_LOCATION, searchLocation);
        intent.putExtra(INTENT_SEARCH_CITY, searchCity);
        intent.putExtra(IS_PHARMACY_STORE,isPharmacyStore);
        intent.putExtra(IS_PHARMACY_DETAILS,isPharmacyDetails);
        return intent;
    }

    private LatLng getUserLocation() {
        return getIntent().getParcelableExtra(INTENT_USER_LOCATION);
    }

    private LatLng getSearchLocation() {
        return getIntent().getParcelableExtra(INTENT_MAP_LOCATION);
    }

    private String getSearchCity()
    {
        return getIntent().getStringExtra(INTENT_SEARCH_CITY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse_list_tab);

        Toolbar toolbar = (Toolbar) findViewById(R.id.warehouse_list_toolbar);
        setSupportActionBar(toolbar);
        // Missing pharmacy extras default to false, so taps in the open list then open the
        // warehouse details screen.
        isPharmacyStore = getIntent().getBooleanExtra(IS_PHARMACY_STORE,false);
        isPharmacyDetails=getIntent().getBooleanExtra(IS_PHARMACY_DETAILS,false);
        // The action bar shows the list title with an up arrow and no app icon.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.WarehouseMapList_Title));
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }


        // Create the adapter that will return a fragment for each of the two
        // sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(),getUserLocation(),getSearchLocation(),getSearchCity(),isPharmacyStore,isPharmacyDetails);

        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.warehouse_tab_list_container);
        // Pages are created on demand by this adapter; FragmentPagerAdapter keeps created
        // fragments in the FragmentManager, so the values passed here apply when a page is first
        // created.
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.warehouse_list_tabs);
        // Must follow setAdapter, because the tabs are built from the getCount and getPageTitle of
        // the adapter already attached.
        tabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected Fragment createRootFragment() {
        // No root fragment is created; the pages come from the ViewPager instead.
        return null;
    }

    @Override
    protected int getFragmentStackContainerID() {
        return R.id.warehouse_tab_list_container;
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        /**
         * Values captured at construction and passed unchanged to each page's newInstance.
         */
        LatLng mUserLocation;
        LatLng mMapLocation;
        String mSearchCity;
        boolean mPharmacyStore = false;
        boolean mPharmacyDetails = false;

        public SectionsPagerAdapter(FragmentManager fm,LatLng userLocation,LatLng mapLocation,String SearchCity,boolean isPharmacyStore,boolean isPharmacyDetails) {
            super(fm);
            mUserLocation = userLocation;
            mMapLocation = mapLocation;
            mSearchCity = SearchCity;
            mPharmacyStore = isPharmacyStore;
            mPharmacyDetails = isPharmacyDetails;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the open list. Every other position gets the coming list, which needs
            // only the map location; given getCount, that is only position 1.
            switch (position)
            {
                case 0:
                    return OpenWarehousesFragment.newInstance(mUserLocation, mMapLocation,mSearchCity,mPharmacyStore,mPharmacyDetails);
            }
            return ComingWarehousesFragment.newInstance(mMapLocation);

        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position)
            {
                case 0:
                    return getString(R.string.WarehouseMapList_Tab_Open_Warehouses);
                case 1:
                    return getString(R.string.WarehouseMapList_Tab_Coming_Warehouses);
            }
            // Positions outside 0 and 1 have no title.
            return null;

        }

        @Override
        public int getCount() {
            // Fixed at two pages; changing it requires matching cases in getItem and getPageTitle.
            return 2;
        }
    }
}
