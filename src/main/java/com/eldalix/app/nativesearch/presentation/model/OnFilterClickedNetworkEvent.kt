/*
 * Payload-free singleton network event that, unlike the other two, carries no
 * FilterComponentModel.
 */
package com.eldalix.app.nativesearch.presentation.model

object OnFilterClickedNetworkEvent : OnClickNetworkEvent
