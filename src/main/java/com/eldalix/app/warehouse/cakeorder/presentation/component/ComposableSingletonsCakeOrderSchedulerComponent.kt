/*
 * Holds two composable lambdas as single shared instances, each drawing the blue down-chevron
 * drawable with no content description, scaled to fill the available width.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.eldalix.app.warehouse.R

internal object `ComposableSingletons$CakeOrderSchedulerComponentKt` {

    // Down chevron icon, scaled to fill the width.
    internal val lambda_1: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_chevron_down_blue),
            contentDescription = null,
            contentScale = ContentScale.FillWidth
        )
    }

    /**
     * Draws exactly what lambda_1 draws but is a separate object, so editing one lambda leaves the
     * other unchanged.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_chevron_down_blue),
            contentDescription = null,
            contentScale = ContentScale.FillWidth
        )
    }
}
