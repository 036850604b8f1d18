/*
 * Card for a warehouse that has not opened yet, filled in one pass by loadService from a Warehouse
 * model. Child views are bound only in onFinishInflate, so the card must be inflated from a layout
 * containing those ids before loadService runs; the constructors only set vertical orientation.
 * loadService feeds the hours, holiday and location sub-cells and writes the title, standalone gas
 * text and coming-soon message. It then picks the gas section: either a temporary-closure layout
 * or the price display, each with a diesel note derived from the gas price string held by
 * WarehouseManager. Last, it mirrors the visible text into accessibility descriptions.
 */
package com.eldalix.app.android.ui.warehouse.warehousedetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.ui.warehouse.gas.GasPriceUtil;
import com.eldalix.app.android.ui.warehouse.gas.GasPriceView;
import com.eldalix.app.android.ui.warehouse.model.Service;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.eldalix.app.android.ui.warehouse.model.WarehouseExt;
import com.eldalix.app.android.util.ContextExt;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.translation.localizedstrings.WarehouseStringUseCaseImpl;
import com.google.android.gms.maps.model.LatLng;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

public class WarehouseComingsoonCell extends LinearLayout {
    private TextView warehouseTitle;
    private WarehouseHoursCell hoursCell;
    private WarehouseLocationCell locationCell;
    private TextView warehouseComingsoonText;
    private TextView standaloneText;
    private TextView gasMessageForCA;
    private GasPriceView gasPriceView;
    private TextView emergencyClosure;
    private WarehouseUpcomingHolidaysCell upcomingHolidaysCell;
    private TextView tempGasClosed;
    private TextView gasPriceMessage;
    private View contactContainer;
    private TextView title;
    private View messageContainer;
    private TextView serviceMessage;

    private View subtitleContainer;
    private TextView subtitle;
    private TextView subText;
    private View findDiesel;
    private TextView subDieselSearch;

    /**
     * Reads the gas price string cached in WarehouseManager, not a value from the Warehouse model;
     * the diesel checks scan this string.
     */
    private String getGasPrice() {
        return getWarehouseManager().getGasPriceInfo();
    }

    /**
     * Singleton dependencies, resolved through the application context each time a getter below is
     * called; none is kept in a field.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        GasPriceUtil gasPriceUtil();
        WarehouseManager warehouseManager();
        WarehouseStringUseCaseImpl warehouseStringUseCaseImpl();
    }

    public WarehouseComingsoonCell(Context context) {
        super(context);
        init();
    }

    public WarehouseComingsoonCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WarehouseComingsoonCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Hides the price view, the price message and the CA message and shows the closure notice. It
     * then applies the same diesel branch as setGasPriceDisplay and shows the subtitle container.
     */
    private void gasStationTempClosed(String diesel) {
        gasPriceView.setVisibility(View.GONE);
        gasPriceMessage.setVisibility(View.GONE);
        gasMessageForCA.setVisibility(View.GONE);
        tempGasClosed.setVisibility(View.VISIBLE);
        boolean hasDiesel = hasDiesel(diesel);
        if (hasDiesel) {
            gasMessageForCA.setText(R.string.Gas_Diesel_Offered);
            subText.setVisibility(View.GONE);
            subDieselSearch.setVisibility(View.GONE);
        } else {
            // No diesel here: offer a link to find diesel elsewhere
            gasMessageForCA.setText(R.string.Gas_Diesel_Not_Offered);
            subText.setText(R.string.Gas_Diesel_Find_Diesel);
            subText.setVisibility(View.VISIBLE);
            // Tapping the find-diesel view starts the map activity intent built by ContextExt,
            // passing the boolean flags through as given.
            findDiesel.setOnClickListener(v -> {
                Intent map = ContextExt.getMapActivityIntent(getContext(), false, true, true);
                getContext().startActivity(map);
            });
            subDieselSearch.setVisibility(View.VISIBLE);
        }
        subtitleContainer.setVisibility(View.VISIBLE);
    }

