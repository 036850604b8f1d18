package com.dorrotro.android.client.appsdk.uaf

import android.app.Application
import android.util.Base64
import com.dorrotro.android.client.appsdk.AppSDK2
import com.dorrotro.android.client.appsdk.AppSDKFactory
import com.dorrotro.android.client.appsdk.FidoIn
import com.dorrotro.android.client.appsdk.IAppSDK
import com.dorrotro.android.client.appsdk.ProtocolType
import com.dorrotro.android.client.appsdk.ResultType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The UAF proxy that AppSDKFactory creates for UAF (and BOTH): a UAF server reply reaches it
 * through AppSDK2, and with no UAF client in this app or on the device it answers NOT_INSTALLED.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UafAppSDKProxyTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    private fun encode(json: String) =
        Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)

    @Test
    fun aUafServerReplyReachesTheFactorysUafProxyWhichFindsNoUafClient() {
        assertTrue(AppSDKFactory.createInstance(ProtocolType.UAF, app) is UafAppSDKProxy)

        val reply = AppSDK2(app, ProtocolType.BOTH).process(
            AppSDK2.RPData(),
            encode("""{"version":"1.0","operation":"INIT_AUTH","protocol":"uaf_1.0","protocolMessage":"[{\"header\":{\"op\":\"Auth\"}}]"}""")
        )

        assertEquals(ResultType.NOT_INSTALLED, reply.status)
    }

    @Test
    fun sharedPasskeysAreNoMatchAndOtherIntentsFail() {
        val sdk = UafAppSDKProxy(IAppSDK.ClientLocation.LOCAL_CLIENT).apply { init(app) }

        assertEquals(ResultType.NO_MATCH, sdk.process(FidoIn().apply { sharedPasskeyEnabled = true; uafIntent = "DISCOVER" }).fidoStatus)
        assertEquals(ResultType.FAILURE, sdk.process(FidoIn().apply { uafIntent = "INIT_REG" }).fidoStatus)
    }

    @Test
    fun aRemoteClientWithoutAnInstalledUafClientIsNotInstalled() {
        assertEquals(ResultType.NOT_INSTALLED, UafAppSDKProxy(IAppSDK.ClientLocation.REMOTE_CLIENT).init(app))
    }
}
