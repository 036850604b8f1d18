/*
 * Describes a serializable request body for adding a shop card, funded from a source card, to a
 * merchant.
 */
package com.eldalix.app.core.model.network

import kotlinx.serialization.Serializable

/**
 * Every field may be omitted; only bucket has a non-null default, ShopCard.
 */
@Serializable
data class AddShopCardRequest(
    val merchantTransactionId: String? = null,

    val merchantId: String? = null,

    val altMerchantId: String? = null,

    val sourceShopCardNumber: String? = null,

    val sourceShopCardSecurityCode: String? = null,

    val bucket: String? = "ShopCard",

    val fundAmount: FundAmount? = null,

    val transactionDescription: String? = null
) : BaseRequest()
