package com.eldalix.app.android.ui.warehouse.specialevents.model;

import com.google.gson.Gson;

import java.util.Date;
import java.util.List;

/**
 * One special event (roadshow) of a warehouse, as the special events service sends it and as the
 * event screens and notifications pass it on in Gson form. helperWarehouseName is filled in by
 * SpecialEventObject from the warehouse the event belongs to.
 */
public class Roadshow {

    private String title;
    private String description;
    private String image;
    private String imageAltText;
    private Date startDate;
    private Date endDate;
    private String warehouseId;
    private List<OtherWarehouses> otherWarehouses;
    private String helperWarehouseName;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageAltText() {
        return imageAltText;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public List<OtherWarehouses> getOtherWarehouses() {
        return otherWarehouses;
    }

    public String getHelperWarehouseName() {
        return helperWarehouseName;
    }

    public void setHelperWarehouseName(String helperWarehouseName) {
        this.helperWarehouseName = helperWarehouseName;
    }

    /**
     * True while the event has not started yet; an event without a start date is not in the
     * future.
     */
    public boolean isFutureEvent() {
        return startDate != null && startDate.after(new Date());
    }

    /** The form the notification intents and the detail screen read back with Gson. */
    public String toGsonString() {
        return new Gson().toJson(this);
    }
}
