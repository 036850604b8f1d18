package com.eldalix.app.sdui.presentation.component

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.ui.theme.dp_40

/**
 * A 40 by 40 dp spinner in the blue pallet color (the Kotlin source of
 * CircularProgressIndicatorComponentKt.java, which holds its compiler output).
 */
@Composable
fun CircularProgressIndicatorComponent() {
    CircularProgressIndicator(
        modifier = Modifier.width(dp_40).height(dp_40),
        color = PalletColor.costcoBlue,
    )
}
