/*
 * Reads one remote configuration entry, deserialized into a flag object, and exposes each of its
 * fields as a Boolean that falls back to false.
 */
package com.eldalix.app.common.configuration

import com.eldalix.app.core.configuration.Configuration

import javax.inject.Inject

/**
 * Provides easy access to read Remote Config values related to DMC modernization feature flags.
 */

class DMCModernizationRemoteConfig @Inject constructor(
    private val configuration: Configuration
) {

    /**
     * Fetched on first access and cached for this instance's lifetime, so this object never
     * re-reads the entry.
     */
    private val dmcModernizationFeatureFlag: DMCModernizationRemoteConfigFlag? by lazy {
        configuration.getValue(
            "account_optimization", DMCModernizationRemoteConfigFlag::class.java
        )
    }

    /**
     * Either a null flag object or a null field yields false.
     */
    fun isAccountMenuEnabled() = dmcModernizationFeatureFlag?.accountMenu ?: false
    fun isAuthenticationEnabled() = dmcModernizationFeatureFlag?.authentication ?: false
    fun isInboxEnabled() = dmcModernizationFeatureFlag?.inbox ?: false
    fun isPasskeyEnabled() = dmcModernizationFeatureFlag?.passkey ?: false
    fun isRewardsEnabled() = dmcModernizationFeatureFlag?.rewards ?: false
    fun isSharedMembershipDataEnabled() =
        dmcModernizationFeatureFlag?.isSharedMemberDataEnabled ?: false
    fun isComposeNavigationEnabled() = dmcModernizationFeatureFlag?.composeNavigation ?: false
}
