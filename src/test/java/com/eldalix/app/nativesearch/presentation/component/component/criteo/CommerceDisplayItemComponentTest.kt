package com.eldalix.app.nativesearch.presentation.component.component.criteo

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.model.DefaultOnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnDefaultUiClickEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.searchItem.BeconModel
import com.eldalix.app.sdui.presentation.model.searchItem.ProductAction
import com.eldalix.app.sdui.presentation.model.searchItem.SearchItemComponentModel
import io.mockk.mockk
import io.mockk.verify
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A sponsored search result: its view beacon counts one impression per item. */
@RunWith(RobolectricTestRunner::class)
class CommerceDisplayItemComponentTest {

    @Test
    fun anItemShownAgainSendsItsViewBeaconOnce() {
        val handler = mockk<NativeComponentBeaconHandler>(relaxed = true)
        val item = SearchItemComponentModel(productName = "TV", beconModel = BeconModel(onViewBeaconUrl = "/view"))
        val shown = mutableStateOf(true)
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        try {
            controller.get().setContent {
                if (shown.value) {
                    CommerceDisplayItemComponent(
                        item, MutableStateFlow<OnClickNetworkEvent>(DefaultOnClickNetworkEvent),
                        MutableStateFlow<OnUiClickEvent>(OnDefaultUiClickEvent), ProductAction.SEE_DETAILS,
                        mutableStateOf(true), { Locale.US }, mutableStateOf(true), handler,
                        mutableStateOf(FocusRequester()), null,
                    )
                }
            }
            // the shopper swipes the item away and back
            for (value in listOf(false, true)) {
                shadowOf(Looper.getMainLooper()).idle()
                shown.value = value
            }
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
        }

        verify(exactly = 1) { handler.onTriggerCriteoViewBeacon("/view") }
    }
}
