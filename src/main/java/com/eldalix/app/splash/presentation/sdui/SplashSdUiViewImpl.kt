/*
 * Draws the splash screen by asking the view model for the brand Lottie content and collecting its
 * state flow as Compose state. It renders the first server component centered in a full-size white
 * box. The prepared model of the rendered component is handed to the caller through the callback.
 */
package com.eldalix.app.splash.presentation.sdui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.splash.domain.model.AppSplash
import com.eldalix.app.splash.presentation.component.SplashComponentType
import dagger.hilt.android.scopes.ViewModelScoped
import javax.inject.Inject

@ViewModelScoped
class SplashSdUiViewImpl @Inject constructor(
    private val splashSdUiViewModel: SplashSdUiViewModel
) : SplashSdUiView {

    @Composable
    private fun GetComposableView(
        state: State<AppSplash?>,
        onComponentModelPrepared: (Map<SplashComponentType, Any>) -> Unit
    ) {
        // Created fresh on each composition and not remembered, so the map only holds the model
        // produced in the current pass.
        val componentModels = mutableMapOf<SplashComponentType, Any>()
        MaterialTheme {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(PalletColor.white),
                contentAlignment = Alignment.Center
            ) {
                // Nothing is drawn while the state is null or the component list is empty, and any
                // components after the first are ignored.
                state.value?.components?.firstOrNull()?.let { component ->
                    SplashSUiFactory.ResolveComposableType(component.type, component, componentModels, onComponentModelPrepared)
                }
            }
        }
    }

    @Composable
    override fun SplashComposableView(
        onComponentModelPrepared: (Map<SplashComponentType, Any>) -> Unit
    ) {
        splashSdUiViewModel.fetchSplashContent(
            SplashComponentType.BrandFolderLottieAnimation
        )
        GetComposableView(
            splashSdUiViewModel.splashSdUiFlow.collectAsState(),
            onComponentModelPrepared
        )
    }
}
