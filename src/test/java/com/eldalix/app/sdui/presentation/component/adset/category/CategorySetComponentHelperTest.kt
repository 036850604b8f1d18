package com.eldalix.app.sdui.presentation.component.adset.category

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The category pages follow the list: a list that arrives after the first frame is paged and handed on. */
@RunWith(RobolectricTestRunner::class)
class CategorySetComponentHelperTest {

    @Test
    fun aListThatLoadsAfterTheFirstFrameIsPaged() {
        val list = mutableStateOf<List<String>?>(null)
        var pages: List<List<String>>? = null
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        controller.get().setContent {
            CategorySetComponentHelper(list.value, isDoubleRow = false) { _, chunked -> pages = chunked }
        }
        shadowOf(Looper.getMainLooper()).idle()

        list.value = listOf("Bakery", "Deli")
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle() // runs what the disposal queues, so no dispatch is left pending for a later test

        assertEquals(listOf("Bakery", "Deli"), pages?.flatten())
    }
}
