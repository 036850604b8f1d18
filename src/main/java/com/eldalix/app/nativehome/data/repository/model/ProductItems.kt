/*
 * Holds one product entry decoded from JSON with kotlinx.serialization. Every property is nullable
 * and defaults to null, so a key missing from the payload decodes to null instead of failing. The
 * nested types come from this package and the SDUI BFF model. Each @SerialName repeats its
 * property name, so renaming a property does not change which JSON key it reads.
 */
package com.eldalix.app.nativehome.data.repository.model

import com.eldalix.app.sdui.bff.model.Description
import com.eldalix.app.sdui.bff.model.PillBadgesItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both the lists and their elements are nullable, so callers must handle a missing list and null
 * entries inside it. The price bounds are separate Doubles, and buyable is an Int rather than a
 * Boolean.
 */
@Serializable
data class ProductItems (

	@SerialName("buyable") val buyable : Int? = null,
	@SerialName("compareProductButton") val compareProductButton : Boolean? = null,
	@SerialName("itemNumber") val itemNumber : String? = null,
	@SerialName("addToListButton") val addToListButton : Boolean? = null,
	@SerialName("fieldData") val fieldData : FieldData? = null,
	@SerialName("additionalFieldData") val additionalFieldData : AdditionalFieldData? = null,
	@SerialName("minSalePrice") val minSalePrice : Double? = null,
	@SerialName("description") val description : Description? = null,
	@SerialName("childData") val childData : List<ChildDataItem?>? = null,
	@SerialName("memberOnlyItemBadge") val memberOnlyItemBadge : Boolean? = null,
	@SerialName("maxSalePrice") val maxSalePrice : Double? = null,
	@SerialName("itemId") val itemId : String? = null,
	@SerialName("pillBadges") val pillBadges : List<PillBadgesItem?>? = null,
	@SerialName("productImage") val productImage : String? = null,
	@SerialName("fsaBadge") val fsaBadge : Boolean? = null,
	@SerialName("fsaProduct") val fsaProduct : Boolean? = null,
	@SerialName("hasSingleSku") val hasSingleSku : Boolean? = null,
	@SerialName("inventoryAvailable") val inventoryAvailable : Boolean? = null,
	@SerialName("attributes") val attributes : List<AttributesItem?>? = null,
	@SerialName("productUrl") val productUrl : String? = null,
	@SerialName("programTypes") val programTypes : String? = null,
	@SerialName("productDeliveryBadge") val productDeliveryBadge : Boolean? = null
)
