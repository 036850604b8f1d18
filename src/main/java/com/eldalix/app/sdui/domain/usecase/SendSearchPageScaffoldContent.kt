/*
 * Sends a non-null scaffold model into the channel, suspending while the channel cannot accept it.
 */
package com.eldalix.app.sdui.domain.usecase

import com.eldalix.app.sdui.contentstack.model.common.SdUiScaffoldContentModel
import kotlinx.coroutines.channels.SendChannel

private suspend fun SendChannel<SdUiScaffoldContentModel>.sendSearchPageScaffoldContent(
    scaffoldContent: SdUiScaffoldContentModel
) {
    send(scaffoldContent)
}
