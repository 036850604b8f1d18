/*
 * Serializable read-only record of an optional type and numeric value, start and end date strings,
 * and order and customer limits, each null when absent.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

@Serializable
public data class Custom(
  public val type: String? = null,
  public val value: Double? = null,
  public val startDate: String? = null,
  public val endDate: String? = null,
  public val orderLimit: Int? = null,
  public val customerLimit: Int? = null,
)
