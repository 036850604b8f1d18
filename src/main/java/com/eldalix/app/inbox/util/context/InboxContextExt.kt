/*
 * Builds intents that open the main activity by class name, either on the home tab or carrying
 * inbox data, and wraps them in immutable PendingIntents.
 */
package com.eldalix.app.inbox.util.context

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.eldalix.app.inbox.util.IntentInfo

private const val MAIN_ACTIVITY_CLASS_NAME = "com.eldalix.app.android.ui.main.MainActivity"

fun Context.createIntentToHomeTab(): Intent =
    Intent().setClassName(this, MAIN_ACTIVITY_CLASS_NAME)
        .also {
            it.putExtra("tab", 0)
        }

fun Context.createIntentToMainActivityWithInboxFeature(
    intentInfo: IntentInfo,
): Intent =
    Intent(this, Class.forName(MAIN_ACTIVITY_CLASS_NAME))
        .also {
            it.putExtra("inbox", "inbox")
            it.putExtra("intent_info", intentInfo)
        }

fun Context.toPendingIntent(
    intent: Intent,
): PendingIntent {
    val pendingIntentFlags = PendingIntent.FLAG_IMMUTABLE
    // The low 28 bits of the clock give a non-negative request code, so calls in different
    // milliseconds get separate PendingIntents instead of reusing one.
    val timeSeed = (System.currentTimeMillis() and 0xfffffff).toInt()
    return PendingIntent.getActivity(
        this,
        timeSeed,
        intent,
        pendingIntentFlags,
    )
}
