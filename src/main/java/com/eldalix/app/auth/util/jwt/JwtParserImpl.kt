package com.eldalix.app.auth.util.jwt

import com.eldalix.app.auth.passkey.data.model.Payload
import com.google.gson.Gson
import java.util.Base64
import java.util.Calendar
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class JwtParserImpl @Inject constructor(
    private val gson: Gson
) : JwtParser {
    /**
     * Decodes the Base64URL-encoded payload of a JWT into a plain string.
     *
     * This method:
     * - Validates the input JWT length
     * - Ensures the JWT is correctly formatted (3 parts)
     * - Uses `java.util.Base64` for decoding
     *
     * @param jwt - The Base64URL-encoded JWT string.
     * @throws IllegalArgumentException if JWT is empty or malformed.
     * @return The decoded JWT payload as a plain string.
     */
    override fun decodeJwt(jwt: String): String {
        require(jwt.isNotEmpty()) {
            "JWT cannot be empty: $jwt"
        }

        val parts = jwt.split(".")
        // Only the count of dot-separated parts is checked. An empty segment still counts as a
        // part.
        require(parts.size == 3) {
            "Invalid JWT format: expected 3 parts, but found: ${parts.size}"
        }

        // The payload is the second, Base64URL-encoded part of the JWT
        val decodedBytes =  Base64.getUrlDecoder().decode(parts[1])
        // Bytes are read as UTF-8, the encoding of JSON. A segment with characters outside the
        // URL-safe alphabet has already thrown IllegalArgumentException from the decoder.
        return String(decodedBytes, Charsets.UTF_8)
    }

    /**
     * Extracts a claim from a decoded JWT payload.
     *
     * Supported claims:
     * - `sub` → Subject (User ID)
     * - `name` → User's full name
     * - `email` → User's email address
     * - `rememberMe` → Remember me flag
     * - `clientId` → Client ID
     * - `exp` → Expiration timestamp (as a string)
     * - `acr` → Authentication context class reference
     * - `aud` → Audience claim
     * - `logonPassword` → Logon password flag
     * - `userIdentities` → User identities as 'Issuer: ..., UserId: ...' entries joined with ' -> '
     *
     * @param jwt The JWT string.
     * @param claim The claim name to extract.
     * @return The extracted claim value as a string, or an empty string if the claim is not
     * recognized or the JWT cannot be decoded.
     */
    override fun extractClaim(jwt: String, claim: String): String {
        // Every failure becomes "": empty or malformed JWT, bad Base64, unparsable JSON or an
        // unknown claim. Callers cannot tell a missing claim from a bad token.
        return try {
            val decodedJwt = decodeJwt(jwt)
            val payload = gson.fromJson(decodedJwt, Payload::class.java)

            when (claim) {
                "sub" -> payload.sub
                "name" -> payload.name
                "email" -> payload.email
                "rememberMe" -> payload.rememberMe
                "clientId" -> payload.clientId
                "exp" -> payload.exp.toString()
                "acr" -> payload.acr
                "aud" -> payload.aud
                "logonPassword" -> payload.logonPassword
                "userIdentities" -> payload.userIdentities.joinToString(separator = " -> ") {
                    "Issuer: ${it.issuer}, UserId: ${it.issuerUserId}"
                }
                else -> throw IllegalArgumentException("Invalid claim: $claim")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }



    /**
     * Checks whether the JWT token is expired.
     *
     * This method extracts the `exp` claim and compares it with the current time.
     *
     * @param jwt The JWT string.
     * @return `true` if the token is expired, `false` otherwise.
     */
    override fun isExpired(jwt: String): Boolean {
        val exp = extractClaim(jwt, "exp")
        // An empty result from extractClaim, or a non-numeric exp, gives null here and is treated
        // as expired below.
        val expirationTime = exp.toLongOrNull()

        // Get current timestamp in seconds in GMT Calendar
        val currentTimeMillis = Calendar.getInstance(TimeZone.getTimeZone("GMT")).timeInMillis / 1000

        // Both values are seconds since the epoch, the unit of a JWT exp. Calendar's timeInMillis
        // is epoch-based whatever the time zone. The comparison is strict: with exp = 1000, a
        // current second of 1000 is not expired and 1001 is.
        return expirationTime?.let {
            currentTimeMillis > it
        } ?: true // Expired if exp claim is missing or invalid
    }

    companion object {
        private const val TAG = "JwtParser"
    }
}
