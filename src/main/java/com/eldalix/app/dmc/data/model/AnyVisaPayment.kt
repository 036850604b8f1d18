/*
 * Serializable payment settings that map snake_case JSON keys onto camelCase properties through
 * SerialName.
 */
package com.eldalix.app.dmc.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property is a nullable var that defaults to null, so a missing key decodes as null instead
 * of failing.
 */
@Serializable
data class AnyVisaPayment(
    var enabled: Boolean? = null,
    @SerialName("target_users")
    var targetUsers: List<String>? = null,
    @SerialName("all_users")
    var allUsers: Boolean? = null,
    @SerialName("add_anyvisa")
    var addAnyVisa: String? = null,
    @SerialName("show_anyvisa_card_disclaimer")
    var showAnyVisaCardDisclaimer: Boolean? = null
)
