/*
 * Helpers that look up an AlertDialog's title, message and positive button. setA11y uses them to
 * chain focus from the title to the message to the button. setA11y changes nothing unless all
 * three views are found.
 */
package com.eldalix.app.android.util

import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

fun AlertDialog.getMessageView(): TextView? {
    return findViewById(android.R.id.message)
}

fun AlertDialog.getPositiveButton(): Button? {
    return getButton(DialogInterface.BUTTON_POSITIVE)
}

fun AlertDialog.getTitleView(fragment: Fragment): View? {
    // The title has no public id constant, so it is looked up by name in the android package. An
    // unknown name yields 0.
    val titleId = fragment.resources.getIdentifier("alertTitle", "id", "android")
    return findViewById(titleId)
}

fun AlertDialog.setA11y(fragment: Fragment) {
    val titleView = getTitleView(fragment)
    val messageView = getMessageView()
    val positiveButton = getPositiveButton()
    if (titleView != null && messageView != null && positiveButton != null) {
        titleView.setFocusable(true)
        titleView.setNextFocusDownId(messageView.getId())
        messageView.setFocusable(true)
        messageView.setNextFocusUpId(titleView.getId())
        messageView.setNextFocusDownId(positiveButton.getId())
        positiveButton.setFocusable(true)
        positiveButton.setNextFocusUpId(messageView.getId())
        // Focus starts on the title so that navigation moves from top to bottom.
        titleView.requestFocus()
    }
}
