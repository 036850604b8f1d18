package com.eldalix.app.auth.passkey.dorrotro.data.oidc

import com.eldalix.app.auth.passkey.dorrotro.data.WebNetworkClient
import com.eldalix.app.auth.passkey.dorrotro.data.model.AzureADB2CParams
import com.eldalix.app.auth.passkey.dorrotro.data.model.WebOidcResponse
import com.eldalix.app.auth.util.AzureADB2CUtil
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The web sign-in flow of a passkey: the federation resume step posts the JWT, the code of the
 * redirect it lands on is exchanged for tokens, and a failed first load ends in a failure.
 */
@RunWith(RobolectricTestRunner::class)
class WebOidcFlowTest {

    private val azureADB2CUtil = mockk<AzureADB2CUtil>(relaxed = true)
    private val webNetworkClient = mockk<WebNetworkClient>()
    private val flow = WebOidcFlow(azureADB2CUtil, webNetworkClient, mockk(relaxed = true), mockk(relaxed = true))

    private val param = OidcFlowParam(
        config = AzureADB2CParams(jwt = "jwt-1"),
        clientId = "cid",
        tokenUrl = "https://signin.test/token",
        federationResumeUrl = "https://fido.test",
        originHeader = "origin",
        params = AzureADB2CParams(),
        flowUrl = "https://signin.test/authorize",
        codeVerifier = "verifier",
        redirectUri = "app://callback",
        isSkipTokenCall = false
    )

    private fun response(body: String) = Response.Builder()
        .request(Request.Builder().url("https://signin.test/").build())
        .protocol(Protocol.HTTP_1_1).code(200).message("OK")
        .body(body.toResponseBody())
        .build()

    @Test
    fun redirectCodeIsExchangedForTokens() = runBlocking {
        val tokenResponse = response("{\"id_token\":\"t\"}")
        coEvery { webNetworkClient.loadUrl(param.flowUrl, any(), any()) } returns WebOidcResponse("/resume")
        every { azureADB2CUtil.constructURL("https://fido.test", "/resume") } returns "https://fido.test/resume"
        every { webNetworkClient.makePostRequest("https://fido.test/resume", "token=jwt-1", "origin") } returns flowOf(response("<form/>"))
        coEvery { webNetworkClient.loadData("<form/>") } returns flowOf(WebOidcResponse("app://callback?code=a%2Bb&state=s"))
        every { webNetworkClient.makePostRequest("https://signin.test/token", any(), "origin") } returns flowOf(tokenResponse)

        val emitted = flow.start(param).toList()

        assertEquals(1, emitted.size)
        assertSame(tokenResponse, emitted[0])
        verify {
            webNetworkClient.makePostRequest(
                "https://signin.test/token",
                "client_id=cid&code=a+b&code_verifier=verifier&grant_type=authorization_code&redirect_uri=app://callback",
                "origin"
            )
        }
    }

    @Test
    fun failedFirstLoadEndsInFailureWithItsCode() = runBlocking {
        val failure = response("failure")
        coEvery { webNetworkClient.loadUrl(param.flowUrl, any(), any()) } returns WebOidcResponse(null, 503)
        every { azureADB2CUtil.returnFailure(503, null) } returns failure

        val emitted = flow.start(param).toList()

        assertEquals(listOf(failure), emitted)
        verify(exactly = 0) { webNetworkClient.makePostRequest(any(), any(), any()) }
    }
}
