package com.eldalix.app.account.presentation.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.eldalix.app.account.R
import com.eldalix.app.account.analytics.AccountAnalytics
import com.eldalix.app.account.config.ValidationConfigProvider
import com.eldalix.app.account.data.model.AccountSections
import com.eldalix.app.account.data.model.LicenceDetail
import com.eldalix.app.account.data.model.ValidateMembership
import com.eldalix.app.account.data.model.toLicenceDetails
import com.eldalix.app.account.data.repository.AccountRepository
import com.eldalix.app.account.data.repository.dmcvalidationconfig.DmcValidationConfigRepository
import com.eldalix.app.account.data.repository.dmcvalidationconfig.DmcValidationRepository
import com.eldalix.app.account.domain.AccountViewUseCase
import com.eldalix.app.account.domain.FetchAccountSectionsUseCase
import com.eldalix.app.account.helpers.AccountFeatureFlagHelper
import com.eldalix.app.account.helpers.AccountHelper
import com.eldalix.app.account.presentation.AccountNavigation
import com.eldalix.app.account.presentation.model.OnUiClickEvent
import com.eldalix.app.account.presentation.ui.component.AccountListViewState
import com.eldalix.app.account.presentation.ui.component.AccountTabState
import com.eldalix.app.account.presentation.ui.component.DMCState
import com.eldalix.app.auth.passkey.Passkey
import com.eldalix.app.auth.util.SignInUtil
import com.eldalix.app.common.account.ScreenShotManager
import com.eldalix.app.common.account.SessionManager
import com.eldalix.app.common.account.SignOutListener
import com.eldalix.app.common.di.IoDispatcher
import com.eldalix.app.common.util.AppUtils
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.core.statemanagement.state.Observer
import com.eldalix.app.core.statemanagement.state.State
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.data.MembershipStatus
import com.eldalix.app.data.SharedMembershipData
import com.eldalix.app.data.account.SharedMembershipService
import com.eldalix.app.dmc.data.MemberTenureDateModifierDataStore
import com.eldalix.app.dmc.data.repository.DmcFeatureRemoteConfig
import com.eldalix.app.dmc.model.MemberTenureDisplayContent
import com.eldalix.app.dmc.presentation.component.utils.DmcMemberTenureContentProvider
import com.eldalix.app.dmc.presentation.util.DmcQrCodeHelper
import com.eldalix.app.dmc.presentation.util.DmcQrCodeIntervalHandler
import com.eldalix.app.dmc.repository.remote.MembershipRepository
import com.eldalix.app.dmc.repository.remote.MembershipService
import com.eldalix.app.dmc.utils.DMCMembershipCardUtil
import com.eldalix.app.dmc.utils.DwIndicatorStore
import com.eldalix.app.model.util.Response
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.statemanagement.inbox.InboxState
import com.eldalix.app.statemanagement.inbox.InboxUnReadState
import com.eldalix.app.statemanagement.inbox.ShowInboxUnReadState
import com.eldalix.app.statemanagement.login.LoginAction
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import com.eldalix.app.storage.datastore.DataStorePrefManager
import com.eldalix.app.ui.util.CookieUtil
import com.eldalix.app.ui.util.file.FileUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.getMemberSinceYear
import unnamed.getMemberTenure

/**
 * State of the Account tab: the member's cards and the one on screen, its membership status, QR
 * code and messages, the account sections list and the validation of the membership against the
 * server. Written from what its callers (AccountFragment, the account composables and the small
 * updaters beside this file) use.
 */
