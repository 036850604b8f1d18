package com.eldalix.app.account.helpers

import com.eldalix.app.common.configuration.DMCModernizationRemoteConfig
import com.eldalix.app.ui.featureflag.FeatureFlag
import javax.inject.Inject

/**
 * Most checks read FeatureFlag. Compose navigation alone comes from the DMC modernization remote
 * config.
 */
class AccountFeatureFlagHelper @Inject constructor(
    private val dmcModernizationFeatureFlag: DMCModernizationRemoteConfig,
    private val featureFlag: FeatureFlag
) {
    fun isBusinessFlagEnabled(): Boolean {
        return featureFlag.isBusinessTileEnabled()
    }
    
    fun isComposeNavigationEnabled(): Boolean {
        return dmcModernizationFeatureFlag.isComposeNavigationEnabled()
    }

    fun isCostcoHashIDFlagOn(): Boolean {
        return featureFlag.isCostcoHashIdFlagOn()
    }

    /**
     * Checks if the DMC Half Sheet Feature is On
     *
     * @return `true` if the DMC Half Sheet Feature is On, otherwise `false`.
     */
    fun isDMCHalfSheetEnabled(): Boolean {
        return featureFlag.isDMCHalfSheetOn()
    }
   
    fun isDmcWalletGAEnabled(): Boolean {
        return featureFlag.isDigitalWalletGAEnabled()
    }

    /**
     * Checks if the inbox feature flag is On
     *
     * @return `true` if the InboxFeatureFlag is true, otherwise `false`.
     */
    fun isInboxFeatureFlagOn(): Boolean {
        return featureFlag.isInboxFeatureFlagOn()
    }

    fun isNewBottomNavigationAndIANavHeaderFlagOn(): Boolean {
        // This is true only when both the new bottom navigation flag and the IA nav header flag
        // are on.
        return featureFlag.isNewBottomNavigationFlagOn() && featureFlag.isIANavHeaderFeatureFlagOn()
    }

    fun isNewInboxScrollToViewEnable(): Boolean {
        return featureFlag.isNewInboxScrollToViewEnable()
    }

    /**
     * This method return disabled secure flag screenshot value
     *
     * @return `true` if the feature flag is enabled, otherwise `false`.
     */
    fun isSecureScreenshotFlagDisabled(): Boolean {
        // A true result means the secure screenshot protection is turned off, not on.
        return featureFlag.isSecureScreenshotFlagDisabled()
    }
}
