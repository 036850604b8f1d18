/*
 * Turns one server-sent splash component into its Compose view, choosing the renderer from the
 * component's type string. The matching branch maps the domain component to a UI model and stores
 * it in the caller's map under the enum key. It then reports the map through the callback and
 * draws the component. A type string with no matching enum name draws nothing and never calls the
 * callback.
 */
package com.eldalix.app.splash.presentation.sdui

import androidx.compose.runtime.Composable
import com.eldalix.app.splash.domain.model.AppSplashComponent
import com.eldalix.app.splash.presentation.component.SplashComponentType
import com.eldalix.app.splash.presentation.component.animation.LottieAnimationComponent
import com.eldalix.app.splash.presentation.component.animation.LottieAnimationComponentModel
import com.eldalix.app.splash.presentation.component.animation.mapToLottieAnimationComponentModel
import com.eldalix.app.splash.presentation.component.image.ImageComponent
import com.eldalix.app.splash.presentation.component.image.ImageComponentModel
import com.eldalix.app.splash.presentation.component.image.mapToImageComponentModel

object SplashSUiFactory {

    /**
     * Composable function to generate Composable view based on the incoming server driven component type
     *
     * Callers can pass [onComponentModelPrepared] to receive the prepared component models
     */
    @Composable
    fun ResolveComposableType(
        type: String,
        appComponent: AppSplashComponent,
        componentModels: MutableMap<SplashComponentType, Any>,
        onComponentModelPrepared: (Map<SplashComponentType, Any>) -> Unit
    ) {
        // The string is matched against enum constant names, so it must equal a name exactly,
        // including case.
        when (type) {
            SplashComponentType.ImageAsset.name -> {
                val imageComponentModel: ImageComponentModel = appComponent.mapToImageComponentModel()
                componentModels[SplashComponentType.ImageAsset] = imageComponentModel
                // The callback gets the same map object that was just updated, not a copy, and it
                // runs during composition, so it fires again on each recomposition of this branch.
                onComponentModelPrepared(componentModels)
                ImageComponent(imageComponentModel)
            }

            SplashComponentType.BrandFolderLottieAnimation.name -> {
                val lottieComponentModel: LottieAnimationComponentModel = appComponent.mapToLottieAnimationComponentModel()
                componentModels[SplashComponentType.BrandFolderLottieAnimation] = lottieComponentModel
                onComponentModelPrepared(componentModels)
                LottieAnimationComponent(lottieComponentModel)
            }

            // Uses the same image mapping as ImageAsset; only the key the model is stored under
            // differs.
            SplashComponentType.BrandFolderImage.name -> {
                val imageComponentModel: ImageComponentModel = appComponent.mapToImageComponentModel()
                componentModels[SplashComponentType.BrandFolderImage] = imageComponentModel
                onComponentModelPrepared(componentModels)
                ImageComponent(imageComponentModel)
            }
        }
    }
}
