/*
 * Flags the receiving semantics node as a heading, so accessibility services such as screen
 * readers can navigate to it.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import kotlin.jvm.internal.Lambda

private object CakeHeaderHeadingSemantics2 : Lambda<Unit>(1),
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(
        semantics: SemanticsPropertyReceiver,
    ) { semantics.heading() }
}
