package com.eldalix.app.dmc.presentation.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.dp
import com.eldalix.app.apptutorial.presentation.ui.AppTutorialViewModel
import com.eldalix.app.bottomtabnavigation.presentation.ui.setupAppTutorial
import com.eldalix.app.dmc.analytics.DMCAnalyticsManager
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.WalletPreferencesMessageState
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.isSessionExpired
import com.eldalix.app.dmc.presentation.ui.AuthorUiAction
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.extension.lightShadow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private fun refreshCards(model: DmcWalletCardsViewModel,state: String) {
    // The state string is compared with ScreenState.Refreshing's toString(), so any other text
    // does nothing. The tutorial is set up before the refresh call.
    if (state == ScreenState.Refreshing.toString()){
        model.setUpDmcTutorial()
        model.onRefreshCall(true)
    }
}

private suspend fun reloadCards(
    model: DmcWalletCardsViewModel,
    state: String,
    b:  MutableState<Boolean>,
    m:  MutableState<Boolean>
) {
    if (state == "Loaded" || state == "Error"){
        if(readFlag(b)){
            // After a Loaded or Error state, clearing b waits 400 ms while m is cleared at once.
            // For example, both true gives m false immediately and b false 400 ms later.
            delay(400)
            writeFlag(b,false)
        }
        if(readFlag(m)){
            writeFlag(m,false)
        }
    }
}

private suspend fun reloadCardsFlagged(
    model: DmcWalletCardsViewModel,
    state: String,
    b: MutableState<Boolean>,
    m: MutableState<Boolean>,
    mP: Boolean
) {
    // Only "Loaded" clears the flags here. "Error" leaves b and m as they were.
    if (state == "Loaded" ) {
        if (readCardFlag(b)) {
            delay(400)
            writeCardFlag(b, false)
            // m is cleared together with b, so the check below only acts when b was already false.
            setRefreshPending(m, false)
        }
        if (readCardFlag(m)) {
            writeCardFlag(m, false)
        }
    }
}

private fun writeCardFlag(b: MutableState<Boolean>, d: Boolean) {
    b.value = d
}

private fun readCardFlag(b: MutableState<Boolean>): Boolean {
    return b.value
}

private fun setRefreshPending(showDeviceRegister: androidx.compose.runtime.MutableState<Boolean>, b: Boolean) {
    showDeviceRegister.value = b
}

private fun setSignInPending(isRefreshClicked: androidx.compose.runtime.MutableState<Boolean>, b: Boolean) {
    isRefreshClicked.value = b
}

private fun isRefreshing(isRefreshing: State<Boolean>): Boolean{
    return isRefreshing.value
}

private fun onAppTutorialPositioned(model: AppTutorialViewModel,coordinates: LayoutCoordinates){
    // The tutorial step is keyed by the fixed name "digitalWallet" and tied to these coordinates.
    model.setupAppTutorial("digitalWallet", coordinates)
}

// Click handlers below do nothing while a refresh is in progress.
private fun onRefreshClicked(
    coroutineScope: CoroutineScope,
    model: DmcWalletCardsViewModel,
    refreshing: State<Boolean>,
    showDeviceRegister: MutableState<Boolean>,
    state: String,
    isRefreshClicked: MutableState<Boolean>,
    analyticsManager: DMCAnalyticsManager
) {
    if (!isRefreshing(refreshing)){
        // Both pending flags are set and the wallet message is cleared before the progress
        // indicator is shown.
        setRefreshPending(showDeviceRegister, true)
        coroutineScope.launch {
            // The state passed in is the string captured at the click, not one read when the
            // coroutine runs.
            refreshCards(model, state)
        }
        setSignInPending(isRefreshClicked, true)
        model.clearWalletMessage()
        model.showProgress()
        analyticsManager.reportRefreshStatus()
    }
}

@Composable
fun DmcWalletLoadingCardShimmer() {
    Card(
        modifier = Modifier
            .walletWidth(isLandscape(), isTablet())
            .padding(8.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = PalletColor.gray80),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 4.dp
        ),

    ) {}
}

@Composable
fun DmcWalletContentBox(
    content: @Composable BoxScope.() -> Unit
) {
    Box(modifier = Modifier.wrapContentHeight(),
        contentAlignment = Alignment.Center) {
        content()
    }
}

@Composable
fun DmcWalletContentCard(content: @Composable ColumnScope.() -> Unit) {
    Card(
        modifier = Modifier
            .walletWidth(isLandscape(), isTablet())
            .shadow(
                elevation = 2.dp,
                shape = RoundedCornerShape(10.dp),
                clip = true,
                ambientColor = PalletColor.lightShadow()
            ),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        content = content
    )
}

