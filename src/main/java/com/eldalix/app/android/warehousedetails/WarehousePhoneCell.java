package com.eldalix.app.android.warehousedetails;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.eldalix.app.android.Constants;
import com.eldalix.app.android.R;
import com.eldalix.app.android.util.analytics.AnalyticsManager;
import com.eldalix.app.android.utils.IntentUtils;
import com.eldalix.app.android.warehouses.Warehouse;
import com.eldalix.app.android.warehouses.WarehouseService;

import java.util.HashMap;

/**
 * A reusable View for showing a warehouse's phone number and an accompanying
 * button to call the warehouse
 */
public class WarehousePhoneCell extends WarehouseButtonCell {
    private String mCurrentPhoneNumber;
    private String mUSDepartmentName;
    private int mWarehouseNumber;

    public WarehousePhoneCell(Context context) {
        super(context);
    }

    public WarehousePhoneCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WarehousePhoneCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View getIconButtonView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setImageResource(R.drawable.ic_blue_telephone);

        //assign content description for icon to enable compliance to accessibility best practices
        //init Android messages only when not in Edit mode
        if(!isInEditMode()) {
            imageView.setContentDescription(getResources().getString(R.string.ContentDescription_CallIcon));
        }

        return imageView;
    }

    @Override
    protected void initExtras() {}

    @Override
    public void onClick(View v) {
        // Dialing is tracked only when a number is loaded and the dial intent launches.
        if (!TextUtils.isEmpty(mCurrentPhoneNumber) &&
                IntentUtils.safeLaunchDialIntent(getContext(), mCurrentPhoneNumber)) {
            //track the button click for tracking
            HashMap<String, Object> params = AnalyticsManager.getInstance()
                    .param("warehousenum", mWarehouseNumber);
            // Set by loadPhoneInfo to "main", the service description or "Unknown". It is
            // lowercased with the app's format locale so the tracked value does not depend on the
            // device locale.
            params.put("warehousedept", mUSDepartmentName.toLowerCase(Constants.getFormatLocale()));
            AnalyticsManager.getInstance().trackCustomAction("callwarehouse", params);
        }
    }

    /**
     * Loads the phone number of the passed {@link WarehouseService}, or of the passed
     * {@link Warehouse} (main department) when no service is given, to display in the View
     *
     * @param warehouse the warehouse
     * @param service the service whose phone to show, may be null
     */
    public void loadPhoneInfo(Warehouse warehouse, WarehouseService service) {
        mWarehouseNumber = warehouse.getNumber();
        // Without a service, the warehouse's own number is shown and tracked as department "main".
        if (service == null) {
            if (warehouse != null) {
                mCurrentPhoneNumber = warehouse.getPhone();
            }
            mUSDepartmentName = "main";
        } else {
            mCurrentPhoneNumber = service.getPhone();

            // A service with no description is tracked as "Unknown".
            if(service.getDescription() != null) {
                mUSDepartmentName = service.getDescription();
            } else {
                mUSDepartmentName = "Unknown";
            }
        }
        setContentLabel(mCurrentPhoneNumber);
    }

}
