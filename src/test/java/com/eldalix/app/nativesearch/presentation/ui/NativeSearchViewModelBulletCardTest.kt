package com.eldalix.app.nativesearch.presentation.ui

import android.os.Looper
import com.eldalix.app.core.statemanagement.store.Store
import com.eldalix.app.nativesearch.analytics.NativeSearchAnalytics
import com.eldalix.app.sdui.presentation.model.bulletdetailcard.BulletDetailCardComponentModel
import com.eldalix.app.statemanagement.GlobalAppState
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.Dispatchers
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A bullet detail card click on a card delivered without a privacy toggle is not reported. */
@RunWith(RobolectricTestRunner::class)
class NativeSearchViewModelBulletCardTest {

    @Test
    fun aCardWithoutAPrivacyToggleIsNotReported() {
        val analytics = mockk<NativeSearchAnalytics>(relaxed = true)
        val viewModel = NativeSearchViewModel(
            mockk<Store<GlobalAppState>> { every { state } returns GlobalAppState() }, mockk(relaxed = true), analytics,
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), Dispatchers.Unconfined, mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
        )

        viewModel.reportBulletDetailCardClick(BulletDetailCardComponentModel(adIndex = 0))

        verify(exactly = 0) { analytics.nativeSearchBulletDetailCardClick(any()) }
        // the view model writes Compose state: its queued snapshot message runs before the test ends
        shadowOf(Looper.getMainLooper()).idle()
    }
}
