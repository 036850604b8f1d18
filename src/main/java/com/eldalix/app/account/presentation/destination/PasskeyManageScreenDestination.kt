package com.eldalix.app.account.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

/**
 * Singleton destination. The private constructor keeps INSTANCE as the only object.
 */
object PasskeyManageScreenDestination : ScreenDestination {
    override val route: String = "PasskeysManagement"
}
