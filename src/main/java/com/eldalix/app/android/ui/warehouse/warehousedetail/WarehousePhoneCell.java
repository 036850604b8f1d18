/*
 * Shows a phone row for a warehouse, or for one of its services, and opens the dialer when the row
 * is tapped. loadPhoneInfo stores the warehouse id, the phone number and a department label in
 * fields. It also writes the number, plus a fax line when one exists, into the labels inherited
 * from WarehouseButtonCell. onClick later reads the same fields to launch the dial intent and
 * report the call. AnalyticsManager and IntentUtil are looked up through a Hilt entry point on
 * every use rather than kept in fields.
 */
package com.eldalix.app.android.ui.warehouse.warehousedetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.ui.warehouse.model.Service;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.eldalix.app.android.util.Constants;
import com.eldalix.app.android.util.IntentUtil;
import com.eldalix.app.android.util.StringExt;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

public class WarehousePhoneCell extends WarehouseButtonCell {

	private int mWarehouseNumber;
	private String mCurrentPhoneNumber;
	private String mCurrentFaxNumber;
	/**
	 * Department label sent with the call analytics event. It is "main" for the warehouse's own
	 * phone, otherwise the service name or "Unknown", and it is lowercased only when the event is
	 * reported.
	 */
	private String mUSDepartmentName;

	public WarehousePhoneCell(Context context) {
		super(context);
	}

	public WarehousePhoneCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WarehousePhoneCell(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected View getIconButtonView(Context context) {
		ImageView imagePhoneIcon = new ImageView(context);
		// The height matches the parent so the icon fills the row's height, and the width wraps
		// the drawable.
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		imagePhoneIcon.setLayoutParams(layoutParams);
		imagePhoneIcon.setImageResource(R.drawable.ic_blue_telephone);

		// The string lookup is skipped in the layout editor preview, where isInEditMode returns
		// true.
		if (!isInEditMode()) {
			imagePhoneIcon.setContentDescription(getResources().getString(R.string.ContentDescription_CallIcon));
		}

		return imagePhoneIcon;
	}

	@Override
	protected void initExtras() {

	}


	/**
	 * The warehouse must be non-null. With a null service, the warehouse's main phone is shown and
	 * the third flag of setContentLabel is false. With a service, its phone is shown. When its fax
	 * is non-empty, the fax goes into the sub-content label and the third flag becomes true.
	 */
	public void loadPhoneInfo(Warehouse warehouse, Service service) {
		mWarehouseNumber = warehouse.getWarehouseId();
		if (service == null) {
			mCurrentPhoneNumber = warehouse.getPhone();
			mUSDepartmentName = "main";
			setContentLabel(mCurrentPhoneNumber, true, false, getResources().getString(R.string.ContentDescription_PhoneTag));
		} else {
			mCurrentPhoneNumber = service.getPhone();
			mCurrentFaxNumber = service.getFax();
			// A null service name falls back to "Unknown", so mUSDepartmentName is never null
			// after this method runs.
			if (service.getName() != null) {
				mUSDepartmentName = service.getName();
			} else {
				mUSDepartmentName = "Unknown";
			}
			if (!StringExt.isNullOrEmpty(mCurrentFaxNumber)) {
				setSubContentLabel(mCurrentFaxNumber);
				setContentLabel(mCurrentPhoneNumber, true, true, getResources().getString(R.string.ContentDescription_PhoneTag));
			} else {
				setContentLabel(mCurrentPhoneNumber, true, false, getResources().getString(R.string.ContentDescription_PhoneTag));
			}
		}
	}

	
	private AnalyticsManager getAnalyticsManager() {
		return getHiltEntryPoint().analyticsManager();
	}

	private IntentUtil getIntentUtils() {
		return getHiltEntryPoint().intentUtils();
	}

	/**
	 * The entry point is resolved from the application context on every call, so each getter
	 * repeats the lookup.
	 */
	private HiltEntryPoint getHiltEntryPoint() {
		return EntryPointAccessors.fromApplication(getContext().getApplicationContext(), HiltEntryPoint.class);
	}

	@EntryPoint
	@InstallIn(SingletonComponent.class)
	interface HiltEntryPoint {
		AnalyticsManager analyticsManager();

		IntentUtil intentUtils();
	}

	// PRAGMA MARK: Events
	@Override
	public void onClick(View v) {
		// Taps do nothing until loadPhoneInfo has stored a non-empty number. That same call has
		// also set mUSDepartmentName, so toLowerCase below has a value to work on. The analytics
		// event fires only when safeLaunchDialIntent returns true.
		if (!TextUtils.isEmpty(mCurrentPhoneNumber)) {
			if (getIntentUtils().safeLaunchDialIntent(getContext(), mCurrentPhoneNumber)) {
				getAnalyticsManager().reportCallWarehouseInWarehousePhoneCell(mWarehouseNumber, mUSDepartmentName.toLowerCase(Constants.getFormatLocale()));
			}
		}
	}

	/**
	 * Sends taps on the supplied tag-link text view to onClick.
	 */
	@Override
	void setOnClickListener(TextView viewTagLink) {
		viewTagLink.setOnClickListener(this::onClick);
	}
}
