package com.eldalix.app.auth.util

import android.util.Base64
import android.util.Log

import com.eldalix.app.auth.passkey.PasskeyErrorState
import com.eldalix.app.auth.passkey.PasskeyState
import com.eldalix.app.auth.report.AzureADB2CException
import com.dorrotro.android.client.utils.CryptoProviderHelper

import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.SecureRandom

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * Holds no state, so one shared instance serves every caller.
 */
@Singleton
class AzureADB2CUtilImpl @Inject constructor() : AzureADB2CUtil {
    companion object {
        private const val TAG = "PasskeyProcess-AzureADB2CUtil"
        /**
         * Message used by returnFailure when none is given.
         */
        private const val EXCEPTION = "EXCEPTION"
    }

    /**
     * Appends a key-value pair to the query string of the given URL.
     *
     * This function takes a URL and adds a new query parameter (key-value pair) to it.
     * If the URL already contains query parameters, the new key-value pair will be appended
     * to them. The key and value are URL encoded to ensure they are properly formatted for
     * use in a query string.
     *
     * Example:
     * ```
     * val url = "https://login.example/.../azure_passkey"
     * val name = "page_type"
     * val value = "azureB2C"
     * val newUrl = appendQueryParameter(url, name, value)
     * println(newUrl) // Output: "https://login.example/.../azure_passkey?page_type=azureB2C"
     * ```
     *
     * @param url The original URL to which the key-value pair will be appended.
     * @param name The key of the query parameter to be added.
     * @param value The value of the query parameter to be added.
     * @return The modified URL with the new key-value pair appended to the query string.
     */
    @Throws(UnsupportedEncodingException::class, MalformedURLException::class)
    override fun appendQueryParameter(url: String, name: String, value: String): String {
        // Throws MalformedURLException when the input has no known protocol.
        val originalUrl = URL(url)
        // The existing query is kept as is, without re-encoding, and the new pair goes after it.
        val existingQuery = originalUrl.query ?: ""

        // Encode key and value
        val encodedKey = URLEncoder.encode(name, "UTF-8")
        // URLEncoder uses form encoding, so a space becomes '+', not %20.
        val encodedValue = URLEncoder.encode(value, "UTF-8")
        val newQueryParam = "$encodedKey=$encodedValue"

        // Append new query parameter
        val updatedQuery = if (existingQuery.isNotEmpty()) {
            "$existingQuery&$newQueryParam"
        } else {
            newQueryParam
        }

        val fragment = originalUrl.ref?.let { "#$it" } ?: ""
        return "${originalUrl.protocol}://${originalUrl.authority}${originalUrl.path}?$updatedQuery$fragment"
    }

    /**
     * Calculates the code challenge for PKCE (Proof Key for Code Exchange).
     *
     * @param codeVerifier The code verifier string for PKCE.
     * @return The calculated code challenge.
     */
    @Throws(NoSuchAlgorithmException::class, NoSuchProviderException::class)
    override fun calculateCodeChallenge(codeVerifier: String): String {
        // PKCE S256 hashes the ASCII bytes of the verifier.
        val bytes = codeVerifier.toByteArray(Charsets.US_ASCII)
        val messageDigest = CryptoProviderHelper.getMessageDigestInstance("SHA-256")
        val digest = messageDigest.digest(bytes)
        // Unpadded base64url of the 32-byte SHA-256 digest is always 43 characters.
        return Base64.encodeToString(digest, Base64.NO_PADDING or Base64.NO_WRAP or Base64.URL_SAFE)
    }

    /**
     * Constructs a URL from a base URL and a resume path string.
     *
     * This function takes a base URL and a resume path string (potentially containing
     * query parameters), and combines them to form a full URL, which is then URL-decoded.
     *
     * @param baseURL The base URL.
     * @param resumePath The part of the URL containing the path and query parameters.
     * @return The constructed URL as a string, or null if the resumePath is invalid.
     */
    override fun constructURL(baseURL: String, resumePath: String): String? {
        // Split the resumePath on the '?' character
        val parts = resumePath.split("?")

        // Extract path (first part) and ensure it doesn't start with a slash
        val path = when {
            parts.firstOrNull()?.startsWith("/") == true -> parts.first().removePrefix("/")
            else -> parts.firstOrNull()
        } ?: run {
            Log.i(TAG, "Invalid resumePath format.")
            return null
        }

        // Extract query parameters (if any) after the '?'
        val queryParams = parts.getOrNull(1)

        // Build the full URL with optional query parameters
        val urlBuilder = StringBuilder("$baseURL/$path")
        // A trailing '?' with nothing after it adds no '?' to the result.
        if (!queryParams.isNullOrEmpty()) {
            urlBuilder.append("?").append(queryParams)
        }

        // This logs the full URL, query included.
        Log.i(TAG, "constructURL: urlBuilder: $urlBuilder")

        // Decode the URL if necessary
        return decodeURL(urlBuilder.toString())
    }

    /**
     * Creates the form-encoded request body from the form details.
     *
     * @param formDetails The triple containing action, code, and state.
     * @return The encoded request body.
     */
    override fun createFormRequestBody(formDetails: Triple<String, String, String>): String {
        // The action is not part of the body.
        val (_, code, state) = formDetails
        // Code and state are form-encoded before they are inserted.
        val encodedCode = URLEncoder.encode(code, "UTF-8")
        val encodedState = URLEncoder.encode(state, "UTF-8")
        return "code=$encodedCode&state=$encodedState"
    }

