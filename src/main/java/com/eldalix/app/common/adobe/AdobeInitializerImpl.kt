/*
 * Starts the Adobe Mobile SDK. It maps the region to an app id resource, binds the SDK to the
 * application, sets error-only logging, then registers the extensions. Setting the app id and the
 * optional environment id happens only inside the registration callback, and only after the
 * extensions register without error.
 */
package com.eldalix.app.common.adobe

import android.app.Application
import android.content.Context
import android.util.Log
import com.adobe.marketing.mobile.Extension
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.eldalix.app.common.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class AdobeInitializerImpl @Inject constructor(
    @ApplicationContext private val context: Context,
) : AdobeInitializer {

    companion object {
        const val TAG = "AdobeInitializerImpl"
        var isAdobeInitialized: Boolean = false
        const val USER_REGION_US = "US"
        const val USER_REGION_CA = "CA"
        const val USER_REGION_PR = "PR"
        const val ADOBE_ENVIRONMENT_ID = "target.environmentId"
    }

    override fun initAdobeWithExtension(
        extensions: List<Class<out Extension>>,
        isDebug: Boolean,
        region: String,
        environmentId: String?,
    ) {
        // Puerto Rico shares the US app id
        val adobeAppId = when (region) {
            USER_REGION_CA -> {
                R.string.adobe_app_id_ca
            }

            USER_REGION_PR, USER_REGION_US -> {
                R.string.adobe_app_id_us
            }
            else -> {
                -1
            }
        }
        MobileCore.setApplication(context.applicationContext as Application)
        setupLogLevel()
        MobileCore.registerExtensions(extensions) {
            it?.let {
                Log.d(TAG, "initAdobeWithExtension: Adobe extensions failed $it")
            } ?: run {
                Log.d(TAG, "initAdobeWithExtension")
                // -1 marks an unmapped region, for example "MX": the extensions stay registered,
                // but no app id is set, so the callback stops here.
                if (adobeAppId == -1) {
                    Log.d(TAG, "initAdobeWithExtension: no Adobe app id for region $region")
                    return@run
                }
                MobileCore.configureWithAppID(context.getString(adobeAppId))
                // A null or blank id is skipped. Any other value must parse as an integer, so "42"
                // becomes 42, while non-numeric text makes toInt throw NumberFormatException.
                environmentId?.takeIf { it.isNotBlank() }?.let {
                    val customConfig = mapOf(
                        ADOBE_ENVIRONMENT_ID to it.toInt(),
                    )
                    MobileCore.updateConfiguration(customConfig)
                }
            }
        }
    }

    /**
     * Runs before registerExtensions, so SDK logging during registration is already limited to
     * errors.
     */
    private fun setupLogLevel() {
        MobileCore.setLogLevel(LoggingMode.ERROR)
    }
}
