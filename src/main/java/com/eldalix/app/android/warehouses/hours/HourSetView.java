/*
 * Renders a warehouse's hours as a vertical list of label and data rows and keeps it current.
 * loadHours stores the hour set, holiday hours, time zone and UK flag. It then filters entries by
 * whether their description contains "business" and hands one HourItemContents per kept entry to
 * the adapter, which creates an HourItemView for each. A minute-update helper, driven by window
 * visibility, fires a callback that calls timeReload, which repeats loadHours with the stored
 * state.
 */
package com.eldalix.app.android.warehouses.hours;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eldalix.app.android.MinuteUpdateViewHelper;
import com.eldalix.app.android.R;
import com.eldalix.app.android.time.TimeManager;
import com.eldalix.app.android.util.time.TimeRange;
import com.eldalix.app.android.util.time.TimeUtils;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.warehouses.Warehouse;
import com.raizlabs.universaladapter.ListBasedAdapter;
import com.raizlabs.universaladapter.ViewHolder;
import com.raizlabs.universaladapter.converter.UniversalConverterFactory;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

/**
 * A view capable of displaying a {@link com.eldalix.app.android.warehouses.hours.HourSet}
 */
public class HourSetView extends LinearLayout {

    /**
     * Matched against the lowercased time zone ID to choose the plain TimeRange text over the
     * locale-formatted one.
     */
    public static final String UK_TIMEZONE = "europe";
    private static final String UK_BUSINESS = "business";
    private HourItemContentsAdapter mHourAdapter;
    private MinuteUpdateViewHelper mUpdateHelper;

    private HourSet mHours;
    private TimeZone mTimeZone;
    private HolidayHours mTodayHolidayHours;
    private boolean mIsUkTradeHours;

    public HourSetView(Context context) {
        super(context);
        init();
    }

    public HourSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HourSetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);

        // mMinuteTickCallback has a field initializer, which Java runs before the constructor
        // body, so it is already set when init passes it here.
        mUpdateHelper = new MinuteUpdateViewHelper(mMinuteTickCallback);
        mHourAdapter = new HourItemContentsAdapter();

        // Hooks the adapter up to this layout, which is how the rows loaded by loadHours appear as
        // children.
        UniversalConverterFactory.create(mHourAdapter, this);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Forwarding visibility lets the helper decide when its timer runs.
        mUpdateHelper.onWindowVisibilityChanged(visibility);
    }

    protected void timeReload() {
        // These stay null until loadHours stores them, so a tick before the first load does
        // nothing.
        if (mHours != null && mTimeZone != null) {
            loadHours(mHours, mTodayHolidayHours, mTimeZone, mIsUkTradeHours);
        }
    }

    public void loadWarehouseInfo(Warehouse warehouse) {
        loadHours(warehouse.getHours(), warehouse.getHolidayHours().getTodaysHours(), warehouse.getTimeZone(), false);
    }

    public void loadWarehouseInfo(Warehouse warehouse, boolean uKFulfilment) {
        loadHours(warehouse.getHours(), warehouse.getHolidayHours().getTodaysHours(), warehouse.getTimeZone(), uKFulfilment);
    }

    public void loadHours(HourSet hours, HolidayHours holidayHoursToDisplay, TimeZone timeZone, boolean uKFulfilment) {
        mHours = hours;
        mTimeZone = timeZone;
        mTodayHolidayHours = holidayHoursToDisplay;
        mIsUkTradeHours = uKFulfilment;

        List<HourItemView.HourItemContents> contentsList = new LinkedList<>();
        int curDayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Works on a copy from getClonedEntries; the rows keep the set's insertion order.
        List<HourEntry> entryList = mHours.getClonedEntries();
        // The flag picks exactly one group: with it, only entries whose description contains
        // "business" in any case; without it, only the others. Entries with a null or empty
        // description are left out either way.
        if (uKFulfilment) {
            for (HourEntry next : entryList) {
                if (!StringExt.isNullOrEmpty(next.getDescription()) && next.getDescription().toLowerCase().contains(UK_BUSINESS)) {
                    contentsList.add(getContentsForEntry(next, mTodayHolidayHours, mTimeZone, curDayOfWeek));
                }
            }
        } else {
            for (HourEntry next : entryList) {
                if (!StringExt.isNullOrEmpty(next.getDescription()) && !next.getDescription().toLowerCase().contains(UK_BUSINESS)) {
                    contentsList.add(getContentsForEntry(next, mTodayHolidayHours, mTimeZone, curDayOfWeek));
                }
            }
        }
        mHourAdapter.loadItemList(contentsList);
    }

    private HourItemView.HourItemContents getContentsForEntry(HourEntry entry, HolidayHours holidayHours, TimeZone timeZone, int curDayOfWeek) {
        final String label = getExtraBusinessLabel(entry.getDescription());
        String data = getDataString(entry.getTimeRange(), timeZone);
        // A null range, as for an entry whose hours type is "close", yields null from
        // getDataString and shows the Closed string instead.
        if (TextUtils.isEmpty(data)) {
            data = getResources().getString(R.string.Closed);
        }

        return new HourItemView.HourItemContents(label, data);
    }

    private String getDataString(TimeRange timeRange, TimeZone timeZone) {
        String toReturn = null;

        if (timeRange != null) {
            // A zone ID such as "Europe/London" lowercases to contain "europe" and uses
            // TimeRange.toString; any other zone, or a null one, goes through
            // TimeUtils.getShortUserString.
            if (timeZone != null && !StringExt.isNullOrEmpty(timeZone.getID()) && timeZone.getID().toLowerCase().contains(UK_TIMEZONE)) {
                toReturn = timeRange.toString();
            } else {
                toReturn = TimeUtils.getShortUserString(getContext(), timeRange, timeZone);
            }
        }

        return toReturn;
    }

    /**
     * This method checks if the string passed in contains business, if so it returns the string without that first
     * "business" and the whitespace after it, in any case.
     *
     * @param description the string we are checking
     * @return the label to display
     */
    private String getExtraBusinessLabel(String description) {
        String label;
        if (!StringExt.isNullOrEmpty(description) && description.toLowerCase().contains(UK_BUSINESS)) {
            // e.g. "Business Hours" gives "Hours".
            label = description.replaceFirst("(?i)" + UK_BUSINESS + "\\s*", "").trim();
        } else {
            // Descriptions without "business", e.g. "Holiday", pass through unchanged, and so does
            // null.
            label = description;
        }
        return label;
    }

    private static class HourItemContentsAdapter extends ListBasedAdapter<HourItemView.HourItemContents, ViewHolder> {

        @Override
        protected void onBindViewHolder(ViewHolder holder, HourItemView.HourItemContents item, int position) {
            // Items are bound only to views made by onCreateViewHolder below, so the cast holds.
            final HourItemView view = (HourItemView) holder.itemView;
            view.setContents(item);
        }

        @Override
        protected ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(new HourItemView(parent.getContext()));
        }
    }

    /**
     * Each firing runs timeReload, which rebuilds the rows from the stored state.
     */
    private TimeManager.TimeChangeCallback mMinuteTickCallback = new TimeManager.TimeChangeCallback() {
        @Override
        public void onTimerFired(long currentTime) {
            timeReload();
        }
    };
}
