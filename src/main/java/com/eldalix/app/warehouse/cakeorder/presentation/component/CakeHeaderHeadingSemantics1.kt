/*
 * Marks the semantics node it receives as a heading, so accessibility services treat that element
 * as a heading.
 */
package com.eldalix.app.warehouse.cakeorder.presentation.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import kotlin.jvm.internal.Lambda

private object CakeHeaderHeadingSemantics1 : Lambda<Unit>(1),
    Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(
        semantics: SemanticsPropertyReceiver,
    ) { semantics.heading() }
}
