/*
 * Holds wallet remote-configuration values decoded with kotlinx.serialization, where each
 * property's default applies when its key is absent from the input.
 */
package com.eldalix.app.dmc.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName reads properties from differently named keys, so zeroBalanceErrorCodes comes from
 * cardBalanceErrorCodes; an absent scanTimeout yields 10 and an absent session_validation_required
 * yields true.
 */
@Serializable
data class WalletSettingsRemoteConfigData(

    @SerialName("wallet_settings")
    var walletSettings: List<WalletSettings> = emptyList(),
    var walletUrls: WalletUrls? = null,
    @SerialName("anyvisa_master")
    var anyVisaMaster: Boolean? = null,
    @SerialName("anyvisa_payment")
    var anyVisaPaymentInfo: AnyVisaPayment? = null,
    var scanTimeout: Int = 10,
    val cardErrorCodes: List<String>? = null,
    val pinErrorCodes: List<String>? = null,
    val loadLimitErrorCodes: List<String>? = null,
    @SerialName("cardBalanceErrorCodes")
    val zeroBalanceErrorCodes: List<String>? = null,
    val giftCardErrorCodes: List<String>? = null,
    @SerialName("session_validation_required")
    val sessionValidationRequired: Boolean? = true
)
