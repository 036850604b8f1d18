package com.eldalix.app.android.ui.main

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModel
import com.eldalix.app.android.R
import com.eldalix.app.android.domain.shoppingcontext.ShoppingContextProvider
import com.eldalix.app.android.domain.shoppingcontext.model.ShoppingContext
import com.eldalix.app.android.ui.shoppingcontext.ShoppingContextFragment
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * View model that handles Shopping Context Flow navigation
 */
@HiltViewModel
class EnterToShoppingContextFlowViewModel @Inject constructor(
    private val shoppingContextProvider: ShoppingContextProvider
) : ViewModel() {

    fun getShoppingContextByUrl(targetUrl: String): ShoppingContext? {
        return shoppingContextProvider.getShoppingContextByUrl(targetUrl)
    }

    /**
     * Check is [ShoppingContextFragment] opened
     *
     * @param fragmentManager fragment manager for checking current fragment state
     *
     * @return true if [ShoppingContextFragment] is opened, false otherwise
     */
    fun isShoppingContextOpened(fragmentManager: FragmentManager): Boolean {
        // Only the top back stack entry is checked, so a shopping context lying under another
        // fragment gives false.
        val backStackEntryCount = fragmentManager.backStackEntryCount

        // Last appeared fragment check
        if (backStackEntryCount > 0) {
            val lastFragmentTag =
                fragmentManager.getBackStackEntryAt(backStackEntryCount - 1).name
            // Back stack entry names are SHOPPING_FRAGMENT_TAG plus "_" and the trigger regex, so
            // a prefix match covers every trigger.
            return lastFragmentTag?.startsWith(SHOPPING_FRAGMENT_TAG) == true
        }
        return false
    }

    /**
     * Method for try to navigate to shopping context if possible
     *
     * @param targetUrl target url
     * @param containerId container for [ShoppingContextFragment] fragment
     * @param fragmentManager fragment manager
     * @return true if navigation was done, false otherwise
     */
    fun tryToNavigateToShoppingContext(
        targetUrl: String,
        @IdRes containerId: Int,
        fragmentManager: FragmentManager
    ): Boolean {
        // Returns true only when the provider maps the URL to a context.
        getShoppingContextByUrl(targetUrl)?.let { shoppingContext ->
            navigateToShoppingContext(shoppingContext, containerId, fragmentManager)
            return true
        }

        return false
    }

    fun navigateToShoppingContext(
        shoppingContext: ShoppingContext,
        @IdRes containerId: Int,
        fragmentManager: FragmentManager
    ) {
        val shoppingContextFragment =
            ShoppingContextFragment.newInstanceForUrl(shoppingContext.targetUrl)
        navigateToShoppingContext(
            shoppingContextFragment,
            containerId,
            fragmentManager,
            shoppingContext.triggerScheme.urlRegexes.firstOrNull() ?: ""
        )
    }

    private fun navigateToShoppingContext(
        shoppingContextFragment: Fragment,
        @IdRes containerId: Int,
        fragmentManager: FragmentManager,
        triggerScheme: String
    ) {
        val backStackCount = fragmentManager.backStackEntryCount
        val newTag = "${SHOPPING_FRAGMENT_TAG}_$triggerScheme"

        // If the last watching fragment is same don't proceed anymore
        if (backStackCount > 0) {
            val lastFragmentTag =
                fragmentManager.getBackStackEntryAt(backStackCount - 1).name
            // Opening the same trigger while it is already on top is skipped, so repeated calls
            // don't stack duplicates.
            if (newTag == lastFragmentTag) {
                return
            }
        }

        // Entering slides up and popping slides down; the zeros leave the covered fragment
        // unanimated, and add keeps it alive underneath.
        fragmentManager.beginTransaction().setCustomAnimations(
            R.anim.slide_up,
            0,
            0,
            R.anim.slide_down
        ).add(
            containerId,
            shoppingContextFragment,
            SHOPPING_FRAGMENT_TAG
        ).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .addToBackStack(newTag)
            .commitAllowingStateLoss()
    }

    companion object {
        const val SHOPPING_FRAGMENT_TAG = "shopping_context"
    }

}
