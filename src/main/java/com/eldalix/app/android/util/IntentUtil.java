/*
 * Builds intents for map navigation, phone dialing and email, and launches them so that a missing
 * handler app shows a toast instead of crashing. The safeLaunch helpers pair each builder with its
 * error string and return whether an activity was started.
 */
package com.eldalix.app.android.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class IntentUtil {

    @Inject
    public IntentUtil() {

    }

    /**
     * The encoded label goes in parentheses right after the latitude,longitude pair in daddr, e.g.
     * daddr=47.6,-122.3(My%20Label); Uri.encode escapes spaces and parentheses inside the label.
     */
    public Intent getNavigationIntentToWarehouse(Context context, Warehouse warehouse) {
        String label = context.getString(R.string.Navigation_DestinationWarehouseLabel_Format, warehouse.getName());
        String encodedLabel = Uri.encode(label);
        Uri uri = Uri.parse("http://maps.google.com/maps?daddr="
                + warehouse.getPosition().latitude + ","
                + warehouse.getPosition().longitude
                + "(" + encodedLabel + ")");
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; it places no call.
     */
    public Intent getDialIntentForPhoneNumber(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        return intent;
    }

    public Intent getEmailIntentForEmail(String email) {
        // Uri.fromParts encodes the address as the scheme-specific part of a mailto URI.
        return new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
    }

    /**
     * Only ActivityNotFoundException is caught; any other exception from startActivity reaches the
     * caller. error is a string resource id, shown as a short toast.
     */
    public boolean safeLaunchActivity(Context context, Intent intent, int error) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException ale) {
            Toast.makeText(context, error, Toast.LENGTH_SHORT)
                    .show();

            return false;
        }
    }

    public boolean safeLaunchNavigationToWarehouse(Context context, Warehouse warehouse) {
        return safeLaunchActivity(context, getNavigationIntentToWarehouse(context, warehouse), R.string.WarehouseDetails_Error_NoNavigation);
    }

    public boolean safeLaunchDialIntent(Context context, String contactNumber) {
        return safeLaunchActivity(context, getDialIntentForPhoneNumber(context, contactNumber), R.string.WarehouseDetails_Error_NoDialer);
    }
}
