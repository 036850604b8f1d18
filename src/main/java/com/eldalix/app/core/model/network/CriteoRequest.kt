/*
 * Holds optional request fields in a kotlinx-serializable data class that extends BaseRequest.
 */
package com.eldalix.app.core.model.network

import kotlinx.serialization.Serializable

/**
 * Every field except nolog defaults to null, so callers must pass nolog; visitorId and block can
 * change after construction.
 */
@Serializable
data class CriteoRequest(
    val appName: String? = null,
    val criteoPartnerId: String? = null,
    val customerId: String? = null,
    val nolog: Int?,
    val placements: List<Placement?>? = null,
    val regionId: String? = null,
    var visitorId: String? = null,
    var block: Int? = null,
) : BaseRequest()
