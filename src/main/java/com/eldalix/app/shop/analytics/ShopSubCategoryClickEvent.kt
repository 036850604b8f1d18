/*
 * Builds the "navclick" payload for a subcategory tap from a path of category names: combineCat
 * creates the map during property initialization, and the init block, which runs afterwards,
 * overwrites abTestExp with the chosen variant and adds shopView for the new design.
 */
package com.eldalix.app.shop.analytics

import com.eldalix.app.core.analytics.AnalyticsEvent
import com.eldalix.app.core.analytics.AnalyticsProvider
import com.eldalix.app.core.analytics.AnalyticsType

internal class ShopSubCategoryClickEvent(
    private val parentCategory: List<String>,
    shopView : String,
    isNewShop : Boolean
) : AnalyticsEvent {

    override var eventName: String = "navclick"

    override var eventData: MutableMap<String, Any>? = combineCat()

    override var analyticsProvider: List<AnalyticsProvider>? = listOf(
        AnalyticsProvider.ANALYTICS_ADOBE
    )

    override var eventType: List<AnalyticsType>? = listOf(
        AnalyticsType.ANALYTICS_TYPE_ACTION
    )

    init {
        if(isNewShop){
            eventData?.put("shopView",shopView)
            eventData?.put("abTestExp","Shop Test Design" + " | New")
        }else{
            eventData?.put("abTestExp",("Shop Test Design" + " | New").replace("New","Old"))
        }
    }
    /**
     * For ["Women", "Dresses"] this gives navname "Shop | Women | Dresses" and pageName "Shop |
     * Women"; an empty first entry yields pageName "Shop".
     */
    private fun combineCat(): MutableMap<String, Any> {
        // An empty path returns an empty map, so the event then carries only the A/B and shopView
        // fields set in init.
        if (parentCategory.isEmpty())
            return mutableMapOf()

        val navname = StringBuilder()
        navname.append("Shop")
        parentCategory.forEachIndexed { _, item ->
            navname.append(" | ")
            navname.append(item)
        }

        return mutableMapOf<String, Any>().apply {
            put("navname",navname.toString())
            put("abTestName","Shop Test Design")
            put("abTestExp","Shop Test Design" + " | New")
            put("pageName", if (parentCategory.first().isEmpty()) "Shop" else "Shop | ${parentCategory.first()}")
            put("pageType","Shop")
        }
    }

}
