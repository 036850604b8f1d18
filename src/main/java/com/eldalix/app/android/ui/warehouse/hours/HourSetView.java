/*
 * Renders a set of hours as HourItemView rows, one per Hour with a non-empty title, and rebuilds
 * them on time ticks. loadWarehouseInfo turns a Warehouse into an HourSet, today's holiday and the
 * warehouse time zone, and passes them to loadHours. loadHours stores all three so timeReload can
 * repeat the same load. onWindowVisibilityChanged forwards visibility and the TimeManager to a
 * MinuteUpdateViewHelper built with mMinuteTickCallback, and that callback calls timeReload. Each
 * entry becomes an HourItemContents with a cleaned label and either a short time-range string or
 * the Closed text.
 */
package com.eldalix.app.android.ui.warehouse.hours;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.warehouse.model.Holiday;
import com.eldalix.app.android.ui.warehouse.model.Hour;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.eldalix.app.android.ui.warehouse.model.WarehouseExt;
import com.eldalix.app.android.util.MinuteUpdateViewHelper;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.util.time.TimeManager;
import com.eldalix.app.android.util.time.TimeRange;
import com.eldalix.app.android.util.time.TimeUtil;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts;
import com.raizlabs.universaladapter.ListBasedAdapter;
import com.raizlabs.universaladapter.ViewHolder;
import com.raizlabs.universaladapter.converter.UniversalConverterFactory;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

/**
 * Displays a HourSet as text for dates and hours.
 */
public class HourSetView extends LinearLayout {
    /**
     * mHours, mTimeZone and mTodayHolidayHours hold the last loadHours arguments; timeReload
     * replays them and does nothing until the first two are set.
     */
    private HourSet mHours;
    private TimeZone mTimeZone;
    private HourItemContentsAdapter mHourAdapter;
    private MinuteUpdateViewHelper mUpdateHelper;
    private Holiday mTodayHolidayHours;


    public HourSetView(Context context) {
        super(context);
        init();
    }

    public void loadWarehouseInfo(Warehouse warehouse) {
        loadHours(WarehouseExt.toHourSet(warehouse.getHours()), WarehouseExt.getTodaysHours(warehouse.getHolidays()), warehouse.getTimeZone());
    }

    public HourSetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Builds the same three inputs as the single-argument overload and passes them to loadHours.
     */
    public void loadWarehouseInfo(Warehouse warehouse, boolean isTradeHours) {
        loadHours(WarehouseExt.toHourSet(warehouse.getHours()), WarehouseExt.getTodaysHours(warehouse.getHolidays()), warehouse.getTimeZone());
    }

    public HourSetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private HourItemView.HourItemContents getContentsForEntry(Hour entry, Holiday todaysHolidayHours, TimeZone hoursTimeZone, int currentDayOfWeek) {

        String label;
        String data = "";

        // Closed is decided from the type name, checked case-insensitively for "close". For
        // example, "Closed" and "CLOSE" both count.
        boolean isClosed = entry.getType().getName().toLowerCase().contains("close");

        label = entry.getTitle();

        // Removes the first case-insensitive "business" and any whitespace after it, then trims.
        // "Business Hours" becomes "Hours"; "Open Business Days" becomes "Open Days"; "Monday" is
        // unchanged.
        label = label.replaceFirst("(?i)business\\s*", "").trim();


        // Closed entries never format a range, so data stays "" and is replaced with the Closed
        // text below.
        if (!isClosed) {
            data = getDataString(WarehouseExt.getTimeRange(entry), hoursTimeZone);
        }

        // Also catches open entries whose range is null. Such rows show the Closed text but keep
        // isClosed false, so they use the default colour and get no " (Closed)" suffix.
        if (TextUtils.isEmpty(data)) {
            data = getResources().getString(R.string.Closed);
        }
        return new HourItemView.HourItemContents(label, data, isClosed, entry.getRedundantEntry());
    }

    /**
     * Converts times to a user string.
     *
     * @param range         Time range object.
     * @param hoursTimeZone Time zone for this location.
     * @return Short string of day and time range for display to user.
     */
    private String getDataString(TimeRange range, TimeZone hoursTimeZone) {

        // A null range yields null, which the caller's TextUtils.isEmpty check turns into the
        // Closed text.
        if (range != null) {
            return getTimeUtil().getShortUserString(getContext(), range, hoursTimeZone);
        }
        return null;
    }

