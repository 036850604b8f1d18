/*
 * Binds one service row on the warehouse detail screen: icon, title, phone, hours, status tag, a
 * US-only notice and, for auto and gas services, an extra subtitle block. loadService is the
 * single entry point. It first sets every optional subtitle, gas and message view to a default
 * visibility, then turns pieces back on according to the service code. This way a holder rebound
 * to a different service does not keep views from the previous one. Gas leads either to price
 * display or to a closed state, and the price path then chooses between live prices and a diesel
 * availability message.
 */
package com.eldalix.app.android.ui.warehouse.warehousedetail;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.warehouse.ServicesUtil;
import com.eldalix.app.android.ui.warehouse.WarehouseManager;
import com.eldalix.app.android.ui.warehouse.gas.GasPriceUtil;
import com.eldalix.app.android.ui.warehouse.gas.GasPriceView;
import com.eldalix.app.android.ui.warehouse.hours.HourSetView;
import com.eldalix.app.android.ui.warehouse.model.Service;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;
import com.eldalix.app.android.ui.warehouse.model.WarehouseExt;
import com.eldalix.app.android.util.ContextExt;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.pallet.DesignToken;
import com.eldalix.app.pallet.featureflagfonts.xml.FeatureFlagFonts;
import com.raizlabs.android.coreutils.view.ViewUtils;
import com.raizlabs.universaladapter.ViewHolder;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.components.SingletonComponent;

import java.util.ArrayList;

public class WarehouseServiceDetailCellHolder extends ViewHolder {
	// subtitle views
	View subtitleContainer;
	TextView subtitle;
	TextView gasMessageForCA;
	GasPriceView gasPriceView;
	TextView subText;
	View findDiesel;
	TextView subDieselSearch;

	/**
	 * Row holding the icon and title. It is hidden for diesel and oil services.
	 */
	View titleContainer;
	View contactContainer;
	WarehousePhoneCell phoneCell;
	TextView title;
	ImageView icon;
	HourSetView hourSetView;
	View hoursContainer;
	View messageContainer;
	TextView serviceMessage;
	TextView gasPriceMessage;
	LinearLayout statusTag;
	TextView statusTagText;

	public WarehouseServiceDetailCellHolder(View itemView) {
		// Every child view is looked up once here, so loadService can rebind without further view
		// searches.
		super(itemView);

		subtitleContainer = itemView.findViewById(R.id.view_warehouse_service_detail_subtitle_contactContainer);
		subtitle = itemView.findViewById(R.id.view_warehouse_gas_prices);
		gasMessageForCA = itemView.findViewById(R.id.view_warehouse_gas_prices_for_ca);
		gasPriceView = itemView.findViewById(R.id.view_gas_price_detail);
		subText = itemView.findViewById(R.id.view_warehouse_service_detail_subText);
		findDiesel = itemView.findViewById(R.id.view_gas_find_diesel);
		subDieselSearch = itemView.findViewById(R.id.view_warehouse_service_detail_search_diesel);

		titleContainer = itemView.findViewById(R.id.view_warehouse_service_detail_cell_container);

		contactContainer = itemView.findViewById(R.id.view_warehouse_service_detail_cell_contactContainer);
		phoneCell = itemView.findViewById(R.id.view_warehouse_service_detail_cell_phoneCell);
		title = itemView.findViewById(R.id.view_warehouse_service_detail_cell_title);
		icon = itemView.findViewById(R.id.view_warehouse_service_detail_cell_icon);

		hourSetView = itemView.findViewById(R.id.view_warehouse_service_detail_cell_hourSet);
		hoursContainer = itemView.findViewById(R.id.view_warehouse_service_detail_cell_hoursContainer);
		messageContainer = itemView.findViewById(R.id.view_warehouse_service_detail_cell_messageContainer);
		serviceMessage = itemView.findViewById(R.id.view_warehouse_service_detail_message);
		gasPriceMessage = itemView.findViewById(R.id.view_warehouse_gas_prices_message);
		statusTag = itemView.findViewById(R.id.view_warehouse_service_detail_status_tag);
		statusTagText = itemView.findViewById(R.id.view_warehouse_service_detail_status_tag_text);
		
	}
	
	private ServicesUtil getServicesUtils() {
		return getHiltEntryPoint().serviceUtils();
	}

    private WarehouseManager getWarehouseManager() {
        return getHiltEntryPoint().warehouseManager();
    }

	private DesignToken getDesignToken() {
		return getHiltEntryPoint().designToken();
	}

    private GasPriceUtil getGasPriceUtil() {
        return getHiltEntryPoint().gasPriceUtil();
    }

	/**
	 * The entry point is resolved from the application context each time, and nothing is cached
	 * between calls.
	 */
	private HiltEntryPoint getHiltEntryPoint() {
		return EntryPointAccessors.fromApplication(getContext().getApplicationContext(), HiltEntryPoint.class);
	}

