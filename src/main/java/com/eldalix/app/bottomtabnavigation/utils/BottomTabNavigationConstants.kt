/*
 * Holds string constants for bottom tab navigation: one key for the items configuration and one
 * name for each of five tabs.
 */
package com.eldalix.app.bottomtabnavigation.utils

object BottomTabNavigationConstants {

    // Bottom navigation related tags
    const val BOTTOM_NAV_ITEMS_CONFIG = "bottom_nav_items"
    const val SHOP_TAB = "Shop"
    const val EXPlORE_TAB = "Explore"
    const val CART_TAB = "Cart"
    const val WAREHOUSE_LOCATOR_TAB = "Warehouse"
    const val ACCOUNT_TAB = "Account"

}
