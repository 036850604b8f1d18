/*
 * Hosts the warehouse list screen: a toolbar whose title depends on the user's region, and a
 * ViewPager2 of list fragments linked to a TabLayout. onCreate reads the two pharmacy flags from
 * the launching intent before getFragments runs, because the fragment receives their values when
 * it is created. Search city, search location and user location also come from intent extras whose
 * keys start with this class's simple name. removeTab drops a tab and its page by the same index.
 */
package com.eldalix.app.android.ui.findastore.list;

import com.eldalix.app.android.ui.base.BaseActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.eldalix.app.android.R;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.ArrayList;

import javax.inject.Inject;

@AndroidEntryPoint(BaseActivity.class)
public class WarehouseTabListActivity extends Hilt_WarehouseTabListActivity {
    /**
     * Tab positions that the mediator maps to titles; any other position gets no title.
     */
    private static final int OPEN_WAREHOUSE_TAB = 0;
    private static final int COMING_WAREHOUSE_TAB = 1;
    private ViewPager2 mViewPager;
    private WarehouseTabListViewPagerAdapter mWarehouseTabListViewPagerAdapter;
    private boolean isPharmacyStore = false;
    private boolean isPharmacyDetails = false;
    TabLayout tabLayout;
    @Inject
    LocaleManager localeManager;

    /**
     * Only the open-warehouses fragment is added. It gets the user location, search location,
     * search city and both pharmacy flags.
     */
    private ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(OpenWarehousesFragment.newInstance(getUserLocation(), getSearchLocation(), getSearchCity(), isPharmacyStore, isPharmacyDetails));

        return fragments;
    }

    private String getSearchCity() {
        // Returns null when the extra is missing, and the null is passed on to the fragment.
        return getIntent().getStringExtra(WarehouseTabListActivity.class.getSimpleName() + ":SearchCity");
    }

    private LatLng getSearchLocation () {
        return getIntent().getParcelableExtra(WarehouseTabListActivity.class.getSimpleName() + ":SearchLocation");
    }

    private LatLng getUserLocation () {
        return getIntent().getParcelableExtra(WarehouseTabListActivity.class.getSimpleName() + ":Location");
    }

    @Override
    protected Fragment createRootFragment() {
        return null;
    }


    /**
     * The same id as the ViewPager2 found in onCreate.
     */
    @Override
    protected int getFragmentStackContainerID() {
        return R.id.warehouse_tab_list_container;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warehouse_list_tab);
        Toolbar toolbar = findViewById(R.id.warehouse_list_toolbar);
        setSupportActionBar(toolbar);
        isPharmacyStore = getIntent().getBooleanExtra("isPharmacyStore", false);
        isPharmacyDetails= getIntent().getBooleanExtra("isPharmacyDetails", false);

        // Users in the CA region get WarehouseMapList_Title; all other users get the standalone
        // title.
        int resId = localeManager.userRegionIsCA() ? R.string.WarehouseMapList_Title : R.string.WarehouseMapList_Title_standalone ;
        final String title = getString(resId);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setHomeActionContentDescription(getString(R.string.WarehouseMapList_Tab_BackButton));
        }

        // Mark the toolbar title as an accessibility heading
        toolbar.post(() -> {
            // Posted so it runs after the toolbar has created its title TextView. The first
            // TextView whose text equals the title is marked as a heading; if none matches,
            // nothing changes.
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                View view = toolbar.getChildAt(i);
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    if (textView.getText().toString().equals(title)) {
                        ViewCompat.setAccessibilityHeading(textView, true);
                        break;
                    }
                }
            }
        });

        // The adapter is built from the fragment list, so it must be created after the pharmacy
        // flags are read.
        mWarehouseTabListViewPagerAdapter = new WarehouseTabListViewPagerAdapter(getSupportFragmentManager(), getLifecycle(), getFragments());
        mViewPager = findViewById(R.id.warehouse_tab_list_container);
        mViewPager.setAdapter(mWarehouseTabListViewPagerAdapter);
        tabLayout = findViewById(R.id.warehouse_list_tabs);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Disable swipe gestures
                mViewPager.setUserInputEnabled(false);
            }
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Rebinds the newly selected page.
                mWarehouseTabListViewPagerAdapter.notifyItemChanged(position);
            }
        });

        // Add tabs
        new TabLayoutMediator(tabLayout, mViewPager, (tab, position) -> {
            // Handle Tab Titles
            if (position == OPEN_WAREHOUSE_TAB) {
                tab.setText(R.string.WarehouseMapList_Tab_Open_Warehouses);
            } else if (position == COMING_WAREHOUSE_TAB) {
                tab.setText(R.string.WarehouseMapList_Tab_Coming_Warehouses);
            }
        }).attach();
    }

    /**
     * Runs only when the index is within the current tab count. The tab and the adapter page are
     * removed at the same index, which keeps the tabs matched to their pages.
     */
    public void removeTab(int index){
        if(tabLayout.getTabCount() >= 1){
            if(index < tabLayout.getTabCount()){
                tabLayout.removeTabAt(index);
                mWarehouseTabListViewPagerAdapter.removeTabPage(index);
            }
        }
    }
}
