/*
 * Builds AlertDialog.Builder instances from one context, for plain, custom-font and
 * push-notification dialogs. Each custom variant pairs a theme style with an inflated layout,
 * writes the message into that layout's TextView, and sets the view as the dialog content. The
 * default variant only sets the message. Callers get a builder back and must add buttons and show
 * the dialog themselves.
 */
package com.eldalix.app.designtoken.dialogfonts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.eldalix.app.designtoken.R

class AlertDialogFactory(private val applicationContext: Context) {
    /**
     * Uses the default dialog theme and the built-in message area, with no custom layout.
     */
    fun createDefaultDialog(message: String): AlertDialog.Builder = AlertDialog.Builder(applicationContext).setMessage(message)
    fun createDefaultPushNotificationDialog(message: String): AlertDialog.Builder {
        val builder: AlertDialog.Builder = AlertDialog.Builder(applicationContext, R.style.PushStyle)
        val inflater: LayoutInflater = LayoutInflater.from(applicationContext)
        // With a null parent, the layout params on the layout root are not applied; setView
        // attaches the view later.
        val dialogView: View = inflater.inflate(R.layout.push_notification_dialog_layout, null)
        // The !! throws if the layout lacks this id, so each layout and its id must stay in sync.
        val messageTextView: TextView = dialogView.findViewById<TextView>(R.id.push_notification_message)!!
        messageTextView.text = message
        builder.setView(dialogView)
        return builder
    }

    /**
     * Same steps as the push variant, but with the HelveticaNeueDialog style and the general
     * dialog layout and message id.
     */
    fun createHelveticaNeueDialog(message: String): AlertDialog.Builder {
        val builder: AlertDialog.Builder = AlertDialog.Builder(applicationContext, R.style.HelveticaNeueDialog)
        val inflater: LayoutInflater = LayoutInflater.from(applicationContext)
        val dialogView: View = inflater.inflate(R.layout.custom_dialog_layout, null)
        val messageTextView: TextView = dialogView.findViewById<TextView>(R.id.dialog_message)!!
        messageTextView.text = message
        builder.setView(dialogView)
        return builder
    }

    /**
     * This variant combines the Helvetica Neue push style, layout and TextView id, and all three
     * must match.
     */
    fun createHelveticaNeuePushNotificationDialog(message: String): AlertDialog.Builder {
        val builder: AlertDialog.Builder = AlertDialog.Builder(applicationContext, R.style.PushStyleHelveticaNeue)
        val inflater: LayoutInflater = LayoutInflater.from(applicationContext)
        val dialogView: View = inflater.inflate(R.layout.push_notification_dialog_helvetica_neue_layout, null)
        val messageTextView: TextView = dialogView.findViewById<TextView>(R.id.push_notification_message_helvetica_neue)!!
        messageTextView.text = message
        builder.setView(dialogView)
        return builder
    }
}
