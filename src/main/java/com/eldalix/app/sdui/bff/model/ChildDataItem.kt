/*
 * Serializable child entry whose additionalFieldData goes through the custom
 * EmptyObjectToChildFieldData serializer rather than the default one; both fields default to null.
 */
package com.eldalix.app.sdui.bff.model

import com.eldalix.app.sdui.util.EmptyObjectToChildFieldData
import kotlinx.serialization.Serializable

@Serializable
data class ChildDataItem(
  val itemNumber: String? = null,
  @kotlinx.serialization.Serializable(with = EmptyObjectToChildFieldData::class)
  val additionalFieldData: ChildFieldData? = null,
)
