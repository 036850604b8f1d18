package com.eldalix.app.android.ui.inbox

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * The snackbar the message details screen shows after reading or deleting a message
 * written from its calls.
 */
internal fun View.showSnackBar(message: String) {
    Snackbar.make(this, message, Snackbar.LENGTH_SHORT).show()
}
