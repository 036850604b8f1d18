/*
 * Holds the bundle keys and values shared by the pharmacy screens, and builds the store-locator
 * result intent. That intent carries a warehouse's territory, city, postal code and address lines,
 * plus the pharmacy id of its first service that reports one. It is sent on the SDK message action
 * with a STORELOCATOR_RESPONSE marker under the storelocator key.
 */
package com.eldalix.app.android.pharmacy;

import android.content.Intent;

import com.eldalix.app.android.warehouses.Warehouse;
import com.eldalix.app.android.warehouses.WarehouseService;
import com.raizlabs.android.coreutils.logging.Logger;

public class PharmacyUtils {
    public static final String BUNDLE_KEY_AUTHENTICATION = "authentication";
    /**
     * The same key PharmacyLoginActivity reads to leave login mode and use the pharmacy navigation
     * URL.
     */
    public static final String BUNDLE_KEY_IS_FOR_PHARMACY = "isCostcoPharmacy";
    public static final String BUNDLE_KEY_PARENT_WEBVIEW = "parentappwebview";
    public static final String BUNDLE_KEY_PHARMACY_DISPLAY = "isPharmacyDisplay";
    public static final String BUNDLE_KEY_PHARMACY_GET_STORE = "isGetStore";
    public static final String BUNDLE_KEY_STORE_LOCATOR = "storelocator";
    public static final String BUNDLE_KEY_WEBVIEW_INVOKE = "webviewInvoke";
    public static final String BUNDLE_VALUE_DEAUTH = "DEAUTHENTICATE";
    public static final String JSON_SERVICE_PHARMACY_KEY = "pharmacy";
    public static final String NAVIGATE_HOME_KEY = "home";
    public static final String NAVIGATE_STORE_LOCATOR_KEY = "storelocator";
    private static final String TAG = "PharmacyUtils";

    public static Intent getLocatorIntent(Warehouse warehouse) {
        Logger.d(TAG, "building locator intent");
        Intent intent = new Intent("com.sellerel.sdk.SDK_MESSAGE");
        // Uses the pharmacy id of the first service that has one
        String pharmacyId = null;
        for (WarehouseService warehouseService : warehouse.getServices()) {
            // pharmacyId is overwritten on each pass. If no service has an id it ends as null, and
            // with an empty service list it stays null. For example, services with ids null, "A",
            // "B" give "A".
            pharmacyId = warehouseService.getPharmacyId();
            if (pharmacyId != null) {
                Logger.d(TAG, "service " + warehouseService.getKey() + " id " + pharmacyId);
                break;
            }
        }
        intent.putExtra("state", warehouse.getTerritory());
        intent.putExtra("city", warehouse.getCity());
        // The one id found, or null, goes into both selectedNCPDID and homeStoreNCPDID.
        intent.putExtra("selectedNCPDID", pharmacyId);
        intent.putExtra("zip", warehouse.getPostalCode());
        intent.putExtra("addressLine1", warehouse.getAddressLine1());
        intent.putExtra("addressLine2", warehouse.getAddressLine2());
        intent.putExtra("homeStoreNCPDID", pharmacyId);
        // Marks the intent as a store-locator response, using the value receivers look for under
        // the storelocator key.
        intent.putExtra("storelocator", "STORELOCATOR_RESPONSE");
        return intent;
    }
}