	@EntryPoint
	@InstallIn(SingletonComponent.class)
	interface HiltEntryPoint {
		ServicesUtil serviceUtils();

        WarehouseManager warehouseManager();

		DesignToken designToken();

        GasPriceUtil gasPriceUtil();
	}

	/**
	 * Linear search that returns the name of the first service whose code equals key. It returns
	 * null for a null or empty list or when nothing matches. Every element needs a non-null code
	 * because equals is called on it. Example: key "oil" against [gas, oil named "Oil Change"]
	 * returns "Oil Change".
	 */
	private String getServiceDescriptionByKey(ArrayList<Service> lstServices, String key) {
		if (lstServices != null && lstServices.size() > 0) {
			for (Service service : lstServices) {
				if (service.getCode().equals(key)) {
					return service.getName();
				}
			}
		}
		return null;
	}

	/**
	 * Does nothing for a null service. The phone cell, title, hours and status tag are bound on
	 * every call. The contact container shows only when the service has a non-empty phone.
	 */
	public void loadService(Service service, Warehouse warehouse) {
		if (service != null) {
			titleContainer.setVisibility(View.VISIBLE);
			int iconResource = getServicesUtils().getIconResource(service, ServicesUtil.ServiceIconsType.ServiceDetailsPage);

			// A non-positive resource means this service has no icon, so the view is hidden rather
			// than left showing an earlier image.
			if (iconResource > 0) {
				icon.setVisibility(View.VISIBLE);
				icon.setImageResource(iconResource);
				icon.setContentDescription(service.getName());
			}
			else {
				icon.setVisibility(View.GONE);
			}

			phoneCell.loadPhoneInfo(warehouse, service);

			title.setText(service.getName());

			ViewUtils.setVisibleOrGone(contactContainer, !TextUtils.isEmpty(service.getPhone()));

			// Hours are loaded only when present. The container's visibility is set either way, so
			// an earlier service's hours do not stay visible.
			if(WarehouseExt.hasHours(service)){
				hourSetView.loadHours(WarehouseExt.toHourSet(service.getHours()), WarehouseExt.getTodaysHours(warehouse.getHolidays()), warehouse.getTimeZone());
			}
			ViewUtils.setVisibleOrGone(hoursContainer, WarehouseExt.hasHours(service));
			setupStatusTag(service, warehouse);
			// Reset step: the subtitle, gas and message views start hidden and findDiesel starts
			// visible. The code-specific branches below then re-enable whatever applies.
			messageContainer.setVisibility(View.GONE);
			subtitleContainer.setVisibility(View.GONE);
			subtitle.setText("");
			gasPriceView.setVisibility(View.GONE);
			gasPriceMessage.setVisibility(View.GONE);
			gasMessageForCA.setVisibility(View.GONE);
			subText.setVisibility(View.GONE);
			subDieselSearch.setVisibility(View.GONE);
			findDiesel.setVisibility(View.VISIBLE);

			// Shows a fixed notice for pharmacy and carwash only, and only when the service has
			// hours and the warehouse's country name equals "us" ignoring case. Other codes leave
			// the message container hidden from the reset step.
			if(service.getCode() != null && WarehouseExt.hasHours(service)){
				if(warehouse.getAddress().getCountryName().equalsIgnoreCase("us")) {
					if (service.getCode().equals("pharmacy")) {
						serviceMessage.setText(R.string.WarehouseService_Pharmacy_Message);
						messageContainer.setVisibility(View.VISIBLE);
					} else if (service.getCode().equals("carwash")) {
						serviceMessage.setText(R.string.WarehouseService_Carwash_Message);
						messageContainer.setVisibility(View.VISIBLE);
					}
				}
			}
			// auto shows the warehouse's oil service name as a subtitle. gas shows prices unless
			// either temporary-closed flag is set, in which case the whole gas block is hidden.
			if (!StringExt.isNullOrEmpty(service.getCode())) {
				switch (service.getCode()) {
					case "auto":
						setSubTitle((ArrayList<Service>) warehouse.getServices(), "oil");
						break;
					case "gas":
						if (!warehouse.isTempGasStationClosed() && !warehouse.isGasStationTemporarilyClosed()){
							setGasPriceDisplay((ArrayList<Service>) warehouse.getServices(), warehouse);
						}else {
							gasStationTempClosed((ArrayList<Service>) warehouse.getServices(), warehouse);
						}
						break;
					default:
						// nothing to do here
						break;

				}
			}

			// Diesel and oil rows hide their title block entirely, which overrides the VISIBLE set
			// at the start of this method.
			if(service.getCode().equals("diesel") || service.getCode().equals("oil")){
				titleContainer.setVisibility(View.GONE);
			}

			// Update font typeface
			Typeface fontTypeface = getDesignToken().getTypographySet().getFontTypeface();
			FeatureFlagFonts flag = new FeatureFlagFonts();
			flag.defaultFonts(fontTypeface, title.getRootView());

		}
	}

