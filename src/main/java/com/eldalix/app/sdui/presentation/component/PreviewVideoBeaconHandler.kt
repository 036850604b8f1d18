package com.eldalix.app.sdui.presentation.component

/**
 * Preview implementation of video beacon trigger handler that does nothing.
 */
internal val PreviewVideoBeaconHandler: (String) -> Unit = {}
