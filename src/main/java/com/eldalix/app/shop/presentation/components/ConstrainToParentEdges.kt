/*
 * Pins a composable's top, bottom and end edges to its parent in a ConstraintLayout and leaves its
 * start unconstrained.
 */
package com.eldalix.app.shop.presentation.components

import androidx.constraintlayout.compose.ConstrainScope

internal object ConstrainToParentEdges: ((ConstrainScope) -> Unit) {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
