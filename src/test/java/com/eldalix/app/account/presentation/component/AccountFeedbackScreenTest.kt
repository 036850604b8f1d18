package com.eldalix.app.account.presentation.component

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.eldalix.app.android.data.appconfig.AppConfigRepository
import com.eldalix.app.android.ui.account.ui.AccountNavigationImpl
import com.eldalix.app.android.ui.customerservice.model.FeedbackLink
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The Account tab's feedback page (AccountFeedbackDestination) over the app's AccountNavigation: the app config's
 * feedback links, without hidden and beta ones, each opening its survey with the app's version added.
 */
@RunWith(RobolectricTestRunner::class)
class AccountFeedbackScreenTest {

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    @Test
    fun configuredLinksAreListedAndOneOpensItsSurvey() {
        val appConfig = mockk<AppConfigRepository>(relaxed = true) {
            every { getFeedbackLinks() } returns listOf(
                FeedbackLink("Website Feedback", "http://localhost:8080/survey?id=1", true, null),
                FeedbackLink("Beta Testing", "http://localhost:8080/beta?id=2", true, null),
                FeedbackLink("Old Survey", "http://localhost:8080/old?id=3", false, null),
                FeedbackLink("App Feedback", "http://localhost:8080/app?id=4", null, null),
            )
        }
        val navigation = AccountNavigationImpl(
            RuntimeEnvironment.getApplication(), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), appConfig, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        )
        val opened = mutableListOf<Pair<String, String>>()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            AccountFeedbackScreen(
                accountNavigation = navigation,
                accountAnalyticsHelper = mockk(relaxed = true),
                onOpenLink = { title, url -> opened += title to url },
            )
        }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        val nodes = composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        val links = nodes.mapNotNull { it.text() }.filter { it.contains("Feedback") || it.contains("Beta") || it.contains("Survey") }
        generateSequence(nodes.first { it.text() == "App Feedback" }) { it.parent }
            .first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        looper.idle()
        controller.pause().stop().destroy()
        looper.idle()

        assertEquals(listOf("Website Feedback", "App Feedback"), links)
        assertEquals(listOf("App Feedback" to "http://localhost:8080/app?id=4&custom_var=26.4.2"), opened)
    }

    @Test
    fun aThirdLinkWithoutAFragmentGetsTheVersionAtTheEnd() {
        val appConfig = mockk<AppConfigRepository>(relaxed = true) {
            every { getFeedbackLinks() } returns listOf(
                FeedbackLink("Website Feedback", "http://localhost:8080/survey?id=1", true, null),
                FeedbackLink("App Feedback", "http://localhost:8080/app?id=4", true, null),
                FeedbackLink("Warehouse Feedback", "http://localhost:8080/warehouse?id=5", true, null),
            )
        }
        val navigation = AccountNavigationImpl(
            RuntimeEnvironment.getApplication(), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), appConfig, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        )

        assertEquals(
            "http://localhost:8080/warehouse?id=5&custom_var=26.4.2",
            navigation.getFeedbackLinks(includeBeta = false)[2].url,
        )
    }
}
