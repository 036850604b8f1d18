/*
 * Holds two shared composable lambdas: one takes a SafeFocus and draws nothing, the other draws
 * the share drawable as a white icon.
 */
package com.eldalix.app.navheader.presentation.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.eldalix.app.navheader.R
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.ui.util.a11y.SafeFocus

/**
 * Lambdas used by SearchBarNavHeader.kt: empty focus content and the white share icon
 */
@Suppress("FunctionName", "ktlint:standard:function-naming", "ObjectPropertyName", "ClassName")
internal object `ComposableSingletons$SearchBarNavHeaderKt` {
    /**
     * Being a val of an object, each read returns one instance.
     */
    internal val `lambda$832598946`: @Composable (SafeFocus) -> Unit =
        { _: SafeFocus -> } // No actual content.

    /**
     * The null contentDescription leaves the icon unlabelled for accessibility services, so any
     * spoken label has to come from the enclosing element.
     */
    internal val `lambda$-828940661`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_share_icon),
            contentDescription = null,
            tint = PalletColor.white
        )
    }
}
