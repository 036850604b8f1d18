/*
 * Derives a warehouse location string from WebView cookies and builds search URLs that carry it.
 * getLocationForLucidWorks reads the cookies for a URL through CookieManager, parses them with
 * getLocationLucidWorksFromCookie, and hands the result to GeneralPreferences. getLucidWorkURL
 * later reads that stored value into the loc query parameter, so the location can only appear in
 * URLs after a cookie read has run. Parsing prefers WAREHOUSEDELIVERY_WHS and chooses between a
 * URL-encoded JSON format and an older percent-encoded key=value format, falling back to
 * WC_BD_WHS. Parse failures are reported to AnalyticsManager and produce an empty or partial
 * string rather than an exception.
 */
package com.eldalix.app.android.util.lucidworks;

import android.content.Context;
import android.webkit.CookieManager;

import androidx.annotation.VisibleForTesting;

import com.eldalix.app.android.analytics.AnalyticsManager;
import com.eldalix.app.android.data.appconfig.AppConfigManager;
import com.eldalix.app.android.util.StringExt;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;

import dagger.hilt.android.qualifiers.ApplicationContext;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;

import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class LucidWorksUtilImpl implements LucidWorksUtil {

    private static final String TAG = "LucidWorksUtils";
    private static final String WAREHOUSEDELIVERY_WHS = "WAREHOUSEDELIVERY_WHS";
    private static final String WC_BD_WHS = "WC_BD_WHS";
    private static final String DISTRIBUTION_CENTERS = "distributionCenters";
    private static final String GROCERY_CENTERS = "groceryCenters";
    private static final String NEAREST_WAREHOUSE = "nearestWarehouse";
    private static final String CATALOG = "catalog";
    private final Context context;
    /**
     * When null, getLocationForLucidWorks does nothing and no location is passed to preferences.
     */
    @Nullable
    private final CookieManager cookieManager;
    private final GeneralPreferences generalPreferences;
    private final AnalyticsManager analyticsManager;
    private final AppConfigManager appConfigManager;
    private final LocaleManager localeManager;

    @Inject
    public LucidWorksUtilImpl(@ApplicationContext Context context,
                              @Nullable CookieManager cookieManager,
                              GeneralPreferences generalPreferences,
                              AnalyticsManager analyticsManager,
                              AppConfigManager appConfigManager,
                              LocaleManager localeManager) {
        this.context = context;
        this.cookieManager = cookieManager;
        this.generalPreferences = generalPreferences;
        this.analyticsManager = analyticsManager;
        this.appConfigManager = appConfigManager;
        this.localeManager = localeManager;
    }

    /**
     * get cookie content of the first cookie matching the name
     *
     * @param allCookieString
     * @param cookieName
     */
    private String getCookieContents(String allCookieString, String cookieName) {
        // Matching is by substring, so the first cookie whose name or value contains cookieName
        // wins. Example: "a=1; WC_BD_WHS=123" splits into " WC_BD_WHS=123", and its part after the
        // first '=' gives "123". A value that itself contains '=' is cut at that '='.
        String[] arrAllCookies = allCookieString.split(";");
        for (String cookieString : arrAllCookies) {
            if (cookieString.contains(cookieName)) {
                String[] arrCookie = cookieString.split("=");
                if (arrCookie.length > 1) {
                    return arrCookie[1];
                }
                // A matching cookie with no '=' stops the search and yields an empty string.
                return "";
            }
        }
        return "";
    }

    /**
     * Get location from cookie based on the old cookie or new cookie
     *
     * @param cookieName
     * @param isJson
     * @param content
     * @return String location
     */
    private String getCookieLocations(String cookieName, boolean isJson, String content) {
        // Only WAREHOUSEDELIVERY_WHS content is parsed. Any other name, or empty content, is
        // returned unchanged.
        if (cookieName != null && cookieName.equals(WAREHOUSEDELIVERY_WHS) && !StringExt.isNullOrEmpty(content)) {
            if (isJson) {
                return getNewWIOCookieContent(content);
            } else {
                return getOldCookieContentSingleData(content);
            }
        }
        return content;
    }

    /**
     * Get comma delimited locations
     *
     * @param cookie
     * @param type
     * @throws JSONException
     */
    private String getLocations(JSONObject cookie, String type) throws JSONException {
        // nearestWarehouse is an object whose catalog field gives one value, while the other types
        // are arrays joined with commas. getJSONObject and getJSONArray throw JSONException if the
        // key holds a different JSON type.
        if (type.equals(NEAREST_WAREHOUSE)) {
            JSONObject rec = cookie.getJSONObject(type);
            if (rec.has(CATALOG))
                return rec.getString(CATALOG);
            return "";
        } else {
            JSONArray array = cookie.getJSONArray(type);
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
            return join(",", list);
        }
    }

    /**
     * Get old cookie content which is not in json format
     *
     * @param cookieString
     * @return String old cookie content
     */
    private String getOldCookieContent(String cookieString) {

        // Takes the text before the first encoded comma and its value after the first encoded '=',
        // keeps that value's last three characters, and pairs it with the third %3D segment of the
        // whole cookie. Example: "National%3DAB123%2CRegional%3D456" gives s1 "AB123", then "123",
        // and s2 "456", so the result is "123,456".
        String arr = cookieString.split("%2C")[0];
        String s1 = arr.split("%3D").length >= 2 ? arr.split("%3D")[1] : "";
        String s2 = "";
        if (s1.length() >= 3) {
            s1 = s1.substring(s1.length() - 3);
            if (cookieString.split("%3D").length > 2) {
                s2 = cookieString.split("%3D")[2];
            }
        }
        String comma = "";
        // The comma is added only when both parts are non-empty, so a lone value has no trailing
        // comma.
        if (!(StringExt.isNullOrEmpty(s1) || StringExt.isNullOrEmpty(s2)))
            comma = ",";
        return s1 + comma + s2;
    }

    private String join(CharSequence delimiter, ArrayList<String> tokens) {
        Iterator<String> it = tokens.iterator();
        if (!it.hasNext())
            return "";
        StringBuilder sb = new StringBuilder();
        sb.append(it.next());
        while (it.hasNext()) {
            sb.append(delimiter);
            sb.append(it.next());
        }
        return sb.toString();
    }

    @Override
    public String encodeLucidWorkString(String input) {
        // If the converted text contains U+FFFD, the replacement character for undecodable bytes,
        // the raw input is returned instead.
        if (!StringExt.encodedToUTF8(input).contains("\uFFFD"))
            return StringExt.encodedToUTF8(input);
        return input;
    }

    @Override
    public void getLocationForLucidWorks(String baseUrl) {
        if (cookieManager != null) {
            String cookie = cookieManager.getCookie(baseUrl);
            // An empty parse result is passed on as well, not skipped.
            generalPreferences.setLucidWorksLocation(getLocationLucidWorksFromCookie(cookie));
        }
    }

    /**
     * get location from all cookies
     *
     * @param allCookies
     * @return String location
     */
    @VisibleForTesting
    String getLocationLucidWorksFromCookie(String allCookies) {
        // Null or empty input is reported and yields an empty location.
        if (StringExt.isNullOrEmpty(allCookies)) {
            analyticsManager.reportLocationLucidCookieNullOrEmpty(TAG + " Cookie is Empty" + ": we couldn't get location from cookie");
            return "";
        }
        // WAREHOUSEDELIVERY_WHS is checked first. When both cookie names appear, WC_BD_WHS is
        // ignored.
        if (allCookies.contains(WAREHOUSEDELIVERY_WHS)) {
            String cookieContentString = getCookieContents(allCookies, WAREHOUSEDELIVERY_WHS);
            if (hasJsonContents(cookieContentString)) {
                return getCookieLocations(WAREHOUSEDELIVERY_WHS, true, cookieContentString);
            } else {
                return getCookieLocations(WAREHOUSEDELIVERY_WHS, false, cookieContentString);
            }

        } else if (allCookies.contains(WC_BD_WHS)) {
            return getCookieContents(allCookies, WC_BD_WHS);
        } else {
            // When neither cookie name is present, the absence is reported through analytics and
            // no location is returned.
            analyticsManager.reportBiometricDialogCookieDoesNotExist(TAG + " BD Cookie" + ": BD cookie didn't exist");
            return "";
        }
    }

    @Override
    public String getLucidWorkURL(String queryKeyword) {
        String urlString = "";
        String navigationItemUrl = appConfigManager.getNavigationItemUrlFromLucidWorkSearch();
        // The whitelist value is used as a regular expression, and every match is removed before
        // encoding. URLEncoder turns spaces into '+'. If encoding throws, the stripped but
        // unencoded keyword is used.
        String enCodeQueryKeyword = queryKeyword.replaceAll(appConfigManager.getWhiteListUrlFromLucidWorkSearch(), "");
        try {
            enCodeQueryKeyword = URLEncoder.encode(enCodeQueryKeyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            analyticsManager.reportException(TAG + ": " + e.getMessage() + ", query: " + enCodeQueryKeyword + ", method: getLucidWorkURL");
        }
        String location = generalPreferences.getLucidWorksLocation();
        // The location from preferences is appended without encoding. toLanguageTag gives a form
        // such as "en-US".
        String queryStr = "?q=" + enCodeQueryKeyword + "&locale=" + localeManager.getLocaleForConfig().toLanguageTag() + "&loc=" + location + "&rowsPerGroup=" + appConfigManager.getRowsPerGroupFromLucidWorkSearch();
        urlString = navigationItemUrl + queryStr;
        return urlString;
    }

    /**
     * Get new comma delimited WIO cookies content contents which is in json format
     *
     * @param content
     * @return String WIO cookie content
     */
    @VisibleForTesting
    String getNewWIOCookieContent(String content) {
        String jsonCookieString = "";
        try {
            // Sections are read in a fixed order: distributionCenters, then groceryCenters, then
            // nearestWarehouse. Example:
            // {"distributionCenters":["1","2"],"nearestWarehouse":{"catalog":"9"}} yields "1,2,9".
            String contentString = URLDecoder.decode(content, "UTF-8");
            JSONObject cookie = new JSONObject(contentString);
            if (cookie.has(DISTRIBUTION_CENTERS)) {
                jsonCookieString += getLocations(cookie, DISTRIBUTION_CENTERS);
            }
            if (cookie.has(GROCERY_CENTERS)) {
                // A separator is added only when text has already been collected and the next part
                // is non-empty, which avoids leading or doubled commas.
                jsonCookieString += jsonCookieString.length() > 0 && !StringExt.isNullOrEmpty(getLocations(cookie, GROCERY_CENTERS)) ? "," : "";
                jsonCookieString += getLocations(cookie, GROCERY_CENTERS);
            }
            if (cookie.has(NEAREST_WAREHOUSE)) {
                jsonCookieString += jsonCookieString.length() > 0 && !StringExt.isNullOrEmpty(getLocations(cookie, NEAREST_WAREHOUSE)) ? "," : "";
                jsonCookieString += getLocations(cookie, NEAREST_WAREHOUSE);
            }
        } catch (UnsupportedEncodingException | JSONException e) {
            // An exception partway through returns whatever was collected before it.
            analyticsManager.reportException(TAG + ": " + e.getMessage() + ", cookieString: " + content + ", method: getNewWIOCookieContent");
        }
        return jsonCookieString;
    }

    /**
     * Get old cookie content which is not in json format with a single warehouse
     *
     * @param cookie
     */
    @VisibleForTesting
    String getOldCookieContentSingleData(String cookie) {
        if (!StringExt.isNullOrEmpty(cookie)) {
            // A cookie holding both keys uses the two-value format. A cookie holding only one key
            // has its "National%3D" or "Regional%3D" prefix and every %2C removed. Example:
            // "Regional%3D456%2C" gives "456".
            if (cookie.contains("National") || cookie.contains("Regional")) {
                if (cookie.contains("National") && cookie.contains("Regional")) {
                    return getOldCookieContent(cookie);
                }
                String data = cookie.contains("National") ? "National" : "Regional";
                // A single-key cookie with neither encoded separator is treated as carrying no
                // value.
                if (!cookie.contains("%3D") && !cookie.contains("%2C")) {
                    return "";
                }
                if (cookie.contains("%3D")) {
                    cookie = cookie.replace(data + "%3D", "");
                }
                if (cookie.contains("%2C")) {
                    return cookie.replace("%2C", "");
                }
                return cookie;
            } else {
                return "";
            }
        }
        return "";
    }

    /**
     * To determine if we have old cookies or new cookies
     *
     * @param cookieContents
     * @return boolean
     */
    @VisibleForTesting
    boolean hasJsonContents(String cookieContents) {
        try {
            // A null argument throws inside the try, where it is reported and the method returns
            // false.
            return cookieContents.contains(DISTRIBUTION_CENTERS) || cookieContents.contains(GROCERY_CENTERS) || cookieContents.contains(NEAREST_WAREHOUSE);
        } catch (Exception e) {
            analyticsManager.reportException(TAG + ": " + e.getMessage() + ", cookieString: " + cookieContents + ", method: hasJsonContents");
        }
        return false;
    }

}
