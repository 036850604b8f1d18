/*
 * Turns shop screen interactions into analytics events: each method asks ShopAnalyticsEventFactory
 * for an event object and hands it to Analytics.trackEvent. Methods that take an isCompliant flag
 * wrap the tracking call in a lambda passed to ifCompliantThenReportEvent, so whether that event
 * is sent rests with the compliance checker. Featured-service clicks are first screened by
 * isFailSafeFeatureService, which matches the service name against excluded terms for US shoppers.
 * The other methods track unconditionally, and the class keeps no mutable state of its own beyond
 * its injected collaborators.
 */
package com.eldalix.app.shop.analytics

import com.eldalix.app.common.analytics.AdobeAnalyticsImpl
import com.eldalix.app.common.analytics.AnalyticsWmhmdaComplianceChecker
import com.eldalix.app.core.analytics.Analytics
import com.eldalix.app.shop.util.ShopDataStore
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared instance is used per injection scope, which works because every call uses only its
 * arguments and the injected collaborators.
 */
@Singleton
class ShopAnalyticsImpl @Inject constructor(
    private val analytics: Analytics,
    private val wmhmdaComplianceChecker: AnalyticsWmhmdaComplianceChecker,
    private val shopAnalyticsEventFactory: ShopAnalyticsEventFactory,
    private val adobeAnalyticsImpl: AdobeAnalyticsImpl
) : ShopAnalytics {

    override fun fulfillmentInfoIconClick() {
        analytics.trackEvent(
            shopAnalyticsEventFactory.shopFulfillmentDisclaimerInfoIconClickEvent()
        )
    }

    /**
     * Returns true when a department name should be kept out of reporting, by comparing only the
     * first word of the name with the first word of each excluded term.
     */
    override fun isFailSafeFeatureService(
        departmentName: String,
        shopDataStore: ShopDataStore,
        bannedWords: List<String>,
    ): Boolean {
        // The excluded terms held by adobeAnalyticsImpl win whenever that list has any entry; the
        // caller's bannedWords are used only when it is empty.
        val finalBannedWords = adobeAnalyticsImpl.excludedTermsNotToReport.let {
            if (it.isNotEmpty()) it else bannedWords
        }

        // Takes the text before the first space, for example "Pet Care Services" gives "Pet"; an
        // empty name gives "", and so does a name that starts with a space.
        val departmentFirstWord = departmentName.split(" ").firstOrNull().orEmpty()

        // The region check ignores case, so "us" also qualifies; for any other region the method
        // returns false whatever the word lists contain.
        if (shopDataStore.region.equals("US", ignoreCase = true)) {
            // Matching ignores case and looks only at first words, so the excluded term "pet
            // pharmacy" matches the department "Pet Care" because both start with "pet". An empty
            // term list gives false.
            return finalBannedWords.any { word ->
                val wordFirst = word.split(" ").firstOrNull().orEmpty()
                wordFirst.equals(departmentFirstWord, ignoreCase = true)
            }
        }

        return false
    }

    override fun reportShopCategoryClickEvent(
        parentCategory: String,
        subCategory: String,
        isCompliant: Boolean,
        showView: String
    ) {
        // The caller's isCompliant flag goes to the checker together with the tracking lambda, so
        // the event is built only if the checker runs that lambda.
        wmhmdaComplianceChecker.ifCompliantThenReportEvent(isCompliant) {
            analytics.trackEvent(
                shopAnalyticsEventFactory.shopCategoryClickEvent(
                    parentCategory,
                    subCategory,
                    showView,
                )
            )
        }
    }

    override fun reportShopFeaturedServiceClickEvent(
        featureService: String,
        isCompliant: Boolean,
        shopDataStore: ShopDataStore
    ) {
        // The service name is tested as if it were a department name. A match drops the click
        // before the compliance checker is consulted, so neither check can let a matched service
        // through.
        if (!isFailSafeFeatureService(featureService, shopDataStore)){
            wmhmdaComplianceChecker.ifCompliantThenReportEvent(isCompliant) {
                analytics.trackEvent(
                    shopAnalyticsEventFactory.shopFeaturedServiceClickEvent(
                        featureService,
                    )
                )
            }

        }
    }

    override fun reportShopFeaturedServicePageLoadEvent() {
        analytics.trackEvent(
            shopAnalyticsEventFactory.shopFeaturedServicePageLoadEvent()
        )
    }

    override fun reportShopFeaturedServiceSeeAllClickEvent() {
        analytics.trackEvent(
            shopAnalyticsEventFactory.shopFeaturedServiceSeeAllClickEvent()
        )
    }

    override fun reportShopFeaturedServiceSubCategoryClickEvent(subCategory: String) {
        analytics.trackEvent(
            shopAnalyticsEventFactory.shopFeaturedServiceSubCategoryClickEvent(
                subCategory
            )
        )
    }

    override fun reportShopHeaderIconClickEvent() {
        analytics.trackEvent(
            shopAnalyticsEventFactory.shopHeaderIconClickEvent()
        )
    }

    /**
     * Only the single category name goes to the factory, unlike reportShopCategoryClickEvent,
     * which also sends the sub-category and view.
     */
    override fun reportShopMainCategoryClickEvent(category: String, isCompliant: Boolean) {
        wmhmdaComplianceChecker.ifCompliantThenReportEvent(isCompliant) {
            analytics.trackEvent(
                shopAnalyticsEventFactory.shopMainCategoryClickEvent(
                    category
                )
            )
        }
    }

    override fun reportShopPageLoadEvent(
        shopViewMap: Map<String, String>,
        isCompliant: Boolean,
        pageName: String
    ) {
        wmhmdaComplianceChecker.ifCompliantThenReportEvent(isCompliant) {
            analytics.trackEvent(
                shopAnalyticsEventFactory.shopPageLoadEvent(
                    shopViewMap,
                    pageName,
                )
            )
        }
    }

    /**
     * Unlike reportShopPageLoadEvent, this breadcrumb variant takes no isCompliant flag and is
     * tracked without going through the compliance checker.
     */
    override fun reportShopPageLoadEventWithBreadcrumb(shopCategoryMap: Map<String, String>) {
        analytics.trackEvent(
            shopAnalyticsEventFactory.shopPageLoadEventWithBreadcrumb(
                shopCategoryMap
            )
        )
    }

    override fun reportShopScreenBackButtonPressEvent() {
        analytics.trackEvent(
            shopAnalyticsEventFactory.shopScreenBackButtonPressEvent()
        )
    }

    /**
     * Passes the department, category, view and selection state to the factory inside the
     * compliance gate; the shopDataStore argument is not passed on.
     */
    override fun reportShopScreenDepartmentSelectionEvent(
        departmentName: String,
        isCompliant: Boolean,
        categoryName: String,
        shopView: String,
        isSelected: Boolean,
        shopDataStore: ShopDataStore
    ) {

        wmhmdaComplianceChecker.ifCompliantThenReportEvent(isCompliant) {
            analytics.trackEvent(
                shopAnalyticsEventFactory.shopScreenDepartmentSelectionEvent(
                    departmentName,
                    categoryName,
                    shopView,
                    isSelected,
                )
            )
        }
    }

    /**
     * Works like the department selection report, but the espot string takes the place of the
     * department and category names.
     */
    override fun reportShopScreenDepartmentSelectionEventForEspot(
        espotString: String,
        isCompliant: Boolean,
        shopView: String,
        isSelected: Boolean,
        shopDataStore: ShopDataStore
    ) {
        wmhmdaComplianceChecker.ifCompliantThenReportEvent(isCompliant) {
            analytics.trackEvent(
                shopAnalyticsEventFactory.shopScreenDepartmentSelectionEventForEspot(
                    espotString,
                    shopView,
                    isSelected,
                )
            )
        }
    }

    override fun reportShopScreenFeatureServiceClickEvent() {
        analytics.trackEvent(
            shopAnalyticsEventFactory.shopScreenFeatureServiceClickEvent()
        )
    }

    override fun reportShopScreenGridItemClickEvent(pageName: String, isCompliant: Boolean, shopView: String) {
        wmhmdaComplianceChecker.ifCompliantThenReportEvent(isCompliant) {
            analytics.trackEvent(
                shopAnalyticsEventFactory.shopScreenGridItemClickEvent(
                    pageName,
                    shopView
                )
            )
        }
    }

    /**
     * Toggle selections are tracked without a compliance gate, and both strings go to the factory
     * unchanged.
     */
    override fun reportShopScreenToggleSelectionEvent(
        interactionName: String,
        interactionType: String
    ) {
        analytics.trackEvent(
            shopAnalyticsEventFactory.shopScreenToggleSelectionEvent(
                interactionName,
                interactionType,
            )
        )
    }

    /**
     * The whole parentCategory list goes to the factory, so how the path is joined into event
     * fields is decided there.
     */
    override fun reportShopSubCategoryClickEvent(
        parentCategory: List<String>,
        isCompliant: Boolean,
        showView: String,
        isSelected: Boolean,
    ) {
        wmhmdaComplianceChecker.ifCompliantThenReportEvent(isCompliant) {
            analytics.trackEvent(
                shopAnalyticsEventFactory.shopSubCategoryClickEvent(
                    parentCategory,
                    showView,
                    isSelected,
                )
            )
        }
    }

    override fun reportShopSubCategoryScreenBackButtonPressEvent(
        category: String,
        subCategory: String,
        isCompliant: Boolean,
    ) {
        wmhmdaComplianceChecker.ifCompliantThenReportEvent(isCompliant) {
            analytics.trackEvent(
                shopAnalyticsEventFactory.shopSubCategoryScreenBackButtonPressEvent(
                    category,
                    subCategory
                )
            )
        }
    }
}
