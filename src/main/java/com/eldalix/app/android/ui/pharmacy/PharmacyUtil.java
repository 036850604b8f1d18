/*
 * Declares the string keys and values used in intent extras exchanged with the pharmacy side, plus
 * one contract for building a store-locator reply intent. Every constant exists twice, as an
 * interface field and as a matching field in the nested Companion class, so a value changed in one
 * place must be changed in the other. The Companion field exposes the single Companion instance.
 */
package com.eldalix.app.android.ui.pharmacy;

import android.content.Intent;

import com.eldalix.app.android.ui.warehouse.model.Warehouse;

import org.jetbrains.annotations.NotNull;

public interface PharmacyUtil {
    @NotNull String JSON_SERVICE_PHARMACY_KEY = "pharmacy";
    @NotNull String BUNDLE_KEY_AUTHENTICATION = "authentication";
    @NotNull String BUNDLE_KEY_WEBVIEW_INVOKE = "webviewInvoke";
    @NotNull String BUNDLE_KEY_IS_FOR_PHARMACY = "isCostcoPharmacy";
    @NotNull String BUNDLE_KEY_PHARMACY_DISPLAY = "isPharmacyDisplay";
    @NotNull String BUNDLE_KEY_PHARMACY_GET_STORE = "isGetStore";
    @NotNull String BUNDLE_KEY_URL_REQUESTED = "urlRequested";
    @NotNull String BUNDLE_KEY_PARENT_WEBVIEW = "parentappwebview";
    /**
     * Shares the value storelocator with NAVIGATE_STORE_LOCATOR_KEY, so an extra written under
     * either name is read back under both.
     */
    @NotNull String BUNDLE_KEY_STORE_LOCATOR = "storelocator";
    @NotNull String BUNDLE_KEY_METRIC = "metric";
    @NotNull String BUNDLE_VALUE_LOST_NETWORK = "lostnetwork";
    @NotNull String BUNDLE_VALUE_NETWORK_TRY_AGAIN = "networktryagain";
    /**
     * Serves both as the incoming request value the receiver matches and as the value of its
     * outgoing confirmation broadcast.
     */
    @NotNull String BUNDLE_VALUE_DEAUTH = "DEAUTHENTICATE";
    @NotNull String NAVIGATE_HOME_KEY = "home";
    @NotNull String NAVIGATE_CONTACT_ME_KEY = "contact";
    @NotNull String NAVIGATE_STORE_LOCATOR_KEY = "storelocator";
    @NotNull String NAVIGATE_HELP_KEY = "help";

    // Kotlin companion instance; the qualified name avoids a self-reference in the initializer
    @NotNull Companion Companion = PharmacyUtil.Companion.$$INSTANCE;

    /**
     * Builds the intent that carries a warehouse's address and pharmacy store id back under the
     * storelocator key.
     */
    @NotNull Intent getLocatorIntent(@NotNull Warehouse warehouse);

    public static final class Companion {
        public static final String JSON_SERVICE_PHARMACY_KEY = "pharmacy";
        public static final String BUNDLE_KEY_AUTHENTICATION = "authentication";
        public static final String BUNDLE_KEY_WEBVIEW_INVOKE = "webviewInvoke";
        public static final String BUNDLE_KEY_IS_FOR_PHARMACY = "isCostcoPharmacy";
        public static final String BUNDLE_KEY_PHARMACY_DISPLAY = "isPharmacyDisplay";
        public static final String BUNDLE_KEY_PHARMACY_GET_STORE = "isGetStore";
        public static final String BUNDLE_KEY_URL_REQUESTED= "urlRequested";
        public static final String BUNDLE_KEY_PARENT_WEBVIEW = "parentappwebview";
        public static final String BUNDLE_KEY_STORE_LOCATOR = "storelocator";
        public static final String BUNDLE_KEY_METRIC = "metric";
        public static final String BUNDLE_VALUE_LOST_NETWORK = "lostnetwork";
        public static final String BUNDLE_VALUE_NETWORK_TRY_AGAIN = "networktryagain";
        public static final String BUNDLE_VALUE_DEAUTH = "DEAUTHENTICATE";
        public static final String NAVIGATE_HOME_KEY = "home";
        public static final String NAVIGATE_CONTACT_ME_KEY ="contact";
        public static final String NAVIGATE_STORE_LOCATOR_KEY = "storelocator";
        public static final String NAVIGATE_HELP_KEY = "help";
        /**
         * Created once when Companion is first initialized; the private constructor means no code
         * outside Companion can make another.
         */
        static final Companion $$INSTANCE = new Companion();

        // private constructor to prevent external instantiation
        private Companion() {}
    }


}
