package com.eldalix.app.auth.util.jwt

import com.google.gson.Gson
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class JwtParserImplTest {
    private val parser = JwtParserImpl(Gson())

    private fun jwt(payloadJson: String): String {
        val enc = Base64.getUrlEncoder().withoutPadding()
        return enc.encodeToString("{\"alg\":\"none\"}".toByteArray()) + "." +
            enc.encodeToString(payloadJson.toByteArray()) + ".sig"
    }

    @Test
    fun tokenExpiryIsReadFromTheExpClaim() {
        val now = System.currentTimeMillis() / 1000
        assertFalse(parser.isExpired(jwt("{\"sub\":\"u1\",\"exp\":${now + 3600}}")))
        assertTrue(parser.isExpired(jwt("{\"sub\":\"u1\",\"exp\":${now - 60}}")))
    }

    @Test
    fun missingExpOrMalformedTokenCountsAsExpired() {
        assertTrue(parser.isExpired(jwt("{\"sub\":\"u1\"}")))
        assertTrue(parser.isExpired("not-a-jwt"))
        assertEquals("", parser.extractClaim("a.b", "sub"))
    }

    @Test
    fun claimsAreExtractedAndUnknownClaimGivesEmpty() {
        val token = jwt("{\"sub\":\"user-7\",\"email\":\"a@b.c\",\"exp\":1}")
        assertEquals("user-7", parser.extractClaim(token, "sub"))
        assertEquals("a@b.c", parser.extractClaim(token, "email"))
        assertEquals("", parser.extractClaim(token, "unknown"))
    }
}
