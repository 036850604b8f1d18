/*
 * A vertical LinearLayout that inflates the services-cell layout into itself and keeps a reference
 * to its ServicesIconsView. Each constructor calls init, so the layout is present however the view
 * is created.
 */
package com.eldalix.app.android.warehousedetails;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.eldalix.app.android.R;
import com.eldalix.app.android.warehouses.ServicesIconsView;

/**
 * A reusable View for showing a warehouse's supported services.
 */
public class WarehouseServicesCell
        extends LinearLayout {

    private ServicesIconsView mServicesView;

    public WarehouseServicesCell(Context context) {
        super(context);
        init();
    }

    public WarehouseServicesCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WarehouseServicesCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Orientation is set before inflation so the inflated children stack vertically inside this
     * view.
     */
    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_warehouse_services_cell,
                this);
        mServicesView = (ServicesIconsView) findViewById(R.id.view_warehouse_services_icons);
    }
}
