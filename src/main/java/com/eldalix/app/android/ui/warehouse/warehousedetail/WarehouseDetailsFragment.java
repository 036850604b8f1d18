/*
 * Shows the details of one warehouse, chosen by the number stored in the fragment arguments by
 * newInstance. onViewCreated requests the warehouse through volleyManager and, in the callback,
 * picks one of four ViewStub layouts: warehouse and gas coming soon, standalone gas, warehouse
 * coming soon, or full details. Only the full-details path binds views into fields and runs
 * loadWarehouseInfo, which fills the cells, builds the service list through ServiceDetailsAdapter,
 * wires the home-warehouse pin and button, and starts a second request for special events.
 * Home-warehouse changes go through warehouseManager and generalPreferences, and the gas price and
 * origin location come from the arguments.
 */
package com.eldalix.app.android.ui.warehouse.warehousedetail;

import androidx.fragment.app.Fragment;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProvider;

import com.eldalix.app.android.R;
import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.config.CompletedAppOptionsProvider;
import com.eldalix.app.android.data.network.VolleyManager;
import com.eldalix.app.android.databinding.ViewStandaloneGasDetailsBinding;
import com.eldalix.app.android.databinding.ViewWarehouseComingsoonDetailsBinding;
import com.eldalix.app.android.databinding.ViewWarehouseDetailsBinding;
import com.eldalix.app.android.databinding.ViewWarehouseGasComingsoonDetailsBinding;
import com.eldalix.app.android.ui.base.BaseFragment;
import com.eldalix.app.android.ui.base.CostcoViewHolder;
import com.eldalix.app.android.ui.warehouse.ServicesUtil;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.ui.warehouse.model.Service;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.eldalix.app.android.ui.warehouse.model.WarehouseExt;
import com.eldalix.app.android.ui.warehouse.specialevents.SpecialEventsCell;
import com.eldalix.app.android.ui.warehouse.specialevents.model.Roadshow;
import com.eldalix.app.android.util.AnimUtil;
import com.eldalix.app.android.util.ContextExt;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.dialogfonts.DialogFonts;
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts;
import com.eldalix.app.translation.localizedstrings.WarehouseStringUseCaseImpl;
import com.eldalix.app.ui.featureflag.FeatureFlag;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;
import com.raizlabs.universaladapter.ListBasedAdapter;
import com.raizlabs.universaladapter.converter.UniversalConverterFactory;

import dagger.hilt.android.AndroidEntryPoint;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

@AndroidEntryPoint(BaseFragment.class)
public class WarehouseDetailsFragment extends Hilt_WarehouseDetailsFragment<WarehouseDetailsFragment.ViewHolder> {

    /**
     * argument name for the warehouse number.
     */
    private static final String ARG_WAREHOUSE_NUMBER =
            "WDFWarehouseNumber";

    /**
     * argument name for the gas price info.
     */
    private static final String GAS_PRICE = "WHDAGasPriceData";

    /**
     * used to bundle up the value for the location.
     */
    private static final String ARG_FROM_LOCATION = "WDFFromLocation";

    /**
     * service code of the gas station.
     */
    private static final String SERVICE_KEY_GAS = "gas";

    /**
     * Car wash is inserted at the current front position of the service list, right after any gas
     * entries already placed; see loadWarehouseServicesInternal.
     */
    private static final String SERVICE_KEY_CAR_WASH = "carwash";

    /**
     * Caps how many current roadshows reach the events cell; with 15 current shows, subList(0,
     * min(15, 10)) passes the first 10.
     */
    private static final int MAX_EVENTS_TO_DISPLAY = 10;

    public interface WarehouseDetailsListener {
        void showAllHours();
        void showAllServices();
        void showMap();
    }

    /**
     * Supplies the base URL for the special-events request.
     */
    @Inject
    CompletedAppOptionsProvider completedAppOptionsProvider;

    /**
     * Source of the typeface handed to FeatureFlagFonts in onViewCreated.
     */
    @Inject
    DesignToken designToken;

    /**
     * Holds the home warehouse, the early-gas and standalone-gas switches that pick the layout,
     * the gas price info and the replacement gas service used for warehouse 314.
     */
    @Inject
    WarehouseManager warehouseManager;

    /**
     * Gives the user region compared with the home warehouse country, and the events locale when
     * userRegionIsCA is true.
     */
    @Inject
    LocaleManager localeManager;

    /**
     * Runs the warehouse lookup, the separate gas-hours request for warehouse 314 and the
     * special-events request, and prefetches event images.
     */
    @Inject
    VolleyManager volleyManager;

