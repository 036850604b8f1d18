package com.eldalix.app.sdui.presentation.component.bulletaccordion.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import com.eldalix.app.sdui.presentation.component.bulletaccordion.BulletAccordionHelper
import com.eldalix.app.sdui.presentation.model.bulletaccordion.BulletDetailAccordionComponentModel

internal object ComposableSingletonsBulletDetailRowComponent {
    /**
     * Built once per object, so every call draws the same row: index 0, model 0, selection -1,
     * empty accordion map and all-collapsed flag true, sharing no state with callers.
     */
    internal val rowLambda: @Composable () -> Unit = @Composable {
        BulletAccordionRowComponent(
            modifier = Modifier,
            bulletDetailAccordionComponentModel = BulletDetailAccordionComponentModel(0),
            bulletAccordionHelper = BulletAccordionHelper((true), mutableStateMapOf(), mutableIntStateOf(-1)),
            bulletAccordionMap = mutableStateMapOf(),
            areAllComponentsCollapsed = mutableStateOf(true),
            selectedIndex = mutableIntStateOf(-1),
            index = 0
        )
    }
}
