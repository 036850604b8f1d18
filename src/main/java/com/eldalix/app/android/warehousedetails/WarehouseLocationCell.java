package com.eldalix.app.android.warehousedetails;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.eldalix.app.android.R;
import com.eldalix.app.android.util.analytics.AnalyticsManager;
import com.eldalix.app.android.utils.IntentUtils;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.warehouses.Warehouse;
import com.eldalix.app.android.warehouses.WarehouseNavigationButton;
import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;

/**
 * A reusable View for showing a warehouse's address and an accompanying button to navigate to the
 * warehouse in third party map app.
 */
public class WarehouseLocationCell extends WarehouseButtonCell {
    private WarehouseNavigationButton mButton;
    private Warehouse mCurrentWarehouse;
    private String mDelimeterComma;

    public WarehouseLocationCell(Context context) {
        super(context);
    }

    public WarehouseLocationCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WarehouseLocationCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View getIconButtonView(Context context) {
        mButton = new WarehouseNavigationButton(context);
        return mButton;
    }

    @Override
    protected void initExtras() {
        //init non-Android messages only when not in Edit mode
        if(!isInEditMode()) {
            mDelimeterComma = getResources().getString(R.string.Delimeter_Comma);
        }
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until a warehouse has been loaded. The directions event is tracked only
        // when the navigation launch reports success, and the warehouse number is sent as a
        // string.
        if (mCurrentWarehouse != null && IntentUtils
                .safeLaunchNavigationToWarehouse(getContext(), mCurrentWarehouse)) {

            HashMap<String, Object> params = AnalyticsManager.getInstance()
                    .param("warehousenum",
                            Integer.toString(mCurrentWarehouse.getNumber()));
            AnalyticsManager.getInstance().trackCustomAction("getdirections", params);

        }
    }

    /**
     * Loads the passed {@link Warehouse} address to display in the View
     * @param warehouse the warehouse to show
     * @param latLng currently unused
     */
    public void loadWarehouseInfo(Warehouse warehouse, LatLng latLng) {
        mCurrentWarehouse = warehouse;

        setContentLabel(getAddressString(warehouse));
    }

    private String getAddressString(Warehouse warehouse) {
        StringBuilder sb = new StringBuilder();

        appendNonEmptyStringLine(warehouse.getAddressLine1(), sb);
        appendNonEmptyStringLine(warehouse.getAddressLine2(), sb);
        appendNonEmptyStringLine(getLocalityString(warehouse), sb);

        return sb.toString();
    }

    /**
     * A newline goes only between lines, so the result has no leading or trailing break. Null or
     * empty lines are dropped: "1 Main St", "" and "Springfield, IL 62701" give two lines.
     */
    private void appendNonEmptyStringLine(String line, StringBuilder sb) {
        if(!TextUtils.isEmpty(line)) {
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append(line);
        }
    }

    private String getLocalityString(Warehouse warehouse) {
        // Null parts become empty strings, so the plain concatenations below never produce the
        // text "null".
        String city = StringExt.isNullOrEmpty(warehouse.getCity()) ? "" : warehouse.getCity();
        String state = StringExt.isNullOrEmpty(warehouse.getTerritory()) ? "" : warehouse.getTerritory();
        String postalCode = StringExt.isNullOrEmpty(warehouse.getPostalCode()) ? "" : warehouse.getPostalCode();

        String stateAndPostal;

        // State and postal code are joined with a space only when both exist. "IL" and "62701"
        // give "IL 62701", while a missing state leaves just "62701".
        if (!TextUtils.isEmpty(state) && !TextUtils.isEmpty(postalCode)) {
            stateAndPostal = String.format("%s %s", state, postalCode);
        } else {
            stateAndPostal = state + postalCode;
        }

        // The city gets the delimiter and a space only when something follows it. With a comma
        // delimiter, "Springfield" and "IL 62701" become "Springfield, IL 62701". When every part
        // is empty the result is "", and getAddressString then skips the line.
        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(stateAndPostal)) {
            return String.format("%s%s %s", city, mDelimeterComma, stateAndPostal);
        } else {
            return city + stateAndPostal;
        }
    }
}
