/*
 * DisposableEffect body that adds a LifecycleStartObserver to the owner's lifecycle and returns a
 * matching disposable, so permission requests follow ON_START only while the effect stays in
 * composition.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.LifecycleOwner

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState

@OptIn(ExperimentalPermissionsApi::class)
internal class PermissionLifecycleEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val permissionsState: MultiplePermissionsState
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = LifecycleStartObserver(permissionsState)
        lifecycleOwner.lifecycle.addObserver(observer)

        // The disposable gets the same observer instance so that dispose can remove it; without it
        // the observer would outlive the effect.
        return LifecycleObserverDisposable(lifecycleOwner, observer)
    }
}
