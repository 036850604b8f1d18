/*
 * Builds the app settings page: a full-screen box holding a padded lazy list of settings sections,
 * with a snackbar host pinned to the bottom. Three launched effects connect it to the view model.
 * One shows a reset-data snackbar on each showAppResetSnackBar emission, one reports the page
 * load, and one refreshes the notification state on every resume. That state is collected here and
 * passed to AppNotifications, so each refresh recomposes that item.
 */
package com.eldalix.app.account.presentation.component.appsettings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavHostController

import com.eldalix.app.account.R
import com.eldalix.app.account.presentation.ui.SettingsViewModel
import com.eldalix.app.common.account.SessionManager

@Composable
fun AppSettingsScreen(
    navController: NavHostController,
    settingsViewModel: SettingsViewModel,
    sessionManager: SessionManager
) {
    val owner = LocalLifecycleOwner.current
    val snackbarHostState = remember { SnackbarHostState() }
    val notificationState = settingsViewModel.appNotificationOn.collectAsState()
    // Resolved during composition because stringResource is composable and cannot be called inside
    // the collecting coroutine.
    val snackBarMsg = stringResource(R.string.Settings_ResetDataSnackBarText)

    // Keyed on Unit, so the collector starts once when the screen enters composition and stops
    // when it leaves. The next emission is handled only after showSnackbar returns, which happens
    // when the current snackbar is dismissed.
    LaunchedEffect(Unit) {
        settingsViewModel.showAppResetSnackBar.collect {
            snackbarHostState.showSnackbar(snackBarMsg)
        }
    }


    LaunchedEffect(Unit) {
        settingsViewModel.reportAppSettingsPageLoad()
    }


    // repeatOnLifecycle runs the block each time the owner reaches RESUMED, so coming back to this
    // screen refreshes the notification switch.
    LaunchedEffect(owner) {
        owner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            settingsViewModel.updateNotificationState()
        }

    }

    Box(modifier = Modifier.fillMaxSize()) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(10.dp)
    ) {
        item {
            MyAccountSettings(
                navController = navController,
                settingsViewModel = settingsViewModel,
                sessionManager = sessionManager
            )
        }

        item { AppSettings(navController = navController, settingsViewModel = settingsViewModel) }

        item { ResetAppDataItem(settingsViewModel = settingsViewModel, sessionManager) }

        item { AppNotifications(settingsViewModel = settingsViewModel, notificationState.value) }

        item { SignUpItem(navController = navController, settingsViewModel = settingsViewModel) }

        item { ApplicationVersion(settingsViewModel = settingsViewModel) }

    }
    // Declared after the LazyColumn so it draws above the list.
    SnackbarHost(hostState = snackbarHostState, modifier = Modifier.align(Alignment.BottomCenter))
    }

}
