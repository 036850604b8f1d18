/*
 * Chooses between a horizontal and a vertical accordion list, and creates the selection state that
 * both share. The selected index and the collapsed flag survive saved-state restoration. The
 * expanded map is rebuilt from them once, when the component enters composition. The helper
 * factory wraps these same state objects, so helpers read whatever the list components change.
 */
package com.eldalix.app.sdui.presentation.component.bulletaccordion

import android.content.res.Configuration
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration

import com.eldalix.app.sdui.contentstack.model.common.BulletAccordionSdUiComponentType
import com.eldalix.app.sdui.contentstack.model.common.BulletDetailCardSdUiComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.bulletaccordion.list.HorizontalBulletAccordionListComponent
import com.eldalix.app.sdui.presentation.component.bulletaccordion.list.VerticalBulletAccordionListComponent
import com.eldalix.app.sdui.presentation.model.bulletaccordion.BulletDetailAccordionComponentModel
import com.eldalix.app.sdui.util.isTablet

const val colorStringBlue1: String = "#005DAB"
const val colorStringWhite: String = "#FFFFFF"
const val colorStringBlue2: String = "#004C8A"
const val colorStringBlack: String = "#333333"
const val colorStringGray1: String = "#F2F2F2"
const val colorStringGray2: String = "#FAFAFA"
const val colorStringGray3: String = "#EAEAEA"
const val colorStringGray4: String = "#5F5F5F"

const val colorStringDefaultWhite: String = "#000000"

@Composable
fun BulletDetailAccordionComponent(
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    index: Int = 0,
    bulletDetailAccordionComponentModel: BulletDetailAccordionComponentModel,
    onUiClickHandler: (SDUIComponentTypeEnum, BulletDetailCardSdUiComponentType) -> Unit,
    onMarkDownClickHandler: (SDUIComponentTypeEnum, BulletAccordionSdUiComponentType) -> Unit,
) {
    // -1 matches no list position, so every item starts unselected.
    val selectedIndex = rememberSaveable { mutableIntStateOf(-1) }
    // Saved together with selectedIndex so the map can be rebuilt after recreation.
    val areAllComponentsCollapsed = rememberSaveable { mutableStateOf(true) }
    // Plain remember, so this map is lost on configuration change and rebuilt by the effect below
    // from the saved values.
    val bulletAccordionMap = remember { mutableStateMapOf<Int, Boolean>() }

    // Keyed on Unit, so it runs once per entry into composition. For example, after rotation with
    // selectedIndex 1 and areAllComponentsCollapsed false, three items become {0: false, 1: true,
    // 2: false}. If the model or its content list is null, the map stays empty.
    LaunchedEffect(Unit) {
        bulletDetailAccordionComponentModel.accordionSectionContentComponentModel
            ?.accordionContentModel?.forEachIndexed { i, _ ->
                bulletAccordionMap[i] = i == selectedIndex.intValue && !areAllComponentsCollapsed.value
            }
    }

    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    // Tablets use the horizontal layout in any orientation; the tablet check only runs outside landscape
    val isHorizontalLayout = isLandscape || isTablet()
    // Rebuilt on each recomposition. It receives the horizontal-layout flag as isLandscape, so a
    // tablet in portrait treats selection by index alone.
    val bulletAccordionHelperFactory = BulletAccordionHelperFactory(isHorizontalLayout, bulletAccordionMap, selectedIndex)

    // Only the vertical list receives the lazy list state and index; the horizontal list gets
    // neither.
    if (isHorizontalLayout) {
        HorizontalBulletAccordionListComponent(
            modifier,
            selectedIndex,
            bulletAccordionHelper = bulletAccordionHelperFactory.bulletAccordionHelper,
            bulletAccordionMap = bulletAccordionMap,
            bulletDetailAccordionComponentModel = bulletDetailAccordionComponentModel,
            onUiClickHandler,
            onMarkDownClickHandler,
            areAllComponentsCollapsed
        )
    } else {
        VerticalBulletAccordionListComponent(
            modifier,
            state,
            index,
            selectedIndex,
            bulletAccordionHelper = bulletAccordionHelperFactory.bulletAccordionHelper,
            bulletAccordionMap = bulletAccordionMap,
            bulletDetailAccordionComponentModel = bulletDetailAccordionComponentModel,
            onUiClickHandler,
            onMarkDownClickHandler,
            areAllComponentsCollapsed
        )
    }
}
