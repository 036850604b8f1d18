/*
 * Routes a string destination key from the account area to its navigation target. Almost every
 * recognised key is passed unchanged to the caller-supplied navigateToNative callback. The
 * exception is "region", which is handled here by launching the region setting through the
 * injected AccountNavigation with the given activity.
 */
package com.eldalix.app.account.utils

import android.app.Activity
import com.eldalix.app.account.presentation.AccountNavigation
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class NavigationUtilImpl @Inject constructor(
    private val accountNavigation: AccountNavigation,
) : NavigationUtil {

    override suspend fun navigateToNativeDestination(
        activity: Activity,
        destination: String,
        navigateToNative: ((String) -> Unit)?
    ) {

        // An empty destination does nothing. So does any key not listed below, because the when
        // has no else branch.
        if (destination.isNotEmpty()) {
            // Keys are matched exactly and case-sensitively, including the spaced "Digital
            // Wallet". For example, "savings" invokes the callback with "savings", while "region"
            // never touches the callback. When navigateToNative is null, every key except "region"
            // is silently ignored.
            when (destination) {
                "membershipDetails" -> navigateToNative?.invoke("membershipDetails")
                "lists" -> navigateToNative?.invoke("lists")
                "savings" -> navigateToNative?.invoke("savings")
                "inbox" -> navigateToNative?.invoke("inbox")
                "passKey" -> navigateToNative?.invoke("passKey")
                "warehouseLocator" -> navigateToNative?.invoke("warehouseLocator")
                "settings" -> navigateToNative?.invoke("settings")
                "region" -> accountNavigation.launchRegionSetting(activity)
                "Digital Wallet" -> navigateToNative?.invoke("Digital Wallet")
                "rewards" -> navigateToNative?.invoke("rewards")
                "dmc" -> navigateToNative?.invoke("dmc")
                "security" -> navigateToNative?.invoke("security")
                "license" -> navigateToNative?.invoke("license")
                "deleteMyAccount" -> navigateToNative?.invoke("deleteMyAccount")
                "feedback" -> navigateToNative?.invoke("feedback")
                "reset" -> navigateToNative?.invoke("reset")
            }
        }
    }

}
