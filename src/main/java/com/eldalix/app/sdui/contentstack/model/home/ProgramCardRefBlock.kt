/*
 * Models a block of program card references, read from the "program_card_ref" key.
 */
package com.eldalix.app.sdui.contentstack.model.home

import com.eldalix.app.sdui.contentstack.model.common.ProgramCardRef
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing key decodes to null rather than an empty list.
 */
@Serializable
data class ProgramCardRefBlock(
    @SerialName("program_card_ref")
    var programCardRef: List<ProgramCardRef>? = null,
)
