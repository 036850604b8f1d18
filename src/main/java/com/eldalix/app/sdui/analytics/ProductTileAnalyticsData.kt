/*
 * Carries the payload for carousel analytics reports; every field except pageType has a default.
 */
package com.eldalix.app.sdui.analytics

/**
 * pageType holds the NavigationSource object, not a string.
 */
data class ProductTileAnalyticsData(
    var pageName: String = "",
    var pageCrumbs: String = "",
    var pageCrumbsTop: String = "",
    val fullURL: String = "",
    val isFab: Boolean = false,
    val espot: String = "",
    var pageType: NavigationSource,
    val isQuantityIncreased: Boolean = false,
    val isManuallyEntered: Boolean = false,
    val isFSAChd: Boolean = false,
    var productData: Map<String, Any> = emptyMap(),
)