@HiltViewModel
class AccountViewModel @Inject constructor(
    private val appContext: Application,
    private val accountViewUseCase: AccountViewUseCase,
    private val accountSectionsUseCase: FetchAccountSectionsUseCase,
    private val signInUtil: SignInUtil,
    private val fileUtil: FileUtil,
    internal val logger: Logger,
    internal val store: Store<GlobalAppState>,
    private val accountAnalytics: AccountAnalytics,
    internal val dmcMembershipCardUtil: DMCMembershipCardUtil,
    internal val membershipRepository: MembershipRepository,
    internal val accountRepository: AccountRepository,
    internal val dataStorePrefManager: DataStorePrefManager,
    private val dwIndicatorStore: DwIndicatorStore,
    private val accountNavigation: AccountNavigation,
    private val appUtils: AppUtils,
    private val dmcFeatureRemoteConfig: DmcFeatureRemoteConfig,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val dmcValidationRepository: DmcValidationRepository,
    private val dmcMemberTenureContentProvider: DmcMemberTenureContentProvider,
    private val memberTenureDateModifierDataStore: MemberTenureDateModifierDataStore,
    private val passkey: Passkey,
    private val qrCodeIntervalHandler: DmcQrCodeIntervalHandler,
    private val sessionManager: SessionManager,
    private val qrCodeHelper: DmcQrCodeHelper,
    private val cookieUtil: CookieUtil,
    private val accountHelper: AccountHelper,
    private val accountFeatureFlagHelper: AccountFeatureFlagHelper,
    private val sharedMembershipService: SharedMembershipService,
    private val membershipService: MembershipService,
    private val validationConfigProvider: ValidationConfigProvider,
    private val dmcValidationConfigRepository: DmcValidationConfigRepository,
    private val screenShotManager: ScreenShotManager,
) : AndroidViewModel(appContext) {

    internal val _uiState = MutableStateFlow<AccountListViewState>(AccountListViewState.LoadingUI)
    val uiState: StateFlow<AccountListViewState> = _uiState.asStateFlow()

    private val _uiAccountTabState = MutableStateFlow<AccountTabState>(AccountTabState.Content)
    val uiAccountTabState: StateFlow<AccountTabState> = _uiAccountTabState.asStateFlow()

    internal val _membershipUiState = MutableStateFlow<DMCState>(DMCState.LoadingUI)
    val membershipUiState: StateFlow<DMCState> = _membershipUiState.asStateFlow()

    internal val _membershipDataList = MutableStateFlow<List<CoreDigitalCardType>>(emptyList())
    val membershipDataList: StateFlow<List<CoreDigitalCardType>> = _membershipDataList.asStateFlow()

    internal val _currentMembershipData = MutableStateFlow(CoreDigitalCardType())
    val currentMembershipData: StateFlow<CoreDigitalCardType> = _currentMembershipData.asStateFlow()

    internal val _membershipStatus = MutableStateFlow<MembershipStatus?>(null)
    val membershipStatus: StateFlow<MembershipStatus?> = _membershipStatus.asStateFlow()

    private val _membershipNumber = MutableStateFlow("")
    val membershipNumber: StateFlow<String> = _membershipNumber.asStateFlow()

    private val _paymentStatus = MutableStateFlow("GREEN")
    val paymentStatus: StateFlow<String> = _paymentStatus.asStateFlow()

    internal val _loggedInStatus = MutableStateFlow(false)
    val loggedInStatus: StateFlow<Boolean> = _loggedInStatus.asStateFlow()

    internal val _isMembershipExpiredAsOfToday = MutableStateFlow(false)

    internal val _sheetQRCode = MutableStateFlow<Bitmap?>(null)
    val sheetQRCode: StateFlow<Bitmap?> = _sheetQRCode.asStateFlow()

    internal val _memberTenureYear = MutableStateFlow("")
    internal val _memberSinceYear = MutableStateFlow("")
    val memberSinceYear: StateFlow<String> = _memberSinceYear.asStateFlow()

    internal val _photoMessage = MutableStateFlow("")
    val photoMessage: StateFlow<String> = _photoMessage.asStateFlow()

    private val _expiredMessage = MutableStateFlow("")
    val expiredMessage: StateFlow<String> = _expiredMessage.asStateFlow()

    internal val _gasStationText = MutableStateFlow("")
    val gasStationText: StateFlow<String> = _gasStationText.asStateFlow()

    internal val _copyrightText = MutableStateFlow("")
    val copyrightText: StateFlow<String> = _copyrightText.asStateFlow()

    private val _licenseData = MutableStateFlow<List<LicenceDetail>>(emptyList())
    val licenseData: StateFlow<List<LicenceDetail>> = _licenseData.asStateFlow()

    private val _accountSectionList = MutableStateFlow<List<AccountSections>>(emptyList())
    val accountSectionList: StateFlow<List<AccountSections>> = _accountSectionList.asStateFlow()

    private val _userRegionIsUSPR = MutableStateFlow(false)
    val userRegionIsUSPR: StateFlow<Boolean> = _userRegionIsUSPR.asStateFlow()

    private val _isInternetAvailable = MutableStateFlow(true)
    private val _isAccessibilityFocus = MutableStateFlow(true)

    private val _count = MutableStateFlow(store.state.inboxMessageCountState.count)
    val count: StateFlow<Int> = _count.asStateFlow()
    private val _unreadCount = MutableStateFlow(store.state.unreadInboxMessageCountState.count)
    val unreadCount: StateFlow<Int> = _unreadCount.asStateFlow()
    private val _unreadOutsideCount = MutableStateFlow(0)
    val unreadOutsideCount: StateFlow<Int> = _unreadOutsideCount.asStateFlow()
    private val _showUnreadCount = MutableStateFlow(store.state.showUnreadInboxCountState.showCount)
    val showUnreadCount: StateFlow<Boolean> = _showUnreadCount.asStateFlow()

    /** The inbox's counts as the store gets them (MainActivity's, the inbox's and the header's dispatches), for the inbox row's badge. */
    private val stateObserverId = store.state.addObserver(object : Observer<State> {
        override fun onUpdate(state: State) {
            when (state) {
                is InboxState -> _count.value = state.count
                is InboxUnReadState -> _unreadCount.value = state.count
                is ShowInboxUnReadState -> {
                    _showUnreadCount.value = state.showCount
                    viewModelScope.launch { _unreadOutsideCount.value = dataStorePrefManager.getOutsideUnreadInboxCount() }
                }
            }
        }
    })

    private val _bottomNavComposeView = MutableStateFlow<View?>(null)
    val getBottomNavComposeView: StateFlow<View?> = _bottomNavComposeView.asStateFlow()

    private val _validationCompleted = MutableStateFlow(false)
    val validationCompleted: StateFlow<Boolean> = _validationCompleted.asStateFlow()

    private val _dwIndicatorForAddShopCard = MutableStateFlow(false)
    val dwIndicatorForAddShopCard: StateFlow<Boolean> = _dwIndicatorForAddShopCard.asStateFlow()

    /** Debug start date of the member tenure, set from the debug settings. */
    internal var debugStartDate: String? = null
    internal var shouldUseDebugStartDate: Boolean = false

    /** Minutes between two membership validations, from remote config. */
    private var validationDelay: Long = DEFAULT_VALIDATION_DELAY

    private var activity: Activity? = null

    val deviceHeight: Int
        get() = dmcMembershipCardUtil.getDeviceHeight()

    val isNewDmcUiEnabled: Boolean
        get() = dmcFeatureRemoteConfig.isExistingAccountsNewDmcUiEnabled

    init {
        _loggedInStatus.value = membershipService.getLoggedInStatus().value
        _userRegionIsUSPR.value = accountNavigation.userRegionIsUSPR()
        viewModelScope.launch {
            membershipService.getLoggedInStatus().collect {
                val changed = it != _loggedInStatus.value
                LoggedInStatusUpdater(this@AccountViewModel).update(it)
                // the sign-in page stores the cards before it signs the member in: the card's state follows the sign-in
                if (changed) onMembershipCards(_membershipDataList.value)
            }
        }
        viewModelScope.launch {
            membershipService.getAllMembershipCards().collect { cards -> onMembershipCards(cards) }
        }
        viewModelScope.launch {
            membershipRepository.fetchCopyrightText().collect { CopyrightTextUpdater(this@AccountViewModel).update(it) }
        }
        viewModelScope.launch {
            membershipRepository.fetchGasStationTextFromConfig().collect(GasStationTextCollector(this@AccountViewModel))
        }
        viewModelScope.launch {
            membershipRepository.getDelayForValidateApi().collect { DelayUpdater(this@AccountViewModel).update(it) }
        }
        viewModelScope.launch {
            membershipRepository.fetchHoldExpiryDate().collect { HoldExpirationDaysUpdater().update(it) }
        }
        viewModelScope.launch {
            sessionManager.getSignOutEvents().collect(SessionSignOutCollector<Unit>(this@AccountViewModel))
        }
        viewModelScope.launch {
            membershipService.getCurrentMembershipData().collect {
                LicenseDataUpdater(this@AccountViewModel).update()
                loggedInStatusCollector(this@AccountViewModel, it)
            }
        }
        viewModelScope.launch {
            memberTenureDateModifierDataStore.getShouldDebugDateForMemberTenure().collect { shouldUseDebugStartDate = it }
        }
        viewModelScope.launch {
            memberTenureDateModifierDataStore.getMemberTenureDate().collect { debugStartDate = it }
        }
        viewModelScope.launch {
            qrCodeIntervalHandler.getIntervalChanged().collect { refreshQRCode() }
        }
        viewModelScope.launch { _unreadOutsideCount.value = dataStorePrefManager.getOutsideUnreadInboxCount() }
    }

    override fun onCleared() {
        super.onCleared()
        store.state.removeObserver(stateObserverId)
    }

    /**
     * New cards from the database: the list, the card on screen (kept when still present), the
     * membership status and its expiry flag.
     */
    private suspend fun onMembershipCards(cards: List<CoreDigitalCardType>) {
        _membershipDataList.value = cards
        val current = cards.firstOrNull { it.memberCardNumber == _currentMembershipData.value.memberCardNumber }
            ?: cards.firstOrNull()
        if (current != null) {
            membershipDataUpdate(this, current)
            _membershipNumber.value = current.memberCardNumber ?: ""
            refreshQRCode()
        }
        val status = accountHelper.getMembershipStatus(cards, _loggedInStatus.value)
        membershipStatusUpdate(this, status)
        MembershipExpiredUpdater(this).update(status)
        _membershipUiState.value = DmcStateResolver().resolve(
            membershipDataList = cards,
            loggedInStatus = _loggedInStatus.value,
            currentMembershipData = _currentMembershipData.value,
            isUserClickableState = false,
        )
        LicenseRefresher(this).refresh(current)
    }

    fun isAccessibilityFocus(): StateFlow<Boolean> = _isAccessibilityFocus.asStateFlow()

    fun setAccessibilityFocus(isFocused: Boolean) {
        _isAccessibilityFocus.value = isFocused
    }

    fun isInternetAvailable(): StateFlow<Boolean> {
        _isInternetAvailable.value = store.state.getNetworkState().isConnectionAvailable
        return _isInternetAvailable.asStateFlow()
    }

    fun isMembershipExpiredAsOfToday(): StateFlow<Boolean> = _isMembershipExpiredAsOfToday.asStateFlow()

    fun isMemberSinceEnabled(): Boolean = dmcFeatureRemoteConfig.isMemberSinceEnabled

    fun isOrientationLandscape(): Boolean = accountHelper.isOrientationLandscape()

    fun setActivity(activity: Activity) {
        this.activity = activity
        if (activity is SignOutListener) sessionManager.setSignOutListener(activity)
    }

    fun updateBottomNavComposeView(view: View?) {
        _bottomNavComposeView.value = view
    }

    fun setDelay(delay: Long) {
        validationDelay = delay
    }

    fun getMemberTenureDisplayContent(): MemberTenureDisplayContent {
        val colorConfig = dmcMemberTenureContentProvider.fetchDmcMemberTenureColorConfig()
        val content = dmcMemberTenureContentProvider.getMemberTenureContent()
        val year = _memberTenureYear.value
        val years = year.toIntOrNull()
        // The first configured range holding the tenure gives the outer and inner colours.
        val colors = colorConfig?.tenureColors?.firstOrNull { range ->
            years != null && years >= (range.minYears ?: Int.MIN_VALUE) && years <= (range.maxYears ?: Int.MAX_VALUE)
        }
        return MemberTenureDisplayContent(
            memberTenureYear = year,
            memberTenureColorCodes = Pair(hexColor(colors?.outerHex), hexColor(colors?.innerHex)),
            memberTenureContent = content,
            isMemberTenureEnabled = colorConfig?.tenureEnabled == true && isMemberSinceEnabled(),
            memberTenureYearsLabel = if (years == 1) content.tenureYearLabel else content.tenureYearsLabel,
            isMemberTenureYearNotEmpty = year.isNotEmpty(),
        )
    }

    private fun hexColor(hex: String?): Color =
        try {
            if (hex.isNullOrEmpty()) Color.Unspecified else Color(android.graphics.Color.parseColor(hex))
        } catch (e: IllegalArgumentException) {
            Color.Unspecified
        }

    /** Builds the account sections list for the current sign-in state. */
    fun prepareAccountList() {
        viewModelScope.launch {
            if (!store.state.getNetworkState().isConnectionAvailable) {
                _uiState.value = AccountListViewState.NoInternet
                return@launch
            }
            try {
                val sections = accountSectionsUseCase.fetchAccountItems().first()
                var list = accountHelper.initFeatures(sections, _loggedInStatus.value)
                if (_licenseData.value.isNotEmpty()) {
                    list = accountHelper.activateFeature(list, "license")
                }
                if (accountHelper.isRewardsEligible(_currentMembershipData.value)) {
                    list = accountHelper.activateFeature(list, "executiveReward")
                }
                _accountSectionList.value = list
                _uiState.value = mapToAccountListViewState(list, store.state.getNetworkState().isConnectionAvailable)
            } catch (e: Exception) {
                logger.error(TAG, "prepareAccountList failed", e)
                _uiState.value = AccountListViewState.Error(e.message ?: "")
            }
        }
    }

    suspend fun refreshLicenses(membershipData: CoreDigitalCardType?) {
        val cardNumber = membershipData?.memberCardNumber
        if (cardNumber.isNullOrEmpty()) {
            _licenseData.value = emptyList()
            return
        }
        val licenses = membershipRepository.getBusinessLicenses(cardNumber).firstOrNull() ?: emptyList()
        _licenseData.value = licenses.toLicenceDetails(membershipData.businessName)
    }

    suspend fun updateLicenseData() {
        refreshLicenses(_currentMembershipData.value)
    }

    fun updateCurrentMembership(membership: CoreDigitalCardType) {
        if (_currentMembershipData.value == membership) return
        viewModelScope.launch {
            membershipDataUpdate(this@AccountViewModel, membership)
            _membershipNumber.value = membership.memberCardNumber ?: ""
            refreshQRCode()
        }
    }

    suspend fun updateSharedCurrentMembership(card: CoreDigitalCardType) {
        membershipService.updateCurrentMembershipData(card)
        sharedMembershipService.updateMembershipData(
            SharedMembershipData(
                memberCardNumber = card.memberCardNumber,
                firstName = card.firstName,
                lastName = card.lastName,
                startDate = card.startDate,
                lastPurchaseDate = card.lastPurchaseDate,
                profileId = card.profileId,
                expirationDate = card.expirationDate,
                isAutoRenew = card.isAutoRenew,
                rewardBalance = card.rewardBalance,
                kindCode = card.kindCode,
            )
        )
    }

    fun getAllMembershipData(): List<CoreDigitalCardType> = _membershipDataList.value

    /** Reloads the cards from the database into the shared membership service. */
    fun updateMembershipDatInStore() {
        viewModelScope.launch {
            membershipService.fetchMembershipData()
        }
    }

    suspend fun isMembershipDataAvailable(): Boolean =
        !_currentMembershipData.value.memberCardNumber.isNullOrEmpty()

    suspend fun generateQrCodeImage(): Bitmap? {
        val number = _currentMembershipData.value.memberCardNumber
        if (number.isNullOrEmpty()) return null
        return qrCodeHelper.getQrCode(number)?.value
    }

    suspend fun refreshQRCode() {
        QrCodeRefresher(this).refresh()
    }

    fun loadMembershipExpireMessageState(membership: CoreDigitalCardType, context: Context) {
        val expiryDate = membership.expirationDate
        if (expiryDate.isNullOrEmpty() || membership.isAutoRenew) {
            _expiredMessage.value = ""
            return
        }
        val expiredType = dmcMembershipCardUtil.getExpiredType(expiryDate)
        _expiredMessage.value = if (expiredType == DMCMembershipCardUtil.NOT_EXPIRED) {
            ""
        } else {
            dmcMembershipCardUtil.getMembershipExpiredMessage(context, expiredType, expiryDate)
        }
    }

    fun loadVisitCounterOnNoPhotoMessageState(image: String?, context: Context) {
        _photoMessage.value = if (image.isNullOrEmpty()) {
            context.resources.getString(R.string.membership_counter_message)
        } else {
            ""
        }
    }

    fun isSkipDMCValidationCallOnFreshLogin(): Boolean = freshLogin

    private var freshLogin = false

    fun updateLoginSucessEventState() {
        freshLogin = true
    }

    /**
     * With the validation optimization on, only the features it lists validate, each after its
     * own duration; otherwise every feature waits the delay from remote config. Durations are
     * minutes since the last validation.
     */
    suspend fun didValidateMembershipWaitingPeriodComplete(feature: String): Boolean {
        val optimization = dmcValidationRepository.fetchDmcValidationOptimizationFromConfig().firstOrNull()
        val waitMinutes = if (optimization != null && optimization.dmcValidationOptimizationEnabled) {
            optimization.features.orEmpty()
                .firstOrNull { it.feature.equals(feature, ignoreCase = true) }
                ?.dmcValidationDuration?.toLong()
                ?: return false
        } else {
            validationDelay
        }
        val last = dataStorePrefManager.getLastDmcValidateTimeStamp() ?: 0L
        return System.currentTimeMillis() - last >= waitMinutes * MILLIS_PER_MINUTE
    }

    suspend fun saveValidateMembershipTimestamp(timestamp: Long) {
        dataStorePrefManager.setLastDmcValidateTimeStamp(timestamp)
    }

    suspend fun validateMemberShip(context: Context) {
        validateMembershipApiCall(false, context)
    }

    /**
     * Validates the card on screen against the server and stores what it answers. The result
     * completes validationCompleted either way.
     */
    suspend fun validateMembershipApiCall(isAddShopCard: Boolean = false, context: Context) {
        val card = _currentMembershipData.value
        val profileId = card.profileId
        if (!_loggedInStatus.value || profileId.isNullOrEmpty()) {
            _validationCompleted.value = true
            return
        }
        val deviceId = dmcMembershipCardUtil.getDeviceId(context)
        try {
            accountRepository.validateMembership(
                profileId,
                deviceId,
                card.dmcHash ?: "",
                dmcMembershipCardUtil.getNavigationItemUrlFromDmc(),
            ).collect { response ->
                when (response) {
                    is Response.Success -> {
                        updateIfMembershipValidResponse(isAddShopCard, response, profileId, card.memberCardNumber, deviceId)
                        saveValidateMembershipTimestamp(System.currentTimeMillis())
                    }
                    is Response.Error -> accountAnalytics.reportDigitalMembershipExceptionEvent(response.message ?: "")
                    is Response.Exception -> accountAnalytics.reportDigitalMembershipExceptionEvent(response.e.message ?: "")
                    else -> Unit
                }
            }
        } catch (e: Exception) {
            logger.error(TAG, "validateMembershipApiCall failed", e)
        } finally {
            _validationCompleted.value = true
        }
    }

    /**
     * Applies a validation answer: the valid state stores the rewards and payments it returned;
     * any other state marks the membership invalid. With GMP validation on, both go through the
     * validation config provider, which stores the merged cards and licences or asks for log off.
     */
    suspend fun updateIfMembershipValidResponse(
        isAddShopCard: Boolean?,
        response: Response<ValidateMembership>,
        profileId: String,
        cardNumber: String?,
        deviceId: String,
    ) {
        val data = (response as? Response.Success)?.data ?: return
        val localCards = _membershipDataList.value
        val isGmpValidation = validationConfigProvider.isDMCValidationFlagEnabledWithGMP(data)
        if (data.status.equals(VALID, ignoreCase = true)) {
            accountAnalytics.reportDigitalMembershipValidation()
            _dwIndicatorForAddShopCard.value = data.dwEnabled == true
            if (isAddShopCard == true) {
                dwIndicatorStore.setDwIndicator(data.dwEnabled == true)
            }
            // With GMP validation the provider merges the returned cards and licences into the
            // stored ones (off the main thread: the licence table is written blocking); false from
            // it means log off.
            if (isGmpValidation) {
                val code = validationConfigProvider.getValidStateResponseCode(localCards, data)!!
                val keepSignedIn = withContext(ioDispatcher) {
                    validationConfigProvider.processValidationResponseCode(code, data, localCards) == true
                }
                MembershipInvalidUpdater(this).update(!keepSignedIn)
            }
            updateRewardBalancePaymentLink(data)
        } else {
            accountAnalytics.reportInvalidDigitalMembershipValidation()
            val keepSignedIn = isGmpValidation && withContext(ioDispatcher) {
                val code = validationConfigProvider.getInvalidStateResponseCode(deviceId, data, localCards)!!
                validationConfigProvider.processValidationResponseCode(code, data, localCards) == true
            }
            MembershipInvalidUpdater(this).update(!keepSignedIn)
        }
    }

    fun resetValidationCompleted() {
        _validationCompleted.value = false
    }

    fun shouldGetDmcIsTrue(block: () -> Unit) {
        viewModelScope.launch {
            if (dataStorePrefManager.getShouldGetDmc() == true) block()
        }
    }

    fun navigateToCreatePasskey(activity: Activity) {
        viewModelScope.launch {
            passkey.navigateToRegisterPasskeyReminder(activity)
        }
    }

    fun dispatchPasskeyReminder() {
        viewModelScope.launch {
            passkey.remindRegisterPasskey()
        }
    }

    suspend fun refreshPasskeyCards() {
        val list = _accountSectionList.value
        if (!accountHelper.isFeaturePasskeyExisted(list)) return
        _accountSectionList.value = if (passkey.isPasskeyAvailable()) {
            accountHelper.updateFeaturePasskeyIntroducing(list)
        } else {
            accountHelper.deactivateFeature(list, "passKey")
        }
        _uiState.value = AccountListViewState.AccountListView(_accountSectionList.value)
    }

    fun deletePasskeyCardUi(event: OnUiClickEvent) {
        _accountSectionList.value = accountHelper.deactivateFeature(_accountSectionList.value, "passKey")
        _uiState.value = AccountListViewState.AccountListView(_accountSectionList.value)
    }

    /** Clears the app's cached data and the membership cards, as the reset item asks. */
    fun resetAppData(activity: Activity) {
        accountAnalytics.reportResetAppDataClickEvent()
        viewModelScope.launch {
            withContext(ioDispatcher) {
                fileUtil.deleteCache(activity)
                membershipRepository.deleteAllMemberships()
                dwIndicatorStore.clearDwIndicator()
            }
        }
    }

    fun signOut(onComplete: () -> Unit) {
        viewModelScope.launch {
            accountAnalytics.reportMyAccountSignOut()
            signInUtil.signOut()
            cookieUtil.clearCookies()
            applyLoggedIn(false)
            membershipService.updateLoggedInStatus(false)
            membershipRepository.deleteAllMemberships()
            onComplete()
        }
    }

    fun forceSignOutAndShowSigInPage(showSignIn: () -> Unit) {
        signOut(showSignIn)
    }

    companion object {
        private const val TAG = "AccountViewModel"
        private const val VALID = "VALID"
        private const val DEFAULT_VALIDATION_DELAY = 0L
        private const val MILLIS_PER_MINUTE = 60_000L
    }
}