	/**
	 * Returns true as soon as any service has the code "diesel", and false for a null or empty
	 * list.
	 */
	private boolean hasDiesel(ArrayList<Service> lstServices){
		if(lstServices!= null && lstServices.size() >0){
			for(Service service:lstServices){
				if(service.getCode().equals("diesel")){
					return true;
				}
			}
		}
		return false;
	}

	private void gasStationTempClosed(ArrayList<Service> lstServices, Warehouse warehouse) {
		// Hides the whole gas subtitle block, including findDiesel, which the reset step in
		// loadService had left visible.
		gasPriceView.setVisibility(View.GONE);
		gasPriceMessage.setVisibility(View.GONE);
		gasMessageForCA.setVisibility(View.GONE);
		subText.setVisibility(View.GONE);
		subDieselSearch.setVisibility(View.GONE);
		findDiesel.setVisibility(View.GONE);
		subtitleContainer.setVisibility(View.GONE);
	}

	/**
	 * setGasView first chooses between the price view and the diesel message. The message text
	 * then depends on whether the warehouse lists a diesel service. Example: services [gas,
	 * diesel] give Gas_Diesel_Offered and keep the search hint hidden. Services [gas] give
	 * Gas_Diesel_Not_Offered, show the find-diesel text and make findDiesel open the map activity.
	 */
	private void setGasPriceDisplay(ArrayList<Service> lstServices, Warehouse warehouse){
		setGasView(warehouse);
		if(hasDiesel(lstServices)){
			gasMessageForCA.setText(R.string.Gas_Diesel_Offered);
			subDieselSearch.setVisibility(View.GONE);
		}else{
			gasMessageForCA.setText(R.string.Gas_Diesel_Not_Offered);
			subText.setText(R.string.Gas_Diesel_Find_Diesel);
			subText.setVisibility(View.VISIBLE);
			findDiesel.setOnClickListener(view -> {
				Intent mapActivityIntent = ContextExt.getMapActivityIntent(getContext(), false, true, true);
				getContext().startActivity(mapActivityIntent);
			});
			subDieselSearch.setVisibility(View.VISIBLE);
		}
		subtitleContainer.setVisibility(View.VISIBLE);
	}

	/**
	 * Prices appear only for a US warehouse that has non-empty gas price info from
	 * WarehouseManager and is not temporarily closed for gas. In every other case the
	 * gasMessageForCA text is shown instead of the price views.
	 */
	private void setGasView(Warehouse warehouse){
		if(!WarehouseExt.isUSWarehouse(warehouse) || StringExt.isNullOrEmpty(getWarehouseManager().getGasPriceInfo()) || warehouse.isGasStationTemporarilyClosed()){
			gasPriceView.setVisibility(View.GONE);
			gasPriceMessage.setVisibility(View.GONE);
			gasMessageForCA.setVisibility(View.VISIBLE);
		} else {
			gasPriceView.setVisibility(View.VISIBLE);
			gasPriceMessage.setVisibility(View.VISIBLE);
			gasMessageForCA.setVisibility(View.GONE);
			if (!StringExt.isNullOrEmpty(getWarehouseManager().getGasPriceInfo())) {
	            getGasPriceUtil().setGasPriceView(gasPriceView, getWarehouseManager().getGasPriceInfo(), warehouse.getAddress().getCountryName());
	        }
		}
	}

	/**
	 * The subtitle stays untouched and hidden when no service matches key or the matching name is
	 * empty. The lookup runs twice, once for the check and once for the text.
	 */
	private void setSubTitle(ArrayList<Service> lstServices, String key) {
		if(!StringExt.isNullOrEmpty(getServiceDescriptionByKey(lstServices, key))) {
			subtitle.setText(getServiceDescriptionByKey(lstServices, key));
			subtitleContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * A gas closure takes precedence over an emergency closure, so a closed gas service shows
	 * GasClosed even when the holidays also mark an emergency. Emergency closure applies only to
	 * gas, pharmacy and auto. Any other case hides the tag, which clears a tag left from an
	 * earlier bind.
	 */
	private void setupStatusTag(@NonNull Service service, @NonNull Warehouse warehouse){
		boolean gasClosed = service.getCode().equals("gas") && (warehouse.isTempGasStationClosed() || warehouse.isGasStationTemporarilyClosed());
		boolean emergencyClosed = (service.getCode().equals("gas") || service.getCode().equals("pharmacy") || service.getCode().equals("auto")) &&
				WarehouseExt.isEmergencyClosed(warehouse.getHolidays());

		if(gasClosed) {
			statusTagText.setText(R.string.GasClosed);
			statusTag.setVisibility(View.VISIBLE);
		} else if(emergencyClosed) {
			statusTagText.setText(R.string.EmergencyClosed);
			statusTag.setVisibility(View.VISIBLE);
		} else {
			statusTag.setVisibility(View.GONE);
		}
	}
}
