/*
 * Vertical layout cell that inflates its own layout and shows a warehouse's holiday hours. Every
 * constructor calls init. init inflates view_warehouseupcomingholidays_cell into this view, keeps
 * a reference to the HolidayHoursView and applies the design token typeface to the view tree.
 * loadWarehouseInfo is called afterwards and passes the warehouse's holidays and time zone into
 * that cached view.
 */
package com.eldalix.app.android.ui.warehouse.warehousedetail;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.warehouse.hours.HolidayHoursView;
import com.eldalix.app.android.ui.warehouse.model.Holiday;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts;
import com.raizlabs.android.coreutils.view.ViewUtils;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import java.util.List;

public class WarehouseUpcomingHolidaysCell extends LinearLayout {

	private HolidayHoursView holidaysView;

	public WarehouseUpcomingHolidaysCell(@NonNull Context context) {
		super(context);
		init(context);
	}

	public WarehouseUpcomingHolidaysCell(@NonNull Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WarehouseUpcomingHolidaysCell(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private HiltEntryPoint getHiltEntryPoint(@NonNull Context context) {
		return EntryPointAccessors.fromApplication(context.getApplicationContext(), HiltEntryPoint.class);
	}

	private DesignToken getDesignToken(@NonNull Context context){
		return getHiltEntryPoint(context).designToken();
	}

	@EntryPoint
	@InstallIn(SingletonComponent.class)
	interface HiltEntryPoint {
		DesignToken designToken();
	}


	/**
	 * Inflation has to come before findViewById, or holidaysView would be null. Any exception
	 * thrown while getting or applying the typeface is logged and not rethrown, so the cell is
	 * still built with its default fonts.
	 */
	private void init(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		LayoutInflater.from(getContext()).inflate(R.layout.view_warehouseupcomingholidays_cell, this);
		holidaysView = findViewById(R.id.view_warehousehours_cell_holidayHours);
		try {
			Typeface fontTypeface = getDesignToken(context).getTypographySet().getFontTypeface();
			FeatureFlagFonts flag = new FeatureFlagFonts();
			flag.defaultFonts(fontTypeface, getRootView());
		} catch (Exception e) {
			Log.e(WarehouseUpcomingHolidaysCell.class.getSimpleName(), "Failed to set custom font", e);
		}
	}

	/**
	 * The holiday list must be non-null because isEmpty is called on it. An empty list hides the
	 * holidays view. The list and time zone are passed to loadHolidays whether or not the view is
	 * visible.
	 */
	public void loadWarehouseInfo(@NonNull Warehouse warehouse) {
		List<Holiday> holiday = warehouse.getHolidays();
		boolean hasHolidayFormat = !holiday.isEmpty();
		ViewUtils.setVisibleOrGone(holidaysView, hasHolidayFormat);
		holidaysView.loadHolidays(holiday, warehouse.getTimeZone());

	}
}
