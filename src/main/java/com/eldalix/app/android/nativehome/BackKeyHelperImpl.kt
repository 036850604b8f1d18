/*
 * Decides whether a back press in the web view should return to native home. Callers first record
 * the initial product URL and whether native home is showing; shouldGoBackToNativeHome then
 * requires the flag, a US or Canada region, native home hidden, and canGoBack on the current URL.
 * Both fields are plain mutable state on a singleton.
 */
package com.eldalix.app.android.nativehome

import android.content.Context
import android.webkit.URLUtil
import com.eldalix.app.android.R
import com.eldalix.app.android.util.locale.LocaleManager
import dagger.hilt.android.qualifiers.ApplicationContext
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BackKeyHelperImpl @Inject constructor(
    private val localeManager: LocaleManager,
    @ApplicationContext private val context: Context
) : BackKeyHelper {

    private var initialProductUrl: String? = null
    private var isNativeHomeVisible: Boolean = false

    private fun canGoBack(url: String?): Boolean {
        // decode current url and initial product url
        val currentUrlDecoded = url?.decode()
        val initialProductUrlDecoded = initialProductUrl?.decode()
        // Rules in order: a null or undecodable URL blocks, the media_cdn string in either URL
        // allows, a valid initial URL must be contained in the current one, anything else allows.
        return when {
            currentUrlDecoded == null || initialProductUrlDecoded == null -> false
            initialProductUrlDecoded.contains(context.getString(R.string.media_cdn)) ||
                currentUrlDecoded.contains(context.getString(R.string.media_cdn)) -> true

            URLUtil.isValidUrl(initialProductUrlDecoded) -> currentUrlDecoded.contains(
                initialProductUrlDecoded
            )

            else -> true
        }
    }

    override fun setInitialProductUrl(url: String?) {
        initialProductUrl = url
    }

    override fun shouldGoBackToNativeHome(currentUrl: String?, isNativeHomeFlagOn: Boolean): Boolean =
        isNativeHomeFlagOn &&
            (localeManager.userRegionIsUS() || localeManager.userRegionIsCA()) &&
            !isNativeHomeVisible &&
            canGoBack(currentUrl)

    override fun updateIsNativeHomeVisible(isVisible: Boolean) {
        isNativeHomeVisible = isVisible
    }

    private fun String.decode(): String? {
        return try {
            URLDecoder.decode(this, StandardCharsets.UTF_8.toString())
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
