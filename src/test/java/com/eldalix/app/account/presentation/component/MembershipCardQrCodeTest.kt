package com.eldalix.app.account.presentation.component

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.rememberNavController
import coil.compose.AsyncImagePainter
import com.eldalix.app.account.helpers.AccountHelper
import com.eldalix.app.account.presentation.model.OnUiClickEvent
import com.eldalix.app.account.presentation.ui.AccountViewModel
import com.eldalix.app.account.presentation.ui.component.ShowMainComponent
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.dmc.data.repository.DmcFeatureRemoteConfig
import com.eldalix.app.dmc.presentation.component.utils.DmcMemberTenureContentProviderImpl
import com.eldalix.app.dmc.data.model.WalletCardUiState
import com.eldalix.app.dmc.presentation.ui.DMCWalletUiState
import com.eldalix.app.dmc.presentation.util.DmcQrCodeHelper
import com.eldalix.app.dmc.presentation.viewmodel.DmcCardViewModel
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel
import com.eldalix.app.dmc.repository.remote.MembershipService
import com.eldalix.app.dmc.utils.DMCMembershipCardUtil
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import java.time.Duration
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Account tab's membership card (ShowMainComponent -> MembershipCardComponent, as AccountFragment draws it) when
 * the member's cards reach the account view model while the tab is showing (MembershipServiceImpl's list starts
 * empty and fills from the database, and again after sign-in): the card's QR frame shows the QR code made for the
 * member's number. Its flows are collected by Compose effects: it runs in the app-start JVM.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MembershipCardQrCodeTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    // the painters drawn under a layout node (the QR frame clears its children's semantics, so walk the layout)
    private fun painters(node: LayoutInfo): List<Painter> {
        val own = node.getModifierInfo().map { it.modifier }.filter { it.javaClass.simpleName.startsWith("Painter") }
            .map { modifier -> modifier.javaClass.getDeclaredField("painter").also { it.isAccessible = true }.get(modifier) as Painter }
        @Suppress("UNCHECKED_CAST")
        val children = node.javaClass.getMethod("getChildrenInfo").invoke(node) as List<LayoutInfo>
        return own + children.flatMap { painters(it) }
    }

    @Test
    fun cardsThatArriveOnTheAccountTabShowTheMembersQrCode() {
        val card = CoreDigitalCardType(memberCardNumber = "111122223333", firstName = "Jane", lastName = "Doe", expirationDate = "2031-05-31")
        val cards = MutableStateFlow<List<CoreDigitalCardType>>(emptyList()) // the database's cards, not loaded yet
        val cardUtil = mockk<DMCMembershipCardUtil>(relaxed = true) {
            every { getExpirationCounter(any()) } returns 1_500
            every { getDeviceHeight() } returns app.resources.displayMetrics.heightPixels
        }
        val remoteConfig = mockk<DmcFeatureRemoteConfig>(relaxed = true)
        val configuration = mockk<Configuration>(relaxed = true) {
            every { getValue("member_tenure_flags", String::class.java) } returns """{"tenure_enabled":false}"""
        }
        val qr = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val qrCodeHelper = mockk<DmcQrCodeHelper> { coEvery { getQrCode("111122223333") } returns MutableStateFlow(qr) }
        val membershipService = mockk<MembershipService>(relaxed = true) {
            every { getLoggedInStatus() } returns MutableStateFlow(true)
            every { getAllMembershipCards() } returns cards
        }
        val store = mockk<Store<GlobalAppState>>(relaxed = true) { every { state } returns GlobalAppState() }
        val account = AccountViewModel(
            appContext = app, accountViewUseCase = mockk(relaxed = true), accountSectionsUseCase = mockk(relaxed = true),
            signInUtil = mockk(relaxed = true), fileUtil = mockk(relaxed = true), logger = mockk(relaxed = true), store = store,
            accountAnalytics = mockk(relaxed = true), dmcMembershipCardUtil = cardUtil, membershipRepository = mockk(relaxed = true),
            accountRepository = mockk(relaxed = true), dataStorePrefManager = mockk(relaxed = true), dwIndicatorStore = mockk(relaxed = true),
            accountNavigation = mockk(relaxed = true), appUtils = mockk(relaxed = true), dmcFeatureRemoteConfig = remoteConfig,
            ioDispatcher = kotlinx.coroutines.Dispatchers.Unconfined, dmcValidationRepository = mockk(relaxed = true),
            dmcMemberTenureContentProvider = DmcMemberTenureContentProviderImpl(app, configuration, Json, mockk(relaxed = true)),
            memberTenureDateModifierDataStore = mockk(relaxed = true), passkey = mockk(relaxed = true),
            qrCodeIntervalHandler = mockk(relaxed = true) { every { getIntervalChanged() } returns MutableSharedFlow() },
            sessionManager = mockk(relaxed = true) { coEvery { getSignOutEvents() } returns MutableSharedFlow() }, qrCodeHelper = qrCodeHelper, cookieUtil = mockk(relaxed = true),
            accountHelper = AccountHelper(cardUtil, mockk(relaxed = true), mockk(relaxed = true), app),
            accountFeatureFlagHelper = mockk(relaxed = true), sharedMembershipService = mockk(relaxed = true),
            membershipService = membershipService, validationConfigProvider = mockk(relaxed = true),
            dmcValidationConfigRepository = mockk(relaxed = true), screenShotManager = mockk(relaxed = true),
        )
        val dmcCard = DmcCardViewModel(cardUtil, remoteConfig, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true))
        val wallet = mockk<DmcWalletCardsViewModel>(relaxed = true) {
            // no wallet for this member: the card's payment row, not the loading spinner (an endless animation)
            every { dmcWalletUiState } returns MutableStateFlow(DMCWalletUiState.Error)
            every { isCobrandOptimizationEnabledFlow } returns MutableStateFlow(false)
            every { walletCardUiState } returns MutableStateFlow(WalletCardUiState())
        }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()

        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            ShowMainComponent(
                viewModel = account, passkeyViewModel = mockk(relaxed = true), appTutorialViewModel = mockk(relaxed = true),
                dmcWalletCardsViewModel = wallet, dmcCardViewModel = dmcCard, navController = rememberNavController(),
                onUiClickEventState = MutableStateFlow(OnUiClickEvent.OnDefaultUiClickEvent), isPasskeyEnabled = mutableStateOf(false),
                isDmcEnabled = false, strLat = "", strLong = "", searchActivityResultLauncher = mockk(relaxed = true),
                screenshotListener = {}, onDismissSnackbar = {}, onBalanceRefreshAnimationEnd = {}, logIn = {},
                accountAnalyticsHelper = mockk(relaxed = true), accountFeatureFlagHelper = mockk(relaxed = true),
                accountHelper = AccountHelper(cardUtil, mockk(relaxed = true), mockk(relaxed = true), app),
                navigateToRenewMembershipScreen = {}, dmcMembershipCardUtil = cardUtil, isPhotoRequired = false,
                dmcAnalyticsManager = mockk(relaxed = true), screenShotManager = mockk(relaxed = true),
            )
        }
        val shown = try {
            looper.idle()
            cards.value = listOf(card) // the member's cards land while the Account tab shows
            looper.idleFor(Duration.ofMillis(100))
            val qrFrame = composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                .first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(app.getString(com.eldalix.app.dmc.R.string.desc_qr_code)) == true }
            painters(qrFrame.layoutInfo).filterIsInstance<AsyncImagePainter>().single().request.data
        } finally {
            controller.pause().stop().destroy()
            looper.idle()
        }

        assertSame("the QR code made for the member's number", qr, shown)
    }
}
