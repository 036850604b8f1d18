/*
 * Declares the shop analytics contract: callers report page loads, clicks, toggles, back presses
 * and department selections on shop screens, and ask whether a category counts as a fail-safe
 * feature service. Several methods take an isDefault flag, a previous or from-screen name, and a
 * ShopDataStore argument. Those values are handed to whatever implementation is bound to this
 * interface.
 */
package com.eldalix.app.shop.analytics

import com.eldalix.app.shop.util.ShopDataStore

interface ShopAnalytics {


    fun reportShopPageLoadEvent(shopViewMap: Map<String,String>, isDefault: Boolean, previousScreenName: String)

    fun reportShopPageLoadEventWithBreadcrumb(shopCategoryMap: Map<String,String>)

    fun reportShopScreenFeatureServiceClickEvent()

    fun reportShopScreenGridItemClickEvent(gridItemName: String, isDefault: Boolean, shopViewMap: String)

    fun reportShopScreenToggleSelectionEvent(toggleName: String, currentScreenName: String)

    /**
     * Because shopViewMap has a default but required parameters follow it, a caller can only omit
     * it by passing isFullFillDisclaimer and isFailsafeFeature as named arguments.
     */
    fun reportShopScreenDepartmentSelectionEvent(eventSource: String, isDefault: Boolean,
        previousScreenName: String, shopViewMap: String = "", isFullFillDisclaimer: Boolean,
        isFailsafeFeature: ShopDataStore )

    /**
     * fromScreen sits before required parameters, so omitting it likewise requires naming
     * isFullFillDisclaimer and isFailsafeFeature at the call site.
     */
    fun reportShopScreenDepartmentSelectionEventForEspot(
        eventSource: String, isDefault: Boolean, fromScreen: String = "", isFullFillDisclaimer: Boolean,
        isFailsafeFeature: ShopDataStore
    )

    fun reportShopScreenBackButtonPressEvent()

    fun reportShopSubCategoryScreenBackButtonPressEvent(category: String, subcategory: String, isDefault: Boolean)

    fun reportShopCategoryClickEvent(subcategory: String, category: String, isDefaultValue: Boolean, fromScreen: String)

    fun reportShopFeaturedServicePageLoadEvent()

    fun reportShopFeaturedServiceSeeAllClickEvent()

    fun reportShopFeaturedServiceSubCategoryClickEvent(featureServiceName: String)

    fun reportShopFeaturedServiceClickEvent(featureServiceName: String, isDefault: Boolean, isFailsafeFeature: ShopDataStore)

    fun reportShopSubCategoryClickEvent(
        subCategoryArray: List<String>, isDefault: Boolean,
        fromScreen: String, isFullFillDisclaimer: Boolean
    )

    fun reportShopMainCategoryClickEvent(productListingCategory: String, isDefault: Boolean)

    fun reportShopHeaderIconClickEvent()

    fun fulfillmentInfoIconClick()
    /**
     * The four-entry decisionStrings default applies whenever a caller omits the argument.
     * Overriding implementations inherit this default and cannot redeclare it.
     */
    fun isFailSafeFeatureService(categoryName: String, iconState: ShopDataStore, decisionStrings: List<String> = listOf(
            "pharmacy", "Hearing", "optical", "tylenol" )): Boolean

}
