/*
 * A vertical list of holiday rows, each an HourItemView showing the holiday name and one line
 * about its hours. init binds the private adapter to this layout through
 * UniversalConverterFactory, so the rows it builds become children of this view. loadHolidays
 * stores the time zone on the adapter before handing it the list, because getDataString reads that
 * zone when it formats hours-change times.
 */
package com.eldalix.app.android.warehouses.hours;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eldalix.app.android.R;
import com.eldalix.app.android.util.time.TimeUtils;
import com.eldalix.app.android.util.StringExt;
import com.raizlabs.universaladapter.ListBasedAdapter;
import com.raizlabs.universaladapter.ViewHolder;
import com.raizlabs.universaladapter.converter.UniversalConverterFactory;

import java.util.List;
import java.util.TimeZone;

public class HolidayHoursView extends LinearLayout {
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

	private void init() {
		setOrientation(VERTICAL);

		mHourAdapter = new HolidayHourCellAdapter();

		// Connects the adapter to this LinearLayout so that each adapter row appears as a child of
		// this layout.
		UniversalConverterFactory.create(mHourAdapter, this);
	}

	public void loadHolidays(final List<HolidayHours> holidaySet, TimeZone timeZone) {
		// Set before loading so that rows bound from this list format their times in this zone.
		mHourAdapter.mTimeZone = timeZone;
		mHourAdapter.loadItemList(holidaySet);
	}

	private static class HolidayHourCellAdapter extends ListBasedAdapter<HolidayHours, ViewHolder> {
		TimeZone mTimeZone;

		@Override
		protected ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new ViewHolder(new HourItemView(parent.getContext()));
		}

		@Override
		protected void onBindViewHolder(ViewHolder holder, HolidayHours data, int position) {

			String name = get(position).getName();
			String dataString = getDataString(get(position), holder.itemView.getContext());

			((HourItemView) holder.itemView).setContents(name, dataString);
		}

		protected String getDataString(HolidayHours hours, Context context) {

			// Switching on a String requires a non-null type.
			switch (hours.getType()) {
				case HolidayHours.Type.Open:
					return context.getString(R.string.Open);
				case HolidayHours.Type.Closed:
					return context.getString(R.string.Closed);
				case HolidayHours.Type.HourChange:
					if (hours.getHours() != null) {
						// Zones whose ID contains europe, for example Europe/London, show the
						// range's own toString text instead of a locale-formatted time, or an
						// empty string if that text is empty.
						if(mTimeZone!=null && !StringExt.isNullOrEmpty(mTimeZone.getID()) && mTimeZone.getID()
								.toLowerCase()
								.contains("europe")) {
							return (!StringExt.isNullOrEmpty(hours.getHours().toString())) ? hours.getHours().toString() :  "";
					}
						// All other zones, including a null zone, use TimeUtils' short user format
						// for the range.
						return TimeUtils.getShortUserString(context, hours.getHours(), mTimeZone);
					}
			}

			// Unknown types and HourChange with no hours have no text
			return null;
		}
	}

}
