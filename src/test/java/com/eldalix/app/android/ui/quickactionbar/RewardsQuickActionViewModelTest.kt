package com.eldalix.app.android.ui.quickactionbar

import androidx.lifecycle.MutableLiveData
import com.eldalix.app.android.ui.setting.baseurl.BaseUrlRepository
import com.eldalix.app.android.util.firebase.CostcoFirebaseManager
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RewardsQuickActionViewModelTest {

    @Test
    fun quickActionsLoadAtOnceAndAgainOnlyWhenTheBaseUrlChanged() {
        val urlUpdated = MutableLiveData<Boolean>()
        val baseUrls = mockk<BaseUrlRepository> { every { this@mockk.urlUpdated } returns urlUpdated }
        val firebase = mockk<CostcoFirebaseManager> { every { configUpdatedFlow } returns emptyFlow() }
        val one = listOf(mockk<QuickAction>())
        val two = listOf(mockk<QuickAction>(), mockk())
        val items = mockk<RewardsQuickActionRepository> { every { rewardsQuickActionItems } returnsMany listOf(one, two) }

        val model = RewardsQuickActionViewModel(firebase, baseUrls, items)
        assertEquals(one, model.quickActionList.value)

        urlUpdated.value = false
        assertEquals(one, model.quickActionList.value)
        urlUpdated.value = true
        assertEquals(two, model.quickActionList.value)
    }
}
