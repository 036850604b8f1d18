package com.eldalix.app.dmc.presentation.component.scanshopcard

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import com.eldalix.app.dmc.R

/**
 * navigateUp
 *
 * To navigate up to previous screen, if there is one
 * */
fun navigateUp(navController: NavController) {
    // Only navigates when an entry exists below the current one; on the start destination nothing
    // happens.
    if (navController.previousBackStackEntry != null) {
        navController.navigateUp()

    }
}

/**
 * To show an AlertDialog with a title and message indicating that the user
 * needs to grant a permission in the app settings. The dialog
 * has a positive button to take the user to the app settings and a negative
 * button to navigate up. The dialog is not cancelable().
 *
 * @param context The context from which the dialog is shown.
 *
 */
fun showSettingsDialog(context: Activity?, navController: NavController) {
    // With no activity, no dialog is shown and the call returns at once.
    context ?: return
    AlertDialog.Builder(context)
        .setTitle(context.getString(R.string.permission_required_title))
        .setMessage(context.getString(R.string.permission_required_message))
        .setPositiveButton(context.getString(R.string.go_to_settings)) { _, _ ->
            context.startActivity(Intent().apply {
                // Opens the system details page for this app, where the user can grant the
                // permission.
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // The package scheme with this app's package name selects which app's details page
                // opens.
                data = Uri.fromParts("package", context.packageName, null)
            })
        }
        .setNegativeButton(context.getString(R.string.cancel)) { _, _ ->
            navigateUp(navController)
        }
        .setCancelable(false)
        .show()
}
