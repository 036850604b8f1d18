package com.eldalix.app.auth.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AzureADB2CUtilImplTest {

    private val util = AzureADB2CUtilImpl()

    @Test
    fun codeChallengeIsTheS256OfTheVerifierAsPkceDefinesIt() {
        // RFC 7636, appendix B
        assertEquals(
            "E9Melhoa2OwvFrEMTJguCHaoeK1t8URWbuGJSstw-cM",
            util.calculateCodeChallenge("dBjftJeZ4CVP-mB92K27uhbUJU1p1r_wW1gFWFOEjXk")
        )
        val verifier = util.generateCodeVerifier()
        assertEquals(43, verifier.length)
        assertTrue(verifier.all { it.isLetterOrDigit() || it == '-' || it == '_' })
    }

    @Test
    fun authorizationFormIsReadIntoTheTokenRequestAndAnIncompleteFormIsRejected() {
        val html = """<form METHOD="POST" ACTION="https://login.example.test/callback">""" +
            """<input TYPE="hidden" NAME="code" VALUE="c0de"/><input TYPE="hidden" NAME="state" VALUE="st4te"/></form>"""
        val details = util.extractFormDetails(html)!!
        assertEquals("https://login.example.test/callback", details.first)
        assertEquals("code=c0de&state=st4te", util.createFormRequestBody(details))

        assertNull(util.extractFormDetails("""<form ACTION="https://login.example.test/callback"><input NAME="code" VALUE="c0de"/></form>"""))
    }

    @Test
    fun resumePathIsJoinedToTheBaseUrlAndQueryValuesAreDecoded() {
        assertEquals(
            "https://login.example.test/tenant/resume?state=a b",
            util.constructURL("https://login.example.test", "/tenant/resume?state=a%20b")
        )
        assertEquals("x y", util.extractQueryParameter("https://app.example.test/cb?code=x+y&state=1", "code"))
        assertNull(util.extractQueryParameter("https://app.example.test/cb?state=1", "code"))
    }
}
