package com.eldalix.app.android.ui.costcopay

import android.os.Looper
import android.view.View
import com.eldalix.app.android.AppStartRunner
import com.eldalix.app.android.CostcoApplication
import com.eldalix.app.android.R
import com.eldalix.app.android.ui.main.EcommWebInterface
import com.eldalix.app.android.ui.main.MainActivity
import com.eldalix.app.android.ui.main.MainWebViewFragment
import com.eldalix.app.android.ui.main.awaitTheStartsConfigRefresh
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The page's Android.showQRScanner() (EcommWebInterface) has WebViewFragmentHelper open QrCodeScannerActivity for a result. */
@RunWith(AppStartRunner::class)
@Config(application = CostcoApplication::class)
class QrCodeScannerLaunchTest {

    @Test
    fun thePagesScannerRequestOpensTheQrCodeScanner() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        awaitTheStartsConfigRefresh(activity)
        val fragment = activity.supportFragmentManager.findFragmentByTag("MainWebViewFragment") as MainWebViewFragment
        val page = shadowOf(fragment.commonLayoutBinding.webview).getJavascriptInterface("Android") as EcommWebInterface

        page.showQRScanner()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(QrCodeScannerActivity::class.java.name, started.intent.component?.className)
        // the scanner's camera preview fills its screen
        val scanner = Robolectric.buildActivity(QrCodeScannerActivity::class.java, started.intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val preview = scanner.get().findViewById<View>(R.id.preview_view)!!
        assertTrue(preview.width == (preview.parent as View).width && preview.height == (preview.parent as View).height && preview.height > 0)
        scanner.pause().stop().destroy()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
