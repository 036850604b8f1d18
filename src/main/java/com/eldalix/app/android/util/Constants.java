package com.eldalix.app.android.util;

import com.eldalix.app.ui.webview.WebViewConstants;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * App-wide constants: the locale used for formatting numbers and dates in fixed formats, the
 * device's current time zone, the bottom tab names the old and new navigation know, the features
 * opened natively, and the scripts run in the shop's web view (they call back through the
 * "Android" JavaScript interface, EcommWebInterface).
 */
public final class Constants {

    private Constants() {
    }

    /** Fixed-format text (times, ranges, zone names) is written with US conventions. */
    public static Locale getFormatLocale() {
        return Locale.US;
    }

    /** The device's time zone, read again on every call so a zone change is seen. */
    public static TimeZone getCurrentTimeZone() {
        return TimeZone.getDefault();
    }

    /** Page name of the category landing that stands for the home page. */
    public static final String HOME_PAGE = "home";

    /** Tab names of the old navigation to the index MainViewModel.setSelectedTab takes. */
    public static final Map<String, Integer> OLD_BOTTOM_NAVIGATION_MAPPING;

    /**
     * Tab names (old and new) to the tag of the new bottom navigation; the new tags map to
     * themselves.
     */
    public static final Map<String, String> NEW_BOTTOM_NAVIGATION_MAPPING;

    /** The "tab" intent extra (an old tab index) to the tag of the new bottom navigation. */
    public static final Map<Integer, String> TAB_TO_TAG_MAPPING;

    /** A pill bar item's target tab to the tag of the new bottom navigation. */
    public static final Map<String, String> TARGET_TAB_STRING_TO_TAB_MAP;

    /** Warehouse services whose menu features open their own native destination. */
    public static final List<String> ANCILLARY_SERVICES = Collections.unmodifiableList(Arrays.asList(
            "pharmacy", "optical", "hearing", "tires", "photo", "travel", "gas"));

    /** Services of the same kind that are reached through the search (GRS) pages. */
    public static final List<String> ANCILLARY_GRS_SERVICES = Collections.unmodifiableList(Arrays.asList(
            "business", "services", "appliances"));

    static {
        Map<String, Integer> old = new HashMap<>();
        old.put("home", 0);
        old.put("savings", 1);
        old.put("card", 2);
        old.put("warehouse", 3);
        old.put("menu", 4);
        OLD_BOTTOM_NAVIGATION_MAPPING = Collections.unmodifiableMap(old);

        Map<String, String> tags = new HashMap<>();
        for (String tag : new String[]{"Explore", "Shop", "Warehouse", "Cart", "Account"}) {
            tags.put(tag, tag);
        }
        tags.put("home", "Explore");
        tags.put("savings", "Explore");
        tags.put("shop", "Shop");
        tags.put("warehouse", "Warehouse");
        tags.put("cart", "Cart");
        tags.put("card", "Account");
        tags.put("menu", "Account");
        tags.put("account", "Account");
        NEW_BOTTOM_NAVIGATION_MAPPING = Collections.unmodifiableMap(tags);

        Map<Integer, String> byIndex = new HashMap<>();
        byIndex.put(0, "Explore");
        byIndex.put(1, "Explore");
        byIndex.put(2, "Account");
        byIndex.put(3, "Warehouse");
        byIndex.put(4, "Account");
        TAB_TO_TAG_MAPPING = Collections.unmodifiableMap(byIndex);

        Map<String, String> target = new HashMap<>(tags);
        target.put("explore", "Explore");
        target.put("Home", "Explore");
        TARGET_TAB_STRING_TO_TAB_MAP = Collections.unmodifiableMap(target);
    }

    /* Scripts for the shop's web view: the site's own (ui/webview/WebViewConstants). */

    public static final String JS_HIDE_HEADER = WebViewConstants.JS_HIDE_HEADER;

    public static final String JS_HIDE_FOOTER = WebViewConstants.JS_HIDE_FOOTER;

    public static final String JS_HIDE_SMARTBANNER = WebViewConstants.JS_HIDE_SMARTBANNER;

    public static final String JS_HIDE_WAREHOUSE_SELECTOR = WebViewConstants.JS_HIDE_WAREHOUSE_SELECTOR;

    /** Calls Android.ajaxDone() after each completed request of the page, and Android.isOnErrorLogonPage() on the logon page's error. */
    public static final String JS_AJAX_DONE = WebViewConstants.JS_AJAX_DONE;

    /** Sets the page's home warehouse through its own setter, when the page has one. */
    public static String JS_SET_HOME_WAREHOUSE(String warehouseName, String postalCode, String warehouseId) {
        return "(function(){if(typeof window.setHomeWarehouse==='function'){window.setHomeWarehouse("
                + JSONObject.quote(warehouseName) + "," + JSONObject.quote(postalCode) + ","
                + JSONObject.quote(warehouseId) + ");return true;}return false;})()";
    }

    /** Sets the page's delivery postal code through its own setter, when the page has one. */
    public static String JS_SET_DELIVERY_CODE(String deliveryCode) {
        return "(function(){if(typeof window.setDeliveryZipCode==='function'){window.setDeliveryZipCode("
                + JSONObject.quote(deliveryCode) + ");return true;}return false;})()";
    }

    /**
     * Hands the sign-in form's user and password to Android.captureCredsOnSubmit, with isSubmit,
     * when the form is submitted.
     */
    public static String JS_CAPTURE_CRED(boolean isSubmit) {
        return "(function(){var f=document.querySelector('form input[type=password]');if(!f||!f.form){return;}"
                + "var form=f.form;var u=form.querySelector('input[type=email],input[name*=user],input[name*=email]');"
                + "function send(s){if(window.Android&&Android.captureCredsOnSubmit){"
                + "Android.captureCredsOnSubmit(u?u.value:'',f.value,s);}}"
                + "form.addEventListener('submit',function(){send(" + isSubmit + ");});"
                + "})()";
    }

    /** Fills the sign-in form with the stored user and password and submits it. */
    public static String JS_SUBMIT_CREDS(String email, String password) {
        return "(function(){var f=document.querySelector('form input[type=password]');if(!f||!f.form){return;}"
                + "var form=f.form;var u=form.querySelector('input[type=email],input[name*=user],input[name*=email]');"
                + "if(u){u.value=" + JSONObject.quote(email) + ";}f.value=" + JSONObject.quote(password) + ";"
                + "if(form.requestSubmit){form.requestSubmit();}else{form.submit();}})()";
    }

    /** Pages of the shop's site that the app tells apart (observeUSWarehouseAndDeliveryDataChanges). */
    public static final class ScreenUrls {
        private ScreenUrls() {
        }

        /** The US delivery address page. */
        public static final String USDeliveryAddressPrefixPath = "/delivery-address";
    }

    /** The app's version name, or "unknown" (the app package's Constants.VersionName). */
    public static String VersionName(android.content.Context context) {
        return com.eldalix.app.android.Constants.VersionName(context);
    }
}
