/*
 * Holds screen state for a membership card view and forwards the rest of its work to injected
 * helpers. Bottom sheet visibility and the error dialog's visibility, title and text are private
 * MutableStateFlows exposed to the UI as read-only StateFlows. Analytics reports, feature flag and
 * remote config checks, device height, bitmap encoding and dynamic token generation pass straight
 * through to the injected objects. The error dialog state is written only through
 * setShowDMCErrorDialog and hideErrorDialog. Creating the view model reads and logs three remote
 * config flags.
 */
package com.eldalix.app.dmc.presentation.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.eldalix.app.common.configuration.DMCModernizationRemoteConfig
import com.eldalix.app.dmc.analytics.DMCAnalyticsManager
import com.eldalix.app.dmc.data.repository.DmcFeatureRemoteConfig
import com.eldalix.app.dmc.utils.DMCMembershipCardUtil
import com.eldalix.app.ui.featureflag.FeatureFlag
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class DmcCardViewModel @Inject constructor(
    private val dmcMembershipCardUtil: DMCMembershipCardUtil,
    private val dmcFeatureRemoteConfig: DmcFeatureRemoteConfig,
    private val featureFlag: FeatureFlag,
    private val dmcAnalyticsManager: DMCAnalyticsManager,
    private val dmcModernizationRemoteConfig: DMCModernizationRemoteConfig,
) : ViewModel() {
    /**
     * Changed only through showDMCBottomSheet(show); collectors read it through the StateFlow
     * below.
     */
    private val _showDMCBottomSheet = MutableStateFlow(false)
    val showDMCBottomSheet: StateFlow<Boolean> = _showDMCBottomSheet
    /**
     * A public var with no setter method here, so callers write its value directly.
     */
    var showBottomSheetPadding = MutableStateFlow(false)

    /**
     * Starts true, and no method in this class changes it.
     */
    private val _isDwUIEnabledForAddShopCardFlow = MutableStateFlow(true)
    val isDwUIEnabledForAddShopCardFlow = _isDwUIEnabledForAddShopCardFlow.asStateFlow()

    private var _isAccessibilityFocus = MutableStateFlow(true)


    /**
     * Compose MutableState rather than a flow, starting at 0, so the UI reads and writes it
     * directly.
     */
    val messageExpiredPriority = mutableStateOf(0)

    /**
     * Empty string means not set; setDMCHashProfileID turns a null argument into "" so these
     * fields never hold null.
     */
    var dmcHash: String = ""
    var profileId: String = ""

    private val _showDMCErrorDialog: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val showDMCErrorDialog = _showDMCErrorDialog.asStateFlow()
    private val _showDMCErrorTitle: MutableStateFlow<String> = MutableStateFlow("")
    val showDMCErrorTitle = _showDMCErrorTitle.asStateFlow()
    private val _showDMCErrorText: MutableStateFlow<String> = MutableStateFlow("")
    val showDMCErrorText = _showDMCErrorText.asStateFlow()

    fun reportCurrentPaymentCardClickEvent() {
        dmcAnalyticsManager.reportCurrentPaymentCardClickEvent()
    }

    fun reportMembershipExpiredClickEvent() {
        dmcAnalyticsManager.reportMembershipExpiredClickEvent()
    }

    fun reportQRCodeLoadEvent() {
        dmcAnalyticsManager.reportQRCodeLoadEvent()
    }

    fun reportQRCodeTapEvent() {
        dmcAnalyticsManager.reportQRCodeTapEvent()
    }

    fun reportDMCHalfSheetPageLoadEvent() {
        dmcAnalyticsManager.reportDMCHalfSheetPageLoadEvent()
    }

    fun isDMCHalfSheetEnabled(): Boolean {
        return featureFlag.isDMCHalfSheetOn()
    }



    fun getDeviceHeight(): Int {
        return dmcMembershipCardUtil.getDeviceHeight()
    }

    var renewNow = ""

    /**
     * Suspends on the util's encoding and passes its result through unchanged, including null.
     */
    private suspend fun encodeToBitmap(
        cardData: String,
    ): Bitmap? {
       return dmcMembershipCardUtil.encodeAsBitmap(cardData)

    }



    fun showDMCBottomSheet(show: Boolean) {
        _showDMCBottomSheet.value = show
    }

    companion object {
        /**
         * 60000 milliseconds is one minute.
         */
        const val QR_CODE_REFRESH_IN_MILLI_SEC: Long = 60000
        private const val TAG = "DmcCardViewModel"
    }

    fun setAccessibilityFocus(isFocused: Boolean) {
        _isAccessibilityFocus.value = isFocused
    }

    /**
     * Needs a Context for the util and passes a null token through unchanged.
     */
    suspend fun generateDynamicToken(context: Context): String? {
        return dmcMembershipCardUtil.generateDynamicToken(context)

    }

    fun isAccountMenuEnabled(): Boolean {
       return dmcModernizationRemoteConfig.isAccountMenuEnabled()
    }

    fun isSharedMembershipDataEnabled(): Boolean {
        return dmcModernizationRemoteConfig.isSharedMembershipDataEnabled()
    }

    /**
     * Resets all three dialog flows to their starting values, so no old title or text remains.
     */
    fun hideErrorDialog() {
        _showDMCErrorDialog.value = false
        _showDMCErrorTitle.value = ""
        _showDMCErrorText.value = ""
    }

    fun isComposeNavigationEnabled(): Boolean {
        return dmcModernizationRemoteConfig.isComposeNavigationEnabled()
    }

    fun setDMCHashProfileID(hash: String?, profileID: String?) {
        dmcHash = hash ?: ""
        profileId = profileID ?: ""
    }

    /**
     * Title and text are set before the visibility flag, so a collector that sees show become true
     * already finds the new strings; both default to "" when left out.
     */
    fun setShowDMCErrorDialog(show: Boolean, title: String = "", text: String = "") {
        _showDMCErrorTitle.value = title
        _showDMCErrorText.value = text
        _showDMCErrorDialog.value = show
    }

    /**
     * Runs after every property above is initialized, so each new instance makes three remote
     * config reads while it is being constructed.
     */
    init {
        Log.i(
            "DMCLogger",
            "Account Modernization flags initialized with ${isComposeNavigationEnabled()} for compose navigation and ${isAccountMenuEnabled()} for account menu and ${isSharedMembershipDataEnabled()} for shared membership data"
        )
    }
}
