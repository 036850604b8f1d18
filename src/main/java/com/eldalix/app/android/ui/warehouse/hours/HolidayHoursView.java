/*
 * Shows a vertical list of holidays, one HourItemView row per holiday, labelled with the holiday
 * name and filled with the Closed text, the Open text or a short time string. loadHolidays stores
 * the time zone on the adapter and then hands it the list. UniversalConverterFactory binds that
 * adapter to this layout, so rows are created and bound through onCreateViewHolder and
 * onBindViewHolder. TimeUtil is looked up from the application-level Hilt entry point each time a
 * time string is needed.
 */
package com.eldalix.app.android.ui.warehouse.hours;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.warehouse.model.Holiday;
import com.eldalix.app.android.ui.warehouse.model.HolidayType;
import com.eldalix.app.android.ui.warehouse.model.WarehouseExt;
import com.eldalix.app.android.util.time.TimeUtil;
import com.raizlabs.universaladapter.ListBasedAdapter;
import com.raizlabs.universaladapter.ViewHolder;
import com.raizlabs.universaladapter.converter.UniversalConverterFactory;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import java.util.List;
import java.util.TimeZone;

/**
 * Displays a list of Holiday entities as text for dates and hours.
 */
public class HolidayHoursView extends LinearLayout {

    /**
     * Created in init by every constructor and bound to this layout, so it is non-null before
     * loadHolidays can run.
     */
    private HolidayHourCellAdapter mHourAdapter;

    public HolidayHoursView(Context context) {
        super(context);
        init();
    }

    public HolidayHoursView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HolidayHoursView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private HiltEntryPoint getHiltEntryPoint() {
        return EntryPointAccessors.fromApplication(getContext().getApplicationContext(), HolidayHoursView.HiltEntryPoint.class);
    }

    private TimeUtil getTimeUtil() {
        return getHiltEntryPoint().timeUtil();
    }

    private void init() {
        setOrientation(VERTICAL);
        mHourAdapter = new HolidayHourCellAdapter();
        UniversalConverterFactory.create(mHourAdapter, this);
    }

    /**
     * The time zone must be set before loadItemList, because binding the new rows reads mTimeZone
     * to format HOUR_CHANGE times.
     */
    public void loadHolidays(List<Holiday> hours, TimeZone timeZone) {
        mHourAdapter.mTimeZone = timeZone;
        mHourAdapter.loadItemList(hours);
    }

    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        TimeUtil timeUtil();
    }

    private class HolidayHourCellAdapter extends ListBasedAdapter<Holiday, ViewHolder> {
        TimeZone mTimeZone;

        @Override
        protected void onBindViewHolder(ViewHolder holder, Holiday holidayHours, int itemIndex) {
            // Reads the holiday through get(itemIndex) for the label, data and closed flag; rows
            // are never marked redundant, so every label is shown.
            String label = get(itemIndex).getName();
            String data = getDataString(get(itemIndex), holder.itemView.getContext());
            boolean isClosed = get(itemIndex).getType().equals(HolidayType.CLOSED);
            ((HourItemView)holder.itemView).setContents(label, data, isClosed ,false);
        }

        /**
         * For HOUR_CHANGE without hours, the case breaks out of the switch and the method returns
         * null. Any type not listed in the switch also returns null.
         */
        protected String getDataString(Holiday currentHoliday, Context ctx) {
            switch (currentHoliday.getType()) {
                case CLOSED:
                    return ctx.getString(R.string.Closed);
                case HOUR_CHANGE:
                    if (WarehouseExt.getHours(currentHoliday) != null) {
                        // The entry point is resolved on each call, so the TimeUtil comes from the
                        // singleton component at bind time.
                        return getTimeUtil().getShortUserString(ctx, WarehouseExt.getHours(currentHoliday), mTimeZone);
                    }
                    break;
                case OPEN:
                    return ctx.getString(R.string.Open);
            }
            return null;
        }

        @Override
        protected ViewHolder onCreateViewHolder(ViewGroup parent, int holiday) {
            // Every row is a fresh HourItemView, so onBindViewHolder can always cast
            // holder.itemView to it.
            return new ViewHolder(new HourItemView(parent.getContext()));
        }
    }
}
