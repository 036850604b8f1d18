/*
 * Supplies an empty string from both data calls, as one injectable instance wherever a
 * DMCDataProvider is requested.
 */
package com.eldalix.app.android.config.debugMenu.data.dmcErrorDebugTool

import com.eldalix.app.android.data.dmc.DMCDataProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ReleaseDMCDataProvider @Inject constructor() : DMCDataProvider {

    override fun getDMCErrorData(): String = ""
    override fun getDMCDummyData(): String = ""
}
