/*
 * Builds the same name-and-arrow row as a composable lambda, but it watches the layout helpers
 * instead of publishing constraint sets. It notes the scope's helpersHashCode, resets the scope
 * and rebuilds the icon and text constraints. It then compares the code again. Only when the code
 * differs does it schedule onHelpersChanged as a side effect. contentTracker is written on every
 * composition so that the measure policy reading it runs again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.eldalix.app.shop.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.eldalix.app.grs.model.Department
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.shop.R

// Row content of a sub-department; requests a remeasure when the layout helpers change.
internal class DepartmentItemContentWithHelpers(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val index: Int,
    private val isTablet: Boolean,
    private val departmentList: State<Department>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Marks the content as recomposed for the measure policy
        contentTracker.value = Unit
        // The code is captured before reset, so the comparison below sets the value from the
        // previous build against the one built in this pass.
        val currentHelpersHashCode = scope.helpersHashCode
        scope.reset()
        with(scope) {
            val (txt, img) = createRefs()
            Image(
                painter = painterResource(R.drawable.ic_arrow_forward),
                contentDescription = null,
                colorFilter = ColorFilter.tint(PalletColor.gray40),
                modifier = Modifier
                    .size(17.dp)
                    .constrainAs(img) {
                        centerVerticallyTo(parent)
                        this.end.linkTo(parent.end, 0.dp)
                    }
            )
            // The lookup throws if index is outside the children list. Reading the state here
            // makes the row recompose when the Department changes.
            Text(
                departmentList.value.children[index].name,
                color = PalletColor.gray20,
                fontSize = if (isTablet) 16.sp else 14.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                style = MaterialTheme.typography.labelMedium,
                modifier = Modifier.constrainAs(txt) {
                    // The text runs from the parent's start to the icon's start with an 8dp end
                    // margin.
                    linkTo(parent.start, img.start, 0.dp, 8.dp)
                },
                textAlign = TextAlign.Start
            )
        }
        // When the hash codes match, no side effect is scheduled, and the callback runs only on
        // passes where the helpers changed.
        if (scope.helpersHashCode != currentHelpersHashCode) {
            // SideEffect defers the callback until the composition is applied, so any state it
            // writes changes after composition rather than during it.
            SideEffect(onHelpersChanged)
        }
    }
}
