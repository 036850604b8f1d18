package com.eldalix.app.android.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.warehouse.model.Warehouse;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class IntentUtils {

    /**
     * Safely launches the specified intent. If the activity is unavailable, shows a toast.
     *
     * @param context          the context
     * @param intent           the intent
     * @param errorStringResId string to display if there is a problem
     * @return true if the intent was safely launched, false otherwise
     */
    public static boolean safeLaunchActivity(Context context, Intent intent, int errorStringResId) {
        // Only ActivityNotFoundException is handled. Other failures from startActivity reach the
        // caller.
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, errorStringResId, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Uses the supplied context and warehouse to construct an intent to launch navigation.
     *
     * @param context   the context
     * @param warehouse the warehouse
     * @return the finished intent
     */
    public static Intent getNavigationIntentToWarehouse(Context context, Warehouse warehouse) {
        String label = Uri.encode(context.getString(R.string.Navigation_DestinationWarehouseLabel_Format, warehouse.getName())).toString();
        // The warehouse name is passed through Uri.encode, so spaces and similar characters do not
        // break the URI. The label goes in parentheses after "lat,lng".
        Uri geoUri = Uri.parse("http://maps.google.com/maps?daddr=" + warehouse.getPosition().latitude + "," + warehouse.getPosition().longitude + "(" + label + ")");
        return new Intent(Intent.ACTION_VIEW, geoUri);
    }

    public static boolean safeLaunchNavigationToWarehouse(Context context, Warehouse warehouse) {
        // Construct a google maps directions uri to the warehouse, along with a warehouse name label.
        Intent intent = getNavigationIntentToWarehouse(context, warehouse);
        return safeLaunchActivity(context, intent, R.string.WarehouseDetails_Error_NoNavigation);
    }

    public static Intent getDialIntentForWarehouse(Context context, Warehouse warehouse) {
        return getDialIntentForPhoneNumber(context, warehouse.getPhone());
    }

    public static Intent getDialIntentForPhoneNumber(Context context, String phoneNumber) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        // The number is appended as given, with no encoding or cleanup.
        dialIntent.setData(Uri.parse("tel:" + phoneNumber));
        return dialIntent;
    }

    public static Intent getDialIntentForPhoneNumberLink (String phoneNumber) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        // The argument must already be a complete URI, such as one starting with "tel:". Nothing
        // is prefixed.
        dialIntent.setData(Uri.parse(phoneNumber));
        return dialIntent;
    }
	
	 public static boolean safeLaunchDialIntent(Context context, String phoneNumber) {
        Intent dialIntent = getDialIntentForPhoneNumber(context, phoneNumber);
        return safeLaunchActivity(context, dialIntent, R.string.WarehouseDetails_Error_NoDialer);
    }

    public static Intent getEmailIntentforEmail(Context context,String email) {
        // Uri.fromParts encodes the address, so special characters in it do not split the URI.
        Uri uri = Uri.fromParts("mailto", email, null);
        return new Intent(Intent.ACTION_SENDTO, uri);
    }

    public static Intent getActionViewIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    public static Intent getEmailIntentforUrlString(String url) {
        // Both stay empty only if decoding throws. UTF-8 is always supported in Java, so that path
        // is not expected.
        String subject="",body="";
        try {
            // A missing "subject" or "body" in the URL yields an empty string.
            subject = URLDecoder.decode(extractQueryParameter(url, "subject"), "UTF-8");
            body = URLDecoder.decode(extractQueryParameter(url, "body"), "UTF-8");

        } catch (UnsupportedEncodingException e) {
            Log.e(IntentUtils.class.getName(), "UnsupportedEncodingException in email link");
        }

        Intent mailIntent = new Intent(android.content.Intent.ACTION_SEND);
        mailIntent.putExtra(android.content.Intent.EXTRA_TEXT,body);
        mailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        mailIntent.setType("message/rfc822");
        return mailIntent;
    }

    private static String extractQueryParameter(String url, String param) {
        // This is a plain substring search that uses the first occurrence. For
        // "mailto:a@b?subject=Hi&body=Yo" with "subject", keyStart is 11, valueEnd is 21, and the
        // result is substring(19, 21) = "Hi".
        int keyStart = url.indexOf(param + "=");
        if (keyStart < 0) {
            return "";
        }
        int valueEnd = url.indexOf("&", keyStart);
        // The last parameter has no trailing "&", so its value runs to the end of the URL.
        if (valueEnd < 0) {
            valueEnd = url.length();
        }

        return url.substring(keyStart + param.length() + 1, valueEnd);
    }

    public static String addQueryParameter(String url, String queryParameter) {
        String newUrl = url;
        // queryParameter must already be a "key=value" pair with any needed encoding. It is
        // appended after "?" or "&" as is.
        if ( !url.contains("?") ) {
            newUrl = newUrl.concat("?");
        } else {
            newUrl = newUrl.concat("&");
        }
        newUrl = newUrl.concat(queryParameter);
        return newUrl;
    }
}