    /**
     * Provides the drop animation played on the pin when this warehouse becomes home.
     */
    @Inject
    AnimUtil animUtil;

    @Inject
    AnalyticsManager analyticsManager;

    /**
     * Decides which services are listed at all before loadWarehouseServicesInternal orders them.
     */
    @Inject
    ServicesUtil servicesUtil;

    /**
     * When the hide-home flag is on, the pin is hidden regardless of region.
     */
    @Inject
    FeatureFlag featureFlag;

    /**
     * Stores the home warehouse and the local-update flag set when the home country changes.
     */
    @Inject
    GeneralPreferences generalPreferences;

    /**
     * Null until the full-details stub is inflated; the null test in the locator callback keeps
     * that stub from being inflated twice, which a ViewStub does not allow because it leaves its
     * parent on the first inflate.
     */
    private ViewWarehouseDetailsBinding warehouseDetailsBinding;

    /**
     * Assigned in loadWarehouseInfo before setupPin reads it, and used by setHomeWarehouse for the
     * manager update and analytics ID.
     */
    private Warehouse mCurrentWarehouse;

    /**
     * These views and the cells below are assigned only in initializeViewsFromBinding, so they
     * stay null on the three other layouts; the methods that touch them are reached only from the
     * full-details path.
     */
    private View mEmergencyClosure;
    private View mGasStationComingSoonView;

    /**
     * Sets the home warehouse on click; its text switches to the savings label once this warehouse
     * is home.
     */
    private TextView mSetAdHomeWarehouse;
    private ImageView mPinIcon;

    private TextView nameView;

    private LinearLayout servicesView;

    private WarehouseLocationCell locationCell;
    private WarehousePhoneCell phoneCell;
    private WarehouseHoursCell hoursCell;
    private WarehouseUpcomingHolidaysCell upcomingHolidaysCell;
    private SpecialEventsCell eventCell;
    private Typeface typeface;

    /**
     * Each of these is bound at most once from its own stub and is then used only for its
     * loadService call.
     */
    private ViewStandaloneGasDetailsBinding standaloneDetailsBinding;
    private ViewWarehouseComingsoonDetailsBinding warehouseComingSoonBinding;
    private ViewWarehouseGasComingsoonDetailsBinding warehouseGasComingsoonBinding;

    /**
     * Source of the location-details title and the localized coming-soon and opening texts.
     */
    @Inject
    WarehouseStringUseCaseImpl warehouseStringUseCaseImpl;

    /**
     * Taken from the activity's ViewModelProvider, so the same instance is shared with anything
     * else in that activity that asks for it.
     */
    private WarehouseDetailsViewModel viewModel;

    /**
     * Holds the four stubs of fragment_warehouse_details; the locator callback inflates at most
     * one of them per view.
     */
    static class ViewHolder implements CostcoViewHolder {
        ViewStub standaloneStub;
        ViewStub warehouseComingSoonStub;
        ViewStub warehouseStub;
        ViewStub warehouseGasComingsoonStub;

        @Override
        public void createHolder(View view) {
            standaloneStub = view.findViewById(R.id.view_standalone);
            warehouseComingSoonStub = view.findViewById(R.id.view_warehouse_comingsoon);
            warehouseStub = view.findViewById(R.id.view_warehouse);
            warehouseGasComingsoonStub = view.findViewById(R.id.view_warehouse_gas_comingsoon);
        }

        @Override
        public int getLayoutResId() {
            return R.layout.fragment_warehouse_details;
        }
    }

    /**
     * Binds each Service to a view_warehouse_service_details_cell holder, handing every cell the
     * same warehouse so a cell can use warehouse-level data next to its service.
     */
    private static class ServiceDetailsAdapter extends ListBasedAdapter<Service, WarehouseServiceDetailCellHolder> {
        private Warehouse mWarehouse;

        @Override
        protected void onBindViewHolder(WarehouseServiceDetailCellHolder viewHolder, Service warehouseService, int number) {
            viewHolder.loadService(warehouseService, mWarehouse);
        }

        @Override
        protected WarehouseServiceDetailCellHolder onCreateViewHolder(ViewGroup view, int number) {
            return new WarehouseServiceDetailCellHolder(inflateView(view, R.layout.view_warehouse_service_details_cell));
        }

        public ServiceDetailsAdapter(Warehouse warehouse) {
            super();
            mWarehouse = warehouse;
        }
    }

    @Override
    protected ViewHolder createViewHolder() {
        return new WarehouseDetailsFragment.ViewHolder();
    }

