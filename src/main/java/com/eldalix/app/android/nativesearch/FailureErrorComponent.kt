package com.eldalix.app.android.nativesearch

import androidx.compose.runtime.Composable
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.ui.nointernet.ServiceNotAvailableComponent

/**
 * The search screen's failure state: the app's service-not-available screen in the theme's font,
 * whose try-again button calls [onTryAgainClick].
 */
@Composable
fun FailureErrorComponent(onTryAgainClick: () -> Unit) {
    ServiceNotAvailableComponent(
        fontFamily = LocalCostcoTypography.current.fontFamily,
        onTryAgainClick = onTryAgainClick
    )
}
