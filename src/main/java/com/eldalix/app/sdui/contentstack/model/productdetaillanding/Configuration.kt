/*
 * Serializable holder for two optional, mutable text settings, each null when absent.
 */
package com.eldalix.app.sdui.contentstack.model.productdetaillanding

import kotlinx.serialization.Serializable

@Serializable
public data class Configuration(
  public var column: String? = null,
  public var variantStyleType: String? = null,
)
