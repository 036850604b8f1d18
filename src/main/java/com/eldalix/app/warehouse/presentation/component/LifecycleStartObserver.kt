/*
 * Lifecycle observer that reacts only to ON_START and ignores every other event and the source
 * owner. ON_START fires again each time the owner is started after being stopped, so one
 * registration can launch the request many times.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState

// Requests the permissions each time the lifecycle reaches ON_START
@OptIn(ExperimentalPermissionsApi::class)
internal class LifecycleStartObserver(
    private val permissionsState: MultiplePermissionsState
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            permissionsState.launchMultiplePermissionRequest()
        }
    }
}
