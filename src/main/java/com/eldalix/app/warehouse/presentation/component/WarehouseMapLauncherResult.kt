/*
 * Handles an activity result by doing nothing, so every result is discarded.
 */
package com.eldalix.app.warehouse.presentation.component

import androidx.activity.result.ActivityResult

internal object WarehouseMapLauncherResult : Function1<ActivityResult, Unit> {
    override fun invoke(result: ActivityResult) {}
}
