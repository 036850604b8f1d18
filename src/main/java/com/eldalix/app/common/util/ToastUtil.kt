/*
 * Shows toasts from any thread by switching to the main dispatcher and using the application
 * context, so no activity is needed.
 */
package com.eldalix.app.common.util

import android.content.Context
import android.widget.Toast
import com.eldalix.app.common.di.MainDispatcher
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ToastUtil
@Inject constructor(
    @ApplicationContext private val context: Context,
    @MainDispatcher private val mainDispatcher: CoroutineDispatcher,
) {
    fun showToast(
        message: String,
        duration: Int = Toast.LENGTH_LONG,
    ) {
        // A fresh scope per call is not tied to any lifecycle, and showToast returns before the
        // toast appears.
        CoroutineScope(mainDispatcher).launch {
            Toast.makeText(context, message, duration).show()
        }
    }
}
