/*
 * Builds the pause-or-dispose half of a Compose LifecycleResumePauseEffect for the wallet cards
 * screen, sending the stop signal to the wallet cards view model.
 */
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
 * The returned LifecyclePauseOrDisposeEffectResult is what a LifecycleResumePauseEffect's resume
 * block must end with. onPauseOrDispose only wraps the lambda; nothing runs here. The lifecycle
 * library calls that lambda later, after the effect has resumed.
 */
private fun pauseOrDisposeEffect(
	walletCardsViewModel: DmcWalletCardsViewModel,
	scope: LifecycleResumePauseEffectScope,
): LifecyclePauseOrDisposeEffectResult =
	scope.onPauseOrDispose {
		// This runs on an ON_PAUSE event and also when the effect leaves composition or its keys
		// change. So the view model's onPause is reached even when the screen is disposed while
		// still resumed, with no pause event.
		walletCardsViewModel.onPause()
	}
