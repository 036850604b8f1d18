package com.eldalix.app.android.ui.pharmacy

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.R
import com.eldalix.app.android.runWhileLooping
import com.eldalix.app.android.ui.biometric.BiometricDialog
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.android.ui.main.MainWebViewClient
import dagger.hilt.android.EntryPointAccessors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * The pharmacy's two ways in: the Sellerel SDK's PARENT_DIRECTIVE broadcast, which the PharmacyReceiver that
 * AppInitializer registers at the application's start answers with the pharmacy sign-in, and LaunchUtilImpl's
 * launchPharmacy (the app's pharmacy links), which opens the SDK's PharmacyActivity with the member's push token.
 */
@RunWith(PharmacyLaunchTest.FreshBroadcastsRunner::class)
@Config(application = CostcoApplication::class)
class PharmacyLaunchTest {

    /**
     * LocalBroadcastManager is one per class loader, and Robolectric keeps the class loader from test to test: an
     * earlier test's instance would hold that test's application (and its receivers). As in a new process, the
     * application starts without one.
     */
    class FreshBroadcastsRunner(testClass: Class<*>) : AppStartRunner(testClass) {
        override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
            sandbox.bootstrappedClass<Any>(LocalBroadcastManager::class.java).getDeclaredField("mInstance")
                .apply { isAccessible = true }.set(null, null)
            super.beforeTest(sandbox, method, bootstrappedMethod)
        }
    }

    @Test
    fun theSdksAuthenticationRequestOpensThePharmacySignIn() {
        val app = RuntimeEnvironment.getApplication()
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(
            Intent("com.sellerel.sdk.PARENT_DIRECTIVE").putExtra("authentication", "AUTHENTICATION_REQUESTED")
        )

        val started = shadowOf(app).nextStartedActivity
        assertEquals(PharmacyLoginActivity::class.java.name, started.component?.className)

        // the sign-in shows its web page (PharmacyWebViewFragment on BaseWebViewFragment's shared web view layout)
        val controller = Robolectric.buildActivity(PharmacyLoginActivity::class.java, started).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val page = controller.get().supportFragmentManager.findFragmentById(R.id.container) as PharmacyWebViewFragment
        assertNotNull(page.requireView().findViewById<WebView>(R.id.webview))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun launchPharmacyOpensThePharmacyScreenWithThePushToken() {
        val app = RuntimeEnvironment.getApplication()
        EntryPointAccessors.fromApplication(app, BiometricDialog.HiltEntryPoint::class.java)
            .generalPreferences().setPharmacyFcmToken("push-token-1")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        val launchUtil = EntryPointAccessors.fromApplication(app, MainWebViewClient.HiltEntryPoint::class.java).launchUtil()

        runWhileLooping { launchUtil.launchPharmacy(activity) }

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PharmacyActivity::class.java.name, started.component?.className)
        assertEquals("push-token-1", started.getStringExtra("push_token"))
        // the pharmacy screen keeps its header (title, back, close) in the app bar that the SDK moves into its toolbar
        val pharmacy = Robolectric.buildActivity(PharmacyActivity::class.java, started).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(pharmacy.get().findViewById<View>(R.id.pharmacy_header)?.isShown == true)
        pharmacy.pause().stop().destroy()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
