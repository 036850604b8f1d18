package com.eldalix.app.warehouse.data.model

/**
 * Service/link info for a warehouse.
 */
data class ServiceInfo(
    val showButton: Boolean? = null,
    val targetTab: String? = null,
    val url: String? = null,
    val feature: String? = null,
    val name: String? = null
)
