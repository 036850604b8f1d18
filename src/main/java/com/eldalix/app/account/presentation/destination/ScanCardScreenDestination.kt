package com.eldalix.app.account.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

/**
 * Stateless singleton, reached only through INSTANCE.
 */
object ScanCardScreenDestination : ScreenDestination {
    override val route: String = "ScanCardScreenPath"
}
