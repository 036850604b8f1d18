package com.eldalix.app.android.util

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * The app's navigation between its screens: native destinations named by a feature key, the
 * warehouse tools and sign-in screens, and the shopping context overlay. Written from its callers
 * (the activities, the more menu, the rewards page and the shopping list), with only the members
 * they call; NavigationUtilImpl (LaunchUtil and Router, as its Hilt factory shows) is still to come.
 */
interface NavigationUtil {
    /**
     * Goes to the native screen that [destination] names; a key this app handles elsewhere is
     * passed on to [navigateToNative].
     */
    suspend fun navigateToNativeDestination(
        activity: Activity,
        destination: String,
        navigateToNative: ((String) -> Unit)? = null,
    )

    /**
     * Shows [fragment] from the warehouse tools; [name] is the navigation's key (for example
     * "savings_to_warehouse_savings").
     */
    fun handleWarehouseToolsNavigation(fragmentManager: FragmentManager, fragment: Fragment, name: String)

    /**
     * Shows the sign-in [fragment] over the tab titled [tabTitle].
     */
    fun handleAuthNavigation(fragmentManager: FragmentManager, fragment: Fragment, tabTitle: String)

    fun dismissShoppingContext(parent: FragmentManager)

    /**
     * Dismisses the shopping context, then runs [afterDismissed] (which opens the next one).
     */
    fun dismissShoppingContextWithOpenNew(parent: FragmentManager, afterDismissed: () -> Unit)
}
