package com.eldalix.app.sdui.presentation.model

/**
 * Default network event. The private constructor makes INSTANCE the only instance, so comparing by
 * identity works.
 */
object DefaultOnClickNetworkEvent : OnClickNetworkEvent
