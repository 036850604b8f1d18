/*
 * A compound view that shows a warehouse's open/closed status and its hours for the current time.
 * It refreshes on each minute tick while its window is visible. load keeps the warehouse and
 * hours, then asks CurrentHours for a result at the present Calendar time and fills the two text
 * views. The tick callback calls timeReload, which reruns load with the kept values.
 * overrideTextColor sets a flag that stops load from restyling the status text.
 */
package com.eldalix.app.android.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldalix.app.android.MinuteUpdateViewHelper;
import com.eldalix.app.android.R;
import com.eldalix.app.android.time.TimeManager;
import com.eldalix.app.android.warehouses.Warehouse;
import com.eldalix.app.android.warehouses.hours.CurrentHours;
import com.eldalix.app.android.warehouses.hours.CurrentHoursResult;

import java.util.Calendar;

public class CurrentHoursView extends LinearLayout {

    /**
     * mOpenText shows the status and mHoursText shows the hours.
     */
    private TextView mHoursText, mOpenText;

    CurrentHours mCurrentHours;

    private MinuteUpdateViewHelper mUpdateHelper;

    private TimeManager.TimeChangeCallback mMinuteTickCallback = new TimeManager.TimeChangeCallback() {
        @Override
        public void onTimerFired(long pNewTime) {
            timeReload();
        }
    };

    /**
     * Null until a load returns a result; hoursExist and isAdjustedHoliday read it.
     */
    CurrentHoursResult mCurrentHoursResult;

    private boolean mColorOverride;
    private Warehouse mWarehouse;

    public CurrentHoursView(Context context) {
        super(context);
        init();
    }

    public CurrentHoursView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CurrentHoursView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_warehousecurrenthours, this);

        mHoursText = (TextView) findViewById(R.id.view_warehousecurrenthours_hours);
        mOpenText = (TextView) findViewById(R.id.view_warehousecurrenthours_open);

        // The helper fires mMinuteTickCallback and is told of each window visibility change below.
        mUpdateHelper = new MinuteUpdateViewHelper(mMinuteTickCallback);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        mUpdateHelper.onWindowVisibilityChanged(visibility);
    }

    protected void timeReload() {
        // Ticks that arrive before the first load do nothing.
        if (mWarehouse == null || mCurrentHours == null) return;
        load(mWarehouse, mCurrentHours);
    }

    public void load(final Warehouse warehouse, final CurrentHours currentHours) {
        this.mWarehouse = warehouse;
        this.mCurrentHours = currentHours;
        Calendar.getInstance().clear();
        Calendar now = Calendar.getInstance();
        mCurrentHoursResult = currentHours.getCurrentHoursResult(getContext(), warehouse, now);

        // A null result leaves the earlier texts on screen, but hoursExist then reports false.
        if (mCurrentHoursResult == null) return;

        mOpenText.setText(mCurrentHoursResult.getStatus());
        mHoursText.setText(mCurrentHoursResult.getHours());

        // Once the color is overridden, later loads never apply the bold face or the open/closed
        // color again.
        if (!mColorOverride) {
            mOpenText.setTypeface(Typeface.DEFAULT_BOLD);
            mOpenText.setTextColor(getResources().getColor(mCurrentHoursResult.isOpen() ? R.color.TextColor_Open : R.color.TextColor_Closed));
        }
    }

    public boolean hoursExist() {
        return mCurrentHoursResult != null;
    }

    public boolean isAdjustedHoliday() {
        return mCurrentHoursResult != null && mCurrentHoursResult.isAdjustedHoliday();
    }

    public void setFontSize(int dimenId) {
        // getDimension already returns pixels, so the size is set in pixel units to avoid scaling
        // it twice.
        float size = getResources().getDimension(dimenId);
        mHoursText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        mOpenText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
    /**
     * Works before or after load, since the flag keeps later loads from changing either color.
     */
    public void overrideTextColor(int cId) {
        mHoursText.setTextColor(getResources().getColor(cId));
        mOpenText.setTextColor(getResources().getColor(cId));
        mColorOverride = true;
    }
}
