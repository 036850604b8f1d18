package com.eldalix.app.sdui.presentation.model.bulletdetailcard

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import com.eldalix.app.sdui.R

@Composable
fun Modifier.getBulletDetailCardModifier(isCollapsed: Boolean, isFullWidth: Boolean): Modifier {
    // Corners are square only when collapsed and not full width; every other combination gets
    // 10dp.
    val cornerRadius = if (isCollapsed && !isFullWidth) {
        dimensionResource(R.dimen.dimen_size_0dp)
    } else {
        dimensionResource(R.dimen.dimen_size_10dp)
    }
    return this.clip(RoundedCornerShape(cornerRadius))
}

// Turns every paired left/right button back into a plain button.
fun List<BulletDetailCardHeaderItemComponentModel>?.adjacentButtonPairForPortraitOrSmallViewport(): List<BulletDetailCardHeaderItemComponentModel>? {
    // Items are mutated in place, so the caller's list is returned with its types rewritten; a
    // null receiver returns null.
    val headerTypes = this?.map { it.bulletDetailCardHeaderType }
    val indices = mutableListOf<Int>()
    headerTypes?.forEachIndexed { index, type ->
        if (type == BulletDetailCardHeaderType.BUTTON_LEFT || type == BulletDetailCardHeaderType.BUTTON_RIGHT) {
            indices.add(index)
        }
    }
    indices.forEach { index ->
        this?.getOrNull(index)?.bulletDetailCardHeaderType = BulletDetailCardHeaderType.BUTTON
    }
    return this
}

// Marks each run of two adjacent buttons as a left/right pair; a button is used in at most one pair.
fun List<BulletDetailCardHeaderItemComponentModel>?.adjacentButtonPairForLandscapeOrLargerViewport(): List<BulletDetailCardHeaderItemComponentModel>? {
    val headerTypes = this?.map { it.bulletDetailCardHeaderType }
    val newPairItems = mutableListOf<Pair<Int, Int>>()
    if (headerTypes != null) {
        var i = 0
        while (i < headerTypes.size) {
            // Only plain BUTTON items qualify, so items already marked LEFT or RIGHT keep their
            // type.
            if (headerTypes.getOrNull(i) == BulletDetailCardHeaderType.BUTTON) {
                if (headerTypes.getOrNull(i + 1) == BulletDetailCardHeaderType.BUTTON) {
                    newPairItems.add(Pair(i, i + 1))
                    // Skipping the partner means BUTTON, BUTTON, BUTTON becomes LEFT, RIGHT,
                    // BUTTON.
                    i++
                }
            }
            i++
        }
    }
    newPairItems.forEach { pair ->
        this?.getOrNull(pair.first)?.bulletDetailCardHeaderType = BulletDetailCardHeaderType.BUTTON_LEFT
        this?.getOrNull(pair.second)?.bulletDetailCardHeaderType = BulletDetailCardHeaderType.BUTTON_RIGHT
    }
    return this
}
