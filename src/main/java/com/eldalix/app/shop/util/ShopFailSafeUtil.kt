/*
 * Answers whether the selected department is a fail-safe feature service, consuming the selection.
 */
package com.eldalix.app.shop.util

import com.eldalix.app.shop.analytics.ShopAnalytics

class ShopFailSafeUtil(
    private val shopDataStore: ShopDataStore,
    private val shopAnalytics: ShopAnalytics
) {

    fun isFailSafeFeature(): Boolean {

        val departmentName = shopDataStore.selectedDepartmentName
        // The name is cleared before the check, so a second call returns false until
        // selectedDepartmentName is set again.
        shopDataStore.selectedDepartmentName = ""

         return if (departmentName.isNotEmpty()) {

                    shopAnalytics.isFailSafeFeatureService(departmentName, shopDataStore)

        } else {
            false
        }
    }
}
