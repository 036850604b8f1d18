/*
 * Lists the three placements, left, right and center, for displaying an ad set.
 */
package com.eldalix.app.sdui.contentstack.model.nativehome

enum class AdSetDisplayOptionsDto{
    LeftDto,
    RightDto,
    CenterDto
}
