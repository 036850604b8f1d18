/*
 * Carries either a string resource id or text supplied remotely, so callers can show whichever one
 * is set.
 */
package com.eldalix.app.sdui.presentation.model

import androidx.annotation.StringRes
import com.eldalix.app.sdui.Translations.PDPKeys
import com.eldalix.app.sdui.Translations.PDPLocalizedStringProvider

data class RemoteString(
    @StringRes
    val stringRes: Int? = null,
    val remoteString: String? = null
) {
    companion object {
        /**
         * Prefers a non-blank remote value for the key; a missing provider, missing key or blank
         * text all fall back to the resource id.
         */
        fun fromRemote(key: PDPKeys, @StringRes stringRes: Int): RemoteString =
            PDPLocalizedStringProvider.getInstance()?.getLocalizedStrings()?.get(key)
                ?.takeIf { it.isNotBlank() }
                ?.let { RemoteString(remoteString = it) }
                ?: RemoteString(stringRes = stringRes)
    }
}
