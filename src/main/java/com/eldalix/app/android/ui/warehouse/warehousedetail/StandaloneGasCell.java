/*
 * Renders the detail card for a warehouse that offers only a gas station, switching between a
 * coming-soon layout and an open layout. Child views are looked up once in onFinishInflate, and
 * loadService, which must run after that, fills the title and location and then checks the opening
 * date. A future date routes to showGasStationComingSoon, which hides the hours, holidays and gas
 * sections and sets up accessibility. Otherwise hideGasStationComingSoon restores those sections
 * before hours, emergency closure, holidays and the gas-price or temporarily-closed block are
 * filled. Shared dependencies come from a Hilt entry point that is resolved on each use.
 */
package com.eldalix.app.android.ui.warehouse.warehousedetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.ui.warehouse.gas.GasPriceUtil;
import com.eldalix.app.android.ui.warehouse.gas.GasPriceView;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.eldalix.app.android.ui.warehouse.model.WarehouseExt;
import com.eldalix.app.android.util.ContextExt;
import com.eldalix.app.android.util.DateUtil;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.translation.localizedstrings.WarehouseStringUseCaseImpl;
import com.google.android.gms.maps.model.LatLng;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import java.util.Locale;

public class StandaloneGasCell extends LinearLayout {

    /**
     * Hilt entry point exposing singleton-scoped objects, because this view is created by layout
     * inflation rather than injected; each getter below reads one of them.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        WarehouseManager warehouseManager();

        GasPriceUtil gasPriceUtil();
        WarehouseStringUseCaseImpl warehouseStringUseCaseImpl();
    }

    /**
     * Looks the entry point up from the application context on every call, so each getter below
     * does a fresh lookup and the view keeps no reference to the dependencies.
     */
    private HiltEntryPoint getHiltEntryPoint() {
        return EntryPointAccessors.fromApplication(getContext().getApplicationContext(), HiltEntryPoint.class);
    }

    private WarehouseManager getWarehouseManager() {
        return getHiltEntryPoint().warehouseManager();
    }

    private GasPriceUtil getGasPriceUtil() {
        return getHiltEntryPoint().gasPriceUtil();
    }
    
    private WarehouseStringUseCaseImpl getWarehouseStringUseCaseImpl() {
        return getHiltEntryPoint().warehouseStringUseCaseImpl();
    }





    /**
     * Child view references, all assigned in onFinishInflate; loadService and its helpers
     * dereference most of them without null checks, so each of those IDs has to exist in the
     * inflated layout.
     */
    private TextView warehouseTitle;
    WarehouseLocationCell locationCell;
    TextView standaloneText;
    WarehouseHoursCell hoursCell;
    WarehouseUpcomingHolidaysCell upcomingHolidaysCell;

    TextView tempGasClosed;
    TextView gasMessageForCA;
    private GasPriceView gasPriceView;
    TextView subText;
    View findDiesel;
    TextView subDieselSearch;

    View contactContainer;
    TextView title;
    View messageContainer;
    TextView serviceMessage;
    TextView gasPriceMessage;
    TextView emergencyClosure;

    View subtitleContainer;
    TextView subtitle;
    TextView warehouseHoursHeading;
    View locationContainer;
    
    // Gas station coming soon display
    private View mGasStationComingSoonContainer;
    private TextView mGasStationComingSoonText;

    public StandaloneGasCell(Context context) {
        super(context);
        init();
    }

    public StandaloneGasCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StandaloneGasCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * All three constructors funnel here, so the cell stacks its children vertically whether it is
     * built in code or from XML.
     */
    private void init() {
        setOrientation(VERTICAL);
    }