    private GasPriceUtil getGasPriceUtil() {
        return getHiltEntryPoint().gasPriceUtil();
    }

    private HiltEntryPoint getHiltEntryPoint() {
        return EntryPointAccessors.fromApplication(getContext().getApplicationContext(), HiltEntryPoint.class);
    }

    private WarehouseManager getWarehouseManager() {
        return getHiltEntryPoint().warehouseManager();
    }

    private WarehouseStringUseCaseImpl getWarehouseStringUseCaseImpl() {
        return getHiltEntryPoint().warehouseStringUseCaseImpl();
    }

    /**
     * Case-insensitive substring test over the whole string, using Locale.ROOT so lowercasing does
     * not depend on the device language. Null or empty input gives false. For example "Regular,
     * Premium, DIESEL" yields true and "Regular" yields false.
     */
    private boolean hasDiesel(String diesel) {
        if (StringExt.isNullOrEmpty(diesel)) {
            return false;
        }
        diesel = diesel.toLowerCase(Locale.ROOT);
        return diesel.contains("diesel");
    }

    /**
     * Only sets orientation; the view fields stay null until onFinishInflate binds them.
     */
    private void init() {
        setOrientation(VERTICAL);
    }

    /**
     * setGasView runs first and decides which gas views are visible. The diesel message and the
     * search link are set afterwards, and the subtitle container is shown in both branches.
     */
    private void setGasPriceDisplay(String diesel, Warehouse warehouse) {

        setGasView(warehouse);

        boolean hasDiesel = hasDiesel(diesel);
        if (hasDiesel) {
            gasMessageForCA.setText(R.string.Gas_Diesel_Offered);
            subText.setVisibility(View.GONE);
            subDieselSearch.setVisibility(View.GONE);
        } else {
            // No diesel here: offer a link to find diesel elsewhere
            gasMessageForCA.setText(R.string.Gas_Diesel_Not_Offered);
            subText.setText(R.string.Gas_Diesel_Find_Diesel);

            subText.setVisibility(View.VISIBLE);
            findDiesel.setOnClickListener(v -> {
                Intent map = ContextExt.getMapActivityIntent(getContext(), false,
                        true, true);
                getContext().startActivity(map);
            });

            subDieselSearch.setVisibility(View.VISIBLE);
        }

        subtitleContainer.setVisibility(View.VISIBLE);
    }

    private void setGasView(Warehouse warehouse) {
        // The live price view is used only for a US warehouse when WarehouseManager has non-empty
        // gas price info. Every other case shows gasMessageForCA instead, and the closure notice
        // is hidden either way.
        boolean hasValidWarehouseGasPrice = WarehouseExt.isUSWarehouse(warehouse)
                && !StringExt.isNullOrEmpty(getWarehouseManager().getGasPriceInfo());

        if (hasValidWarehouseGasPrice) {
            gasPriceView.setVisibility(VISIBLE);
            gasPriceMessage.setVisibility(VISIBLE);
            gasMessageForCA.setVisibility(GONE);
            tempGasClosed.setVisibility(GONE);
            if (!StringExt.isNullOrEmpty(getWarehouseManager().getGasPriceInfo())) {
                // The address country name is passed on to GasPriceUtil along with the price
                // string, so a US warehouse needs a non-null address here.
                getGasPriceUtil().setGasPriceView(gasPriceView, getWarehouseManager().getGasPriceInfo(), warehouse.getAddress().getCountryName());
            }
        } else {
            gasPriceView.setVisibility(GONE);
            gasPriceMessage.setVisibility(GONE);
            gasMessageForCA.setVisibility(VISIBLE);
            tempGasClosed.setVisibility(GONE);
        }
    }

    private void setupEmergencyClosure(@NonNull Warehouse warehouse) {
        // Visibility depends only on the holidays list, as judged by
        // WarehouseExt.isEmergencyClosed.
        if (WarehouseExt.isEmergencyClosed(warehouse.getHolidays())) {
            emergencyClosure.setVisibility(VISIBLE);
        } else {
            emergencyClosure.setVisibility(GONE);
        }
    }

