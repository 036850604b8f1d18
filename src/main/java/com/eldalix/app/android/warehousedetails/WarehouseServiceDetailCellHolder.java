/*
 * Binds one WarehouseService into a detail row, filling the title, icon, phone cell, hours,
 * US-only pharmacy and carwash notes, and a subtitle area whose content depends on the service
 * key. For "gas" the subtitle shows gas prices and diesel availability; for "auto" it shows the
 * description of the warehouse's "oil" service. Every view is looked up once in the constructor.
 * loadService first resets each optional section to visible or gone, then re-shows only what
 * applies, so a reused holder keeps nothing from an earlier binding. Rows for diesel and oil end
 * with their title container hidden.
 */
package com.eldalix.app.android.warehousedetails;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldalix.app.android.R;
import com.eldalix.app.android.findastore.FindAStoreActivity;
import com.eldalix.app.android.ui.warehouse.gas.GasPriceUtil;
import com.eldalix.app.android.ui.warehouse.gas.GasPriceView;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.warehouses.ServicesUtils;
import com.eldalix.app.android.warehouses.Warehouse;
import com.eldalix.app.android.warehouses.WarehouseService;
import com.eldalix.app.android.warehouses.hours.HourSetView;
import com.raizlabs.android.coreutils.view.ViewUtils;
import com.raizlabs.universaladapter.ViewHolder;

import java.util.ArrayList;

/**
 * A reusable View for showing the a service.
 */
public class WarehouseServiceDetailCellHolder extends ViewHolder {
    View subtitleContainer;
    TextView subtitle;
    TextView gasMessageForCA;
    GasPriceView gasPriceView;
    TextView subText;
    View findDiesel;
    TextView subDieselSearch;
    View titleContainer;
    View contactContainer;
    WarehousePhoneCell phoneCell;
    TextView title;
    HourSetView hourSetView;
    ImageView icon;
    View hoursContainer;
    View messageContainer;
    TextView serviceMessage;
    TextView gasPriceMessage;

    public WarehouseServiceDetailCellHolder(View itemView) {
        super(itemView);

        subtitleContainer = itemView.findViewById(R.id.view_warehouse_service_detail_subtitle_contactContainer);
        subtitle = (TextView) itemView.findViewById(R.id.view_warehouse_gas_prices);
        gasMessageForCA = (TextView) itemView.findViewById(R.id.view_warehouse_gas_prices_for_ca);
        gasPriceView = (GasPriceView) itemView.findViewById(R.id.view_gas_price_detail);
        subText = (TextView) itemView.findViewById(R.id.view_warehouse_service_detail_subText);
        findDiesel = itemView.findViewById(R.id.view_gas_find_diesel);
        subDieselSearch = (TextView) itemView.findViewById(R.id.view_warehouse_service_detail_search_diesel);
        titleContainer = itemView.findViewById(R.id.view_warehouse_service_detail_cell_container);

        contactContainer = itemView.findViewById(R.id.view_warehouse_service_detail_cell_contactContainer);
        phoneCell = (WarehousePhoneCell) itemView.findViewById(R.id.view_warehouse_service_detail_cell_phoneCell);

        title = (TextView) itemView.findViewById(R.id.view_warehouse_service_detail_cell_title);
        icon = (ImageView) itemView.findViewById(R.id.view_warehouse_service_detail_cell_icon);

        hourSetView = (HourSetView) itemView.findViewById(R.id.view_warehouse_service_detail_cell_hourSet);
        hoursContainer = itemView.findViewById(R.id.view_warehouse_service_detail_cell_hoursContainer);
        messageContainer = itemView.findViewById(R.id.view_warehouse_service_detail_cell_messageContainer);
        serviceMessage = (TextView) itemView.findViewById(R.id.view_warehouse_service_detail_message);
        gasPriceMessage = (TextView) itemView.findViewById(R.id.view_warehouse_gas_prices_message);
    }

    /**
     * A null service returns before any view is touched, so the holder keeps whatever it showed
     * before.
     */
    public void loadService(WarehouseService service, final Warehouse warehouse) {
        if(service == null) { return; }

        // The title container is made visible again because an earlier diesel or oil binding may
        // have hidden it at the end of this method.
        titleContainer.setVisibility(View.VISIBLE);
        int iconId = ServicesUtils.getIconResource(service, ServicesUtils.ServiceIconsType.ServiceDetailsPage);
        // Only a positive resource id shows the icon; 0 or less hides it, and its description
        // doubles as the accessibility text.
        if(iconId > 0) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(iconId);
            icon.setContentDescription(service.getDescription());
        } else {
            icon.setVisibility(View.GONE);
        }

        // The service is passed along, so the phone cell shows and tracks the service's own number
        // and description rather than the warehouse's main line.
        phoneCell.loadPhoneInfo(warehouse, service);
        title.setText(service.getDescription());

        boolean shouldShowProdService = !TextUtils.isEmpty(service.getPhone());
        ViewUtils.setVisibleOrGone(contactContainer, shouldShowProdService);

        // Hours are loaded, together with today's holiday hours for the warehouse and its time
        // zone, only when the service has hours. The container's visibility follows the same flag.
        if(service.hasHours()) {
            hourSetView.loadHours(service.getHours(),
                warehouse.getHolidayHours().getTodaysHours(), warehouse.getTimeZone(), false);
        }
        ViewUtils.setVisibleOrGone(hoursContainer, service.hasHours());
        messageContainer.setVisibility(View.GONE);

