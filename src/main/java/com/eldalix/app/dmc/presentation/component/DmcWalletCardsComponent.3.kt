package com.eldalix.app.dmc.presentation.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import com.eldalix.app.apptutorial.presentation.ui.AppTutorialViewModel
import com.eldalix.app.dmc.analytics.DMCAnalyticsManager
import com.eldalix.app.dmc.data.mapper.AutoApplyPreferences
import com.eldalix.app.dmc.data.mapper.WalletPreferencesData
import com.eldalix.app.dmc.data.model.WalletCardUiState
import com.eldalix.app.dmc.data.model.WalletSettingsRemoteConfigData
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.WalletMessagePlaceHolder
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.WalletPreferencesMessageState
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.getMessageText
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.isNotEmpty
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.isSessionExpired
import com.eldalix.app.dmc.presentation.component.walletmessageplaceholder.isSignInMessage
import com.eldalix.app.dmc.presentation.model.DigitalWalletStringTranslations
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

/**
 * Reading a State value inside a composable subscribes that composable to recomposition when the
 * value changes.
 */
private fun readBoolean1(state: State<Boolean>): Boolean = state.value

private fun readWalletPreferences(state: State<WalletPreferencesData>): WalletPreferencesData = state.value

internal fun readMutableBoolean2(state: MutableState<Boolean>): Boolean = state.value

private fun writeMutableBoolean2(state: MutableState<Boolean>, value: Boolean) {
	state.value = value
}

private fun readBoolean2(state: State<Boolean>): Boolean = state.value

private fun readMutableText2(state: MutableState<String>): String = state.value

private fun readBoolean3(state: State<Boolean>): Boolean = state.value

private fun readRemoteConfig(state: State<WalletSettingsRemoteConfigData>): WalletSettingsRemoteConfigData = state.value

private fun readText(state: State<String>): String = state.value

/**
 * Each call makes a new state holder; it must be wrapped in remember to keep its value across
 * recompositions.
 */
private fun createFalseState(): MutableState<Boolean> = mutableStateOf(false)

private fun readStringTranslations(state: State<DigitalWalletStringTranslations>): DigitalWalletStringTranslations = state.value

private fun readMutableBoolean3(state: MutableState<Boolean>): Boolean = state.value

private fun writeMutableBoolean3(state: MutableState<Boolean>, value: Boolean) {
	state.value = value
}

private fun readMutableBoolean4(state: MutableState<Boolean>): Boolean = state.value

private fun writeMutableBoolean4(state: MutableState<Boolean>, value: Boolean) {
	state.value = value
}

private fun readWalletCardUiState(state: State<WalletCardUiState>): WalletCardUiState = state.value

private fun readMutableText1(state: MutableState<String>): String = state.value

/**
 * Runs on lifecycle pause and also when the effect leaves composition, so the view model is paused
 * in both cases.
 */
private fun pauseOrDisposeEffect(
	walletCardsViewModel: DmcWalletCardsViewModel,
	scope: LifecycleResumePauseEffectScope,
): LifecyclePauseOrDisposeEffectResult =
	scope.onPauseOrDispose {
		walletCardsViewModel.onPause()
	}

internal fun readAutoApplyPreferences(state: MutableState<AutoApplyPreferences>): AutoApplyPreferences = state.value

private fun readWalletMessageState(
	state: State<WalletPreferencesMessageState<String>?>,
): WalletPreferencesMessageState<String>? = state.value

private fun readMutableBoolean1(state: MutableState<Boolean>): Boolean = state.value

/*
 * Card content: the wallet box followed by the optional wallet message placeholder,
 * which also keeps the view model's session-expired and sign-in message flags in sync.
 */
@Composable
private fun ColumnScope.DmcWalletContentCardContent(
	focusRequester: FocusRequester,
	modifier: Modifier,
	state: State<*>,
	tutorialViewModel: AppTutorialViewModel,
	flag: Boolean,
	secondFocusRequester: FocusRequester,
	mutableState: MutableState<*>,
	coroutineScope: CoroutineScope,
	walletCardsViewModel: DmcWalletCardsViewModel,
	text: String?,
	analyticsManager: DMCAnalyticsManager,
	secondState: State<*>,
	secondFlag: Boolean,
	action: () -> Unit,
	amount: Double?,
	thirdFlag: Boolean,
	secondText: String?,
	fourthFlag: Boolean,
	secondMutableState: MutableState<*>,
	locale: Locale,
	fifthFlag: Boolean,
	sixthFlag: Boolean,
	secondAction: () -> Unit,
	thirdMutableState: MutableState<*>,
	thirdState: State<*>,
	fourthMutableState: MutableState<*>,
	fifthMutableState: MutableState<*>,
	fourthState: State<*>,
	sixthMutableState: MutableState<*>,
	seventhFlag: Boolean,
	cardType: CoreDigitalCardType,
	thirdText: String?,
	eighthFlag: Boolean,
	ninthFlag: Boolean,
	thirdAction: () -> Unit,
	fifthState: State<*>,
	seventhMutableState: MutableState<*>,
	walletMessage: State<WalletPreferencesMessageState<String>?>,
	onMessageDismiss: () -> Unit,
) {
	DmcWalletContentBox {
		DmcWalletCardsBoxContent(
			focusRequester, modifier, state, tutorialViewModel, flag, secondFocusRequester, mutableState,
			coroutineScope, walletCardsViewModel, text, analyticsManager, secondState, secondFlag, action, amount,
			thirdFlag, secondText, fourthFlag, secondMutableState, locale, fifthFlag, sixthFlag, secondAction,
			thirdMutableState, thirdState, fourthMutableState, fifthMutableState, fourthState, sixthMutableState,
			seventhFlag, cardType, thirdText, eighthFlag, ninthFlag, thirdAction, fifthState, seventhMutableState,
			this,
		)
	}

	// A null message shows no placeholder and leaves both view model flags unchanged.
	val messageState = readWalletMessageState(walletMessage)
	if (messageState != null) {
		// Persistence is decided from the message text alone, with the second argument fixed to
		// false.
		val persistentMessage = walletCardsViewModel.isPersistentMessage(messageState.getMessageText(), false)
		// Keyed on all three captured values, so the dismiss callback stays the same across
		// recompositions and is rebuilt only when one of them changes.
		val onDismiss = remember(messageState, analyticsManager, onMessageDismiss) {
			{ dismissWalletMessage(messageState, analyticsManager, onMessageDismiss) }
		}
		WalletMessagePlaceHolder(
			messageState,
			onDismiss,
			isPersistentMessage = persistentMessage,
			locale = locale,
		)
		// The three branches are exclusive and checked in this order, so a message that is
		// session-expired never sets the sign-in flag. This block runs during composition, so
		// these updates and the analytics event repeat on each recomposition while such a message
		// is shown.
		if (messageState.isSessionExpired()) {
			walletCardsViewModel.updateSessionExpiredMessageStatus(true)
			analyticsManager.reportSessionExpiredMessageEvent()
		} else if (messageState.isSignInMessage()) {
			walletCardsViewModel.updateSignInMessageStatus(true)
		} else if (!messageState.isNotEmpty()) {
			walletCardsViewModel.updateSessionExpiredMessageStatus(false)
			walletCardsViewModel.updateSignInMessageStatus(false)
		}
	}
}
