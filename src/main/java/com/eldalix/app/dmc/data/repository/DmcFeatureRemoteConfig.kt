/*
 * Exposes feature flags and wallet endpoint settings from two remote configuration entries, with a
 * fallback when an entry or field is missing. The package flags object and the wallet URLs are
 * each read once, on first use, and then kept for the life of the instance. walletSettingsConfig
 * is read again on every access, so isSessionValidationRequired and isAnyVisaMasterEnabled follow
 * the current configuration. Missing boolean flags mostly fall back to false, and missing URL
 * values come back as null.
 */
package com.eldalix.app.dmc.data.repository

import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.dmc.data.model.DmcFeatureRemoteConfigFlags
import com.eldalix.app.dmc.data.model.WalletSettingsRemoteConfigData
import com.eldalix.app.dmc.data.model.WalletUrls
import javax.inject.Inject

class DmcFeatureRemoteConfig @Inject constructor(
    private val configuration: Configuration,
) {

    /**
     * Read only on first access, so later configuration changes are not seen by this instance; if
     * the read yields null, every flag getter returns its fallback.
     */
    private val dmcPackageFeatureFlag by lazy {
        configuration.getValue("DMC_Package_Transition_Config", DmcFeatureRemoteConfigFlags::class.java)
    }

    /**
     * Taken from the first read of walletSettingsConfig; if that read is null, every URL getter
     * returns null for the life of the instance.
     */
    private val dmcWalletSettingsApiUrls: WalletUrls? by lazy {
        walletSettingsConfig?.walletUrls
    }

    val isLoadPreferenceOnAccountClick
        get() = dmcPackageFeatureFlag?.loadPreferencesOnAccountClick ?: false

    val isMemberSinceEnabled
        get() = dmcPackageFeatureFlag?.dmcMemberSinceEnabled ?: false

    val isDmcValidationForceSignOut
        get() = dmcPackageFeatureFlag?.dmcValidationForceSignOut ?: false

    val isShowZeroShopCard
        get() = dmcPackageFeatureFlag?.showZeroShopCard ?: false

    val isAddPaymentOptimizationEnabled
        get() = dmcPackageFeatureFlag?.addPaymentOptimizationEnabled ?: false

    val isShowTokenExpiryMessage
        get() = dmcPackageFeatureFlag?.showTokenExpiryMessage ?: false

    val isDmcPackageNewWalletEnabled
        get() = dmcPackageFeatureFlag?.dmcPackageNewWalletEnabled ?: false

    val isWalletManualRefreshEnabled
        get() = dmcPackageFeatureFlag?.walletManualRefreshEnabled ?: false

    val isCobrandOptimizationEnabled
        get() = dmcPackageFeatureFlag?.isCobrandOptimizationEnabled ?: false

    val isDmcPackageQrCodeSpinnerEnabled
        get() = dmcPackageFeatureFlag?.dmcPackageQrCodeSpinnerEnabled ?: false

    val isDisplayUpdatedApiTime
        get() = dmcPackageFeatureFlag?.isDisplayUpdatedApiTime ?: false

    /**
     * Falls back to an empty list, so callers never get null.
     */
    val dmcCardTypes: List<String>
        get() = dmcPackageFeatureFlag?.dmcCardTypes ?: emptyList()

    val dmcWalletDomain
        get() = dmcWalletSettingsApiUrls?.walletDomain

    val dmcWalletClientId
        get() = dmcWalletSettingsApiUrls?.walletClientId

    val dmcWalletSendingApplication
        get() = dmcWalletSettingsApiUrls?.walletSendingApplication

    val isExistingAccountsNewDmcUiEnabled
        get() = dmcPackageFeatureFlag?.existingAccountsNewDmcUIEnabled ?: false

    val loadLimitDomain
        get() = dmcWalletSettingsApiUrls?.loadLimitDomain

    val inquireAtGateway
        get() = dmcWalletSettingsApiUrls?.inquireAtGateway

    /**
     * Falls back to true, unlike the other flags, so a missing wallet settings entry still
     * requires session validation.
     */
    val isSessionValidationRequired: Boolean
        get() = walletSettingsConfig?.sessionValidationRequired ?: true

    val isAnyVisaMasterEnabled: Boolean
        get() = walletSettingsConfig?.anyVisaMaster ?: false

    /**
     * Not cached: each access calls getValue again.
     */
    val walletSettingsConfig: WalletSettingsRemoteConfigData?
        get() = configuration.getValue(
            key = "DMC_Wallet_Setting_Config",
            classType = WalletSettingsRemoteConfigData::class.java
        )
}