    /**
     * Decodes a URL-encoded string.
     *
     * @param url The URL-encoded string to decode.
     * @return The decoded string.
     */
    override fun decodeURL(url: String): String {
        // Form decoding: '+' becomes a space and %XX sequences become characters; a malformed %
        // sequence throws IllegalArgumentException.
        return URLDecoder.decode(url, "UTF-8")
    }

    /**
     * Extracts an attribute value from an HTML string.
     *
     * @param html The HTML content.
     * @param attributeName The name of the attribute to extract.
     * @return The value of the attribute or null if not found.
     */
    override fun extractAttribute(html: String, attributeName: String): String? {
        // Matching is case-sensitive and takes the first occurrence; the value must be in double
        // quotes.
        val pattern = "$attributeName=\""
        val start = html.indexOf(pattern)
        if (start == -1) return null
        val valueStart = start + pattern.length
        val valueEnd = html.indexOf("\"", valueStart)
        if (valueEnd == -1) return null
        return html.substring(valueStart, valueEnd)
    }

    /**
     * Extracts the form details (action, code, state) from the HTML form.
     *
     * @param html The HTML content.
     * @return The triple containing action, code, and state, or null if any is missing.
     */
    override fun extractFormDetails(html: String): Triple<String, String, String>? {
        // These patterns match only uppercase attribute names, one space apart, in this order,
        // e.g. NAME="code" VALUE="abc" yields "abc".
        val action = extractAttribute(html, "ACTION")
        val code = extractAttribute(html, "NAME=\"code\" VALUE")
        val state = extractAttribute(html, "NAME=\"state\" VALUE")

        // A null from any field drops the whole result.
        if (action == null || code == null || state == null) return null

        return Triple(action, code, state)
    }

    /**
     * Extracts a query parameter from the location header.
     *
     * @param response The response to extract the location header from.
     * @param name The name of the query parameter to extract.
     * @return Everything in the location header after "name=", or null if not found.
     */
    override fun extractFromLocation(response: Response, name: String): String? {
        // Header lookup in OkHttp ignores case; with several Location headers the last one is
        // used.
        val location = response.header("Location") ?: return null
        val startIndex = location.indexOf("$name=")
        return if (startIndex != -1) {
            // Skips the name and its '='; the rest of the header, later parameters included, is
            // returned undecoded.
            location.substring(startIndex + name.length + 1)
        } else {
            null
        }
    }

    /**
     * Extracts a specified query parameter from the given URL string.
     *
     * This function parses the provided URL and looks for the query string. It then searches
     * for the query parameter matching the specified name, split by the "&" character.
     * It also handles cases where the parameter may be URL encoded and decodes it accordingly.
     *
     * @param url The full URL string (e.g., "https://example.com/path?param1=value1&param2=value2").
     * @param parameterName The name of the query parameter to extract (e.g., "param1").
     * @return The value of the query parameter, or null if the parameter is not found in the query string.
     */
    @Throws(UnsupportedEncodingException::class, MalformedURLException::class)
    override fun extractQueryParameter(url: String, parameterName: String): String? {
        val parsedUrl = URL(url)
        val queryString = parsedUrl.query ?: return null
        // The first pair whose raw name matches wins; only the value is decoded.
        val queryParams = queryString.split("&")
        for (param in queryParams) {
            val parts = param.split("=")
            // A value containing '=' splits into more than two parts and is not matched.
            if (parts.size == 2 && parts[0] == parameterName) {
                return URLDecoder.decode(parts[1], "UTF-8")
            }
        }
        return null
    }

    /**
     * Generates a code verifier for PKCE (Proof Key for Code Exchange).
     *
     * @return The generated code verifier.
     */
    override fun generateCodeVerifier(): String {
        // 32 random bytes encode to 43 characters, the minimum verifier length PKCE allows.
        val bytes = ByteArray(32)
        SecureRandom().nextBytes(bytes)
        return Base64.encodeToString(bytes, Base64.NO_PADDING or Base64.URL_SAFE or Base64.NO_WRAP)
    }

    /**
     * Returns a failure response with the given code and message.
     *
     * @param code The response code (500 when null).
     * @return The failure response.
     */
    override fun returnFailure(code: Int?, message: String?): Response {
        // OkHttp's builder needs a request, protocol and message; the request URL only satisfies
        // it and is never called.
        return Response.Builder()
            .code(code ?: 500)
            .message(message ?: EXCEPTION)
            .protocol(Protocol.HTTP_1_1)
            .request(Request.Builder().url("http://test").build())
            .build()
    }

    /**
     * The fixed message is both the error text and the exception message; the cause carries the
     * flow name.
     */
    override fun returnRefreshFailure(): PasskeyState<String> {
        val message = "Failed to parseRefreshTokenResponse flow "
        return PasskeyState.Failure(
            message = message,
            errorState = PasskeyErrorState.RefreshError,
            exception = AzureADB2CException.AzureRefreshException(
                message,
                Throwable("performRefreshFlow: Failed to parseRefreshTokenResponse flow")
            )
        )
    }

    /**
     * Returns a success response.
     *
     * @return The success response.
     */
    override fun returnSuccess(): Response {
        return Response.Builder()
            .code(200)
            .message("OK")
            .protocol(Protocol.HTTP_1_1)
            .request(Request.Builder().url("http://test").build()) // Dummy request
            .build()
    }

    /**
     * Returns a success response with skip tokens.
     *
     * @return The success response with skip tokens.
     */
    override fun returnSuccessWithSkipToken(): Response {
        // Differs from returnSuccess only by its message, so the message is the only way to tell
        // the two apart.
        return Response.Builder()
            .code(200)
            .message("SuccessWithSkipToken")
            .protocol(Protocol.HTTP_1_1)
            .request(Request.Builder().url("http://test").build())
            .build()
    }
}
