package com.eldalix.app.pallet.icons

import androidx.annotation.DrawableRes
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.eldalix.app.android.R

/**
 * The Pallet design system's icons used by the app: each one is drawn from a vector drawable.
 */
class PalletIcon(@DrawableRes val drawableRes: Int)

object PalletIcons {
    fun CaretDown(): PalletIcon = PalletIcon(R.drawable.ic_chevron_down)

    fun CaretUp(): PalletIcon = PalletIcon(R.drawable.ic_chevron_up)

    fun Slash(): PalletIcon = PalletIcon(R.drawable.pallet_icon_slash)
}

/** Draws a Pallet icon, tinted like a Material icon. */
@Composable
fun Icon(
    pallet: PalletIcon,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    tint: Color = LocalContentColor.current,
) {
    androidx.compose.material3.Icon(
        painter = painterResource(id = pallet.drawableRes),
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint,
    )
}
