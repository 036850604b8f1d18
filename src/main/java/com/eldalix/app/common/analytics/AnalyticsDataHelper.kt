package com.eldalix.app.common.analytics

import javax.inject.Inject

/**
 * Both values live only in this instance's memory and start as empty strings.
 */
class AnalyticsDataHelper @Inject constructor() {

    /**
     * Internal page name track measure property, set from the page currently visited.
     */
    private var lastVisitedPage = ""

    /**
     * AdButlerId value will be saved here in memory for the duration app is running.
     */
    private var adButlerId = ""


    /**
     * Stores the enum's display text, so getLastVisitedPage returns for example "Native App
     * HomePage", not "PAGE_HOME".
     */
    fun setLastVisitedPage(page: LastVisitedPage) {
        this.lastVisitedPage = page.value
    }

    fun getLastVisitedPage() = lastVisitedPage

    /**
     * Free-form name, not checked against the LastVisitedPage values.
     */
    fun setLastVisitedPage(page: String) {
        lastVisitedPage = page
    }

    /**
     * Resets to the initial empty string, so a reset id reads the same as one never set.
     */
    fun resetAdButlerId() {
        adButlerId = ""
    }

    fun setAdButlerId(id: String) {
        adButlerId = id
    }

    fun getAdButlerId() = adButlerId

    /**
     * Holds last visited page name.
     * [value] holds the page name value.
     */
    enum class LastVisitedPage(val value: String) {
        PAGE_SPLASH("Splash Page"),
        PAGE_ONBOARDING_LOCATION("Onboarding | Location Permissions"),
        PAGE_ONBOARDING_NOTIFICATION("Onboarding | Notification Permissions"),
        PAGE_ONBOARDING_LOCATION_WAREHOUSE_LISTING("Onboarding | Location Permissions | Warehouse Listing"),
        PAGE_ONBOARDING_MANUAL_SEARCH_LOAD("Onboarding | Location Permissions | Warehouse Search"),
        ONBOARDING_SIGN_IN_PASSKEY_KEY("Onboarding | Sign in with Passkey"),
        PAGE_HOME("Native App HomePage"),
        PAGE_SEARCH("Search Results"),
        PAGE_MY_ACCOUNTS("My Account"),
        PAGE_MY_ACCOUNTS_SINGIN("My Account | Sign In"),
        PAGE_WAREHOUSE("Warehouse"),
        PAGE_CART("Shopping Cart"),
        PAGE_SAVINGS("Savings"),
        PAGE_WEB_VIEW("webview Page");
    }

}
