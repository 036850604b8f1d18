/*
 * No-op suspend function for places that need a suspending block.
 */
package com.eldalix.app.account.presentation.ui.component

internal suspend fun emptySuspendBlock() {

}
