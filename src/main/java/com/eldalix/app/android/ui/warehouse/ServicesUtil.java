/*
 * Maps a Service's code to a drawable id. StoreHeaderView gets the icn_map_services drawable;
 * StoreDetailsPage and ServiceDetailsPage get the ic_grey drawable. Null input returns -1, as does
 * an unknown code, which is also logged. isSupportedService reuses that lookup with
 * ServiceDetailsPage.
 */
package com.eldalix.app.android.ui.warehouse;

import android.util.Log;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.warehouse.model.Service;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ServicesUtil {

    @Inject
    public ServicesUtil() {
    }

    /**
     * The ordinals 0, 1 and 2 are the integer XML values that ServicesIconsView.readArray compares
     * against, so reordering these constants changes which attribute value selects which type.
     */
    public enum ServiceIconsType { StoreHeaderView, StoreDetailsPage, ServiceDetailsPage };

    /**
     * Returns a drawable id, or -1 as a sentinel that callers test with greater than zero.
     */
    public int getIconResource(Service service, ServiceIconsType iconSize ) {

        if(service == null || iconSize == null || service.getCode() == null){
            return -1;
        }

        // Header view gets the map icon; every other type gets the grey icon
        switch (service.getCode()) {
            // Codes match case-sensitively. Example: "gas" with StoreHeaderView yields
            // icn_map_services_gas, with StoreDetailsPage ic_grey_gas_station, and "Gas" falls to
            // the default.
            case "gas" : {
                if( iconSize == ServiceIconsType.StoreHeaderView){
                    return R.drawable.icn_map_services_gas;
                }
                return R.drawable.ic_grey_gas_station;
            }
            case "propane": {
                if( iconSize == ServiceIconsType.StoreHeaderView){
                    return R.drawable.icn_map_services_propane;
                }
                return R.drawable.ic_grey_propane;
            }
            case "auto" : {
                if( iconSize == ServiceIconsType.StoreHeaderView){
                    return R.drawable.icn_map_services_tirecenter;
                }
                return R.drawable.ic_grey_tire_center;
            }
            case "pharmacy" : {
                if( iconSize == ServiceIconsType.StoreHeaderView){
                    return R.drawable.icn_map_services_pharmacy;
                }
                return R.drawable.ic_grey_pharmacy;
            }
            case "optical" : {
                if( iconSize == ServiceIconsType.StoreHeaderView){
                    return R.drawable.icn_map_services_opticalcenter;
                }
                return R.drawable.ic_grey_optical;
            }
            case "hearing" : {
                if( iconSize == ServiceIconsType.StoreHeaderView){
                    return R.drawable.icn_map_services_hearingaid;
                }
                return R.drawable.ic_grey_hearing_aid;
            }
            case "food" : {
                if( iconSize == ServiceIconsType.StoreHeaderView){
                    return R.drawable.icn_map_services_foodcourt;
                }
                // The grey variant for the food code is the cafe icon, not a food-court one.
                return R.drawable.ic_grey_cafe;
            }
            case "photo" : {
                if( iconSize == ServiceIconsType.StoreHeaderView){
                    return R.drawable.icn_map_services_photocenter;
                }
                return R.drawable.ic_grey_photo_center;
            }
            case "carwash" : {
                if( iconSize == ServiceIconsType.StoreHeaderView){
                    return R.drawable.icn_map_services_carwash;
                }
                return R.drawable.ic_grey_car_wash;
            }
            default :{
                // The unknown code is logged each time an icon is requested for it, then -1 is
                // returned.
                Log.e(ServicesUtil.class.getName(), "Error: found service we have no icon for. Service Name: " + service.getCode());
                return -1;
            }
        }
    }

    public boolean isSupportedService(Service service) {
        // a service is supported when it has an icon for the service details page
        return (getIconResource(service, ServiceIconsType.ServiceDetailsPage) > 0);
    }
}
