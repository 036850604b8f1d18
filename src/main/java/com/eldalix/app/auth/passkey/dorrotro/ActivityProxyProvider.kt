/*
 * Wraps the given activity in an ActivityProxy for the DorroTro SDK calls.
 */
package com.eldalix.app.auth.passkey.dorrotro

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.dorrotro.android.client.utils.ActivityProxy

internal class ActivityProxyProvider(private val activity: Activity) {
    fun get(): ActivityProxy {
        // Throws ClassCastException if the activity is not an AppCompatActivity.
        return ActivityProxy.onActivityCreate(activity as AppCompatActivity, null)
    }
}
