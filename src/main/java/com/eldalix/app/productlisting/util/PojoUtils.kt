/*
 * Builds a BffRequest that wraps a CriteoRequest, where every argument except the caller's
 * placements is a fixed literal or null, so only the placement list changes from one call to the
 * next.
 */
package com.eldalix.app.productlisting.util

import com.eldalix.app.core.model.network.BffRequest
import com.eldalix.app.core.model.network.CriteoRequest
import com.eldalix.app.core.model.network.Placement

/**
 * Builds dummy request objects for the given placements.
 */
class PojoUtils {

    /**
     * This is private, so it is reached only through getDummyBffRequest. The placements go
     * straight into the constructor and context stays null.
     */
    private fun getDummayCriteoRequest(placements: List<Placement>): CriteoRequest {
        return CriteoRequest(
            userIdType = "aios",
            userId = "48266",
            context = null,
            placements = placements,
            requestId = "bca51035-6722-42f3-a2fd-c5c64f0e2d57"

        )
    }

    /**
     * The nested request and the outer request each get their own hard-coded userId literal.
     */
    internal fun getDummyBffRequest(placements: List<Placement>): BffRequest {
        return BffRequest(
            criteoRequest = getDummayCriteoRequest(placements),
            deviceId = "07060-3518",
            domainName = "www.shop.example",
            userId = "12026540",
            warehouseId = "350",
            acceptLanguage = "en-US",
            consumer = "1166",
            imageUrlPrefix = "images.shop-static.example\\/ImageDelivery\\/imageService",
            isPreview = false,


        )
    }

}
