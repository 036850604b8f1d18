/*
 * Places a text element between the parent's start edge and the icon's start edge, filling that
 * span and centering it vertically within the parent.
 */
package com.eldalix.app.shop.presentation.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.Dp

internal class IconTextConstraints(
    private val iconRef: ConstrainedLayoutReference,
    private val iconMarginStart: Dp
): ((ConstrainScope) -> Unit) {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        // Leaves a gap of iconMarginStart between the end of the text and the start of the icon.
        constrainAs.end.linkTo(iconRef.start, margin = iconMarginStart)
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        // fillToConstraints sizes the width to the space between the two horizontal anchors.
        constrainAs.width = Dimension.fillToConstraints
    }
}
