/*
 * Holds the SDK configuration presets; the single JSON_NNL constant builds a config that points at
 * the given registration and authentication server URLs.
 */
package com.eldalix.app.auth.passkey.dorrotro

import android.util.Log
import com.dorrotro.android.client.appsdk.ProtocolType
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig

/**
 * Enumeration to contain different configurations
 */
internal enum class AuthTypes  {
    /* Default JSON_NNL configuration */
    JSON_NNL;

    fun getAppSdkPlusConfig(
        regUrl: String,
        authUrl: String,
        defaultProtocolType: ProtocolType = ProtocolType.BOTH
    ): AppSdkPlusConfig {

        val appSdkPlusConfig = AppSdkPlusConfig(null, null, null, true)
        // Logging this prints the enum constant's name, such as JSON_NNL, not the config being
        // built.
        Log.d(TAG, "appSdkPlusConfig: $this")
        appSdkPlusConfig.regServerURL = regUrl
        appSdkPlusConfig.authServerURL = authUrl
        appSdkPlusConfig.restClientParams = "JSON"
        // Callers that give no protocol get ProtocolType.BOTH.
        appSdkPlusConfig.protocolType = defaultProtocolType
        return appSdkPlusConfig
    }

    companion object {
        private const val TAG = "AuthTypes"
    }
}
