/*
 * Passes token requests and WCS session setup through to BlankUtil, which holds the session state;
 * reset clears it there. Before delegating, it fills in the arguments BlankUtil needs: the KMSI
 * value, subscription key and reload flag come from TokenUtil and the passwordless config, and the
 * token page URL comes from remote config. setWCSSession goes through the private helper and logs
 * the Boolean result.
 */
package com.eldalix.app.auth.util

import android.webkit.WebView

import com.eldalix.app.auth.config.AuthConfigProvider
import com.eldalix.app.blankutil.BlankUtil
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.model.auth.AuthTokenState
import com.eldalix.app.ui.remoteconfig.AncillaryRemoteConfigProvider

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BlankUtilExtImpl @Inject constructor(
    private val blankUtil: BlankUtil,
    private val authConfigProvider: AuthConfigProvider,
    private val ancillaryRemoteConfigProvider: AncillaryRemoteConfigProvider,
    private val logger: Logger,
    private val tokenUtil: TokenUtil
) : BlankUtilExt {

    private suspend fun setBlankUtilWCSSession(
        url: String,
        kmsi: Boolean?
    ): Boolean {
        // A null kmsi falls back to TokenUtil's stored value. A null passwordless flag sends an
        // empty subscription key and disables reload on failure.
        return blankUtil.setWCSSession(
            url,
            kmsi?.toString() ?: tokenUtil.getKmsiValue().toString(),
            authConfigProvider.getPasswordlessFlag()?.wcsSubscriptionKey ?: "",
            authConfigProvider.getPasswordlessFlag()?.reloadSetWcsSessionOnFailure ?: false
        )
    }

    override suspend fun getToken(): AuthTokenState? {
        return blankUtil.getToken()
    }

    override suspend fun getTokenInteractively(): AuthTokenState? {
        return blankUtil.getTokenInteractively()
    }

    override suspend fun requestToken(
        webView: WebView,
        hashId: String?
    ): Boolean {
        // Returns false when hashId is null or no ancillary page URL is configured. Otherwise the
        // id is placed into the URL template with String.format, so a template with one %s and id
        // "42" puts "42" where %s stood.
        return hashId?.let { id ->
            val ancillaryPageUrl = ancillaryRemoteConfigProvider.getAncillaryPageRemoteConfig()
            ancillaryPageUrl?.let {
                blankUtil.requestToken(
                    webView,
                    ancillaryPageUrl.format(id)
                )
            }
        } ?: false
    }

    override fun reset() {
        blankUtil.clear()
    }

    override suspend fun setWCSSession(
        url: String,
        kmsi: Boolean?
    ): Boolean {
        val result = setBlankUtilWCSSession(url, kmsi)
        logger.debug(TAG, "setWCSSession: Result>>${result}")
        return result
    }

    companion object {
        private const val COOKIE_SIGN_IN = "mSign"
        private const val COOKIE_HASH_ID = "costcoHashId"
        private const val TAG = "BlankUtilExtImpl"
    }
}
