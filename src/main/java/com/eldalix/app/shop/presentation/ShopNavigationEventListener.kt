package com.eldalix.app.shop.presentation

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

/**
 * Implementations inherit the defaults on onLoadCategoryLanding and cannot redeclare them.
 * animateContentTransition has no default and comes last, so callers must name it unless they pass
 * every argument.
 */
interface ShopNavigationEventListener {
    /**
     * Navigation events to decide on the bnv visibility.
     */
    val bottomTabNavigationView: ComposeView
    fun setBottomNavigationVisibility(visible: Boolean)

    /**
     * Navigation events for the bottom tabs.
     */
    fun onMenuTabSelected(
        tabId: String,
        tabTitle: String,
        tabTargetUrl: String,
        isSearch: Boolean,
    )

    fun onHomeTabSelected(tabId: String, tabTitle: String)
    fun onWarehouseTabSelected()

    /**
     * Reports a screen load analytics event for the given fragment.
     */
    fun reportLoadAnalyticsEvent(fragment: Fragment)

    fun tryToNavigateToShoppingContext(url: String): Boolean

    /**
     * Loads the category landing page for the given category.
     */
    fun onLoadCategoryLanding(
        categoryId: String,
        title: String = "",
        isTopLevel: Boolean = false,
        isSearch: Boolean = false,
        searchInputs: Map<String, String> = emptyMap(),
        isAnalyticsLoad: Boolean = false,
        breadcrumbMetaData: List<String> = emptyList(),
        animateContentTransition: Boolean,
    )
}
