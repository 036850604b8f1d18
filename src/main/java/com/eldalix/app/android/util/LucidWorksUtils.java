/*
 * Builds a type-ahead search URL and stores the location value that the URL sends. One method
 * reads one of two named cookies from the WebView cookie store for a URL and saves a reduced value
 * to general preferences. The other combines the last saved location with the cleaned, encoded
 * query, the locale tag and the rows-per-group setting from the user feature config.
 */
package com.eldalix.app.android.util;

import android.webkit.CookieManager;

import com.eldalix.app.android.config.AppFeatureControl;
import com.eldalix.app.android.config.ConfigManager;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LucidWorksUtils {
    public static String WAREHOUSEDELIVERY_WHS = "WAREHOUSEDELIVERY_WHS";
    public static String WC_BD_WHS = "WC_BD_WHS";


    public static void getLocationForLucidWorks(String loggedUrl) {
        CookieManager cookieManager = CookieManager.getInstance();
        String cookies = cookieManager.getCookie(loggedUrl);
        if (cookies != null) {
            String cookieID = WAREHOUSEDELIVERY_WHS;
            String result = "";
            // WC_BD_WHS takes precedence whenever its name appears anywhere in the cookie string.
            if (cookies.contains(WC_BD_WHS)) {
                cookieID = WC_BD_WHS;
            }
            String[] cookiesArray = cookies.split(";");

            for (String cookieItem : cookiesArray) {

                // Matching is by substring, so the first cookie whose text contains the name wins.
                // Its value is the text between its first and second '='.
                if (cookieItem.contains(cookieID)) {

                    String cookieValue = cookieItem.split("=", -1)[1];
                    result = cookieValue;
                    break;
                }
            }

            // The delivery cookie value is reduced to the last three characters of its first field and the third encoded value
            if (cookieID.equals(WAREHOUSEDELIVERY_WHS) && !StringExt.isNullOrEmpty(result)) {
                String firstField = result.split("%2C")[0];
                // Assumes the first field has at least three characters and the value contains at
                // least two %3D markers; otherwise substring or the index-2 access throws. For
                // example, "abc12345%2Cx%3Dy%3Dz" gives "345" and "z", so the result is "345,z".
                String lastThree = firstField.substring(firstField.length() - 3, firstField.length());
                String location = lastThree + "," + result.split("%3D")[2];
                result = location;
            }

            // The value is saved even when no cookie matched, and an empty result overwrites any
            // earlier location.
            GeneralPreferences.getInstance().setLucidWorksLocation(result);
        }
    }

    public static String getLucidWorkURL(String q) {
        AppFeatureControl featureControl = ConfigManager.getInstance().getCurrentAppConfig().getUserAppFeatureControl();
        if (featureControl != null) {

            String url = featureControl.getNavigationItemUrl("lucidworksTypeAheadSearch");
            String whiteList = featureControl.getwhiteList("lucidworksTypeAheadSearch");
            // whiteList is used as a regular expression, and every match is removed from the query
            // before encoding.
            q = q.replaceAll(whiteList, "");
            String query = q;
            try {
                query = URLEncoder.encode(q, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String locale = LocaleManager.get().getLocaleForConfig().toLanguageTag();
            String location = GeneralPreferences.getInstance().getLucidWorksLocation();
            String rowsPerGroup = String.valueOf(featureControl.getRowsPerGroup("lucidworksTypeAheadSearch"));
            // Only the query is URL-encoded; locale and location are appended as they are.
            url = url + "?q=" + query + "&locale=" + locale + "&loc=" + location + "&rowsPerGroup=" + rowsPerGroup;
            return url;
        } else {
            // Returns an empty string when no user feature config exists.
            return "";
        }
    }


    public static String encodeLucidworkString(String String) {
        // Uses StringExt.encodedToUTF8's result unless it contains U+FFFD, the Unicode replacement
        // character. In that case the input is returned unchanged.
        if (!StringExt.encodedToUTF8(String).contains("\uFFFD")) {
            return StringExt.encodedToUTF8(String);
        }


        return String;
    }
}
