/*
 * Shows dialogs and picks the single-button style by whether touch exploration is active. When it
 * is, the Material dialog comes from the factory, and its window is adjusted and passed to
 * accessibilityExtraAppName before showing. Otherwise the platform dialog from the factory is
 * shown as built. The two-button dialog skips the factory and always uses the platform builder.
 */
package com.eldalix.app.auth.passkey.presentation.ui

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.Window
import android.view.accessibility.AccessibilityManager
import com.eldalix.app.util.accessibility.AccessibilityExtraAppName
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Implementation of DialogHelper that handles various types of dialogs
 */
@Singleton
class DialogHelperImpl @Inject constructor(
    private val dialogFactory: DialogFactory,
    private val accessibilityExtraAppName: AccessibilityExtraAppName,
) : DialogHelper {

    override fun showDialog(
        context: Context,
        title: String,
        description: String,
        onDismiss: () -> Unit,
    ) {
        // Accessibility and touch exploration must both be enabled. This is the mode a screen
        // reader such as TalkBack uses.
        if (context.isTalkbackEnabled()) {
            val dialog = dialogFactory.createMaterialAlertDialog(context, title, description, onDismiss)

            // If the window is null, the tweaks are skipped but the dialog is still shown.
            dialog.window?.let { window ->
                // prevents autofocusing onto the dialog's body instead of its title
                window.accessibilityFocusTitleInsteadOfBody()
                accessibilityExtraAppName.removeAppNameFrom(
                    window
                )
            }
            dialog.show()
        } else {
            dialogFactory.createAlertDialog(context, title, description, onDismiss).show()
        }
    }

    override fun showDialog(
        context: Context,
        title: String,
        description: String,
        positiveBtnTitle: String,
        negativeBtnTitle: String,
        positiveBtnClick: () -> Unit,
        negativeBtnClick: () -> Unit,
        onDismiss: () -> Unit
    ) {
        AlertDialog.Builder(context).apply {
            setTitle(title)
            setMessage(description)

            setPositiveButton(positiveBtnTitle) { dialog, _ ->
                positiveBtnClick()
                dialog.dismiss()
            }

            setNegativeButton(negativeBtnTitle) { dialog, _ ->
                negativeBtnClick()
                dialog.dismiss()
            }

            // Back or an outside tap calls onDismiss; a button's dismiss() does not, so a click
            // runs only its own callback.
            setOnCancelListener { onDismiss() }
        }.create().also { dialog ->
            dialog.show()
        }
    }

    private fun Context.isTalkbackEnabled(): Boolean {
        // The as? cast gives null when the service is missing or of another type. The elvis then
        // turns that into false, so the plain dialog is used.
        val accessibilityManager = getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        return accessibilityManager?.let {
            it.isEnabled && it.isTouchExplorationEnabled
        } ?: false
    }

    private fun Window.accessibilityFocusTitleInsteadOfBody() {
        // This excludes only the decor view itself. Its children, including the title, stay
        // reachable by screen readers.
        decorView.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }
}
