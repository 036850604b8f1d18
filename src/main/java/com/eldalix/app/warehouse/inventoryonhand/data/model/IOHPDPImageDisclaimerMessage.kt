/*
 * Serializable model holding an optional default disclaimer text and optional department messages,
 * each null when absent.
 */
package com.eldalix.app.warehouse.inventoryonhand.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The singular JSON key departmentMessage maps to the plural property, so renaming the property
 * keeps decoding intact.
 */
@Serializable
public data class IOHPDPImageDisclaimerMessage(
  @SerialName("defaultMessage")
  public val defaultMessage: String? = null,
  @SerialName("departmentMessage")
  public val departmentMessages: List<DepartmentMessage>? = null,
)
