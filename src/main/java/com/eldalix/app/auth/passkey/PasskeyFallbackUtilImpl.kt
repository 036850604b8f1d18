package com.eldalix.app.auth.passkey

import android.util.Log

import com.eldalix.app.auth.config.AuthConfigProvider
import com.eldalix.app.storage.datastore.DataStorePrefManager

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PasskeyFallbackUtilImpl @Inject constructor(
    private val authConfigProvider: AuthConfigProvider,
    private val dataStorePrefManager: DataStorePrefManager): PasskeyFallbackUtil {

    override suspend fun shouldFallbackToLogin(): Boolean {
        // Both limits fall back to 30 when the passwordless flag or its retry config is missing.
        val wcsFailureCount = authConfigProvider.getPasswordlessFlag()?.loginRetryConfig?.wcsFailureCount ?: 30
        val dorroTroFailureCount = authConfigProvider.getPasswordlessFlag()?.loginRetryConfig?.dorrotroFailureCount ?: 30
        Log.d("PasskeyProcess", "wcsFailureCount${wcsFailureCount}wcsFailureCount${wcsFailureCount}")
        // The WCS count only counts when fallbackToLogin() is on, and only a count above the limit
        // trips it: with a limit of 30, the 31st failure returns true.
        val wcsFailureCountLessThanLimit = if (authConfigProvider.fallbackToLogin()) {
            dataStorePrefManager.getWCSFailureCount() > wcsFailureCount
        } else false
        // The DorroTro count is only read when the WCS limit was not exceeded
        if (wcsFailureCountLessThanLimit) return true
        // This check ignores fallbackToLogin(), so 31 DorroTro failures against a limit of 30 return
        // true even with the toggle off.
        return dataStorePrefManager.getDorroTroFailureCount() > dorroTroFailureCount
    }

    /**
     * Zeroing both counts restarts both limits together.
     */
    override suspend fun resetFallbackCount() {
        dataStorePrefManager.setWCSFailureCount(0)
        dataStorePrefManager.setDorroTroFailureCount(0)
    }
}
