package com.eldalix.app.android.ui.saving

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.eldalix.app.android.util.locale.LocaleManager
import com.raizlabs.android.coreutils.events.Event
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Savings view model follows the region while it lives, and stops once it is cleared. */
@RunWith(RobolectricTestRunner::class)
class SavingsViewModelTest {

    @Test
    fun aClearedViewModelNoLongerFollowsRegionChanges() {
        val regionChanged = Event<String>()
        val localeManager = mockk<LocaleManager>(relaxed = true) {
            every { regionChangedEvent } returns regionChanged
            every { userRegionIsCA() } returns false
            every { userRegionIsUS() } returns true
        }
        val store = ViewModelStore()
        ViewModelProvider.create(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                SavingsViewModel(mockk(relaxed = true), localeManager, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)) as T
        })[SavingsViewModel::class.java]

        store.clear()
        regionChanged.raiseEvent("CA")

        // read once at creation; a cleared view model reads the region no more
        verify(exactly = 1) { localeManager.getRegion() }
    }
}
