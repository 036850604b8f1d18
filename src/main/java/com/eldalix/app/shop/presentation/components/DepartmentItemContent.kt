/*
 * Builds one sub-department row inside a ConstraintLayout scope: a forward-arrow icon pinned to
 * the right edge and centered vertically, and the child department's name laid out between the
 * parent's start and the icon. Each composition first writes contentTracker so a measure policy
 * that reads it measures again, then records the composition source and rebuilds the refs and
 * constraints in a freshly reset scope. After the composition is applied, a side effect wraps the
 * scope in a ConstraintSetForInlineDsl. The first time, it seeds both the start and end states
 * with that set; on later passes it sends the set through the channel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.eldalix.app.shop.presentation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import com.eldalix.app.grs.model.Department
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.shop.R
import kotlinx.coroutines.channels.Channel

// Row content of a sub-department: its name followed by a forward arrow.
internal class DepartmentItemContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<ConstraintSet>,
    private val start: MutableState<ConstraintSet?>,
    private val end: MutableState<ConstraintSet?>,
    private val index: Int,
    private val isTablet: Boolean,
    private val departmentList: State<Department>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Marks the content as recomposed for the measure policy
        contentTracker.value = Unit
        // Only an Unknown source is overwritten, so a source that is already recorded is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // The scope is cleared before the refs are created again, so the constraints of this pass
        // are built from an empty scope.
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
                        // The explicit this selects the constrained element's end anchor rather
                        // than this class's end state field.
                        this.end.linkTo(parent.end, 0.dp)
                    }
            )
            // Reading departmentList.value during composition subscribes this content to the
            // state, so a new Department recomposes the row. The index must fall inside the
            // children list, or the lookup throws. The font size is 16sp on tablets and 14sp
            // otherwise.
            Text(
                departmentList.value.children[index].name,
                color = PalletColor.gray20,
                fontSize = if (isTablet) 16.sp else 14.sp,
                fontWeight = PalletFontWeight.regular,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                style = MaterialTheme.typography.labelMedium,
                modifier = Modifier.constrainAs(txt) {
                    // Spans from the parent's start to the icon's start with margins of 0dp and
                    // 8dp, which leaves an 8dp gap before the arrow.
                    linkTo(parent.start, img.start, 0.dp, 8.dp)
                },
                textAlign = TextAlign.Start
            )
        }

        // Publishes the constraints built in this composition
        val onContentChanged: () -> Unit = remember(scope, channel) {
            {
                // Built inside the callback, so it wraps the constraints registered by the
                // composition that just ran.
                val constraintSet = ConstraintSetForInlineDsl(scope)
                // On the first run start and end are both null, so they receive the same set and
                // there is nothing to animate between. Later sets go to the channel instead.
                // trySend does not suspend, which suits this plain callback.
                if (start.value == null || end.value == null) {
                    start.value = constraintSet
                    end.value = constraintSet
                } else {
                    channel.trySend(constraintSet)
                }
            }
        }
        // SideEffect runs after every successful composition. The remembered lambda is reused
        // while scope and channel stay the same, and it reads start and end at the time it runs.
        SideEffect(onContentChanged)
    }
}
