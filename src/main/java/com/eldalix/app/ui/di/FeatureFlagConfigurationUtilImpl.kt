/*
 * Reads feature flags from the injected Configuration. A missing boolean flag falls back to the
 * caller's default and a missing string flag falls back to null, and either case logs an error.
 */
package com.eldalix.app.ui.di

import android.util.Log
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.ui.featureflag.FeatureFlagConfigurationUtil
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FeatureFlagConfigurationUtilImpl @Inject constructor(
    private val configuration: Configuration
): FeatureFlagConfigurationUtil {

    override fun featureFlag(key: String, defaultValue: Boolean): Boolean {
        // java.lang.Boolean.TYPE is the primitive boolean class; a null result means the key had
        // no value, so defaultValue is returned.
        return configuration.getValue(key, java.lang.Boolean.TYPE) ?: run {
            Log.e(FeatureFlagConfigurationUtilImpl::class.java.name, "Feature-Flag with Key:\'$key\' was not found, defaulting $key to $defaultValue")
            defaultValue
        }
    }

    override fun featureFlag(key: String): String? {
        return configuration.getValue(key, String::class.java) ?: run {
            Log.e(FeatureFlagConfigurationUtilImpl::class.java.name, "Feature-Flag with Key:\'$key\' was not found, defaulting $key to null")
            null
        }
    }
}
