/*
 * Queues show and hide calls on a FragmentTransaction supplied by the caller when tabs change, and
 * resets the account navigation to its main screen. The transaction methods only queue changes, so
 * they take effect only when the caller commits that transaction. Nothing is stored between calls.
 */
package com.eldalix.app.android.ui.main.mainactivityhelpers

import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import com.eldalix.app.account.presentation.destination.MainAccountScreenDestination
import com.eldalix.app.android.nativesearch.PlpFragment
import com.eldalix.app.android.productdetaillanding.ProductDetailPageLandingFragment
import com.eldalix.app.android.ui.main.ChildWebViewFragment
import com.eldalix.app.android.ui.main.MainWebViewFragment
import com.eldalix.app.android.webFragment.WebFragment
import com.eldalix.app.savings.presentation.ui.SavingsOfferFragment

@StabilityInferred(parameters = 1)
object FragmentVisibilityHelper {

    // Reset account tab navigation
    fun accountTabReset(navHostController: NavHostController) {
        val destination = navHostController.currentDestination
        // Navigation is skipped when there is no current destination or when it is already the
        // account main route.
        if (destination != null && destination.route != MainAccountScreenDestination.route) {
            // Popping up to the main route inclusively and then navigating to it leaves a single
            // fresh main account entry, with state discarded because saveState is false.
            val navOptions = NavOptions.Builder()
                .setPopUpTo(
                    MainAccountScreenDestination.route,
                    inclusive = true,
                    saveState = false
                )
                .build()
            try {
                navHostController.navigate(
                    MainAccountScreenDestination.route, navOptions = navOptions
                )
            } catch (e: IllegalStateException) {
                // Only IllegalStateException is caught, and the current destination is kept; other
                // exceptions propagate.
                Log.e("Navigation", "Failed to navigate: ${e.message}")
            }
        }
    }

    // Hide sign-in page for different tab
    fun hideSignInPageForDifferentTab(
    	fragmentManager: androidx.fragment.app.FragmentManager,
    	transaction: androidx.fragment.app.FragmentTransaction,
    	currentTab: String,
    ) {
        for (fragment in fragmentManager.fragments) {
            // The tag is "SIGN_IN" followed by the tab, so tab "2" matches "SIGN_IN2" and only
            // that tab's sign-in fragment is shown.
            if (fragment is ChildWebViewFragment && fragment.tag == "SIGN_IN$currentTab") {
                if (fragment.isAdded && fragment.view != null) {
                    transaction.show(fragment)
                }
            } else {
                // A null tag compares unequal to "child", so untagged fragments are hidden too.
                if (fragment.isAdded && fragment.view != null && !fragment.tag.equals("child")) {
                    transaction.hide(fragment)
                }
            }
        }
    }

    // Update fragment visibility for tab fragments
    fun updateFragmentVisibility(
    	fragmentManager: androidx.fragment.app.FragmentManager,
    	transaction: androidx.fragment.app.FragmentTransaction,
    	fragment: Fragment?,
    	isNative: Boolean,
    ) {
        val fragmentsClass = listOf(
            PlpFragment::class,
            ProductDetailPageLandingFragment::class,
            SavingsOfferFragment::class,
            WebFragment::class
        )
        for (currentFragment in fragmentManager.fragments) {
            // The match is an exact class check, so subclasses are neither shown nor hidden here.
            if (fragmentsClass.contains(currentFragment::class)) {
                if (currentFragment.isAdded && currentFragment.view != null) {
                    // When the target is a MainWebViewFragment, every listed fragment is shown
                    // whatever isNative is.
                    if (fragment is MainWebViewFragment) {
                        transaction.show(currentFragment)
                        continue
                    }
                    // Otherwise listed fragments are hidden only for native targets, and for other
                    // targets they keep their current state.
                    if (isNative) {
                        transaction.hide(currentFragment)
                    }
                }
            }
        }
    }
}
