package com.eldalix.app.shop.presentation.ui

import android.os.Looper
import com.eldalix.app.grs.model.Department
import com.eldalix.app.shop.util.ShopFeatureUtilImpl
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubDepartmentViewModelTest {

    @Test
    fun aDepartmentWithATwoLetterNameOpensItsPage() {
        val viewModel = SubDepartmentViewModel(
            mockk(relaxed = true), mockk(relaxed = true), ShopFeatureUtilImpl(mockk(), mockk(), mockk()),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        )

        val url = viewModel.getAllDepartmentAnalyticUrl(Department(name = "TV", url = "/tv.html"), false, "")

        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("/tv.html?NATAPP=SHOP-SUB-TV", url)
    }
}
