/*
 * Obtains an ActivityProxy for the given activity from the client library.
 */
package com.eldalix.app.auth.passkey.dorrotro

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.dorrotro.android.client.utils.ActivityProxy

internal class RegisterActivityProxy(
    private val activity: Activity
) {
    /**
     * The cast throws ClassCastException when the activity is not an AppCompatActivity.
     */
    suspend operator fun invoke(): ActivityProxy =
        ActivityProxy.onActivityCreate(activity as AppCompatActivity, null)
}