    /**
     * Runs once the XML children have been inflated, which is the first point at which
     * findViewById can find them; calling loadService before this would hit null fields.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        warehouseTitle = (TextView) findViewById(R.id.warehouse_title);
        locationCell = (WarehouseLocationCell) findViewById(R.id.fragment_warehouseDetails_location_standalone);
        standaloneText = (TextView) findViewById(R.id.standaloneGasText);
        hoursCell = (WarehouseHoursCell) findViewById(R.id.fragment_warehouseDetails_hoursCell);
        upcomingHolidaysCell = (WarehouseUpcomingHolidaysCell) findViewById(R.id.fragment_warehouseDetails_upcomingHolidaysCell);

        tempGasClosed = (TextView) findViewById(R.id.view_temp_Gas_closed);
        gasMessageForCA = (TextView) findViewById(R.id.view_warehouse_gas_prices_for_ca);
        gasPriceView = (GasPriceView) findViewById(R.id.view_gas_price_detail);
        subText = (TextView) findViewById(R.id.view_warehouse_service_detail_subText);
        findDiesel = (View) findViewById(R.id.view_gas_find_diesel);
        subDieselSearch = (TextView) findViewById(R.id.view_warehouse_service_detail_search_diesel);

        contactContainer = findViewById(R.id.view_warehouse_service_detail_cell_contactContainer);
        title = (TextView) findViewById(R.id.view_warehouse_service_detail_cell_title);
        messageContainer = findViewById(R.id.view_warehouse_service_detail_cell_messageContainer);
        serviceMessage = (TextView) findViewById(R.id.view_warehouse_service_detail_message);
        gasPriceMessage = (TextView) findViewById(R.id.view_warehouse_gas_prices_message);
        emergencyClosure = (TextView) findViewById(R.id.view_warehouse_service_detail_emergency_closure);

        subtitleContainer = (View) findViewById(R.id.view_warehouse_service_detail_subtitle_contactContainer);
        subtitle = (TextView) findViewById(R.id.view_warehouse_gas_prices);
        warehouseHoursHeading = (TextView) findViewById(R.id.warehouse_hours_heading);
        locationContainer = findViewById(R.id.fragment_warehouseDetails_location_container);
        
        // Find gas station coming soon views
        mGasStationComingSoonContainer = findViewById(R.id.gasStation_coming_soon_detail);
        mGasStationComingSoonText = (TextView) findViewById(R.id.view_warehouse_service_gas_coming_soon_detail);
    }

    /**
     * Binds a warehouse to the cell; the header and location are filled in every case, and the
     * opening date alone decides which of the two layouts follows.
     */
    public void loadService(@NonNull Warehouse warehouse) {
        warehouseTitle.setText(warehouse.getName());
        standaloneText.setText(getContext().getString(R.string.GasStationOnly));
        standaloneText.setTypeface(Typeface.DEFAULT_BOLD);
        locationCell.loadWarehouseInfo(warehouse, new LatLng(0, 0));

        // Check if warehouse has not opened yet
        if (DateUtil.isOpenOnFuture(warehouse.getOpeningDate())) {
            showGasStationComingSoon(warehouse);
        } else {
            // Must run before the open-layout views are filled, because a cell previously bound to
            // a not-yet-open warehouse has its hours, holidays and find-diesel views set to GONE,
            // and this restores them.
            hideGasStationComingSoon();
            // Gas only warehouse
            hoursCell.loadWarehouseInfo(warehouse);
            setupEmergencyClosure(warehouse);
            upcomingHolidaysCell.loadWarehouseInfo(warehouse);

            // Both branches read the same string from WarehouseManager, whose getGasPriceInfo
            // takes no warehouse argument; the flag only chooses between the temporarily-closed
            // block and the normal price block.
            if (warehouse.isTempGasStationClosed()) {
                String gasPrice = getGasPrice();
                gasStationTempClosed(gasPrice);
            } else {
                String gasPrice = getGasPrice();
                setGasPriceDisplay(gasPrice, warehouse);
            }
        }
    }

    /**
     * Visibility is set in both directions, so a cell reused for another warehouse does not keep a
     * banner from a previous bind.
     */
    private void setupEmergencyClosure(@NonNull Warehouse warehouse) {
        if (WarehouseExt.isEmergencyClosed(warehouse.getHolidays())) {
            emergencyClosure.setVisibility(VISIBLE);
        } else {
            emergencyClosure.setVisibility(GONE);
        }
    }

    private String getGasPrice() {
        return getWarehouseManager().getGasPriceInfo();
    }

