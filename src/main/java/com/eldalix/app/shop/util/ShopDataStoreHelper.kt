/*
 * Picks which shop page-load analytics event to report from the ShopDataStore navigation state.
 */
package com.eldalix.app.shop.util

import com.eldalix.app.shop.analytics.ShopAnalytics

class ShopDataStoreHelper {
    companion object {
        fun handlePharmacyClose(
            shopAnalytics: ShopAnalytics,
            shopDataStore: ShopDataStore,
            shopRedesignPageLoadMap: MutableMap<String, String>
        ) {
            // Only SeeAll together with pharmacy, both matched ignoring case, reports the
            // featured-service event and clears both fields. Any other state reports the normal
            // Shop page load and leaves the fields unchanged.
            if (shopDataStore.navigateFrom.isNotEmpty() && shopDataStore.navigateFrom.equals("SeeAll",true) &&
                shopDataStore.selectedDepartmentName.equals("pharmacy",true)) {
                    shopAnalytics.reportShopFeaturedServicePageLoadEvent()
                shopDataStore.navigateFrom = ""
                shopDataStore.selectedDepartmentName = ""
            } else {
                shopAnalytics.reportShopPageLoadEvent(
                    shopRedesignPageLoadMap,
                    false,
                    "Shop"
                )
            }

        }
    }
}