private fun onGearIconClicked(
    model: DmcWalletCardsViewModel,
    isWalletOrChatFlow: Boolean,
    toSettingsPage: () -> Unit,
    refreshing: State<Boolean>,
    isSettingsClicked: State<Boolean>,
    analyticsManager: DMCAnalyticsManager
) {
    if (!(isRefreshing(refreshing))) {
        // The UI action is recorded even when the navigation below is skipped.
        model.onUiChangeAction(AuthorUiAction.SettingsUIAction)
        // && binds tighter than ||, so this reads (!settingsClicked && walletOrChat) ||
        // !walletOrChat. Navigation is skipped only in the wallet or chat flow once settings was
        // already clicked.
        if (!isSettings(isSettingsClicked) && isWalletOrChatFlow || !isWalletOrChatFlow) {
            toSettingsPage()

            model.onSettingPageToAccountNavigation(true)
            model.resetMarkedTime()
            analyticsManager.reportGearIconClick()
        }
    }
}

private fun isSettings(isSettingsClicked: State<Boolean>): Boolean{
    return isSettingsClicked.value
}

private fun onRefreshWithFlag(
    coroutineScope: CoroutineScope,
    model: DmcWalletCardsViewModel,
    refreshing: State<Boolean>,
    b: MutableState<Boolean>,
    state: String,
    m: MutableState<Boolean>,
    d: Boolean
) {
    if (!isRefreshing(refreshing)) {
        // b takes d before the coroutine starts, so the reset inside reloadCards sees this value.
        writeFlag(b, d)
        model.clearWalletMessage()
        coroutineScope.launch {
            // reloadCards checks the state captured at this click. A state that changes later does
            // not re-trigger the clearing.
            reloadCards(model, state, b, m)
        }
    }
}

private fun onRefreshWithCardFlags(
    coroutineScope: CoroutineScope,
    model: DmcWalletCardsViewModel,
    refreshing: State<Boolean>,
    b: MutableState<Boolean>,
    state: String,
    m: MutableState<Boolean>,
    d: Boolean,
    mP: Boolean
) {
    if (!isRefreshing(refreshing)) {
        // b takes mP here, while d is passed on to reloadCardsFlagged.
        writeCardFlag(b, mP)
        model.clearWalletMessage()
        coroutineScope.launch {
            reloadCardsFlagged(model, state, b, m,d)
        }
    }
}

private fun onAddShopCardClicked(
    model: DmcWalletCardsViewModel,
    isWalletOrChatFlow: Boolean,
    addMembershipCard: Boolean,
    toSettingsPage: () -> Unit,
    analyticsManager: DMCAnalyticsManager,
    refreshing: State<Boolean>,
    isSettingsClicked: State<Boolean>
) {
    if (!isRefreshing(refreshing)) {
        model.onUiChangeAction(AuthorUiAction.AddShopCardUiAction)
        // Same grouping as the gear handler. In the wallet or chat flow, a second tap after
        // settings was clicked does nothing beyond the UI action above.
        if (!isSettings(isSettingsClicked) && isWalletOrChatFlow || !isWalletOrChatFlow) {
            // The account-navigation flag is set only when not adding a membership card. Unlike
            // the gear handler, it is set before navigating.
            if (!addMembershipCard) {
                model.onSettingPageToAccountNavigation(true)
            }
            toSettingsPage()
            analyticsManager.reportAddShopCardClick(false)
        }
    }
}

private fun onAddShopCardClickedFromList(
    model: DmcWalletCardsViewModel,
    isWalletOrChatFlow: Boolean,
    addMembershipCard: Boolean,
    toSettingsPage: () -> Unit,
    analyticsManager: DMCAnalyticsManager,
    refreshing: State<Boolean>,
    isSettingsClicked: State<Boolean>
) {
    if (!(isRefreshing(refreshing))) {
        model.onUiChangeAction(AuthorUiAction.AddShopCardUiAction)
        if (!(isSettings(isSettingsClicked)) && isWalletOrChatFlow || !isWalletOrChatFlow) {
            if (!addMembershipCard) {
                model.onSettingPageToAccountNavigation(true)
            }
            toSettingsPage()
            analyticsManager.reportAddShopCardClick(false)
        }
    }
}

/**
 * The action is dropped, not queued, while refreshing.
 */
private fun onInvokeUnlessLoading(action: () -> Unit, refreshing: State<Boolean>) {
    if (!isRefreshing(refreshing)) {
        action()
    }
}

private fun onSignInClicked(
    walletPreferencesMessageState: WalletPreferencesMessageState,
    analyticsManager: DMCAnalyticsManager,
    action: () -> Unit
) {
    // The session-expiry event is reported only when the session has expired. The action always
    // runs.
    if (walletPreferencesMessageState.isSessionExpired) {
        analyticsManager.reportSessionExpirySignInClickEvent()
    }
    action()
}

private fun writeFlag(b: MutableState<Boolean>,d: Boolean) {
    b.value = d
}

private fun readFlag(b: MutableState<Boolean>): Boolean {
    return b.value
}
