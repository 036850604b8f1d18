/*
 * Serializable record of a featured service where every field defaults to empty and only url can
 * be reassigned.
 */
package com.eldalix.app.model.warehouse

import kotlinx.serialization.Serializable

@Serializable
data class FeaturedService(
    val name: String = "",
    val parent: String = "",
    var url: String = "",
    val targetTab: String = "",
    val feature: String = ""
)
