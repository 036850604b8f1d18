/*
 * Maps the serialized model to RemoteText, copying default and translation id and leaving the
 * remote-cache key unset.
 */
package com.eldalix.app.translation.data.mapper

import com.eldalix.app.translation.data.model.RemoteTextDto
import com.eldalix.app.translation.localizedstrings.RemoteText

fun RemoteTextDto.toRemoteText(): RemoteText = RemoteText(
    default = default,
    translationId = translationId,
)
