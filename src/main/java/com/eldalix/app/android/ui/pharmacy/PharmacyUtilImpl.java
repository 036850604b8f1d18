/*
 * Builds the store-locator reply for the pharmacy side from a warehouse: the id of its pharmacy
 * service plus address fields, sent as extras on an SDK_MESSAGE intent.
 */
package com.eldalix.app.android.ui.pharmacy;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.eldalix.app.android.ui.warehouse.model.Service;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PharmacyUtilImpl implements PharmacyUtil {
    private static final String TAG = PharmacyUtilImpl.class.getSimpleName();

    @Inject
    public PharmacyUtilImpl() {
    }

    @NonNull
    @Override
    public Intent getLocatorIntent(Warehouse warehouse) {
        Log.d(TAG, "building locator intent");
        Intent intent = new Intent("com.sellerel.sdk.SDK_MESSAGE");
        String storeId = null;
        // Takes the first service whose code is pharmacy and stops; for example, services gas,
        // pharmacy with id 12, then pharmacy with id 34 give 12. With no match, storeId stays null
        // and both id extras are null.
        for (Service service : warehouse.getServices()) {
            if (service.getCode().equals(JSON_SERVICE_PHARMACY_KEY)) {
                storeId = service.getId();
            }

            if (storeId != null) {
                Log.d(TAG, "service " + service.getCode() + " id " + storeId);
                break;
            }
        }

        intent.putExtra("state", warehouse.getAddress().getTerritory());
        intent.putExtra("city", warehouse.getAddress().getCity());
        intent.putExtra("selectedNCPDID", storeId);
        intent.putExtra("zip", warehouse.getAddress().getPostalCode());
        intent.putExtra("addressLine1", warehouse.getAddress().getLine1());
        intent.putExtra("addressLine2", warehouse.getAddress().getLine2());
        intent.putExtra("homeStoreNCPDID", storeId);
        // Marks the intent as a store-locator response under the storelocator key.
        intent.putExtra(BUNDLE_KEY_STORE_LOCATOR, "STORELOCATOR_RESPONSE");

        return intent;
    }
}
