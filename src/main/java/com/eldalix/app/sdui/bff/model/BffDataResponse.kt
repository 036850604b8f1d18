/*
 * Serializable wrapper whose only field, the homepage, defaults to null.
 */
package com.eldalix.app.sdui.bff.model

import kotlinx.serialization.Serializable

@Serializable
data class BffDataResponse(
    val homepage: HomepageResponse? = null,
)
