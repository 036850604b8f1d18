package com.eldalix.app.android.ui.setting.baseurl

import androidx.lifecycle.MutableLiveData
import com.eldalix.app.android.config.ConfigManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseUrlViewModelTest {

    @Test
    fun choosingAnEnvironmentStoresItsUrlAndReloadsTheConfig() {
        val repository = mockk<BaseUrlRepository>(relaxed = true) {
            every { urlUpdated } returns MutableLiveData()
            every { getEnvironments() } returns mapOf("qa" to "https://qa.shop.test/", "prod" to "https://www.shop.test/")
        }
        val configManager = mockk<ConfigManager>(relaxed = true)
        val model = BaseUrlViewModel(repository, configManager)
        // the current base URL is reported once at the start
        assertEquals(true, model.isBaseURLUpdated.value)

        model.loadEnvironments()
        assertEquals(2, model.allEnvironments.value!!.size)
        model.setSelectedEnvironment("qa")

        verify { repository.setSelectedEnvironment("qa", "https://qa.shop.test/") }
        verify(exactly = 1) { configManager.init() }
    }
}
