package com.eldalix.app.warehouse.presentation.component

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.eldalix.app.onboarding.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The warehouse no-internet screen under the name the native home imports: the warehouse
 * no-connection message, as a heading.
 */
@RunWith(RobolectricTestRunner::class)
class NoInternetScreenTest {

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun showsTheWarehouseNoConnectionMessageAsAHeading() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent { NoInternetScreen() }
        shadowOf(Looper.getMainLooper()).idle()

        val headings = composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .filter { it.config.getOrNull(SemanticsProperties.Heading) != null }
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle() // runs what the disposal queues, so no dispatch is left pending for a later test
        assertEquals(listOf(activity.getString(R.string.warehouse_no_internet_connection)), headings)
    }
}
