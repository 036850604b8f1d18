/*
 * A vertical LinearLayout that inflates the upcoming-holidays layout into itself and keeps its
 * HolidayHoursView. Each constructor calls init so the child view exists however the cell is
 * created. loadWarehouseInfo takes the warehouse's holiday list and passes it, with the
 * warehouse's time zone, to that view.
 */
package com.eldalix.app.android.warehousedetails;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.eldalix.app.android.R;
import com.eldalix.app.android.warehouses.Warehouse;
import com.eldalix.app.android.warehouses.hours.HolidayHours;
import com.eldalix.app.android.warehouses.hours.HolidayHoursView;
import com.raizlabs.android.coreutils.view.ViewUtils;

import java.util.List;

/**
 * A reusable View for showing a warehouse's upcoming holiday hours.
 */
public class WarehouseUpcomingHolidaysCell
    extends LinearLayout
{

    private HolidayHoursView holidaysView;

    public WarehouseUpcomingHolidaysCell(Context context)
    {
        super(context);
        init();
    }

    public WarehouseUpcomingHolidaysCell(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public WarehouseUpcomingHolidaysCell(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    private void init()
    {
        // Orientation is set before inflation so the inflated children stack vertically inside
        // this view.
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.view_warehouseupcomingholidays_cell, this);
        holidaysView = (HolidayHoursView) findViewById(R.id.view_warehousehours_cell_holidayHours);
    }


    /**
     * Loads the passed {@link Warehouse} holiday hours to display in the View
     *
     * @param warehouse the warehouse whose holidays to show
     */
    public void loadWarehouseInfo(Warehouse warehouse)
    {
        // An empty holiday list hides the holidays view. loadHolidays is still called with that
        // empty list, so the view's contents always match the last warehouse loaded.
        List<HolidayHours> holidays = warehouse.getHolidayHours().getHours();
        boolean hasHolidays = !holidays.isEmpty();
        ViewUtils.setVisibleOrGone(holidaysView, hasHolidays);
        holidaysView.loadHolidays(holidays, warehouse.getTimeZone());
    }
}
