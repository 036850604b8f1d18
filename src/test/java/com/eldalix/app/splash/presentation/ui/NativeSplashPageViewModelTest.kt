package com.eldalix.app.splash.presentation.ui

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.eldalix.app.core.logger.Logger
import com.eldalix.app.splash.presentation.component.SplashComponentType
import com.eldalix.app.splash.presentation.component.animation.LottieAnimationComponentModel
import com.eldalix.app.splash.presentation.component.image.ImageComponentModel
import com.eldalix.app.splash.presentation.sdui.SplashSdUiView
import io.mockk.mockk
import io.mockk.verify
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The splash shown at start, drawn as the fragment draws it: the view model hands the splash
 * components to its timers and dismisses the splash once the image or animation has done its part,
 * or after the 2 s fallback when no component takes over. The main looper's clock is advanced,
 * never waited on.
 */
@RunWith(RobolectricTestRunner::class)
class NativeSplashPageViewModelTest {

    private val logger = mockk<Logger>(relaxed = true)

    private fun render(models: Map<SplashComponentType, Any>): NativeSplashPageViewModel {
        val view = object : SplashSdUiView {
            @Composable
            override fun SplashComposableView(onComponentModelPrepared: (Map<SplashComponentType, Any>) -> Unit) {
                LaunchedEffect(Unit) { onComponentModelPrepared(models) }
            }
        }
        val viewModel = NativeSplashPageViewModel(view, mockk(relaxed = true), logger)
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { viewModel.RenderSDUIComponents() }
        advance(100)
        return viewModel
    }

    private fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    @Test
    fun withoutComponentsTheFallbackDismissesAfterTwoSeconds() {
        val viewModel = render(emptyMap())

        assertNull(viewModel.finishSplashScreen.value)
        advance(2_000)
        assertEquals(true, viewModel.finishSplashScreen.value)
    }

    @Test
    fun imageSplashIsDismissedFiveSecondsAfterTheImageLoaded() {
        val image = ImageComponentModel(uid = "1", type = "ImageAsset", splashAdAltText = "")
        val viewModel = render(mapOf(SplashComponentType.ImageAsset to image))

        advance(3_000)   // the image took over: no 2 s fallback
        assertNull(viewModel.finishSplashScreen.value)
        image.onPageLoaded()
        advance(4_900)
        assertNull(viewModel.finishSplashScreen.value)
        advance(200)
        assertEquals(true, viewModel.finishSplashScreen.value)
    }

    @Test
    fun animationThatStartedIsDismissedOnlyWhenItCompletes() {
        val animation = LottieAnimationComponentModel(uid = "2", type = "BrandFolderLottieAnimation", splashAdAltText = "")
        val viewModel = render(mapOf(SplashComponentType.BrandFolderLottieAnimation to animation))

        animation.onPageLoaded()
        animation.onAnimationStarted(0.1f)   // running: the 2 s loading timeout is dropped
        advance(3_000)
        assertNull(viewModel.finishSplashScreen.value)

        animation.onAnimationCompleted()
        advance(200)
        assertEquals(true, viewModel.finishSplashScreen.value)
    }

    @Test
    fun pendingDismissIsCancelledWhenTheViewModelIsCleared() {
        val image = ImageComponentModel(uid = "1", type = "ImageAsset", splashAdAltText = "")
        val viewModel = render(mapOf(SplashComponentType.ImageAsset to image))

        image.onPageLoaded()
        viewModel.callOnClearedForTest()
        advance(6_000)
        assertNull(viewModel.finishSplashScreen.value)
    }

    @Test
    fun aComponentOfTheWrongModelIsLoggedNotThrown() {
        render(mapOf(SplashComponentType.ImageAsset to "not a model"))

        verify { logger.error("NativeSplashPageViewModel::setupComponentModels", any(), any<ClassCastException>()) }
    }
}
