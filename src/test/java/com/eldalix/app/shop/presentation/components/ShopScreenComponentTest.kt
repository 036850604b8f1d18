package com.eldalix.app.shop.presentation.components

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.grs.model.Department
import com.eldalix.app.model.util.Response
import com.eldalix.app.shop.domain.usecase.AllDepartmentDataUseCase
import com.eldalix.app.shop.presentation.ShopNavigationEventListener
import com.eldalix.app.shop.presentation.destination.MainShopScreenDestination
import com.eldalix.app.shop.presentation.destination.SubDepartmentScreenDestination
import com.eldalix.app.shop.presentation.ui.ShopViewModel
import com.eldalix.app.shop.presentation.ui.SubDepartmentViewModel
import com.eldalix.app.shop.util.ShopDataStore
import com.eldalix.app.statemanagement.GlobalAppState
import com.eldalix.app.storage.datastore.DataStorePref
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Shop tab's main page as MainShopScreenComponent hosts it (ShopScreenComponent on the shop's
 * MainShop route): the departments the use case answers are drawn, and pressing one records it in
 * the department tree and goes to the SubDepartment route.
 */
@RunWith(RobolectricTestRunner::class)
class ShopScreenComponentTest {

    private fun composeRoot(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun RootForTest.node(text: String): SemanticsNode? = semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        .firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    private fun RootForTest.tap(node: SemanticsNode) {
        val center = node.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            val event = MotionEvent.obtain(time, time, action, center.x, center.y, 0)
            (this as View).dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        ShopDataStore.departmentTree.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun departmentsAreShownAndAPressOpensTheSubDepartmentRoute() {
        val departments = listOf(
            Department(name = "TVs", url = "/tvs.html", categoryId = "1"),
            Department(name = "Grocery", url = "/grocery-household.html", categoryId = "2"),
        )
        val allDepartments = mockk<AllDepartmentDataUseCase>(relaxed = true).also {
            coEvery { it.invoke() } returns flowOf(Response.Success(departments))
        }
        val dataStorePref = mockk<DataStorePref>(relaxed = true).also {
            every { it.getValue(any(), any<Boolean>()) } returns flowOf(false)
        }
        val viewModel = ShopViewModel(
            mockk(relaxed = true), allDepartments, mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), dataStorePref,
            mockk<Store<GlobalAppState>> { every { state } returns GlobalAppState() },
            mockk(relaxed = true), Json { ignoreUnknownKeys = true },
            mockk(relaxed = true), mockk(relaxed = true)
        )
        val listener = mockk<ShopNavigationEventListener>(relaxed = true)
        val subDepartmentViewModel = mockk<SubDepartmentViewModel>(relaxed = true)
        viewModel.getDepartmentList()

        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        lateinit var navController: NavHostController
        controller.get().setContent {
            navController = rememberNavController()
            NavHost(navController, startDestination = MainShopScreenDestination.route) {
                composable(MainShopScreenDestination.route) {
                    ShopScreenComponent(
                        viewModel = viewModel,
                        navController = navController,
                        shopNavigationEventListener = listener,
                        subDepartmentViewModel = subDepartmentViewModel,
                        isShopRedesignVisible = false,
                        favoriteProducts = emptyMap(),
                    )
                }
                composable(SubDepartmentScreenDestination.route) { Text("sub-department") }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val root = composeRoot(controller.get().window.decorView)!!

        assertTrue(root.node("Grocery") != null)
        root.tap(root.node("TVs")!!)

        assertEquals(SubDepartmentScreenDestination.route, navController.currentDestination?.route)
        assertEquals("TVs", ShopDataStore.departmentTree.last().name)
        verify { listener.tryToNavigateToShoppingContext("/tvs.html") }
        verify { subDepartmentViewModel.addCategoryToCategoryHierarchy("TVs") }
        controller.pause().stop().destroy()
    }
}
