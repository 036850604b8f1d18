/*
 * Reads native coupon feature flags as strings from the injected Configuration, logging an error
 * and returning null when a key has no value.
 */
package com.eldalix.app.ui.di

import android.util.Log
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.ui.featureflag.model.FeatureFlagNativeCouponConfigurationUtil
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton scope means one instance serves every injection point.
 */
@Singleton
class FeatureFlagNativeCouponConfigurationUtilImpl @Inject constructor(
    private val configuration: Configuration,
) : FeatureFlagNativeCouponConfigurationUtil {

    override fun featureFlag(key: String): String? {
        return configuration.getValue(key, String::class.java) ?: run {
            Log.e(FeatureFlagNativeCouponConfigurationUtilImpl::class.java.name, "Feature-Flag with Key:\'$key\' was not found, defaulting $key to null")
            null
        }
    }
}
