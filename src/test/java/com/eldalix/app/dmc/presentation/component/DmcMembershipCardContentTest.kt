package com.eldalix.app.dmc.presentation.component

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.eldalix.app.account.helpers.AccountHelper
import com.eldalix.app.account.presentation.ui.AccountViewModel
import com.eldalix.app.core.configuration.Configuration
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.dmc.data.repository.DmcFeatureRemoteConfig
import com.eldalix.app.dmc.presentation.component.utils.DmcMemberTenureContentProviderImpl
import com.eldalix.app.dmc.presentation.util.DmcQrCodeHelper
import com.eldalix.app.dmc.presentation.viewmodel.DmcCardViewModel
import com.eldalix.app.dmc.repository.remote.MembershipService
import com.eldalix.app.dmc.utils.DMCMembershipCardUtil
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The Account tab's membership card as MembershipCardComponent draws it: the account view model's current card
 * (from the member's cards) and its tenure (the years since enrolment, on with the remote config's member_tenure_flags)
 * go to DmcMembershipCardContent, which shows the member's photo, card number and tenure badge.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo is a real PNG the card decodes
class DmcMembershipCardContentTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun redPhoto(): String {
        val photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val png = ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        return Base64.encodeToString(png, Base64.DEFAULT)
    }

    private fun field(owner: Any, name: String): Any? {
        var type: Class<*>? = owner.javaClass
        while (type != null) {
            type.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; return it.get(owner) }
            type = type.superclass
        }
        error("no $name in ${owner.javaClass}")
    }

    @Test
    fun theCardShowsTheMembersPhotoNumberAndTenure() {
        val card = CoreDigitalCardType(
            memberCardNumber = "111122223333",
            firstName = "Jane",
            lastName = "Doe",
            enrollmentDate = LocalDate.now().minusYears(3).minusDays(10).toString(),
            expirationDate = "2031-05-31",
            memberImage = redPhoto(),
        )
        val cardUtil = mockk<DMCMembershipCardUtil>(relaxed = true) {
            every { getExpirationCounter(any()) } returns 1_500
            every { getDeviceHeight() } returns app.resources.displayMetrics.heightPixels
        }
        val configuration = mockk<Configuration>(relaxed = true) {
            every { getValue("member_tenure_flags", String::class.java) } returns """{"tenure_enabled":true}"""
        }
        val remoteConfig = mockk<DmcFeatureRemoteConfig>(relaxed = true) { every { isMemberSinceEnabled } returns true }
        val qr = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val qrCodeHelper = mockk<DmcQrCodeHelper> { coEvery { getQrCode("111122223333") } returns MutableStateFlow(qr) }
        val membershipService = mockk<MembershipService>(relaxed = true) {
            every { getLoggedInStatus() } returns MutableStateFlow(true)
            every { getAllMembershipCards() } returns MutableStateFlow(listOf(card))
        }
        val store = mockk<Store<GlobalAppState>>(relaxed = true) { every { state } returns GlobalAppState() }
        val account = AccountViewModel(
            appContext = app,
            accountViewUseCase = mockk(relaxed = true),
            accountSectionsUseCase = mockk(relaxed = true),
            signInUtil = mockk(relaxed = true),
            fileUtil = mockk(relaxed = true),
            logger = mockk(relaxed = true),
            store = store,
            accountAnalytics = mockk(relaxed = true),
            dmcMembershipCardUtil = cardUtil,
            membershipRepository = mockk(relaxed = true),
            accountRepository = mockk(relaxed = true),
            dataStorePrefManager = mockk(relaxed = true),
            dwIndicatorStore = mockk(relaxed = true),
            accountNavigation = mockk(relaxed = true),
            appUtils = mockk(relaxed = true),
            dmcFeatureRemoteConfig = remoteConfig,
            ioDispatcher = kotlinx.coroutines.Dispatchers.Unconfined,
            dmcValidationRepository = mockk(relaxed = true),
            dmcMemberTenureContentProvider = DmcMemberTenureContentProviderImpl(app, configuration, Json, mockk(relaxed = true)),
            memberTenureDateModifierDataStore = mockk(relaxed = true),
            passkey = mockk(relaxed = true),
            qrCodeIntervalHandler = mockk(relaxed = true) { every { getIntervalChanged() } returns MutableSharedFlow() },
            sessionManager = mockk(relaxed = true) { coEvery { getSignOutEvents() } returns MutableSharedFlow() },
            qrCodeHelper = qrCodeHelper,
            cookieUtil = mockk(relaxed = true),
            accountHelper = AccountHelper(cardUtil, mockk(relaxed = true), mockk(relaxed = true), app),
            accountFeatureFlagHelper = mockk(relaxed = true),
            sharedMembershipService = mockk(relaxed = true),
            membershipService = membershipService,
            validationConfigProvider = mockk(relaxed = true),
            dmcValidationConfigRepository = mockk(relaxed = true),
            screenShotManager = mockk(relaxed = true),
        )
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        runBlocking { account.refreshQRCode() } // as AccountFragment's onResume does once the card is there
        val dmcCard = DmcCardViewModel(cardUtil, remoteConfig, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true))

        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setContent {
            DmcMembershipCardContent(
                membershipData = account.currentMembershipData.value,
                viewModel = dmcCard,
                bitmap = account.sheetQRCode.value,
                memberTenureDisplayContent = account.getMemberTenureDisplayContent(),
                onDismissSnackbar = {},
                screenshotListener = {},
                screenShotManager = mockk(relaxed = true),
            )
        }
        looper.idle()
        val texts = composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } }
        // the photo frame's image (contentDescription "Member photo"): the picture its painter draws
        val photoNode = composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Member photo") == true }
        val painter = photoNode.layoutInfo.getModifierInfo().map { it.modifier }
            .first { it.javaClass.simpleName.startsWith("Painter") }.let { field(it, "painter") as BitmapPainter }
        val photo = (field(painter, "image") as ImageBitmap).asAndroidBitmap()
        val shown = photo.getPixel(photo.width / 2, photo.height / 2)
        controller.pause().stop().destroy()
        looper.idle()

        assertTrue(texts.toString(), "Membership#111122223333" in texts)
        assertTrue(texts.toString(), "3" in texts && "Years" in texts)
        assertEquals("the member's photo, not the missing-photo picture", Color.RED, shown)
    }
}
