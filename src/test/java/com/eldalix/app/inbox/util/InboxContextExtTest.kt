package com.eldalix.app.inbox.util

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.eldalix.app.inbox.util.context.createIntentToHomeTab as createIntentToHomeTabFromService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A push message without its own link opens the app on the home tab: the tap must start the main
 * activity, not name the Application class (which no activity answers).
 */
@RunWith(RobolectricTestRunner::class)
class InboxContextExtTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun homeTabIntentOpensTheMainActivityOnTabZero() {
        listOf(context.createIntentToHomeTab(), context.createIntentToHomeTabFromService()).forEach { intent ->
            assertEquals("com.eldalix.app.android.ui.main.MainActivity", intent.component?.className)
            assertEquals(context.packageName, intent.component?.packageName)
            assertEquals(0, intent.getIntExtra("tab", -1))
        }
    }
}
