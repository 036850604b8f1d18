/*
 * Serializable title and description pair; with no defaults, decoding fails if either field is
 * missing.
 */
package com.eldalix.app.warehouse.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WHSpecialHoursTitle(
  val title : String,
  val description : String
)
