/*
 * Clears WebView cookies and web storage, and on sign-out also clears passkey data and saved
 * membership data. Both `clearCookies` and `signOut` empty cookies and web storage, but only
 * `clearCookies` flushes the cookie store. `signIn` only logs.
 */
package com.eldalix.app.auth.util

import android.webkit.CookieManager
import android.webkit.WebStorage

import com.eldalix.app.auth.passkey.Passkey
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.data.SharedMembershipData
import com.eldalix.app.data.account.SharedMembershipService
import com.eldalix.app.storage.datastore.DataStorePref

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SignInUtilImpl @Inject constructor(
    private val cookieManager: CookieManager?,
    private val webStorage: WebStorage,
    private val passkey: Passkey,
    private val dataStorePref: DataStorePref,
    private val sharedMembershipService: SharedMembershipService,
    private val logger: Logger
) : SignInUtil {

    companion object {
        private const val TAG = "PasskeyProcess-SignInUtilImpl"
        const val MEMBERSHIP_DATA = "membership_data"
    }

    override fun clearCookies() {
        // A null callback means removal is not awaited. If `cookieManager` is null, every cookie
        // step is skipped and only web storage is cleared.
        cookieManager?.removeAllCookies(null)
        cookieManager?.removeSessionCookies(null)
        cookieManager?.flush()
        webStorage.deleteAllData()
    }

    override suspend fun signIn() {
        logger.debug(TAG, "SignInUtilImpl signIn)+")
    }

    override suspend fun signOut(shouldResetUserEmail: Boolean) {
        logger.debug(TAG, "SignInUtilImpl signOut)+ shouldResetUserEmail: $shouldResetUserEmail")
        // Whether the stored user email is also reset is left to `passkey.clear`, which receives
        // the flag unchanged.
        passkey.clear(shouldResetUserEmail)
        cookieManager?.removeAllCookies(null)
        cookieManager?.removeSessionCookies(null)
        webStorage.deleteAllData()

        // Clean up any saved membership data
        sharedMembershipService.updateMembershipData(SharedMembershipData())
        // The persisted copy under `MEMBERSHIP_DATA` is overwritten with an empty string, so the
        // shared state and the stored value are both cleared.
        dataStorePref.setValue(MEMBERSHIP_DATA, "")
    }
}
