/*
 * Groups the display state for one pickup status: two Int values defaulting to 0, a Compose text
 * colour defaulting to gray20, and six flags defaulting to false.
 */
package com.eldalix.app.ui.search.model

import androidx.compose.ui.graphics.Color

data class PickUpStatus(
    val statusHeader: Int = 0,
    val statusLabel: Int = 0,
    val statusLabelColor: Color = gray20,
    val isDisabled: Boolean = false,
    val isShowWareHouseVaryPrice: Boolean = false,
    val isMDOEnabled: Boolean = false,
    val isBopi: Boolean = false,
    val isWio: Boolean = false,
)