        // Notes appear only for a "pharmacy" or "carwash" key that has hours at a warehouse whose
        // country, compared in lower case, is "us". Every other case keeps the container hidden
        // from the line above.
        if(service.getKey() != null && service.hasHours() && warehouse.getCountry().toLowerCase().equals("us")) { //Excludes UK services options
            if(service.getKey().equals("pharmacy")) {
                serviceMessage.setText(R.string.WarehouseService_Pharmacy_Message);
                messageContainer.setVisibility(View.VISIBLE);
            } else if(service.getKey().equals("carwash")) {
                serviceMessage.setText(R.string.WarehouseService_Carwash_Message);
                messageContainer.setVisibility(View.VISIBLE);
            }
        }

        // Every view in the subtitle area starts hidden. A row bound as "gas" and then rebound as
        // "pharmacy" therefore shows none of the gas views.
        subtitleContainer.setVisibility(View.GONE);
        subText.setVisibility(View.GONE);
        subDieselSearch.setVisibility(View.GONE);
        gasPriceView.setVisibility(View.GONE);
        gasPriceMessage.setVisibility(View.GONE);
        gasMessageForCA.setVisibility(View.GONE);
        // The guard keeps a null key out of the string switch, which would throw. Keys other than
        // "gas" and "auto" leave the whole area hidden.
        if (!StringExt.isNullOrEmpty(service.getKey())) {
            switch (service.getKey()) {
                case "gas":
                    setGasPriceDisplay(warehouse.getServices(), warehouse);
                    break;
                case "auto":
                    setSubTitle(warehouse.getServices(), "oil");
                    break;
            }
        }

        // Hide diesel and oil fuels on warehouse details
        if("diesel".equals(service.getKey()) || "oil".equals(service.getKey()))
        {
            titleContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Linear search that returns the description of the first service whose key matches. It
     * returns null when the list is null or empty or when no key matches.
     */
    private String getServiceDescriptionByKey(ArrayList<WarehouseService> services, String key) {

        if (services != null && services.size() > 0) {
            for( WarehouseService service: services )
            {
                if (service.getKey().equals(key)) return service.getDescription();
            }
        }

        return null;
    }

    private void setSubTitle(ArrayList<WarehouseService> services, String key) {

        // When the "oil" service is missing or has no description, the subtitle container stays
        // hidden from the reset in loadService.
        if(!StringExt.isNullOrEmpty(getServiceDescriptionByKey(services, key))){
            subtitle.setText(getServiceDescriptionByKey(services, key));
            subtitleContainer.setVisibility(View.VISIBLE);
        }
    }

    // Whether the services include diesel
    private boolean hasDiesel(ArrayList<WarehouseService> services) {

        if (services != null && services.size() > 0) {
            for( WarehouseService service : services )
            {
                if (service.getKey().equals("diesel") ) return true;
            }
        }

        return false;
    }

    private void setGasView(final Warehouse warehouse)
    {
        // Prices are shown only for a US warehouse with non-empty gas price info; that info and
        // the country go to GasPriceUtil to fill the view. Otherwise the price views are hidden
        // and the gasMessageForCA text view is shown in their place. Its text is set afterwards by
        // setGasPriceDisplay.
        if (warehouse.isUSWarehouse() &&
                !StringExt.isNullOrEmpty(warehouse.getGasPriceInfo())) {
            gasPriceView.setVisibility(View.VISIBLE);
            gasPriceView.setVisibility(View.VISIBLE);
            gasPriceMessage.setVisibility(View.VISIBLE);
            gasMessageForCA.setVisibility(View.GONE);

            if (!StringExt.isNullOrEmpty(warehouse.getGasPriceInfo())) {
                GasPriceUtil.getInstance().setGasPriceView(gasPriceView, warehouse.getGasPriceInfo(), warehouse.getCountry());
            }
        } else {
            gasPriceView.setVisibility(View.GONE);
            gasPriceView.setVisibility(View.GONE);
            gasPriceMessage.setVisibility(View.GONE);
            gasMessageForCA.setVisibility(View.VISIBLE);
        }
    }

    private void setGasPriceDisplay(ArrayList<WarehouseService> services, final Warehouse warehouse) {

        // UK warehouses return here, so their whole subtitle area stays hidden.
        if (warehouse.isUKWarehouse())
        {
            return;
        }

        setGasView(warehouse);

        // The diesel message goes into gasMessageForCA in both branches. Whether it is seen
        // depends on what setGasView decided above.
        if( hasDiesel(services ))
        {
            gasMessageForCA.setText(R.string.Gas_Diesel_Offered );
            subDieselSearch.setVisibility(View.GONE);
        }
        else
        {
            // Diesel not offered here: link to Find A Store
            gasMessageForCA.setText(R.string.Gas_Diesel_Not_Offered);
            subText.setText(R.string.Gas_Diesel_Find_Diesel );
            subText.setVisibility(View.VISIBLE);
            // Tapping the find-diesel view opens the FindAStoreActivity map screen. This listener
            // is attached only when the warehouse offers no diesel.
            findDiesel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = FindAStoreActivity.getMapActivityIntent(getContext(), false, true, true );
                    getContext().startActivity(intent);
                }
            });
            subDieselSearch.setVisibility(View.VISIBLE);
        }

        // In every non-UK gas case the subtitle container ends up visible.
        subtitleContainer.setVisibility(View.VISIBLE);
    }
}