    /**
     * To setup warehouse title and coming soon accessibility content details
     *
     * @param warehouse The warehouse being displayed
     */
    private void setupWarehouseComingSoonAccessibility(Warehouse warehouse) {
        // The title is spoken as the plain warehouse name and is explicitly not marked as a
        // heading.
        warehouseTitle.setContentDescription(warehouse.getName());
        warehouseTitle.setAccessibilityHeading(false);
        warehouseTitle.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);

        if (standaloneText != null) {
            String gasStationOpenStringCapital = getWarehouseStringUseCaseImpl().getGasStationOpenString();
            standaloneText.setContentDescription(gasStationOpenStringCapital);
            standaloneText.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        }

        // Rebuilds the message that loadService shows, so screen readers hear the visible text. A
        // value of -1 gives only the coming-soon string, and 1 appends the one-day format. Any
        // other value, including 0, appends the plural format with the count, so 5 gives the
        // coming-soon string, a newline, then the days format filled with 5.
        int days = WarehouseExt.daysToWarehouseOpening(warehouse);
        String comingSoonMessage;
        if (days == -1) {
            comingSoonMessage = getWarehouseStringUseCaseImpl().getWarehouseComingSoonString();
        } else if (days == 1) {
            comingSoonMessage = getWarehouseStringUseCaseImpl().getWarehouseComingSoonString() + "\n"
                    + String.format(getWarehouseStringUseCaseImpl().getWarehouseOpenInADayString(), days);
        } else {
            comingSoonMessage = getWarehouseStringUseCaseImpl().getWarehouseComingSoonString() + "\n"
                    + String.format(getWarehouseStringUseCaseImpl().getWarehouseOpenInDaysString(), days);
        }

        if (warehouseComingsoonText != null) {
            warehouseComingsoonText.setContentDescription(comingSoonMessage);
            warehouseComingsoonText.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        }

        if (gasPriceView != null) {
            gasPriceView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    /**
     * Requires onFinishInflate to have bound the child views. Only standaloneText,
     * warehouseComingsoonText and gasPriceView are null-checked before use.
     */
    public void loadService(@NonNull Warehouse warehouse) {
        Service service = null;
        if (warehouse.getServices() != null) {
            for (Service candidate : warehouse.getServices()) {
                // Takes the first service whose code equals "gas" ignoring case, skipping null
                // codes. With a match, hours come from that service; without one, the warehouse's
                // own hours are loaded.
                if (candidate.getCode() != null && candidate.getCode().equalsIgnoreCase("gas")) {
                    service = candidate;
                    break;
                }
            }
        }

        if (service != null) {
            hoursCell.loadGasServiceHours(service, warehouse);
        } else {
            hoursCell.loadWarehouseInfo(warehouse);
        }
        setupEmergencyClosure(warehouse);
        upcomingHolidaysCell.loadWarehouseInfo(warehouse);
        warehouseTitle.setText(warehouse.getName());
        // Set standalone gas station message
        if (standaloneText != null) {
            String gasStationOpenStringCapital = getWarehouseStringUseCaseImpl().getGasStationOpenString();

            standaloneText.setText(gasStationOpenStringCapital);
            // Bold the standalone gas station text
            standaloneText.setTypeface(Typeface.DEFAULT_BOLD);
        }

        // update comingsoon text
        if (warehouseComingsoonText != null) {
            // Display Warehouse Coming Soon Message
            warehouseComingsoonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            // Lets the text wrap, so the appended opening-day line shows under the coming-soon
            // text.
            warehouseComingsoonText.setSingleLine(false);

            warehouseComingsoonText.setTextColor(ContextCompat.getColor(getContext(), R.color.TextColor_ErrorRed));

            LayoutParams params = (LayoutParams) warehouseComingsoonText.getLayoutParams();

            if (params != null) {
                // Converts 20 dp to pixels with rounding. At density 2.75 this gives 55.5, which
                // the cast turns into 55. Only the bottom margin changes.
                int margin = (int) (getContext().getResources().getDisplayMetrics().density * 20 + 0.5f);
                params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, margin);
                warehouseComingsoonText.setLayoutParams(params);
            }

            // Uses the same day-count branches as the accessibility text; both must change
            // together if the wording changes.
            int days = WarehouseExt.daysToWarehouseOpening(warehouse);
            if (days == -1) {
                // Just display 'coming soon'
                warehouseComingsoonText.setText(getWarehouseStringUseCaseImpl().getWarehouseComingSoonString());
            } else if (days == 1) {
                warehouseComingsoonText.setText(getWarehouseStringUseCaseImpl().getWarehouseComingSoonString() + "\n"
                        + String.format(getWarehouseStringUseCaseImpl().getWarehouseOpenInADayString(), days));
            } else {
                warehouseComingsoonText.setText(getWarehouseStringUseCaseImpl().getWarehouseComingSoonString() + "\n"
                        + String.format(getWarehouseStringUseCaseImpl().getWarehouseOpenInDaysString(), days));
            }

            // Change the icon
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.event);
            if (drawable != null) {
                drawable.setTint(ContextCompat.getColor(getContext(), R.color.TextColor_ErrorRed));
                // setCompoundDrawables needs explicit bounds, so the intrinsic size is used. The
                // padding of 20 passed below is in pixels, not dp.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                warehouseComingsoonText.setCompoundDrawables(drawable, null, null, null);
                warehouseComingsoonText.setCompoundDrawablePadding(20);
            }
        }

