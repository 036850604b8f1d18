package com.eldalix.app.sdui.presentation.component

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.eldalix.app.nativehome.presentation.NativeHomeComponentClickHandler
import com.eldalix.app.nativehome.presentation.component.compose.HomeScreenComponent
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentItemModel
import com.eldalix.app.sdui.contentstack.model.common.screen.ScreenSdUiComponentModel
import com.eldalix.app.sdui.markdown.MarkdownTextViewModel
import com.eldalix.app.sdui.presentation.component.videoplayer.VideoControlsViewModel
import com.eldalix.app.sdui.presentation.model.ad.announcementad.AnnouncementAdComponentModel
import io.mockk.mockk
import java.util.Locale
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The Explore home (HomeScreenComponent, as NativeHomeHelper draws it) with one row holding [component], in a plain
 * activity. The markdown text and the carousels' video controls take their view models from Hilt; here the view-model
 * store already holds the real MarkdownTextViewModel (no internal domains) and VideoControlsViewModel, as the home's
 * Hilt fragment would give them.
 */
class HomeRowHost(component: SdUiComponentType, val clickHandler: NativeHomeComponentClickHandler) {
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
    private val viewModels = object : ViewModelStoreOwner {
        override val viewModelStore = ViewModelStore()
    }

    init {
        ViewModelProvider(viewModels.viewModelStore, viewModelFactory {
            initializer { MarkdownTextViewModel(mockk(relaxed = true)) }
            initializer { VideoControlsViewModel() }
        }).let {
            it[MarkdownTextViewModel::class.java]
            it[VideoControlsViewModel::class.java]
        }
        val screen = ScreenSdUiComponentModel(
            homeComponents = mutableListOf(ScreenSdUiComponentItemModel(true, null, mutableListOf(component)))
        )
        val activity = controller.get()
        activity.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides viewModels) {
                HomeScreenComponent(
                    isLoginState = mutableStateOf(false),
                    hasValidMembership = mutableStateOf(false),
                    appStateAnnouncementAd = mutableStateOf<AnnouncementAdComponentModel?>(null),
                    appStateAppHeader = mutableStateOf<ScreenSdUiComponentModel?>(null),
                    appState = mutableStateOf<ScreenSdUiComponentModel?>(screen),
                    contentSync = {},
                    showHideToolbar = {},
                    showTopComponents = true,
                    clickHandler = clickHandler,
                    beaconHandler = mockk(relaxed = true),
                    segmentEntryVisibilityHandler = mockk(relaxed = true),
                    traceFirstComponent = {},
                    isInboxVisible = mutableStateOf(true),
                    scrollState = mutableStateOf(LazyListState()),
                    showWarehouseSelector = {},
                    accessibilityManager = activity.getSystemService(AccessibilityManager::class.java)!!,
                    isNavigatedToWebView = mutableStateOf(false),
                    onLastTabSelect = {},
                    featureFlagHandler = mockk(relaxed = true),
                    bottomNavigationBar = mutableStateOf(""),
                    colors = null,
                    nativeHomeScrollStateHandler = mockk(relaxed = true),
                    onLocale = { Locale.US },
                    isHeaderEnabled = false,
                    headerText = null,
                    setShowHeader = {},
                    favoriteProducts = emptyMap(),
                )
            }
        }
        idle()
    }

    val root: RootForTest get() = composeRoot(controller.get().window.decorView)!!

    fun nodes(): List<SemanticsNode> = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)

    /** Taps the node's centre as a finger does (clickables under clearAndSetSemantics have no semantics action). */
    fun tap(node: SemanticsNode) {
        val center = node.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            val event = MotionEvent.obtain(time, time, action, center.x, center.y, 0)
            (root as View).dispatchTouchEvent(event)
            event.recycle()
        }
        idle()
    }

    /** Ends the activity and runs what its disposal queues, so no dispatch is left pending for a later test. */
    fun close() {
        controller.pause().stop().destroy()
        idle()
        viewModels.viewModelStore.clear()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }
}