    /**
     * used when we need to create an instance
     * @return WarehouseDetailFragment
     */
    public static WarehouseDetailsFragment newInstance(int warehouseNumber,
                                                       LatLng fromLocation,
                                                       String gasPrice) {
        // The three values go into the arguments bundle, which the getters read back, so they
        // survive fragment recreation; a null or empty gasPrice leaves the manager's gas price
        // untouched in loadWarehouseInfo unless the station is temporarily closed.
        WarehouseDetailsFragment fragment = new WarehouseDetailsFragment();
        fragment.setWarehouseNumber(warehouseNumber);
        fragment.setFromLocation(fromLocation);
        fragment.setGasPrice(gasPrice);
        return fragment;
    }

    //region Argument helpers
    /** persists the warehouse no. for using within the fragment */
    private void setWarehouseNumber(int warehouseNo) {
        getArguments().putInt(ARG_WAREHOUSE_NUMBER, warehouseNo);
    }

    /** get the persisted warehouse no. */
    protected int getWarehouseNumber() {
        // Bundle.getInt yields 0 when the key was never stored.
        return getArguments().getInt(ARG_WAREHOUSE_NUMBER);
    }

    private void setGasPrice(String gasPrice) {
        getArguments().putString(GAS_PRICE, gasPrice);
    }

    protected String getGasPrice() {
        // Null when no price was stored, which loadWarehouseInfo treats the same as an empty
        // string.
        return getArguments().getString(GAS_PRICE);
    }

    private void setFromLocation(LatLng location) {
        getArguments().putParcelable(ARG_FROM_LOCATION, location);
    }

    protected LatLng getFromLocation() {
        // Null when no origin was stored; it is passed as is to the location cell.
        return getArguments().getParcelable(ARG_FROM_LOCATION);
    }
    //endregion


    /**
     * Check if this is the set home warehouse
     * @return true if this is the Set Warehouse
     */
    private boolean hasSetupHomeWarehouse() {
        // Without a stored home warehouse this is false whatever home number the preferences
        // report.
        return generalPreferences.getStoredHomeWarehouse() != null && generalPreferences.getHomeWarehouseNumber() == getWarehouseNumber();
    }

    /**
     * Set this warehouse as the home warehouse
     * @param view the view that calls the method
     */
    private void setHomeWarehouse(@NonNull View view) {
        // The manager is updated before analytics and the visual switch; the pin and button fields
        // must already be bound, which holds only on the full-details layout.
        warehouseManager.setHomeWarehouse(mCurrentWarehouse, true);
        analyticsManager.reportMyWarehouseSet(mCurrentWarehouse.getWarehouseId());
        // Show the filled pin
        mPinIcon.setImageResource(R.drawable.ic_red_pin_white_star);
        mPinIcon.setAnimation(animUtil.pinDrop());
        mSetAdHomeWarehouse.setText(R.string.WarehouseDetails_Button_ViewWarehouseSavings);
        Snackbar.make(view, R.string.WarehouseDetails_SnackBar_HomeWarehouseSet, Snackbar.LENGTH_LONG)
                .setActionTextColor(android.graphics.Color.YELLOW)
                .show();
    }

    private void callForSetUpHomeWarehouse(View view, final Warehouse warehouse) {
        // Does nothing when this warehouse is already home.
        if (!hasSetupHomeWarehouse()) {
            String homeWarehouseCountry = "";
            Warehouse homeWarehouse = warehouseManager.getHomeWarehouse();
            // Empty string when there is no home warehouse or it has no country name.
            if (homeWarehouse != null && !StringExt.isNullOrEmpty(warehouseManager.getHomeWarehouse().getAddress().getCountryName())) {
                homeWarehouseCountry = warehouseManager.getHomeWarehouse().getAddress().getCountryName();

            }

            String userRegion = "";

            if (!StringExt.isNullOrEmpty(localeManager.getUserRegion())) {
                userRegion = localeManager.getUserRegion();
            }

            // Sets the update flag when the old home country differs from the user region
            // (case-sensitive) or from this warehouse's country (case-insensitive); with no
            // previous home the country is empty, so any non-empty region, or any non-empty
            // warehouse country, sets it.
            if (!homeWarehouseCountry.equals(userRegion) || !homeWarehouseCountry.equalsIgnoreCase(warehouse.getAddress().getCountryName())) {
                generalPreferences.setLocalHasUpdate(true);
            }

            setHomeWarehouse(view);
        }
    }

    private void openMapChangeHomeWarehouse() {
        analyticsManager.reportWarehouseLocatorInWarehouseDetails();
        startActivity(ContextExt.getMapActivityIntent(requireContext(),false, true,false));
    }

