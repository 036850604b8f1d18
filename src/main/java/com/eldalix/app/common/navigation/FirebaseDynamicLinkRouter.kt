/*
 * Extension on NavController that asks the dynamic link manager to resolve a link from the intent,
 * then navigates to the route of the first matching local dynamic link. A null URI, no match, or
 * the empty second callback leads to no navigation.
 */
package com.eldalix.app.common.navigation

import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import com.eldalix.app.common.util.firebasedynamiclink.LocalDynamicLinkUtil
import com.eldalix.app.core.dynamiclink.DynamicLinkManager

fun NavController.handleFirebaseDynamicLink(dynamicLinkManager: DynamicLinkManager, intent: Intent) {
    dynamicLinkManager.getDynamicLink(
        intent,
        { uri: Uri? ->
            // Find the local dynamic link whose key appears in the URI and navigate to its route
            uri?.toString()?.let {

                val deepLinks = LocalDynamicLinkUtil.getLocalDynamicLinks(context)
                // Matching is a plain substring test in list order, so if several keys occur in
                // the URI, the earliest entry wins.
                deepLinks.firstOrNull { deepLink ->
                    it.contains(deepLink.key)

                }?.let { link ->
                    navigate(link.route)
                }
            }
        },
        {}
    )
}
