package com.eldalix.app.android.util

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * What the new bottom tab bar's screens open: the tab web pages (Shop, Warehouse) and the native
 * destinations of menu and pill-bar items.
 */
interface NewBottomNavigationUtil {
    /**
     * A tab web page for [url]. [onBackAction] runs once when the page leaves the screen (closed
     * with no history left), not when the activity finishes.
     */
    @Suppress("LongParameterList")
    fun createTabWebViewFragment(
        activity: FragmentActivity,
        url: String,
        queryParams: Map<String, String>?,
        title: String,
        isFromWarehouseSelector: Boolean,
        useStaticTitle: Boolean,
        popOneEntityInBackStack: Boolean,
        isSearchResult: Boolean,
        onBackAction: (() -> Unit)?,
    ): Fragment

    /**
     * Opens the native screen of a menu/pill-bar item: [identifier] names the service ("pharmacy",
     * "photo", a warehouse service ...); [isNative] is true when the item has no page of its own
     * ([url] empty).
     */
    @Suppress("LongParameterList")
    fun navigateToNativeDestination(
        activity: Activity,
        name: String?,
        url: String?,
        identifier: String?,
        isNative: Boolean,
        fragmentManager: FragmentManager,
    )
}
