/*
 * Holds optional executive-hours, gold-hours and holiday texts; every field defaults to null, so
 * kotlinx.serialization can decode input that lacks any field.
 */
package com.eldalix.app.warehouse.warehousemain.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ExeMembershipText(
    var executiveHoursKey: String? = null,
    val executiveHoursTitle: String?=null,
    val goldHoursTitle: String?=null,
    val executiveHoursBeforeStart: String?=null,
    val executiveHoursAfterStart: String?=null,
    val goldHoursBeforeStart: String?=null,
    val upcomingHolidays: String?=null
)
