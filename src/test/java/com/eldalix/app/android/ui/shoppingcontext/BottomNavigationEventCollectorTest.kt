package com.eldalix.app.android.ui.shoppingcontext

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import com.eldalix.app.android.databinding.FragmentShoppingContextBinding
import com.eldalix.app.android.ui.shoppingcontext.model.UiBottomNavigationButtonClickedEvent
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The shopping-context sheet's bottom bar, as ShoppingContextFragment collects its click events. */
@RunWith(RobolectricTestRunner::class)
class BottomNavigationEventCollectorTest {

    @Test
    fun aUrlClickLoadsItsPageAndShareOpensTheShareSheet() = runBlocking {
        val binding = FragmentShoppingContextBinding.inflate(LayoutInflater.from(
            ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar),
        ))
        val fragment = mockk<ShoppingContextFragment>(relaxed = true)
        every { fragment.binding } returns binding
        val collector = BottomNavigationEventCollector(fragment)

        collector.emit(UiBottomNavigationButtonClickedEvent.UrlAction("https://localhost/orders"))
        collector.emit(UiBottomNavigationButtonClickedEvent.ShareAction)

        assertEquals("https://localhost/orders", shadowOf(binding.shoppingContextWebView).lastLoadedUrl)
        verify(exactly = 1) { fragment.launchShareIntent() }

        // on a screen (with the old toolbar, as setupTitleBar shows it without the new bottom navigation), the page
        // spans the width between the header and the bottom bar
        binding.navHeader.visibility = View.GONE
        binding.root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        binding.root.layout(0, 0, 720, 1280)
        assertEquals(720, binding.shoppingContextLayout.width)
        assertTrue(binding.shoppingContextLayout.top >= binding.shoppingContextToolbar.bottom)
        assertTrue(binding.shoppingContextNavigationBottomBar.top >= binding.shoppingContextLayout.bottom)
    }
}
