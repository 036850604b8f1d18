/*
 * Builds shop analytics event objects, one factory method per event kind. Each method passes its
 * parameters, in the same order, straight into the matching event type. shopPageLoadEvent is the
 * only method that adds data of its own: a third argument taken from AnalyticsDataHelper. No state
 * is kept between calls apart from the injected helper, so methods can be called in any order.
 */
package com.eldalix.app.shop.analytics

import com.eldalix.app.common.analytics.AnalyticsDataHelper
import com.eldalix.app.core.analytics.AnalyticsEvent
import javax.inject.Inject
import javax.inject.Singleton

/**
 * With javax.inject, the injector supplies the AnalyticsDataHelper and reuses a single factory
 * instance within its singleton scope.
 */
@Singleton
class ShopAnalyticsEventFactoryImpl @Inject constructor(
    val analyticsDataHelper: AnalyticsDataHelper
) : ShopAnalyticsEventFactory {
    override fun shopCategoryClickEvent(
        parentCategory: String,
        subCategory: String,
        showView: String
    ): AnalyticsEvent {
        return ShopCategoryClickEvent(parentCategory, subCategory,showView)
    }

    override fun shopFeaturedServiceClickEvent(featureService: String): AnalyticsEvent {
        return ShopFeaturedServiceClickEvent(featureService)
    }

    override fun shopFeaturedServicePageLoadEvent(): AnalyticsEvent {
        return ShopFeaturedServicePageLoadEvent()
    }

    override fun shopFeaturedServiceSeeAllClickEvent(): AnalyticsEvent {
        return ShopFeaturedServiceSeeAllClickEvent()
    }

    override fun shopFeaturedServiceSubCategoryClickEvent(subCategory: String): AnalyticsEvent {
        return ShopFeaturedServiceSubCategoryClickEvent(subCategory)
    }

    override fun shopFulfillmentDisclaimerInfoIconClickEvent(): AnalyticsEvent {
        return ShopFulfillmentDisclaimerInfoIconClickEvent()
    }

    override fun shopHeaderIconClickEvent(): AnalyticsEvent {
        return ShopHeaderIconClickEvent()
    }

    override fun shopMainCategoryClickEvent(category: String): AnalyticsEvent {
        return ShopMainCategoryClickEvent(category)
    }

    /**
     * getLastVisitedPage() is evaluated each time this method runs, so the event gets whatever the
     * helper holds at that moment. The map and pageName pass through unchanged.
     */
    override fun shopPageLoadEvent(shopViewMap: Map<String, String>, pageName: String): AnalyticsEvent {
        return ShopPageLoadEvent(shopViewMap,pageName, analyticsDataHelper.getLastVisitedPage())
    }

    override fun shopPageLoadEventWithBreadcrumb(shopCategoryMap: Map<String, String>): AnalyticsEvent {
        return ShopPageLoadEventWithBreadcrumb(shopCategoryMap)
    }

    override fun shopScreenBackButtonPressEvent(): AnalyticsEvent {
        return ShopScreenBackButtonPressEvent()
    }
    /**
     * All four values are forwarded positionally. Swapping departmentName and categoryName at a
     * call site would compile but record them in each other's place.
     */
    override fun shopScreenDepartmentSelectionEvent(departmentName: String, categoryName: String, shopView: String, isDefault: Boolean): AnalyticsEvent {
        return ShopScreenDepartmentSelectionEvent(departmentName, categoryName, shopView, isDefault)
    }
    /**
     * The three values are forwarded in the order received.
     */
    override fun shopScreenDepartmentSelectionEventForEspot(espotName: String, shopView: String, isDefault: Boolean): AnalyticsEvent {
        return ShopScreenDepartmentSelectionEventForEspot(espotName, shopView,isDefault)
    }

    override fun shopScreenFeatureServiceClickEvent(): AnalyticsEvent {
        return ShopScreenFeatureServiceClickEvent()
    }

    override fun shopScreenGridItemClickEvent(pageName: String, shopView: String): AnalyticsEvent {
        return ShopScreenGridItemClickEvent(pageName, shopView)
    }

    /**
     * The event type returned here is ShopScreenToggleSelectionClickEvent, whose name differs from
     * this method's. interactionName and interactionType are passed in order.
     */
    override fun shopScreenToggleSelectionEvent(interactionName: String, interactionType: String): AnalyticsEvent {
        return ShopScreenToggleSelectionClickEvent(interactionName, interactionType)
    }

    /**
     * The category list is passed as-is, with no copying or joining in this method.
     */
    override fun shopSubCategoryClickEvent(parentCategory: List<String>, showView: String, isDefault: Boolean): AnalyticsEvent {
        return ShopSubCategoryClickEvent(parentCategory, showView, isDefault)
    }

    override fun shopSubCategoryScreenBackButtonPressEvent(category: String, subCategory: String): AnalyticsEvent {
        return ShopSubCategoryScreenBackButtonPressEvent(category, subCategory)
    }

}