    /**
     *  Mark the toolbar title as an accessibility heading for TalkBack
     */
    private void markToolbarTitleAsHeading(View view, String newToolbarTitle) {
        // Depth-first search of the view tree; Toolbar is tested before ViewGroup because a
        // Toolbar is also a ViewGroup, so a Toolbar's children are checked for the title instead
        // of being searched further.
        if (view instanceof Toolbar) {
            Toolbar toolbar = (Toolbar) view;
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                View textView = toolbar.getChildAt(i);
                if (textView != null && textView instanceof TextView) {
                    TextView actionbarTitle = (TextView) textView;
                    // Only the first direct TextView child whose text equals the new title is
                    // marked, then the loop stops.
                    if (actionbarTitle.getText() != null && actionbarTitle.getText().toString().equals(newToolbarTitle)) {
                        ViewCompat.setAccessibilityHeading(actionbarTitle, true);
                        break;
                    }
                }
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup)view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                markToolbarTitleAsHeading(viewGroup.getChildAt(i), newToolbarTitle);
            }
        }
    }

    /**
     * Set the action bar title for the given warehouse
     * @param warehouse the warehouse being shown
     */
    private void setActionBarTitleWithWarehouse(Warehouse warehouse) {
        if (getActivity() == null || warehouse == null) {
            return;
        }

        // The four flags mirror the layout choice in onViewCreated; the standalone override done
        // there is not needed here because every special layout gets the same title.
        boolean isWarehouseAndGasComingSoon = WarehouseExt.isWarehouseAndGasComingSoon(warehouse);
        boolean isWarehouseComingSoon = WarehouseExt.isWarehouseComingSoon(warehouse) && warehouseManager.isWarehouseEarlyGasWarehouseEnabled();
        boolean isGasStationComingSoon = isGasStationComingSoon(warehouse) &&  warehouseManager.isWarehouseEarlyGasWarehouseEnabled();
        boolean isStandaloneGas =  warehouseManager.isStandaloneGasEnabled() && warehouse.isStandaloneGas();
        final String newToolbarTitle;
        // Any of the four special layouts gets the location-details title; only the full layout
        // gets the warehouse-details title.
        if (isWarehouseAndGasComingSoon || isWarehouseComingSoon || isGasStationComingSoon || isStandaloneGas) {
            newToolbarTitle = warehouseStringUseCaseImpl.getLocationDetailsTitleString();
        } else {
            newToolbarTitle = getString(R.string.ActionBar_WarehouseDetails);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(newToolbarTitle);
        }

        if (getActivity() != null) {
            View rootView = getActivity().getWindow().getDecorView();
            // Posted to the decor view's queue so the search runs after the pending work from
            // setTitle, when the title text should be in place.
            rootView.post(() -> {
                markToolbarTitleAsHeading(rootView, newToolbarTitle);
            });
        }
    }

    /**
     * Check if the warehouse's gas station opens in the future.
     * @param warehouse the warehouse to check
     * @return true if the gas station is coming soon
     */
    private boolean isGasStationComingSoon(@NonNull Warehouse warehouse) {
        // Matches the service code case-insensitively and returns at the first gas service that is
        // coming soon; false when there is none.
        for (Service service: warehouse.getServices()) {
            if (service.getCode().equalsIgnoreCase("gas") && isComingSoon(service)) {
                return true;
            }
        }
        return false;
    }

    private void setupGasStationComingSoon(@NonNull Warehouse warehouse) {
        // Runs for every gas service, so with several gas services the last one decides the view's
        // visibility.
        for (Service service: warehouse.getServices()) {
            if (service.getCode().equalsIgnoreCase("gas") ) {
                if (isComingSoon(service) && warehouseManager.isWarehouseEarlyGasWarehouseEnabled()) {
                    mGasStationComingSoonView.setVisibility(View.VISIBLE);

                    AppCompatTextView comingSoonText = mGasStationComingSoonView.findViewById(R.id.view_warehouse_service_gas_coming_soon);
                    if (comingSoonText != null) {
                        int numberOfDays = WarehouseExt.daysToGasStationOpening(warehouse);
                        // A day count of -1 shows only the coming-soon text; 1 appends the
                        // single-day string; any other value, for example 5, appends the plural
                        // string formatted with 5, and 0 also takes that plural branch.
                        if (numberOfDays == -1) {
                            comingSoonText.setText(warehouseStringUseCaseImpl.getGasStationComingSoonString());
                        } else if (numberOfDays == 1) {
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(warehouseStringUseCaseImpl.getGasStationComingSoonString()).append("\n").append(String.format(warehouseStringUseCaseImpl.getGasStationOpenInADayString(), numberOfDays));
                            comingSoonText.setText(stringBuilder.toString());
                        } else {
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(warehouseStringUseCaseImpl.getGasStationComingSoonString()).append("\n").append(String.format(warehouseStringUseCaseImpl.getGasStationOpenInDaysString(), numberOfDays));
                            comingSoonText.setText(stringBuilder.toString());
                        }
                    }
                } else {
                    mGasStationComingSoonView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Needs mEmergencyClosure bound, so it is reached only on the full-details layout.
     */
    private void setupEmergencyClosure(@NonNull Warehouse warehouse) {
        //Set up Emergency Closure Front View
        if (WarehouseExt.isEmergencyClosed(warehouse.getHolidays())) {
            mEmergencyClosure.setVisibility(View.VISIBLE);
        } else {
            mEmergencyClosure.setVisibility(View.GONE);
        }
    }

    /**
     * Parses yyyy-MM-dd as the start of that day in the default time zone and compares with now,
     * so an opening date of tomorrow is true while today's date is already false.
     */
    private Boolean isComingSoon(Service service) {
        // Null or empty dates count as not coming soon.
        if (service.getOpeningDate() != null && !service.getOpeningDate().isEmpty()) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                Date date = format.parse(service.getOpeningDate());
                Date currentDate = new Date();

                // Return true if the record date is after the current date
                return date != null && date.after(currentDate);
            } catch (Exception e) {
                // An unparsable date is logged and counts as not coming soon.
                Log.e("WarehouseDetailsFragment", "Error parsing date: " + service.getOpeningDate(), e);
                return false;
            }
        }
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setHasOptionsMenu(true);

        // Must be set before the locator callback fires, because setupPin uses it.
        viewModel = new ViewModelProvider(requireActivity()).get(WarehouseDetailsViewModel.class);

        // The callback can arrive after the fragment has left its activity, so a missing activity
        // or a null warehouse returns early and backs out if an activity is still present.
        volleyManager.callLocatorSingle(getWarehouseNumber(),
                warehouse -> {
                    if (getActivity() == null || warehouse == null) {
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                        return;
                    }
                    setActionBarTitleWithWarehouse(warehouse);

                    // The combined coming-soon flag ignores the early-gas switch, while the
                    // warehouse-only flag needs it.
                    boolean isWarehouseAndGasComingSoon = WarehouseExt.isWarehouseAndGasComingSoon(warehouse);
                    boolean isWarehouseComingSoon = WarehouseExt.isWarehouseComingSoon(warehouse) && warehouseManager.isWarehouseEarlyGasWarehouseEnabled();
                    boolean isStandaloneGas =  warehouseManager.isStandaloneGasEnabled() && warehouse.isStandaloneGas();
                    // Standalone gas wins over the combined coming-soon case: a warehouse that is
                    // both gets the standalone layout.
                    if (isStandaloneGas) {
                        isWarehouseAndGasComingSoon = false;
                    }

                    // Branch order sets priority: combined coming soon, then standalone gas, then
                    // warehouse coming soon, then the full details.
                    if (isWarehouseAndGasComingSoon) {
                        if (warehouseGasComingsoonBinding == null) {
                            warehouseGasComingsoonBinding = ViewWarehouseGasComingsoonDetailsBinding.bind(getViewHolder().warehouseGasComingsoonStub.inflate());
                            warehouseGasComingsoonBinding.fragmentStandaloneDetailLocation.loadService(warehouse);
                        }
                    } else if (isStandaloneGas) {
                        if (standaloneDetailsBinding == null) {
                            standaloneDetailsBinding = ViewStandaloneGasDetailsBinding.bind(getViewHolder().standaloneStub.inflate());
                            standaloneDetailsBinding.fragmentStandaloneDetailLocation.loadService(warehouse);
                        }
                    } else if (isWarehouseComingSoon) {
                        if (warehouseComingSoonBinding == null) {
                            warehouseComingSoonBinding = ViewWarehouseComingsoonDetailsBinding.bind(getViewHolder().warehouseComingSoonStub.inflate());
                            warehouseComingSoonBinding.fragmentStandaloneDetailLocation.loadService(warehouse);
                        }
                    } else {
                        if (warehouseDetailsBinding == null) {
                            warehouseDetailsBinding = ViewWarehouseDetailsBinding.bind(getViewHolder().warehouseStub.inflate());
                            // Fields must be bound before loadWarehouseInfo, which writes to them.
                            initializeViewsFromBinding();
                            loadWarehouseInfo(warehouse);
                        }
                    }
                },
                error -> {
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                });

        // Runs right away, before the locator response arrives; a font failure is only logged and
        // the default fonts stay.
        try {
            typeface = designToken.getTypographySet().getFontTypeface();
            FeatureFlagFonts featureFlagFonts = new FeatureFlagFonts();
            featureFlagFonts.defaultFonts(typeface, view);
        } catch (Exception e) {
            Log.e(WarehouseDetailsFragment.class.getSimpleName(), "Failed to set custom font", e);
        }
    }

    /**
     * Copies the full-details binding's views into fields so that the helper methods can reach
     * them without the binding.
     */
    private void initializeViewsFromBinding() {
        nameView = warehouseDetailsBinding.fragmentWarehouseDetailsStoreName;
        mPinIcon = warehouseDetailsBinding.fragmentWarehouseDetailsPinIcon;
        locationCell = warehouseDetailsBinding.fragmentWarehouseDetailsLocation;
        phoneCell = warehouseDetailsBinding.fragmentWarehouseDetailsPhone;
        hoursCell = warehouseDetailsBinding.fragmentWarehouseDetailsHoursCell;
        upcomingHolidaysCell = warehouseDetailsBinding.fragmentWarehouseDetailsUpcomingHolidaysCell;
        eventCell = warehouseDetailsBinding.fragmentWarehouseDetailsEvents;
        servicesView = warehouseDetailsBinding.fragmentWarehouseServicesServicesList;
        mSetAdHomeWarehouse = warehouseDetailsBinding.fragmentWarehouseDetailsSetHomeWarehouse;
        mEmergencyClosure = warehouseDetailsBinding.fragmentWarehouseDetailsEmergencyClosure;
        mGasStationComingSoonView = warehouseDetailsBinding.fragmentWarehouseDetailsGasStationComingSoon;

    }

    /**
     * Warehouse 314 first fetches its gas-station hours separately; success with non-null hours
     * updates the manager, and both success and error then build the list, so the list appears
     * either way.
     */
    private void loadWarehouseServices(Warehouse warehouse) {
        // Warehouse 314 loads its gas station hours separately
        if (warehouse != null && warehouse.getWarehouseId() == 314) {
            volleyManager.callColchesterHours(warehouse, hours -> {
                if (hours != null) {
                    warehouseManager.updateWarehouseGasStationHours(warehouse, hours);
                }
                loadWarehouseServicesInternal(warehouse);
            },error -> {
                Log.e(CompletedAppOptionsProvider.class.getSimpleName(), error.toString());
                loadWarehouseServicesInternal(warehouse);
            });
        } else {
            loadWarehouseServicesInternal(warehouse);
        }
    }

    /**
     * Gas entries are inserted at a moving front position, car wash at that position without
     * moving it, and the rest appended; for services pharmacy, carwash, gas, tire the list grows
     * as [pharmacy], [carwash, pharmacy], [gas, carwash, pharmacy], then [gas, carwash, pharmacy,
     * tire].
     */
    private void loadWarehouseServicesInternal(Warehouse warehouse) {
        final List<Service> supportedServices = new ArrayList<>();
        if (warehouse != null && warehouse.getServices() != null) {
            int position = 0;
            for (Service service : warehouse.getServices()) {
                if (servicesUtil.isSupportedService(service)) {
                    // Here the gas code is compared case-sensitively, unlike the case-insensitive
                    // check in isGasStationComingSoon.
                    if (service.getCode().equals(SERVICE_KEY_GAS)) {
                        // A gas service that opens in the future is left out of the list while the
                        // early-gas switch is on.
                        if (isComingSoon(service) && warehouseManager.isWarehouseEarlyGasWarehouseEnabled()) {
                            continue;
                        }
                        if (warehouse.getWarehouseId() == 314) {
                            // Warehouse 314 shows the manager's gas service, which holds the hours
                            // fetched in loadWarehouseServices.
                            supportedServices.add(position, warehouseManager.getGasService());
                        } else {
                            supportedServices.add(position, service);
                        }
                        position++;
                    } else if (service.getCode().equals(SERVICE_KEY_CAR_WASH)) {
                        supportedServices.add(position, service);
                    } else {
                        supportedServices.add(service);
                    }
                }
            }
        }
        // The adapter is created in loadWarehouseInfo before loadWarehouseServices is called, so
        // it exists by the time this runs.
        serviceDetailsAdapter.loadItemList(supportedServices);
    }

    protected void loadWarehouseInfo(final Warehouse warehouse) {
        if (warehouse != null) {
            // A non-empty price on an open station is stored; a temporarily closed station clears
            // the price; an empty price on an open station leaves the stored value unchanged.
            if (!StringExt.isNullOrEmpty(getGasPrice()) && !warehouse.isGasStationTemporarilyClosed()) {
                warehouseManager.setGasPriceInfo(getGasPrice());
            } else if (warehouse.isGasStationTemporarilyClosed()) {
                warehouseManager.setGasPriceInfo(null);
            }
            // Stored before setupPin and the home-warehouse click handlers, which read it.
            mCurrentWarehouse = warehouse;
            nameView.setText(warehouse.getName());

            boolean isGasStationComingSoon = isGasStationComingSoon(warehouse) &&  warehouseManager.isWarehouseEarlyGasWarehouseEnabled();
            boolean isWarehouseComingSoon = WarehouseExt.isWarehouseComingSoon(warehouse) && warehouseManager.isWarehouseEarlyGasWarehouseEnabled();
            // A coming-soon gas station hides the home-warehouse button and fills the coming-soon
            // text using the same day-count rules as setupGasStationComingSoon.
            if (isGasStationComingSoon ) {
                mSetAdHomeWarehouse.setVisibility(View.GONE);

                if (mGasStationComingSoonView != null) {
                    AppCompatTextView comingSoonText = mGasStationComingSoonView.findViewById(R.id.view_warehouse_service_gas_coming_soon);
                    if (comingSoonText != null) {
                        int numberOfDays = WarehouseExt.daysToGasStationOpening(warehouse);
                        if (numberOfDays == -1) {
                            comingSoonText.setText(warehouseStringUseCaseImpl.getGasStationComingSoonString());

                        } else if (numberOfDays == 1) {
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(warehouseStringUseCaseImpl.getGasStationComingSoonString()).append("\n").append(String.format(warehouseStringUseCaseImpl.getGasStationOpenInADayString(), numberOfDays));
                            comingSoonText.setText(stringBuilder.toString());
                        } else {
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(warehouseStringUseCaseImpl.getGasStationComingSoonString()).append("\n").append(String.format(warehouseStringUseCaseImpl.getGasStationOpenInDaysString(), numberOfDays));
                            comingSoonText.setText(stringBuilder.toString());
                        }
                    }
                }
            } else {
                mSetAdHomeWarehouse.setVisibility(View.VISIBLE);
                // A coming-soon warehouse shows the banner with the gas-open text and the
                // warehouse coming-soon text.
                if (isWarehouseComingSoon) {
                    mGasStationComingSoonView.setVisibility(View.VISIBLE);

                    AppCompatTextView gasStationStatus = mGasStationComingSoonView.findViewById(R.id.view_warehouse_service_gas_coming_soon);
                    AppCompatTextView warehouseStatus = mGasStationComingSoonView.findViewById(R.id.fragment_warehouseDetails_warehouse_coming_soon);

                    gasStationStatus.setText(warehouseStringUseCaseImpl.getGasStationOpenString());
                    warehouseStatus.setText(warehouseStringUseCaseImpl.getWarehouseComingSoonString());
                }
                // The listener captures this warehouse, so a later click compares its country
                // against the current home warehouse.
                mSetAdHomeWarehouse.setOnClickListener(v -> callForSetUpHomeWarehouse(v, warehouse));
                // If this is Set warehouse then change the button text
                if (hasSetupHomeWarehouse()) {
                    mSetAdHomeWarehouse.setText(R.string.WarehouseDetails_Button_ViewWarehouseSavings);
                }
            }

            setupPin();
            // Runs after the branches above, so whenever the warehouse has a gas service its
            // visibility choice for mGasStationComingSoonView is the final one.
            setupGasStationComingSoon(warehouse);
            setupEmergencyClosure(warehouse);

            locationCell.loadWarehouseInfo(warehouse, getFromLocation());
            phoneCell.loadPhoneInfo(warehouse, null);
            hoursCell.loadWarehouseInfo(warehouse);

            upcomingHolidaysCell.loadWarehouseInfo(warehouse);

            // The adapter and service load are created only when the warehouse has services;
            // otherwise the services view stays unfilled.
            if (warehouse.getServices().size() > 0) {
                serviceDetailsAdapter = new ServiceDetailsAdapter(warehouse);
                UniversalConverterFactory.create(serviceDetailsAdapter, servicesView);

                loadWarehouseServices(warehouse);
            }

            // The event callbacks below use this local reference to the cell.
            final SpecialEventsCell finalEventCell = eventCell;
            // Events are requested only when a region code is present and is not "BD"; otherwise
            // the cell is hidden.
            if (warehouse.getRegionCode() != null && !warehouse.getRegionCode().equals("BD")) {
                eventCell.setVisibility(View.VISIBLE);
                finalEventCell.displayProgressIndicator(true);

                String baseUrl = completedAppOptionsProvider.getBaseUrl();
                // US locale by default; when userRegionIsCA is true the config locale is used
                // instead.
                Locale locale = Locale.US;
                if (localeManager.userRegionIsCA()) {
                    locale = localeManager.getLocaleForConfig();
                }

                volleyManager.callSpecialEventForWarehouse(baseUrl, locale, String.valueOf(warehouse.getWarehouseId()), roadshowList -> {
                    // The response may arrive after the fragment has left its activity; in that
                    // case or with no list, nothing is updated and the progress indicator stays as
                    // it is.
                    if (getActivity() == null || roadshowList == null) {
                        return;
                    }

                    // Helper properties are filled in before getCurrentRoadshows is read.
                    roadshowList.updateHelperPropertiesToRoadshowList(getActivity());

                    List<Roadshow> currentShows = roadshowList.getCurrentRoadshows();
                    if (currentShows.size() > 0) {
                        finalEventCell.loadEvents(currentShows.subList(0, Math.min(currentShows.size(), MAX_EVENTS_TO_DISPLAY)));
                        finalEventCell.setSubTitleInvisible();
                        // Locale.US.getCountry() is "US", so only warehouses whose country name is
                        // exactly "US" get the view-all link.
                        if (warehouse.getAddress().getCountryName().equals(Locale.US.getCountry())) {
                            finalEventCell.openViewAllEventsForUS();
                        }
                    } else {
                        finalEventCell.setSubtitleText(getActivity().getString(R.string.SpecialEvents_Subtitle_NoneFound));
                    }
                    // Requests each current show's image ahead of display; with no current shows
                    // the loop does nothing.
                    for (Roadshow event : currentShows) {
                        volleyManager.callImage(event.getImage(), null, null);
                    }
                    finalEventCell.displayProgressIndicator(false);
                }, error -> {
                    // On error the progress indicator is cleared and the error subtitle shown, if
                    // an activity is still present.
                    if (getActivity() != null) {
                        finalEventCell.displayProgressIndicator(false);
                        finalEventCell.setSubtitleText(getActivity().getString(R.string.SpecialEvents_Subtitle_Error));
                    }
                });

            } else {
                finalEventCell.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaced by each loadWarehouseInfo call on a warehouse that has services;
     * loadWarehouseServicesInternal fills whichever instance is current.
     */
    ServiceDetailsAdapter serviceDetailsAdapter;

    /**
     * The feature flag takes precedence; otherwise the pin is shown only when the view model
     * places mCurrentWarehouse in the user's region and province.
     */
    private void setupPin() {
        if (featureFlag.isHideHomeShowroomsFeatureFlagOn()) {
            mPinIcon.setVisibility(View.GONE);
        } else if (viewModel.isInSameRegionAndProvince(mCurrentWarehouse)) {
            setupPinIconImage();
            mPinIcon.setOnClickListener(v -> showSetUpHomeWarehouseDialog(v));
            mPinIcon.setVisibility(View.VISIBLE);
        } else {
            mPinIcon.setVisibility(View.GONE);
        }
    }

    /**
     * A red pin marks the current home warehouse and a blue wire pin marks any other.
     */
    private void setupPinIconImage() {
        if (hasSetupHomeWarehouse()) {
            mPinIcon.setImageResource(R.drawable.ic_red_pin_white_star);
        } else {
            mPinIcon.setImageResource(R.drawable.ic_blue_wire_pin_white_star);
        }
    }

    /**
     * A warehouse that is not yet home is set directly; for the current home the dialog offers the
     * map to choose another, and Cancel only closes it.
     */
    private void showSetUpHomeWarehouseDialog(View v) {
        if (!hasSetupHomeWarehouse()) {
            setHomeWarehouse(v);
        } else {
            AlertDialog.Builder builder = new DialogFonts(requireContext()).getAlertDialog(getString(R.string.WarehouseDetails_Message_SelectDiffWarehouse));
            builder.setTitle(R.string.WarehouseDetails_Label_SelectAHomeWarehouse);
            builder.setNegativeButton(R.string.WarehouseDetails_Label_Cancel, null);
            builder.setPositiveButton(R.string.WarehouseDetails_Label_FindWarehouse, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    openMapChangeHomeWarehouse();
                }
            });
            builder.show();
        }
    }
}
