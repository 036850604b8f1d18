package com.eldalix.app.savings.presentation.component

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
import androidx.navigation.compose.rememberNavController
import com.eldalix.app.common.util.strings.StringUtil
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.savings.data.model.SavingsOffer
import com.eldalix.app.savings.data.repository.LocalSavingsOfferRepository
import com.eldalix.app.savings.presentation.ui.SavingsOfferViewModel
import com.eldalix.app.settings.viewmodel.RegionSettingsViewModel
import com.eldalix.app.statemanagement.GlobalAppState
import io.mockk.every
import io.mockk.mockk
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The savings offers page (SavingsOfferDestination, CreateSavingsScreen's start, as SavingsOfferFragment shows it and
 * refreshes it on resume): the stored offer books are listed with, in Canada, the online-only offers tile; tapping an
 * offer book without a web tile opens its warehouse offers by its id.
 */
@RunWith(RobolectricTestRunner::class)
class SavingsOfferScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }

    @Test
    fun storedOfferBooksAreListedAndOneOpensItsWarehouseOffers() {
        val canada = Locale.CANADA.displayCountry
        val book = SavingsOffer(
            id = "offer-book-7", startDate = null, endDate = null, lowerHeader = "Valid through May 31",
            termsAndConditions = "", tileTitle = "Spring Savings", tileButtonText = "", tileImageName = "",
            saleEndsIn = 0, hideExpirationMessage = true, tileWebUrl = null, defaultOffer = false, saleStarts = null,
        )
        // the offer books the app downloaded into its database, and the user's region
        val local = mockk<LocalSavingsOfferRepository> {
            every { getOffersFromDb() } returns flowOf(listOf(book))
            every { getLocaleRegion() } returns flowOf(canada)
            every { getNavigationItemUrlFromOnlineOffers() } returns "http://localhost:8080/online-offers.html"
            every { getNavigationItemUrlFromWhatsNew() } returns "http://localhost:8080/whats-new.html"
        }
        val store = mockk<Store<GlobalAppState>>(relaxed = true) { every { state } returns GlobalAppState() }
        val model = SavingsOfferViewModel(
            localSavingsOfferRepository = local,
            remoteSavingsOfferRepository = mockk(relaxed = true),
            savingsReviewController = mockk(relaxed = true),
            savingsAnalytics = mockk(relaxed = true),
            store = store,
            logger = mockk(relaxed = true),
            telemetry = mockk(relaxed = true),
            featureFlag = mockk(relaxed = true),
            stringUtil = mockk<StringUtil> { every { getString(any()) } answers { app.getString(firstArg<Int>()) } },
            crossLinkHelper = mockk(relaxed = true),
            sdUiContentstack = mockk(relaxed = true),
            localeUtil = mockk(relaxed = true),
            ioDispatcher = kotlinx.coroutines.Dispatchers.Unconfined,
            analyticsDataHelper = mockk(relaxed = true),
            remoteStrings = mockk(relaxed = true),
        )
        val region = mockk<RegionSettingsViewModel>(relaxed = true) { every { displayRegion } returns MutableStateFlow(canada) }
        val opened = mutableListOf<Pair<String, String?>>()

        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            CreateSavingsScreen(
                navController = rememberNavController(),
                viewModel = model,
                goToRegionActivity = {},
                goToWareHouseActivity = { id, url -> opened += id to url },
                navigateToPDP = { _, _ -> },
                goToChildWebViewFragment = { _, _ -> },
                tryToAskReview = {},
                navigateToNativeSearch = {},
                savingsNavigation = mockk(relaxed = true),
                goToOffersFragment = { _, _ -> },
                searchActivityResultLauncher = mockk(relaxed = true),
                regionSettingsViewModel = region,
            )
        }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        model.updateOffers() // SavingsOfferFragment.onResume
        looper.idle()
        val root = composeRoot(activity.window.decorView)!!
        val nodes = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        val texts = nodes.mapNotNull { it.text() }
        // the offer book's card: the clickable node that holds its title
        generateSequence(nodes.first { it.text() == "Spring Savings" }) { it.parent }
            .first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        looper.idle()
        controller.pause().stop().destroy()
        looper.idle()

        assertTrue(texts.toString(), "Valid through May 31" in texts && "Online-Only Offers" in texts)
        assertEquals(listOf("offer-book-7" to ""), opened)
    }
}
