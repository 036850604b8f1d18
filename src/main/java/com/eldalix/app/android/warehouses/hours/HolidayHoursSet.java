package com.eldalix.app.android.warehouses.hours;

import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;

/**
 * A collection of {@link HolidayHours} with utility methods
 */
public class HolidayHoursSet {
	/**
	 * Orders entries by date. Every entry must have a non-null date.
	 */
	private static final Comparator<HolidayHours> COMPARATOR_DATE = new Comparator<HolidayHours>() {
		@Override
		public int compare(HolidayHours lhs, HolidayHours rhs) {
			return lhs.getDate().compareTo(rhs.getDate());
		}
	};

	private List<HolidayHours> mHours = new LinkedList<>();

	private HolidayHours mTodayHours;

	public List<HolidayHours> getHours() {
		return mHours;
	}

	/**
	 * The whole list is re-sorted after each add, so CurrentHours sees holidays in date order.
	 * Duplicates are kept.
	 */
	public void addHours(Collection<HolidayHours> hours) {
		mHours.addAll(hours);
		Collections.sort(mHours, COMPARATOR_DATE);
	}

	public void clear() {
		mHours.clear();
	}

	public boolean isEmpty() {
		return mHours == null || mHours.isEmpty();
	}

	public HolidayHours getTodaysHours() {
		// Computed with the device zone and clock on first use. A found entry is returned from
		// then on, even after the day changes. A null result is recomputed on every call.
		if (null == mTodayHours) {
			mTodayHours = getHolidayHoursForCalendarDate(Calendar.getInstance(TimeZone.getDefault()));
		}
		return mTodayHours;
	}

	///////////////////////////
	/// Schedule Methods
	///////////////////////////

	/**
	 * Returns the {@link HolidayHours} object corresponding to the specified {@link Calendar} date,
	 * compared in the time zone of the input {@link Calendar}
	 *
	 * @return the HolidayHours in the set with the corresponding date; otherwise null
	 */
	public HolidayHours getHolidayHoursForCalendarDate(Calendar dateTime) {
		// Each holiday's stored instant is compared in dateTime's zone. The earliest matching
		// entry wins.
		Calendar holidayDate = Calendar.getInstance(dateTime.getTimeZone());
		for (HolidayHours entry : mHours) {
			holidayDate.setTimeInMillis(entry.getDate().getTime());
			if (dateTime.get(Calendar.YEAR) == holidayDate.get(Calendar.YEAR)
				&& dateTime.get(Calendar.DAY_OF_YEAR) == holidayDate.get(Calendar.DAY_OF_YEAR)) {
				return entry;
			}
		}
		return null;
	}
}
