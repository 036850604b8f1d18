/*
 * Holds a remote-config placement decoded by kotlinx.serialization; every field defaults to null,
 * so decoding tolerates missing keys.
 */
package com.eldalix.app.ui.remoteconfig.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Placement(

    @SerialName("event_type")
    val eventType : String? = null,

    @SerialName("page_id")
    val pageId: String? = null,


    val category : String? = null


)
