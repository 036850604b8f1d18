/*
 * Carries wallet URLs and identifiers decoded through kotlinx.serialization; decoding fails unless
 * both required card and payment strings exist, while the other keys may be absent and become
 * null.
 */
package com.eldalix.app.dmc.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys must match each SerialName exactly, including mixed case like "wallet_Domain",
 * while merchantId and altMerchantId are read under their property names.
 */
@Serializable
data class WalletUrls(
    @SerialName("add_shop_card")
    var addShopCard: String,
    @SerialName("add_payment")
    var addPayment: String,
    @SerialName("wallet_Domain")
    var walletDomain: String? = null,
    @SerialName("wallet_Clientid")
    var walletClientId: String? = null,
    @SerialName("wallet_sending_application")
    var walletSendingApplication: String? = null,
    var merchantId: String? = null,
    var altMerchantId: String? = null,
    @SerialName("inquire_at_gateway")
    var inquireAtGateway: String? = null,
    @SerialName("load_limit_domain")
    var loadLimitDomain: String? = null
)
