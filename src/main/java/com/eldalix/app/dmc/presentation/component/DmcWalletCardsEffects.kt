/*
 * Starts two concurrent coroutines in the receiver scope. Each builds an action from the view
 * model and the shared toggle state, then invokes it with its own coroutine scope.
 */
package com.eldalix.app.dmc.presentation.component

import androidx.compose.runtime.MutableState
import com.eldalix.app.dmc.data.mapper.AutoApplyPreferences
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.launchDmcWalletCardsEffects(
    dmcWalletViewModel: DmcWalletCardsViewModel,
    membershipNumber: String,
    isVisaCardEnabled: MutableState<Boolean>,
    autoApplyPreferences: MutableState<AutoApplyPreferences?>,
    isCobranded: Boolean
) {
    // The toggle and preferences are passed as MutableState, so the action can write new values
    // that Compose readers observe.
    launch { updateCostcoCardToggleAction(dmcWalletViewModel, membershipNumber, isVisaCardEnabled, autoApplyPreferences)(this)
    }


    // This runs alongside the first coroutine with no ordering between them, so it may read
    // isVisaCardEnabled before or after the first action changes it.
    launch { trackCostcoCardAnalyticsAction(dmcWalletViewModel, isCobranded, isVisaCardEnabled)(this)
    }
}
