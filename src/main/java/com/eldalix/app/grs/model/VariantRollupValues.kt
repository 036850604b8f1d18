/*
 * Holds rollup values decoded by kotlinx.serialization from dotted JSON keys such as
 * "attributes.buyable", with each property an optional list whose elements may also be null.
 */
package com.eldalix.app.grs.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a JSON object that lacks a key still decodes, and that
 * property is left null.
 */
@Serializable
data class VariantRollupValues(
    @SerialName("attributes.program_types")
    val programTypes: List<String?>? = null,
    @SerialName("attributes.member_only")
    val memberOnly: List<String?>? = null,
    @SerialName("attributes.start_date")
    val startDate: List<String?>? = null,
    @SerialName("attributes.marketing_statement")
    val itemProductMarketingStatement: List<String?>? = null,
    @SerialName("price")
    val price: List<Double?>? = null,
    @SerialName("attributes.buyable")
    val buyable: List<Double?>? = null
)
