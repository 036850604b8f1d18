package com.eldalix.app.android.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.eldalix.app.android.R;
import com.eldalix.app.android.warehouses.Warehouse;
import com.raizlabs.android.coreutils.logging.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * {@linkplain android.content.Intent Intent} helper methods.
 */
public class IntentUtils {
    /**
     * This method wraps a call to {@linkplain android.content.Context#startActivity(android.content.Intent) startActivity}
     * such that if there are no activities that can handle the given Intent, a {@linkplain Toast} will be displayed
     * with the given error message.
     *
     * Any log output surrounding failures should be done within the call of that given method.
     *
     * @param context The Activity context upon which to perform this operation.
     * @param intent The Intent to run.
     * @param errorResourceId The resource id of a string to display if there is no
     *                        activity to handle the given Intent.
     *
     * @return true if an activity was found to handle the Intent.
     */
    public static boolean safeLaunchActivity(Context context, Intent intent, int errorResourceId) {
        // Only ActivityNotFoundException is caught; any other failure from startActivity reaches
        // the caller.
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, errorResourceId, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Gets an Intent that, when launched, will perform turn-by-turn navigation
     * to the given warehouse on the device, if the user has a navigation application
     * to perform it.
     *
     * @param context Context upon which to generate the intent.
     * @param destination The destination that should be navigated to.
     * @return An intent that when launched will perform navigation to the given destination
     * using the maps application on the device.
     */
    public static Intent getNavigationIntentToWarehouse(Context context, Warehouse destination) {
        // The label is encoded so spaces, commas and other reserved characters in the warehouse
        // name stay inside the label.
        String labelString = Uri.encode(context.getString(R.string.Navigation_DestinationWarehouseLabel_Format, destination.getName()))
                .toString();
        // Format is daddr=lat,lng(label). ACTION_VIEW on this http URL opens whichever app handles
        // it, a maps app or a browser.
        Uri geoUri = Uri.parse("http://maps.google.com/maps?daddr=" + destination.getLocation().latitude + "," + destination.getLocation().longitude + "(" + labelString + ")");
        return new Intent(Intent.ACTION_VIEW, geoUri);
    }

    /**
     * Launches turn-by-turn navigation to the given warehouse on the device, if
     * the user has a navigation application.
     *
     * @param context Context upon which to launch navigation.
     * @param destination The warehouse for which to launch navigation.
     * @return true if an application was launched to handle the navigation.
     */
    public static boolean safeLaunchNavigationToWarehouse(Context context, Warehouse destination) {
        Intent navigationIntent = getNavigationIntentToWarehouse(context, destination);
        return safeLaunchActivity(context, navigationIntent, R.string.WarehouseDetails_Error_NoNavigation);
    }

    /**
     * Gets an Intent that will cause the user to call to the given phone number.
     *
     * @param context Context upon which to run.
     * @param warehouse Warehouse whose number should be called.
     * @return Intent to call the warehouse.
     */
    public static Intent getDialIntentForWarehouse(Context context, Warehouse warehouse) {
        return getDialIntentForPhoneNumber(context, warehouse.getPhone());
    }

    /**
     * ACTION_DIAL only fills in the dialer and leaves placing the call to the user, so no
     * CALL_PHONE permission is needed. The number is appended without encoding.
     */
    public static Intent getDialIntentForPhoneNumber(Context context, String phoneNumber) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel:" + phoneNumber));
        return dialIntent;
    }

    /**
     * Expects a complete URI that already carries its scheme, e.g. "tel:5551234"; nothing is
     * prefixed.
     */
    public static Intent getDialIntentForPhoneNumberLink(String phoneNumber) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse(phoneNumber));
        return dialIntent;
    }

    /**
     * Safely starts an Intent that will prompt the user with a dialer to call the given #.
     *
     * @param context Context for which to run the Intent.
     * @param phoneNumber Number to get user prompted to call.
     * @return True if an activity was found that can handle the Intent.
     */
    public static boolean safeLaunchDialIntent(Context context, String phoneNumber) {
        Intent dialIntent = getDialIntentForPhoneNumber(context, phoneNumber);
        return safeLaunchActivity(context, dialIntent, R.string.WarehouseDetails_Error_NoDialer);
    }

    /**
     * Gets an Intent that will cause an email to be CREATED in the default email program.
     *
     * @param context Context upon which to run.
     * @param email The desired email to be sent to.
     *
     * @return the Intent that will create the email.
     */

    public static Intent getEmailIntentforEmail(Context context, String email) {

        // fromParts encodes the address. ACTION_SENDTO with a mailto URI limits the chooser to
        // apps that send to that address.
        return new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
    }

    /**
     * Gets an Intent that will view the given url.
     *
     * @param url The url to view.
     *
     * @return the Intent that will view the url.
     */

    public static Intent getActionViewIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /**
     * Gets an Intent that should create an email populated with the information
     * included in a UrlString. Provides the user the opportunity to edit before sending
     *
     * @param urlString The various url string parameters used to populate returned intent
     *
     * @return the Intent that will fire for the specified event.
     */
    public static Intent getEmailIntentforUrlString(String urlString) {
        // These stay empty if decoding throws. A parameter missing from the string also yields "".
        String subject = "";
        String body = "";

        try{
            // URLDecoder turns both "+" and "%20" into spaces, e.g. "Hi%20there+all" gives "Hi
            // there all".
            subject = URLDecoder.decode(extractQueryParameter(urlString, "subject"), "UTF-8");
            body =  URLDecoder.decode(extractQueryParameter(urlString, "body"), "UTF-8");
        }catch (UnsupportedEncodingException e){
           Logger.e(IntentUtils.class.getName(), "UnsupportedEncodingException in email link");
        }

        // Only subject and body are copied; the intent gets no recipient.
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);

        // The rfc822 type narrows the chooser to email-capable apps.
        emailIntent.setType("message/rfc822");

        return emailIntent;
    }

    /**
     * Returns the raw value after the first "name=" up to the next "&" or the end. E.g.
     * "mailto:x?subject=Hi&body=Yo" with "subject" gives "Hi". The match is on plain text, not on
     * a parameter boundary.
     */
    private static String extractQueryParameter(String query, String name){
        int start = query.indexOf(name + "=");
        // missing parameter yields an empty value
        if (start < 0) {
            return "";
        }
        int ampIndex = query.indexOf("&", start);
        int end = ampIndex < 0 ? query.length() : ampIndex;

        return query.substring(start + name.length() + 1, end);
    }

    /**
     * Adds a query parameter to a URL, returning the modified URL. This method does
     * not take care of query parameter value urlencode.
     * @param originalUrl Original URL that may be etiher without ? or with query parameters
     *                   also.
     * @param queryParameter A single parameter without ? or &. This must be encoded
     *                       for use in a URL before passing.
     * @return the URL augmented with the queryParameter.
     */
    public static String addQueryParameter(String originalUrl, String queryParameter) {
        // E.g. "/page" + "a=1" gives "/page?a=1", and "/page?b=2" + "a=1" gives "/page?b=2&a=1".
        if (!originalUrl.contains("?")) {
            // if no ?, just tack one in.
            originalUrl = originalUrl.concat("?");
        } else {
            // already got a parameter or two, so add one.
            originalUrl = originalUrl.concat("&");
        }

        return originalUrl.concat(queryParameter);
    }
}
