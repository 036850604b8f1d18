/*
 * Builds AlertDialog builders from a stored Context: a plain one holding only the message, and a
 * push notification one in PushStyle that puts the message in an inflated custom layout. Both
 * builders are returned unshown, so callers can add buttons before showing.
 */
package com.eldalix.app.pallet.dialogfonts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.eldalix.app.pallet.R

class AlertDialogFactory(private val context: Context) {
    fun createDefaultDialog(message: String): AlertDialog.Builder {
        val dialogBuilder = AlertDialog.Builder(context)
        dialogBuilder.setMessage(message)
        return dialogBuilder
    }
    fun createDefaultPushNotificationDialog(message: String): AlertDialog.Builder {
        val dialogBuilder = AlertDialog.Builder(context, R.style.PushStyle)
        val inflater = LayoutInflater.from(context)
        val customView : View = inflater.inflate(R.layout.push_notification_dialog_layout,null);
        // The !! throws if the layout has no push_notification_message view.
        val customTextView: TextView = customView.findViewById<TextView>(R.id.push_notification_message)!!;
        customTextView.setText(message)
        dialogBuilder.setView(customView);
        return dialogBuilder
    }
}
