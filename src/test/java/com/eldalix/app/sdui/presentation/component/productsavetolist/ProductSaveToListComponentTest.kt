package com.eldalix.app.sdui.presentation.component.productsavetolist

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import com.eldalix.app.sdui.analytics.SaveToListAnalyticsActions
import com.eldalix.app.sdui.domain.usecase.ApiState
import com.eldalix.app.sdui.domain.usecase.SaveToListState
import com.eldalix.app.sdui.domain.usecase.SaveToListUseCase
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The save-to-list picker while it has no lists to offer. */
@RunWith(RobolectricTestRunner::class)
class ProductSaveToListComponentTest {

    @Test
    fun listsThatStayMissingAreReportedOnce() {
        val lists = MutableStateFlow<SaveToListState>(SaveToListState.Idle)
        val analytics = mockk<SaveToListAnalyticsActions>(relaxed = true)
        val viewModel = ProductSaveToListViewModel(
            mockk<SaveToListUseCase>(relaxed = true).also {
                every { it.apiState } returns MutableStateFlow<ApiState>(ApiState.Idle)
                every { it.saveToListState } returns lists
            },
            mockk(relaxed = true), Dispatchers.IO, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
        )
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent { ProductSaveToListComponent(viewModel, rememberNavController(), {}, analytics) }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        lists.value = SaveToListState.Error("")
        looper.idle()
        controller.pause().stop().destroy()
        looper.idle()

        verify(exactly = 1) { analytics.reportListNotLoadedErrorEvent(any()) }
    }
}
