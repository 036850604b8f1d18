/*
 * Renders the detail card for a site that is not open yet, choosing between warehouse and
 * gas-station wording from the opening order given by WarehouseExt. onFinishInflate looks up the
 * child views; loadService then styles the coming-soon text and builds its message with an
 * optional day countdown. It also adds a tinted event icon, toggles a gas-station-only label and
 * finally loads the location cell. The localized strings come from a Hilt entry point.
 */
package com.eldalix.app.android.ui.warehouse.warehousedetail;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.ui.warehouse.model.OpeningOrder;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.eldalix.app.android.ui.warehouse.model.WarehouseExt;
import com.eldalix.app.translation.localizedstrings.WarehouseStringUseCaseImpl;
import com.google.android.gms.maps.model.LatLng;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

public class WarehouseAndGasComingsoonCell extends LinearLayout {

    /**
     * Hilt entry point for this inflated view; only the string use case accessor is read in this
     * class.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        WarehouseManager warehouseManager();
        WarehouseStringUseCaseImpl warehouseStringUseCaseImpl();
    }

    /**
     * Resolves the entry point on each call; loadService calls it once and keeps the result in a
     * local.
     */
    private WarehouseStringUseCaseImpl getWarehouseStringUseCaseImpl() {
        return EntryPointAccessors.fromApplication(getContext().getApplicationContext(), HiltEntryPoint.class).warehouseStringUseCaseImpl();
    }
    private TextView warehouseTitle;
    private WarehouseLocationCell locationCell;
    private TextView warehouseComingsoonText;
    private RelativeLayout gasStationOnlyLabel;
    private TextView gasStationOnlyText;
    /**
     * All constructors route to init, so the cell lays out vertically however it is created.
     */
    public WarehouseAndGasComingsoonCell(Context context) {
        super(context);
        init();

    }

    public WarehouseAndGasComingsoonCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public WarehouseAndGasComingsoonCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();

    }

    private void init() {
        setOrientation(VERTICAL);
    }

    /**
     * Child views can only be found after inflation finishes; loadService dereferences
     * warehouseTitle and locationCell without checks, so it must run after this.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        warehouseTitle = (TextView) findViewById(R.id.warehouse_title);
        locationCell = (WarehouseLocationCell) findViewById(R.id.fragment_warehouseDetails_location_standalone);
        warehouseComingsoonText = (TextView) findViewById(R.id.warehouseComingsoonText);
        gasStationOnlyLabel = (RelativeLayout) findViewById(R.id.gas_station_only_label);
        gasStationOnlyText = (TextView) findViewById(R.id.gas_station_only_text);
    }

    public void loadService(@NonNull Warehouse warehouse) {
        warehouseTitle.setText(warehouse.getName());
        if (warehouseComingsoonText != null) {
            warehouseComingsoonText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            warehouseComingsoonText.setSingleLine(false);
            warehouseComingsoonText.setTextColor(ContextCompat.getColor(getContext(), R.color.red_error));
            
            // The cast assumes the text sits inside a LinearLayout parent; layout params of
            // another type would throw ClassCastException here.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) warehouseComingsoonText.getLayoutParams();
            if (layoutParams != null) {
                int marginBottomInDp = 20;
                // Converts 20dp to pixels, rounding to the nearest pixel: at density 2.625, 20 ×
                // 2.625 + 0.5 = 53.0, giving 53px.
                int marginBottomInPx = (int) (marginBottomInDp * getContext().getResources().getDisplayMetrics().density + 0.5f);
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, marginBottomInPx);
                warehouseComingsoonText.setLayoutParams(layoutParams);
            }
            

            WarehouseStringUseCaseImpl warehouseStringUseCaseImpl = getWarehouseStringUseCaseImpl();
            // Only OpeningOrder.WAREHOUSE_FIRST selects the warehouse strings and day count; any
            // other order uses the gas-station ones.
            boolean isWarehouseFirst = WarehouseExt.getOpeningOrder(warehouse) == OpeningOrder.WAREHOUSE_FIRST;
            int daysUntilOpening = -1;
            String openingMessage = null;
            String comingSoonMessage = isWarehouseFirst
                ? warehouseStringUseCaseImpl.getWarehouseComingSoonString()
                : warehouseStringUseCaseImpl.getGasStationComingSoonString();

            if (isWarehouseFirst) {
                daysUntilOpening = WarehouseExt.daysToWarehouseOpening(warehouse);
            } else {
                daysUntilOpening = WarehouseExt.daysToGasStationOpening(warehouse);
            }

            // -1 means no countdown is available, so only the coming-soon line is shown; otherwise
            // 1 takes the singular string and any other count the plural, so 3 gives the
            // coming-soon line, a newline, then the plural string formatted with 3.
            if (daysUntilOpening == -1) {
                warehouseComingsoonText.setText(comingSoonMessage);
            } else {
                if (daysUntilOpening == 1) {
                    openingMessage = isWarehouseFirst
                        ? warehouseStringUseCaseImpl.getWarehouseOpenInADayString()
                        : warehouseStringUseCaseImpl.getGasStationOpenInADayString();
                    warehouseComingsoonText.setText(comingSoonMessage + "\n" + String.format(openingMessage, daysUntilOpening));
                } else {
                    openingMessage = isWarehouseFirst
                        ? warehouseStringUseCaseImpl.getWarehouseOpenInDaysString()
                        : warehouseStringUseCaseImpl.getGasStationOpenInDaysString();
                    warehouseComingsoonText.setText(comingSoonMessage + "\n" +String.format(openingMessage, daysUntilOpening));
                }
            }
            
            Drawable eventIcon = ContextCompat.getDrawable(getContext(), R.drawable.event);
            if (eventIcon != null) {
                eventIcon.setTint(ContextCompat.getColor(getContext(), R.color.red_error));
                // setCompoundDrawables draws the icon at its current bounds, so they are set to
                // the intrinsic size first; the 20 passed as padding is in pixels.
                eventIcon.setBounds(0, 0, eventIcon.getIntrinsicWidth(), eventIcon.getIntrinsicHeight());
                warehouseComingsoonText.setCompoundDrawables(eventIcon, null, null, null);
                warehouseComingsoonText.setCompoundDrawablePadding(20);
            }

            // The label shows only when the gas station opens first and both views exist; when the
            // warehouse opens first, or the text view is missing, the label is hidden if it
            // exists.
            if (!isWarehouseFirst && gasStationOnlyLabel != null && gasStationOnlyText != null) {
                gasStationOnlyLabel.setVisibility(VISIBLE);
                gasStationOnlyText.setVisibility(VISIBLE);
                gasStationOnlyText.setText(R.string.gasstationonly);
                gasStationOnlyText.setTypeface(Typeface.DEFAULT_BOLD);
            } else if (gasStationOnlyLabel != null) {
                gasStationOnlyLabel.setVisibility(GONE);
                if (gasStationOnlyText != null) {
                    gasStationOnlyText.setVisibility(GONE);
                }
            }
        }
        
        // Runs whether or not the coming-soon text view exists, so the location section is filled
        // in both cases.
        locationCell.loadWarehouseInfo(warehouse, new LatLng(0, 0));

    }
}
