package com.eldalix.app.android.util

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.eldalix.app.android.R
import com.eldalix.app.common.navigation.NavigationConstant
import com.eldalix.app.core.navigation.Router
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Written from its Hilt factory (LaunchUtil and Router) and its callers, with only the members
 * they call. Warehouse tools and sign-in screens open over MainActivity's main container and go
 * on the back stack (closeSignIn pops one entry), tagged as MainActivity and FragmentVisibilityHelper
 * look them up ("<name>WH_TOOLS", "SIGN_IN<tab>"); the shopping context is the back stack entry
 * that EnterToShoppingContextFlowViewModel names "shopping_context_<trigger>".
 */
@Singleton
class NavigationUtilImpl @Inject constructor(
    private val launchUtil: LaunchUtil,
    private val router: Router,
) : NavigationUtil {

    override suspend fun navigateToNativeDestination(
        activity: Activity,
        destination: String,
        navigateToNative: ((String) -> Unit)?,
    ) {
        // An empty destination does nothing. Every key goes to the caller's callback; without
        // one, the keys LaunchUtil opens by itself are launched here (others are dropped).
        if (destination.isEmpty()) return
        if (navigateToNative != null) return navigateToNative(destination)
        when (destination) {
            "warehouseLocator" -> launchUtil.launchWarehouseLocator(activity)
            "savings" -> launchUtil.launchSavings(activity)
        }
    }

    override fun handleWarehouseToolsNavigation(fragmentManager: FragmentManager, fragment: Fragment, name: String) {
        router.addFragment(
            fragmentManager,
            fragment,
            R.id.main_fragment_container,
            null,
            name + NavigationConstant.WAREHOUSE_TOOLS_TAG,
            allowStateLoss = true,
            addToBackStack = true,
        )
    }

    override fun handleAuthNavigation(fragmentManager: FragmentManager, fragment: Fragment, tabTitle: String) {
        router.addFragment(
            fragmentManager,
            fragment,
            R.id.main_fragment_container,
            null,
            "SIGN_IN$tabTitle",
            allowStateLoss = true,
            addToBackStack = true,
        )
    }

    override fun dismissShoppingContext(parent: FragmentManager) {
        popShoppingContext(parent, immediate = false)
    }

    override fun dismissShoppingContextWithOpenNew(parent: FragmentManager, afterDismissed: () -> Unit) {
        // The pop runs at once, so the next context is added over the screen below, not over the
        // one being dismissed.
        popShoppingContext(parent, immediate = true)
        afterDismissed()
    }

    private fun popShoppingContext(fragmentManager: FragmentManager, immediate: Boolean) {
        val count = fragmentManager.backStackEntryCount
        if (count == 0) return
        val name = fragmentManager.getBackStackEntryAt(count - 1).name
        if (name?.startsWith(SHOPPING_FRAGMENT_TAG) == true) {
            router.popBackStack(fragmentManager, immediate, name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    private companion object {
        const val SHOPPING_FRAGMENT_TAG = "shopping_context"
    }
}
