package com.eldalix.app.account.di

import android.content.Context
import com.eldalix.app.account.analytics.AccountAnalytics
import com.eldalix.app.account.analytics.AccountAnalyticsHelper
import com.eldalix.app.account.helpers.AccountFeatureFlagHelper
import com.eldalix.app.account.helpers.AccountHelper
import com.eldalix.app.account.helpers.AccountPermissionsHelper
import com.eldalix.app.account.utils.PermissionUtils
import com.eldalix.app.common.configuration.DMCModernizationRemoteConfig
import com.eldalix.app.common.util.AppUtils
import com.eldalix.app.core.telemetry.Telemetry
import com.eldalix.app.dmc.utils.DMCMembershipCardUtil
import com.eldalix.app.ui.featureflag.FeatureFlag
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Installed in the singleton component, so each binding below is shared app-wide.
 */
@Module
@InstallIn(SingletonComponent::class)
object AccountModule {

    @Provides
    @Singleton
    fun provideAccountHelper(
        dmcMembershipCardUtil: DMCMembershipCardUtil,
        telemetry: Telemetry,
        context: Context,
        appUtils: AppUtils
    ): AccountHelper {
        // The arguments are reordered to match the AccountHelper constructor: util, telemetry,
        // appUtils, then context.
        return AccountHelper(dmcMembershipCardUtil, telemetry, appUtils, context)
    }

    /**
     * Provides an instance of [AccountAnalyticsHelper] for managing analytics events related to the Account feature.
     *
     * @param accountAnalytics The analytics tracking implementation for account-related events.
     * @param accountFeatureFlagHelper Helper for checking feature flag states.
     * @return An instance of [AccountAnalyticsHelper] used for logging analytics events.
     */
    @Provides
    @Singleton
    fun providesAccountAnalyticsHelper(
        accountAnalytics: AccountAnalytics,
        accountFeatureFlagHelper: AccountFeatureFlagHelper
    ): AccountAnalyticsHelper {
        // The analytics helper depends on the singleton flag helper bound below, so both share one
        // flag source.
        return AccountAnalyticsHelper(accountAnalytics, accountFeatureFlagHelper)
    }

    @Provides
    @Singleton
    fun providesAccountFeatureFlagHelper(
        featureFlag: FeatureFlag,
        dmcModernizationRemoteConfig: DMCModernizationRemoteConfig
    ): AccountFeatureFlagHelper {
        // The remote config comes first here, matching the constructor, even though the provider
        // lists featureFlag first.
        return AccountFeatureFlagHelper(dmcModernizationRemoteConfig, featureFlag)
    }

    /**
     * Provides an instance of [AccountPermissionsHelper] for handling permission-related operations.
     *
     * @param permissionUtils A utility class to check and request permissions on the device.
     * @return An instance of [AccountPermissionsHelper] to assist with permission-related functionality.
     */
    @Provides
    @Singleton
    fun providesPermissionHelper(permissionUtils: PermissionUtils): AccountPermissionsHelper {
        return AccountPermissionsHelper(permissionUtils)
    }

}
