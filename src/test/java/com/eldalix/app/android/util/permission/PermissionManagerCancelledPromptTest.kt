package com.eldalix.app.android.util.permission

import androidx.fragment.app.FragmentActivity
import io.mockk.mockk
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The system prompt can end with no answer at all (the host is recreated while it is open): the
 * result then holds no permission, and that is no grant.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionManagerCancelledPromptTest {

    @Test
    fun aCancelledSystemPromptIsNoGrant() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        val activity = controller.get()
        val permissionManager = PermissionManagerImpl(mockk(relaxed = true), mockk(relaxed = true), activity.applicationContext)
        var granted: Boolean? = null
        val request = permissionManager.with(activity).request(SystemPermission.Camera)
        controller.start().resume()

        request.checkPermission { granted = it }
        val prompt = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(prompt.requestCode, arrayOf(), intArrayOf())

        assertNotEquals(true, granted)
    }
}
