package com.eldalix.app.account.presentation.ui

import android.app.Application
import android.os.Looper
import com.eldalix.app.account.analytics.AccountAnalytics
import com.eldalix.app.account.data.model.ValidateMembership
import com.eldalix.app.account.data.repository.AccountRepository
import com.eldalix.app.account.helpers.AccountHelper
import com.eldalix.app.account.presentation.ui.component.DMCState
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.data.MembershipStatus
import com.eldalix.app.dmc.repository.remote.MembershipRepository
import com.eldalix.app.dmc.repository.remote.MembershipService
import com.eldalix.app.dmc.utils.DMCMembershipCardUtil
import com.eldalix.app.model.util.Response
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Account tab's membership card as its view model builds it from the member's cards and the
 * sign-in state, and the validation answer from the server that can turn it invalid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private val card = CoreDigitalCardType(
        memberCardNumber = "111122223333",
        expirationDate = "2031-05-31",
        profileId = "profile-1",
        dmcHash = "hash",
    )
    private val cardUtil = mockk<DMCMembershipCardUtil>(relaxed = true)
    private val analytics = mockk<AccountAnalytics>(relaxed = true)
    private val accountRepository = mockk<AccountRepository>()
    private val signedIn = MutableStateFlow(true)
    private val cards = MutableStateFlow(listOf(card))
    private val membershipService = mockk<MembershipService>(relaxed = true) {
        every { getLoggedInStatus() } returns signedIn
        every { getAllMembershipCards() } returns cards
    }
    private val store = mockk<Store<GlobalAppState>>(relaxed = true) { every { state } returns GlobalAppState() }

    private fun viewModel() = AccountViewModel(
        appContext = app,
        accountViewUseCase = mockk(relaxed = true),
        accountSectionsUseCase = mockk(relaxed = true),
        signInUtil = mockk(relaxed = true),
        fileUtil = mockk(relaxed = true),
        logger = mockk(relaxed = true),
        store = store,
        accountAnalytics = analytics,
        dmcMembershipCardUtil = cardUtil,
        membershipRepository = mockk<MembershipRepository>(relaxed = true),
        accountRepository = accountRepository,
        dataStorePrefManager = mockk(relaxed = true),
        dwIndicatorStore = mockk(relaxed = true),
        accountNavigation = mockk(relaxed = true),
        appUtils = mockk(relaxed = true),
        dmcFeatureRemoteConfig = mockk(relaxed = true),
        ioDispatcher = kotlinx.coroutines.Dispatchers.Unconfined,
        dmcValidationRepository = mockk(relaxed = true),
        dmcMemberTenureContentProvider = mockk(relaxed = true),
        memberTenureDateModifierDataStore = mockk(relaxed = true),
        passkey = mockk(relaxed = true),
        qrCodeIntervalHandler = mockk(relaxed = true) { every { getIntervalChanged() } returns MutableSharedFlow() },
        sessionManager = mockk(relaxed = true) { coEvery { getSignOutEvents() } returns MutableSharedFlow() },
        qrCodeHelper = mockk { coEvery { getQrCode(any()) } returns MutableStateFlow(null) },
        cookieUtil = mockk(relaxed = true),
        accountHelper = AccountHelper(cardUtil, mockk(relaxed = true), mockk(relaxed = true), app),
        accountFeatureFlagHelper = mockk(relaxed = true),
        sharedMembershipService = mockk(relaxed = true),
        membershipService = membershipService,
        validationConfigProvider = mockk(relaxed = true),
        dmcValidationConfigRepository = mockk(relaxed = true),
        screenShotManager = mockk(relaxed = true),
    )

    @Test
    fun signedInMemberWithACardFarFromExpirySeesItAsValid() {
        every { cardUtil.getExpirationCounter("2031-05-31") } returns 1_500

        val model = viewModel()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(DMCState.MemberSignedIn, model.membershipUiState.value)
        assertEquals(card, model.currentMembershipData.value)
        assertEquals(MembershipStatus.VALID, model.membershipStatus.value)
        assertFalse(model.isMembershipExpiredAsOfToday().value)

        // an expired card that doesn't renew itself: the status turns EXPIRED
        every { cardUtil.getExpirationCounter("2020-01-31") } returns -30
        cards.value = listOf(card.copy(expirationDate = "2020-01-31"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MembershipStatus.EXPIRED, model.membershipStatus.value)
        assertTrue(model.isMembershipExpiredAsOfToday().value)

        // signing out hides the card whatever the cards say
        signedIn.value = false
        cards.value = listOf(card)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DMCState.MemberNotSignedIn, model.membershipUiState.value)
        assertEquals(MembershipStatus.INVALID, model.membershipStatus.value)
    }

    @Test
    fun validationErrorIsReportedAndAnInvalidAnswerMarksTheCardInvalid() = runBlocking {
        every { cardUtil.getExpirationCounter(any()) } returns 1_500
        every { cardUtil.getDeviceId(any()) } returns "device-1"
        every { cardUtil.getNavigationItemUrlFromDmc() } returns "http://localhost:8080/dmc"
        val model = viewModel()
        shadowOf(Looper.getMainLooper()).idle()

        every { accountRepository.validateMembership("profile-1", "device-1", "hash", "http://localhost:8080/dmc") } returns
            flowOf(Response.Error(code = 503, message = "Service Unavailable"))
        model.validateMembershipApiCall(false, app)

        verify { analytics.reportDigitalMembershipExceptionEvent("Service Unavailable") }
        assertTrue(model.validationCompleted.value)
        assertEquals(DMCState.MemberSignedIn, model.membershipUiState.value)

        model.resetValidationCompleted()
        every { accountRepository.validateMembership(any(), any(), any(), any()) } returns
            flowOf(Response.Success(ValidateMembership(status = "INVALID")))
        model.validateMembershipApiCall(false, app)

        verify { analytics.reportInvalidDigitalMembershipValidation() }
        assertTrue(model.validationCompleted.value)
        assertEquals(DMCState.MemberInvalid, model.membershipUiState.value)
    }
}
