/*
 * Compact Material 3 switch, shrunk by a fixed size and a scale and styled with palette colors. It
 * is stateless: the caller supplies the checked value and decides whether accessibility services
 * see the switch. Disabled colors are the enabled ones at 90% alpha, so a disabled switch looks
 * nearly the same as an enabled one.
 */
package com.eldalix.app.dmc.presentation.component

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.eldalix.app.pallet.designtokens.base.PalletColor

/**
 * The switch shows only the checked value passed in, so the caller must update it from
 * onCheckedChangeCard or the switch will not move.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun WalletSelectionToggle(
    modifier: Modifier = Modifier,
    showDescription: Boolean,
    contentDescription: String? = "",
    checked: Boolean,
    onCheckedChangeCard: (Boolean) -> Unit,
    enabled: Boolean = true
) {
    Box(
        contentAlignment = Alignment.TopStart
    ) {
        // The chain runs in this order: the caller's modifier, 8dp vertical padding, a fixed
        // 32x20dp size, 2dp inner padding, then a 0.6 scale. Scale shrinks only the drawing, so
        // layout still reserves 8+20+8 = 36dp of height and 32dp of width.
        Switch(
            checked = checked,
            onCheckedChange = {
                onCheckedChangeCard(it)
            },
            modifier = modifier
                .padding(vertical = 8.dp)
                .width(32.dp)
                .height(20.dp)
                .padding(2.dp)
                .scale(scale = 0.6f)
                .semantics(mergeDescendants = false) {
                    // When showDescription is false, invisibleToUser hides the switch from
                    // accessibility services. Otherwise a null description becomes an empty
                    // string.
                    if (showDescription) {
                        this.contentDescription = contentDescription.orEmpty()
                    } else {
                        invisibleToUser()
                    }
                },
            thumbContent = {},
            enabled = enabled,
            colors = SwitchDefaults.colors(
                checkedThumbColor = PalletColor.white,
                checkedTrackColor = PalletColor.green40,
                uncheckedThumbColor = PalletColor.gray60,
                uncheckedTrackColor = PalletColor.white,
                uncheckedBorderColor = PalletColor.gray60,
                disabledCheckedThumbColor = PalletColor.white.copy(alpha = 0.9f),
                disabledCheckedTrackColor = PalletColor.green40.copy(alpha = 0.9f),
                disabledUncheckedThumbColor = PalletColor.gray60.copy(alpha = 0.9f),
                disabledUncheckedBorderColor = PalletColor.gray60.copy(alpha = 0.9f),
            )
        )
    }
}
