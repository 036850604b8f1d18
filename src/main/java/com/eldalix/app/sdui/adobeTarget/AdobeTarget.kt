/*
 * Suspending contract for refreshing segment names and fetching content for a named mbox; both
 * results may be null.
 */
package com.eldalix.app.sdui.adobeTarget

interface AdobeTarget {
    suspend fun updateAndFetchAjoSegments(): List<String>?

    suspend fun getTargetData(
        mboxName: String,
        mboxParameters: Map<String, String>?,
        pageName: String?,
        vendorId: String?,
        defaultContent: String? = "",
    ): String?
}
