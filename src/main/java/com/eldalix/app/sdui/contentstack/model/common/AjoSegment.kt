/*
 * Describes one segment record decoded with kotlinx.serialization; every field is optional and
 * stays null when missing from the input.
 */
package com.eldalix.app.sdui.contentstack.model.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The input key "id" fills segmentId.
 */
@Serializable
public data class AjoSegment(
  public val createdDate: String? = null,
  public val name: String? = null,
  public val description: String? = null,
  @SerialName(value = "id")
  public val segmentId: String? = null,
)
