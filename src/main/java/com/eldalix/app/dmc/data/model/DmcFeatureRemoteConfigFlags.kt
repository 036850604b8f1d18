/*
 * Holds a set of feature flags decoded with kotlinx.serialization, where every flag is a nullable
 * Boolean defaulting to null, so a key absent from the input stays null and callers can tell "not
 * set" apart from false. The card type list instead defaults to an empty list.
 */
package com.eldalix.app.dmc.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DmcFeatureRemoteConfigFlags(
    @SerialName("existing_accounts_new_dmc_UI_enabled")
    var existingAccountsNewDmcUIEnabled: Boolean? = null,
    @SerialName("dmcpackage_new_wallet_enabled")
    var dmcPackageNewWalletEnabled: Boolean? = null,
    @SerialName("dmcpackage_new_dmc_enabled")
    var dmcPackageNewDmcEnabled: Boolean? = null,
    @SerialName("show_token_expiry_message")
    var showTokenExpiryMessage: Boolean? = null,
    @SerialName("dmcpackage_qrcode_spinner_enabled")
    var dmcPackageQrCodeSpinnerEnabled: Boolean? = null,
    @SerialName("wallet_manual_refresh_enabled")
    var walletManualRefreshEnabled: Boolean? = null,
    var addPaymentOptimizationEnabled: Boolean? = null,
    @SerialName("displayUpdatedApiTime")
    var isDisplayUpdatedApiTime: Boolean? = null,
    @SerialName("dmc_validation_force_signout")
    var dmcValidationForceSignOut: Boolean? = null,
    var dmcCardTypes: ArrayList<String> = arrayListOf(),
    @SerialName("show_zero_shop_card")
    var showZeroShopCard: Boolean? = null,
    @SerialName("load_preference_on_account_click")
    val loadPreferencesOnAccountClick: Boolean? = null,
    @SerialName("dmc_member_since_enabled")
    val dmcMemberSinceEnabled: Boolean? = null,
    val isCobrandOptimizationEnabled: Boolean? = null,
)
