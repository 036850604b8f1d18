/*
 * Resolves a Firebase Dynamic Link carried by an incoming Intent and reports it through
 * caller-supplied callbacks, logging any failure before signalling it.
 */
package com.eldalix.app.common.firebasedynamiclink

import android.content.Intent
import android.net.Uri
import com.eldalix.app.core.dynamiclink.DynamicLinkManager
import com.eldalix.app.core.logger.Logger
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import javax.inject.Inject

class FirebaseDynamicLinkManager @Inject constructor(
    val logger: Logger
) : DynamicLinkManager {

    override fun getDynamicLink(
        intent: Intent,
        onSuccess: (Uri?) -> Unit,
        onFailure: () -> Unit
    ) {
        // Asynchronous; onSuccess receives null when Firebase returns no link data, so success
        // does not guarantee a Uri.
        Firebase.dynamicLinks.getDynamicLink(intent)
            .addOnSuccessListener { pendingDynamicLinkData ->
                onSuccess(pendingDynamicLinkData?.link)
            }
            .addOnFailureListener { e ->
                logger.error("DynamicLink", "onFailure:", e)
                // The exception is not passed on, so callers learn only that the lookup failed.
                onFailure()
            }
    }
}
