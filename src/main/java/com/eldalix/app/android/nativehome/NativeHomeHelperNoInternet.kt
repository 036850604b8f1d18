/*
 * Shows the shared no-internet screen for the native home, with no arguments.
 */
package com.eldalix.app.android.nativehome

import androidx.compose.runtime.Composable
import com.eldalix.app.warehouse.presentation.component.NoInternetScreen

@Composable
fun NativeHomeHelperNoInternet() {
    NoInternetScreen()
}
