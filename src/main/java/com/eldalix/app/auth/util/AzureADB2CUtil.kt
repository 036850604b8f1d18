/*
 * Declares helpers for an HTTP login exchange: editing and reading URL query strings, creating a
 * PKCE verifier and its challenge, pulling the action, code and state out of form HTML, and
 * building locally made okhttp Responses or a PasskeyState that report results.
 */
package com.eldalix.app.auth.util

import com.eldalix.app.auth.passkey.PasskeyState

import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException

import okhttp3.Response

interface AzureADB2CUtil {
    /**
     * The annotation makes these checked exceptions visible to Java callers.
     */
    @Throws(UnsupportedEncodingException::class, MalformedURLException::class)
    fun appendQueryParameter(url: String, name: String, value: String): String
    @Throws(NoSuchAlgorithmException::class, NoSuchProviderException::class)
    fun calculateCodeChallenge(codeVerifier: String): String
    /**
     * The implementation returns null when no path can be taken from resumePath.
     */
    fun constructURL(baseURL: String, resumePath: String): String?
    fun createFormRequestBody(formDetails: Triple<String, String, String>): String
    fun decodeURL(url: String): String
    /**
     * The implementation matches the exact text attributeName=" and returns up to the next quote,
     * or null if either is absent.
     */
    fun extractAttribute(html: String, attributeName: String): String?
    fun extractFormDetails(html: String): Triple<String, String, String>?
    fun extractFromLocation(response: Response, name: String): String?
    @Throws(UnsupportedEncodingException::class, MalformedURLException::class)
    fun extractQueryParameter(url: String, parameterName: String): String?
    fun generateCodeVerifier(): String
    /**
     * In the implementation, a null code becomes 500 and a null message becomes a fixed
     * placeholder.
     */
    fun returnFailure(code: Int? = null, message: String?): Response
    fun returnSuccess(): Response
    fun returnSuccessWithSkipToken(): Response
    /**
     * Returns a PasskeyState rather than a Response, carrying a RefreshError.
     */
    fun returnRefreshFailure(): PasskeyState<String>
}
