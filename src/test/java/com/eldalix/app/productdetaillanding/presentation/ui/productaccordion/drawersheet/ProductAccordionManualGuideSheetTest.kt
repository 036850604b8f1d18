package com.eldalix.app.productdetaillanding.presentation.ui.productaccordion.drawersheet

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ManualsAndGuides
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProductAccordionManualGuideSheetTest {

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aGuideOnTheFlaggedSiteWaitsForTheWarningInsteadOfOpening() {
        lateinit var nav: NavHostController
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "guides") {
                composable("guides") {
                    ProductAccordionManualGuides(listOf(ManualsAndGuides("Manual", "pdf", "https://livingstyle.info/m.pdf")), nav) {}
                }
                composable("pdf_viewer?url={url}&title={title}") {}
            }
        }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        looper.idle()
        val route = nav.currentDestination?.route
        controller.pause().stop().destroy()
        looper.idle()
        assertEquals("guides", route)
    }
}
