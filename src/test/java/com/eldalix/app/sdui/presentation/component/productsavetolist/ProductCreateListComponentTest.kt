package com.eldalix.app.sdui.presentation.component.productsavetolist

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The create-list page of save-to-list, as the product page's nav graph shows it above the list picker. */
@RunWith(RobolectricTestRunner::class)
class ProductCreateListComponentTest {

    private val apiState = MutableStateFlow<ApiState>(ApiState.Idle)
    private val analytics = mockk<SaveToListAnalyticsActions>(relaxed = true)
    private val viewModel = ProductSaveToListViewModel(
        mockk<SaveToListUseCase>(relaxed = true).also {
            every { it.apiState } returns apiState
            every { it.saveToListState } returns MutableStateFlow<SaveToListState>(SaveToListState.Idle)
        },
        mockk(relaxed = true), Dispatchers.IO, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
    )

    /** Returns the route shown once [states] have arrived, in turn, on the create-list page. */
    private fun routeAfter(vararg states: ApiState): String? {
        lateinit var nav: NavHostController
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "product") {
                composable("product") {}
                composable("lists") {}
                composable("create") { ProductCreateListComponent(emptyList(), viewModel, nav, {}, analytics) }
            }
        }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        nav.navigate("lists")
        looper.idle()
        nav.navigate("create")
        looper.idle()
        states.forEach {
            apiState.value = it
            // bounded: navigation repeated on each recomposition would keep the looper busy for ever
            repeat(100) { if (!looper.isIdle) looper.runOneTask() }
        }
        val route = nav.currentDestination?.route
        controller.pause().stop().destroy()
        looper.idle()
        return route
    }

    @Test
    fun aCreatedListGoesBackToTheListPickerOnly() {
        assertEquals("lists", routeAfter(ApiState.Loading, ApiState.Completed.Created("Groceries", "L1", "E1")))
    }

    @Test
    fun aDuplicateNameIsReportedOnce() {
        assertEquals("create", routeAfter(ApiState.Error("409")))
        verify(exactly = 1) { analytics.reportListAlreadyExistsErrorEvent(any()) }
    }
}
