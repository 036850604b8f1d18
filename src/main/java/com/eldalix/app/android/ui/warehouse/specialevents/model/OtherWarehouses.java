package com.eldalix.app.android.ui.warehouse.specialevents.model;

import java.util.Date;

/**
 * Another warehouse that holds the same roadshow, with its own dates (the nearby events list).
 */
public class OtherWarehouses {

    private String name;
    private String warehouseId;
    private Date startDate;
    private Date endDate;

    public String getName() {
        return name;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }
}