        locationCell.loadWarehouseInfo(warehouse, new LatLng(0, 0));

        // Temporary closure takes precedence over the price display. Both paths run the diesel
        // check on the WarehouseManager gas price string.
        if (warehouse.isTempGasStationClosed()) {
            gasStationTempClosed(getGasPrice());
        } else {
            setGasPriceDisplay(getGasPrice(), warehouse);
        }

        // Setup warehouse comingsoon accessibility
        setupWarehouseComingSoonAccessibility(warehouse);
    }

    /**
     * Binds each child by id once the XML children exist. An id absent from the inflated layout
     * leaves its field null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        warehouseTitle = findViewById(R.id.warehouse_title);
        locationCell = findViewById(R.id.fragment_warehouseDetails_location_standalone);
        standaloneText = findViewById(R.id.standaloneGasText);
        warehouseComingsoonText = findViewById(R.id.warehouseComingsoonText);

        hoursCell = findViewById(R.id.fragment_warehouseDetails_hoursCell);
        upcomingHolidaysCell = findViewById(R.id.fragment_warehouseDetails_upcomingHolidaysCell);
        tempGasClosed = findViewById(R.id.view_temp_Gas_closed);
        gasMessageForCA = findViewById(R.id.view_warehouse_gas_prices_for_ca);
        gasPriceView = findViewById(R.id.view_gas_price_detail);
        subText = findViewById(R.id.view_warehouse_service_detail_subText);
        findDiesel = findViewById(R.id.view_gas_find_diesel);
        subDieselSearch = findViewById(R.id.view_warehouse_service_detail_search_diesel);

        contactContainer = findViewById(R.id.view_warehouse_service_detail_cell_container);
        title = findViewById(R.id.view_warehouse_service_detail_cell_title);
        messageContainer = findViewById(R.id.view_warehouse_service_detail_cell_messageContainer);
        serviceMessage = findViewById(R.id.view_warehouse_service_detail_message);
        gasPriceMessage = findViewById(R.id.view_warehouse_gas_prices_message);
        emergencyClosure = findViewById(R.id.view_warehouse_service_detail_emergency_closure);

        subtitleContainer = findViewById(R.id.view_warehouse_service_detail_subtitle_contactContainer);
        subtitle = findViewById(R.id.view_warehouse_gas_prices);
    }
}