    /**
     * In the temporarily-closed layout every price view and the message shown for non-US
     * warehouses are hidden, and only the closed notice is shown, while the diesel texts below are
     * still set the same way as in setGasPriceDisplay.
     */
    private void gasStationTempClosed(String gasPrice) {
        gasPriceView.setVisibility(View.GONE);
        gasPriceMessage.setVisibility(View.GONE);
        gasMessageForCA.setVisibility(View.GONE);
        tempGasClosed.setVisibility(View.VISIBLE);
        if (hasDiesel(gasPrice)) {
            gasMessageForCA.setText(R.string.Gas_Diesel_Offered);
            subText.setVisibility(View.GONE);
            subDieselSearch.setVisibility(View.GONE);
        } else {
            gasMessageForCA.setText(R.string.Gas_Diesel_Not_Offered);
            subText.setText(R.string.Gas_Diesel_Find_Diesel);
            subText.setVisibility(View.VISIBLE);
            // The listener opens the map activity built by ContextExt.getMapActivityIntent with
            // fixed flags; it is attached only in the no-diesel branch, where it replaces any
            // earlier listener.
            findDiesel.setOnClickListener(view -> {
                Intent intent = ContextExt.getMapActivityIntent(getContext(), false, true, true);
                getContext().startActivity(intent);
            });

            subDieselSearch.setVisibility(View.VISIBLE);
        }
        subtitleContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Case-insensitive substring test on the whole price string: a string containing "Diesel"
     * anywhere returns true, while null or an empty string returns false before toLowerCase is
     * reached.
     */
    private boolean hasDiesel(String gasPrice) {
        if (StringExt.isNullOrEmpty(gasPrice)) {
            return false;
        }
        // Locale.ROOT keeps the lowercase mapping independent of the device language, so the match
        // against "diesel" behaves the same under locales with special case rules such as Turkish.
        return gasPrice.toLowerCase(Locale.ROOT).contains("diesel");
    }

    /**
     * setGasView runs first to decide which price views are visible; the diesel handling after it
     * matches the temporarily-closed path, and the subtitle container is shown in both cases.
     */
    private void setGasPriceDisplay(String gasPrice, Warehouse warehouse) {
        setGasView(warehouse);
        if (hasDiesel(gasPrice)) {
            gasMessageForCA.setText(R.string.Gas_Diesel_Offered);
            subText.setVisibility(View.GONE);
            subDieselSearch.setVisibility(View.GONE);
        } else {
            gasMessageForCA.setText(R.string.Gas_Diesel_Not_Offered);
            subText.setText(R.string.Gas_Diesel_Find_Diesel);
            subText.setVisibility(View.VISIBLE);
            findDiesel.setOnClickListener(view -> {
                Intent intent = ContextExt.getMapActivityIntent(getContext(), false, true, true);
                getContext().startActivity(intent);
            });
            subDieselSearch.setVisibility(View.VISIBLE);
        }
        subtitleContainer.setVisibility(View.VISIBLE);
    }

    private void setGasView(Warehouse warehouse) {

        // The price view needs both conditions: a US warehouse with a non-empty price string from
        // WarehouseManager shows the formatted prices, while any other warehouse, or a US one with
        // no price data, falls to the else branch and shows the message view instead.
        if (WarehouseExt.isUSWarehouse(warehouse) && !StringExt.isNullOrEmpty(getWarehouseManager().getGasPriceInfo())) {
            gasPriceView.setVisibility(View.VISIBLE);
            gasPriceMessage.setVisibility(View.VISIBLE);
            gasMessageForCA.setVisibility(View.GONE);
            tempGasClosed.setVisibility(View.GONE);
            if (!StringExt.isNullOrEmpty(getWarehouseManager().getGasPriceInfo())) {
                // GasPriceUtil fills the view from the raw price string and the warehouse's
                // country name; the price string is fetched from WarehouseManager again here
                // rather than reused.
                getGasPriceUtil().setGasPriceView(
                        gasPriceView,
                        getWarehouseManager().getGasPriceInfo(),
                        warehouse.getAddress().getCountryName()
                );
            }
        } else {
            gasPriceView.setVisibility(View.GONE);
            gasPriceMessage.setVisibility(View.GONE);
            gasMessageForCA.setVisibility(View.VISIBLE);
            tempGasClosed.setVisibility(View.GONE);
        }
    }
    
    /**
     * Display the "Gas Station Coming Soon" message and hide other sections
     * when the gas station has not opened yet
     */
    private void showGasStationComingSoon(@NonNull Warehouse warehouse) {
        // Calculate the message based on days until opening
        // Try to get days from gas station opening first, fall back to warehouse opening if not available
        int daysUntilOpening = WarehouseExt.daysToGasStationOpening(warehouse);
        // -1 is the no-date result: when the gas station opening gives no day count, the warehouse
        // opening is tried, and if that is also -1 the message stays without a countdown.
        if (daysUntilOpening == -1) {
            daysUntilOpening = WarehouseExt.daysToWarehouseOpening(warehouse);
        }
        String gasStationOnlyString = getWarehouseStringUseCaseImpl().getGasStationComingSoonString();
        
        // A count of 1 selects the singular format string and any other count the plural one; with
        // 5 days the text becomes the coming-soon string, a newline, then the plural string
        // formatted with 5.
        if (daysUntilOpening != -1) {
            if (daysUntilOpening == 1) {
                gasStationOnlyString += "\n" + String.format(
                    getWarehouseStringUseCaseImpl().getGasStationOpenInADayString(), daysUntilOpening);
            } else {
                gasStationOnlyString += "\n" + String.format(
                    getWarehouseStringUseCaseImpl().getGasStationOpenInDaysString(), daysUntilOpening);
            }
        }
        
        // Show the gas station coming soon container with the message
        if (mGasStationComingSoonContainer != null) {
            mGasStationComingSoonContainer.setVisibility(VISIBLE);
        }
        
        // Set the text for gas station coming soon
        if (mGasStationComingSoonText != null) {
            mGasStationComingSoonText.setText(gasStationOnlyString);
            // Size and color are set in code, so the message appears at 14sp in the error red
            // whatever style the layout gives this text.
            mGasStationComingSoonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mGasStationComingSoonText.setTextColor(ContextCompat.getColor(getContext(), R.color.red_error));
        }
        
        // Hide other content views
        hoursCell.setVisibility(GONE);
        // findViewById returns null when an ID is not in the inflated hierarchy, so the views that
        // may be absent are checked, while the rest are hidden directly.
        if (warehouseHoursHeading != null) {
            warehouseHoursHeading.setVisibility(GONE);
        }
        upcomingHolidaysCell.setVisibility(GONE);
        gasPriceView.setVisibility(GONE);
        gasPriceMessage.setVisibility(GONE);
        gasMessageForCA.setVisibility(GONE);
        tempGasClosed.setVisibility(GONE);
        subtitleContainer.setVisibility(GONE);
        subText.setVisibility(GONE);
        // The findDiesel, hours, heading and holidays views hidden here are the ones
        // hideGasStationComingSoon sets back to VISIBLE on a later bind.
        findDiesel.setVisibility(GONE);
        subDieselSearch.setVisibility(GONE);
        emergencyClosure.setVisibility(GONE);
        if (contactContainer != null) {
            contactContainer.setVisibility(GONE);
        }
        if (messageContainer != null) {
            messageContainer.setVisibility(GONE);
        }
        
        // Set up accessibility features
        setupComingSoonAccessibility(warehouse, daysUntilOpening, gasStationOnlyString);
    }
    
    /**
     * Hide the "Gas Station Coming Soon" message and show other sections
     * when the gas station has opened
     */
    private void hideGasStationComingSoon() {
        // Hide the gas station coming soon container
        if (mGasStationComingSoonContainer != null) {
            mGasStationComingSoonContainer.setVisibility(GONE);
        }
        
        // Show other content views
        hoursCell.setVisibility(VISIBLE);
        if (warehouseHoursHeading != null) {
            warehouseHoursHeading.setVisibility(VISIBLE);
        }
        upcomingHolidaysCell.setVisibility(VISIBLE);
        findDiesel.setVisibility(VISIBLE);
        
        // Gas price views will be handled by the normal gas price display logic
    }

    /**
     * Set up accessibility features for the coming soon message
     */
    private void setupComingSoonAccessibility(@NonNull Warehouse warehouse, int daysUntilOpening, String gasStationOnlyString) {
        // Set accessibility for warehouse title
        warehouseTitle.setContentDescription(warehouse.getName());
        // The title is flagged as an accessibility heading so screen readers can navigate to it,
        // and its description repeats the warehouse name.
        warehouseTitle.setAccessibilityHeading(true);
        warehouseTitle.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        
        // Set accessibility for gas station only text
        standaloneText.setContentDescription(getContext().getString(R.string.GasStationOnly));
        standaloneText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        
        // Prepare comprehensive content description
        String comprehensiveDescription = getWarehouseStringUseCaseImpl().getGasStationComingSoonString();
        
        // The spoken description is rebuilt from the same strings but joined with a space instead
        // of the on-screen newline; with 1 day it is the coming-soon string, a space, then the
        // singular string formatted with 1.
        if (daysUntilOpening != -1) {
            if (daysUntilOpening == 1) {
                comprehensiveDescription += " " + String.format(
                    getWarehouseStringUseCaseImpl().getGasStationOpenInADayString(), daysUntilOpening);
            } else {
                comprehensiveDescription += " " + String.format(
                    getWarehouseStringUseCaseImpl().getGasStationOpenInDaysString(), daysUntilOpening);
            }
        }
        
        // Set accessibility for gas station coming soon container
        if (mGasStationComingSoonContainer != null) {
            // The container becomes a single focusable node carrying the full description, so a
            // screen reader announces the whole message in one stop.
            mGasStationComingSoonContainer.setContentDescription(comprehensiveDescription);
            mGasStationComingSoonContainer.setFocusable(true);
            mGasStationComingSoonContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        
        // Set accessibility for gas station coming soon text
        if (mGasStationComingSoonText != null) {
            // The inner text is excluded from accessibility so the same message is not read a
            // second time after the container.
            mGasStationComingSoonText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        
        // Ensure location cell is accessible
        locationCell.setFocusable(true);
        // Keeps the location cell reachable as its own focus stop while the surrounding sections
        // are hidden.
        locationCell.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }
}
