package com.eldalix.app.inbox.presentation.destination

import com.eldalix.app.core.navigation.ScreenDestination

object InboxScreenDestination : ScreenDestination {
    /**
     * The route string identifies this screen in the navigation graph, so changing it changes the
     * navigation key.
     */
    override val route: String = "InboxScreenDestination"
}
