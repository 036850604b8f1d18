/*
 * Maps a warehouse service key and a display context to a drawable resource id, and returns -1
 * when no drawable applies. ServicesIconsView calls it while binding icons, and isSupportedService
 * uses the details-page result to decide whether a service counts as supported. The ordinals of
 * the nested ServiceIconsType enum are what the view's XML attribute holds.
 */
package com.eldalix.app.android.warehouses;

import com.eldalix.app.android.R;
import com.raizlabs.android.coreutils.logging.Logger;

public class ServicesUtils {

    /**
     * Function to get the correct icon based on service and how it should be displayed
     * @param service The service to get the icon resource for
     * @param iconsType how to return the icon resource
     * @return the drawable resource id, or -1 if there is none
     */
    public static int getIconResource(WarehouseService service, ServiceIconsType iconsType)
    {
        // This value is returned unchanged when the service, its key or iconsType is null, and
        // when the key is unknown.
        int serviceIconId = -1; // invalid resource id.

        if(service != null && iconsType != null && service.getKey() != null)
        {
            // The switch on the String key is an exact, case-sensitive match: "Gas" or "gas "
            // falls to default, and only "gas" finds a drawable.
            switch (service.getKey())
            {
                // In every case below, StoreHeaderView gets a map-style drawable. StoreDetailsPage
                // and ServiceDetailsPage share one grey drawable.
                case "auto":
                {
                    if (iconsType == ServiceIconsType.StoreHeaderView) {
                        serviceIconId = R.drawable.icn_map_services_tirecenter;
                    } else if (iconsType == ServiceIconsType.StoreDetailsPage) {
                        serviceIconId = R.drawable.ic_grey_tire_center;
                    } else if (iconsType == ServiceIconsType.ServiceDetailsPage) {
                        serviceIconId = R.drawable.ic_grey_tire_center;
                    }
                    break;
                }
                case "carwash":
                {
                    if (iconsType == ServiceIconsType.StoreHeaderView) {
                        serviceIconId = R.drawable.icn_map_services_carwash;
                    } else if (iconsType == ServiceIconsType.StoreDetailsPage) {
                        serviceIconId = R.drawable.ic_grey_car_wash;
                    } else if (iconsType == ServiceIconsType.ServiceDetailsPage) {
                        serviceIconId = R.drawable.ic_grey_car_wash;
                    }
                    break;
                }
                case "food":
                {
                    if (iconsType == ServiceIconsType.StoreHeaderView) {
                        serviceIconId = R.drawable.icn_map_services_foodcourt;
                    } else if (iconsType == ServiceIconsType.StoreDetailsPage) {
                        serviceIconId = R.drawable.ic_grey_cafe;
                    } else if (iconsType == ServiceIconsType.ServiceDetailsPage) {
                        serviceIconId = R.drawable.ic_grey_cafe;
                    }
                    break;
                }
                case "hearing":
                {
                    if (iconsType == ServiceIconsType.StoreHeaderView) {
                        serviceIconId = R.drawable.icn_map_services_hearingaid;
                    } else if (iconsType == ServiceIconsType.StoreDetailsPage) {
                        serviceIconId = R.drawable.ic_grey_hearing_aid;
                    } else if (iconsType == ServiceIconsType.ServiceDetailsPage) {
                        serviceIconId = R.drawable.ic_grey_hearing_aid;
                    }
                    break;
                }
                case "optical":
                {
                    if (iconsType == ServiceIconsType.StoreHeaderView) {
                        serviceIconId = R.drawable.icn_map_services_opticalcenter;
                    } else if (iconsType == ServiceIconsType.StoreDetailsPage) {
                        serviceIconId = R.drawable.ic_grey_optical;
                    } else if (iconsType == ServiceIconsType.ServiceDetailsPage) {
                        serviceIconId = R.drawable.ic_grey_optical;
                    }
                    break;
                }
                // A key matched here returns a drawable only when iconsType is one of the three
                // enum values. Since iconsType was checked non-null, one of the branches always
                // sets an id.
                case "pharmacy" :
                {
                    if (iconsType == ServiceIconsType.StoreHeaderView) {
                        serviceIconId = R.drawable.icn_map_services_pharmacy;
                    } else if (iconsType == ServiceIconsType.StoreDetailsPage) {
                        serviceIconId = R.drawable.ic_grey_pharmacy;
                    } else if (iconsType == ServiceIconsType.ServiceDetailsPage) {
                        serviceIconId = R.drawable.ic_grey_pharmacy;
                    }
                    break;
                }
                case "photo" :
                {
                    if (iconsType == ServiceIconsType.StoreHeaderView) {
                        serviceIconId = R.drawable.icn_map_services_photocenter;
                    } else if (iconsType == ServiceIconsType.StoreDetailsPage) {
                        serviceIconId = R.drawable.ic_grey_photo_center;
                    } else if (iconsType == ServiceIconsType.ServiceDetailsPage) {
                        serviceIconId = R.drawable.ic_grey_photo_center;
                    }
                    break;
                }
                case "propane" :
                {
                    if (iconsType == ServiceIconsType.StoreHeaderView) {
                        serviceIconId = R.drawable.icn_map_services_propane;
                    } else if (iconsType == ServiceIconsType.StoreDetailsPage) {
                        serviceIconId = R.drawable.ic_grey_propane;
                    } else if (iconsType == ServiceIconsType.ServiceDetailsPage) {
                        serviceIconId = R.drawable.ic_grey_propane;
                    }
                    break;
                }
                // The key "gas" is the only fuel key handled; "diesel" has no case and returns -1.
                case "gas" :
                {
                    if (iconsType == ServiceIconsType.StoreHeaderView) {
                        serviceIconId = R.drawable.icn_map_services_gas;
                    } else if (iconsType == ServiceIconsType.StoreDetailsPage) {
                        serviceIconId = R.drawable.ic_grey_gas_station;
                    } else if (iconsType == ServiceIconsType.ServiceDetailsPage) {
                        serviceIconId = R.drawable.ic_grey_gas_station;
                    }
                    break;
                }
                // Only unknown keys reach this branch and log an error. Null inputs skip the
                // switch entirely and return -1 without logging.
                default:
                    Logger.e(ServicesUtils.class.getName(),
                            "Error: found service we have no icon for. Service Name: " + service.getKey());
            }
        }

        return serviceIconId;
    }

    /**
     * Support is defined as having a ServiceDetailsPage icon. For example, key "photo" resolves to
     * a positive id and returns true, while "diesel" logs an error and returns false.
     */
    public static boolean isSupportedService(WarehouseService service) {
        boolean isSupported = false;
        int resId = ServicesUtils.getIconResource(service, ServiceIconsType.ServiceDetailsPage);
        // The test is greater than zero because -1 marks "no icon".
        if(resId > 0) isSupported = true;

        return isSupported;
    }

    /**
     * The order of these constants is significant: ServicesIconsView maps the integer XML
     * attribute to a constant by ordinal. Reordering them changes which layout value picks which
     * style.
     */
    public enum ServiceIconsType { StoreHeaderView, StoreDetailsPage, ServiceDetailsPage }
}