    private DesignToken getDesignToken() {
        return getHiltEntryPoint().designToken();
    }

    /**
     * Resolved from the application context on every call, so each getter reaches the singleton
     * component afresh.
     */
    private HourSetView.HiltEntryPoint getHiltEntryPoint() {
        return EntryPointAccessors.fromApplication(getContext().getApplicationContext(), HourSetView.HiltEntryPoint.class);
    }

    private TimeManager getTimeManager() {
        return getHiltEntryPoint().timeManager();
    }

    private TimeUtil getTimeUtil() {
        return getHiltEntryPoint().timeUtil();
    }

    /**
     * The mMinuteTickCallback field initializer runs before any constructor calls init, so the
     * helper receives a non-null callback.
     */
    private void init() {
        setOrientation(VERTICAL);
        mUpdateHelper = new MinuteUpdateViewHelper(mMinuteTickCallback);

        mHourAdapter = new HourItemContentsAdapter();
        UniversalConverterFactory.create(mHourAdapter, this);

        Typeface typeFace = getDesignToken().getTypographySet().getFontTypeface();
        FeatureFlagFonts featureFlagFonts = new FeatureFlagFonts();
        featureFlagFonts.defaultFonts(typeFace, getRootView());
    }

    /**
     * Loads a new HourSet + open details into the view.
     *
     * @param hours         The Hourset to show.
     * @param hoursTimeZone the TimeZone data of the location's time.
     * @param todaysHolidayHours The holiday hours, if any exist today
     */
    public void loadHours(HourSet hours, Holiday todaysHolidayHours, TimeZone hoursTimeZone) {
        mHours = hours;
        mTimeZone = hoursTimeZone;
        mTodayHolidayHours = todaysHolidayHours;

        List<HourItemView.HourItemContents> contents = new LinkedList<HourItemView.HourItemContents>();
        int currentDayofWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

        // Entries whose title is null or empty are skipped, so the row count can be below the
        // number of hours in the set.
        for (Hour entry : hours.getHours()) {
            if (!StringExt.isNullOrEmpty(entry.getTitle())) {
                contents.add(getContentsForEntry(entry, todaysHolidayHours, hoursTimeZone, currentDayofWeek));
            }
        }

        // Replaces the adapter's whole list, so a reload rebinds every row rather than appending
        // to the old rows.
        mHourAdapter.loadItemList(contents);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Runs after the superclass handling. The helper was built with mMinuteTickCallback in
        // init and gets the TimeManager from the entry point on each change.
        mUpdateHelper.onWindowVisibilityChanged(visibility, getTimeManager());
    }

    protected void timeReload() {
        if (mHours != null && mTimeZone != null) {
            loadHours(mHours, mTodayHolidayHours, mTimeZone);
        }
    }

    /**
     * The long passed by TimeManager is ignored; each tick rebuilds the rows from the stored
     * hours.
     */
    private final TimeManager.TimeChangeCallback mMinuteTickCallback = aLong -> timeReload();

    /**
     * Static and holds no reference to the view, so all row state comes from the HourItemContents
     * it is given.
     */
    private static class HourItemContentsAdapter extends ListBasedAdapter<HourItemView.HourItemContents, ViewHolder> {

        @Override
        protected void onBindViewHolder(ViewHolder holder, HourItemView.HourItemContents itemContentsToBind, int itemIndex) {

            HourItemView itemView = (HourItemView) holder.itemView;
            itemView.setContents(itemContentsToBind);

            // Adds bottom padding after the third and sixth entries when seven entries are shown
            if ((this.getCount() == 7) && ((itemIndex == 2) || (itemIndex == 5))) {
                itemView.setPadding(0, 0, 0, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.WarehouseDetail_Margin_Standard));
            }

        }

        @Override
        protected ViewHolder onCreateViewHolder(ViewGroup parent, int contents) {
            // Each row is a new HourItemView, which guarantees the cast in onBindViewHolder holds.
            return new ViewHolder(new HourItemView(parent.getContext()));
        }

    }

    /**
     * Interface through which getHiltEntryPoint obtains DesignToken for the font, TimeManager for
     * the minute updates and TimeUtil for time formatting.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    interface HiltEntryPoint {
        DesignToken designToken();
        TimeManager timeManager();
        TimeUtil timeUtil();
    }
}
