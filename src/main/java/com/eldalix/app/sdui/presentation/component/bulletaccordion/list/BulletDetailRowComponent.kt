/*
 * Draws one row of a bullet accordion: an icon tile on the left and a title strip on the right,
 * each painted with a brush from getGradient. Colours, gradient styles and the chevron drawable
 * come from BulletAccordionHelper for this row's index. Expansion state lives in a
 * SnapshotStateMap of index to Boolean that all rows share. A click writes the index into the
 * shared selectedIndex, rewrites that map so only the clicked row can stay expanded, then sets
 * areAllComponentsCollapsed. The parent owns these three state holders, and the map must already
 * hold an entry for the clicked index before the toggle changes anything.
 */
package com.eldalix.app.sdui.presentation.component.bulletaccordion.list

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.mapper.trimIconUrlToPng
import com.eldalix.app.sdui.presentation.component.bulletaccordion.BulletAccordionHelper
import com.eldalix.app.sdui.presentation.model.bulletaccordion.BulletDetailAccordionComponentModel
import com.eldalix.app.sdui.util.getGradient
import com.eldalix.app.sdui.util.hexToColor
import com.eldalix.app.sdui.util.GradientType
import kotlinx.coroutines.launch

/**
 * Renders the row at position index. selectedIndex, bulletAccordionMap and
 * areAllComponentsCollapsed are shared with sibling rows, so the writes made here reach every row
 * that reads them.
 */
@Composable
fun BulletAccordionRowComponent(
    modifier: Modifier = Modifier,
    index: Int,
    bulletDetailAccordionComponentModel: BulletDetailAccordionComponentModel,
    selectedIndex: MutableIntState,
    bulletAccordionHelper: BulletAccordionHelper,
    bulletAccordionMap: SnapshotStateMap<Int, Boolean>,
    areAllComponentsCollapsed: MutableState<Boolean>
) {
    // This scope is bound to the row's place in the composition and is cancelled when the row
    // leaves it, so a toggle still pending at that point never runs.
    val coroutineScope = rememberCoroutineScope()
    // IntrinsicSize.Max makes the row as tall as its tallest child, so the icon tile and the
    // divider can use fillMaxHeight to span the full height of the title strip.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Max)
            .fillMaxWidth()
            .clickable {
                // The selection is written on every click, whatever the orientation or the map
                // contents.
                selectedIndex.intValue = index
                // This is null when the map has no entry for this index. In that case the let
                // below skips every entry and the map stays as it is.
                val isExpanded: Boolean? = bulletAccordionMap[index]
                // If the accordion is not in landscape mode or if it's collapsed, we need to handle the click
                if (!bulletAccordionHelper.getIsLandscape() || (bulletAccordionHelper.getIsLandscape() && isExpanded == false)) {
                    // Toggle the clicked accordion and collapse all others
                    coroutineScope.launch {
                        // The update only rewrites keys already in the map. For example, with
                        // {0=false, 1=true, 2=false}, clicking row 0 gives {0=true, 1=false,
                        // 2=false}. Clicking row 1 instead gives all false, because its previous
                        // value true is negated.
                        bulletAccordionMap.entries.forEach {
                            isExpanded?.let { it1 ->
                                bulletAccordionMap[it.key] = ( it.key ==  index) && !it1
                            }
                        }
                    }
                }

                // This read happens right after launch, so it may see the map before the toggle
                // above has run. It is true only in portrait when the map holds true for this index.
                areAllComponentsCollapsed.value = bulletAccordionMap[index] == true && !bulletAccordionHelper.getIsLandscape()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // getOrNull returns null when index is past the end of the content list. The icon URL, alt
        // text and title then fall back to null or an empty title.
        val accordionIcon = bulletDetailAccordionComponentModel.accordionSectionContentComponentModel?.accordionContentModel?.getOrNull(index)
        val iconUrl = accordionIcon?.imageModel?.firstOrNull()?.url
        // A missing URL becomes an empty string before trimIconUrlToPng is applied, so the image
        // request always gets a non-null String.
        val pngModifiedUrl = iconUrl.orEmpty().trimIconUrlToPng()
        
        // Icon and text backgrounds use the active and default color sets
        val activeColors = bulletDetailAccordionComponentModel.accordionSectionConfigComponentModel?.activeColors
        val activeIconBackgroundColors = activeColors?.iconBackgroundColor
        val activeTextAndBackgroundColors = activeColors?.textAndBackgroundColor
        val defaultColors = bulletDetailAccordionComponentModel.accordionSectionConfigComponentModel?.defaultColors
        val defaultIconBackgroundColors = defaultColors?.iconBackgroundColor
        val defaultTextAndBackgroundColors = defaultColors?.textAndBackgroundColor

        // takeIf with isNotBlank sends blank config strings to the fixed fallback too. For
        // example, an active backgroundGradientColor1 of "  " is replaced by "#004C8A" before
        // getColorString picks a value for this index.
        val iconGradientColor1 = bulletAccordionHelper.getColorString(
            activeIconBackgroundColors?.backgroundGradientColor1?.takeIf { it.isNotBlank() } ?: "#004C8A",
            defaultIconBackgroundColors?.backgroundGradientColor1?.takeIf { it.isNotBlank() } ?: "#F2F2F2",
            index
        )
        val iconGradientColor2 = bulletAccordionHelper.getColorString(
            activeIconBackgroundColors?.backgroundGradientColor2?.takeIf { it.isNotBlank() } ?: "#004C8A",
            defaultIconBackgroundColors?.backgroundGradientColor2?.takeIf { it.isNotBlank() } ?: "#F2F2F2",
            index
        )
        val iconSolidColor = bulletAccordionHelper.getColorString(
            activeIconBackgroundColors?.backgroundColor?.takeIf { it.isNotBlank() } ?: "#004C8A",
            defaultIconBackgroundColors?.backgroundColor?.takeIf { it.isNotBlank() } ?: "#F2F2F2",
            index
        )
        // Gradient styles fall back to SOLID only when the config is null. No blank check applies
        // to them.
        val iconGradientType = bulletAccordionHelper.getGradientType(
            activeIconBackgroundColors?.backgroundGradientStyle ?: GradientType.SOLID,
            defaultIconBackgroundColors?.backgroundGradientStyle ?: GradientType.SOLID,
            index
        )
        
        // Calculate final icon background gradient
        val iconFooterBackgroundColor = bulletAccordionHelper.getColorString(
            "#004C8A",
            "#F2F2F2",
            index
        )
        
        // The defaultColor passed here comes only from the fixed fallback pair, so it does not
        // change with the server config.
        val iconBackgroundGradient = getGradient(
            bgGradientColor1 = iconGradientColor1,
            bgGradientColor2 = iconGradientColor2,
            bgSolidColor = iconSolidColor,
            gradientType = iconGradientType,
            defaultColor = iconFooterBackgroundColor.hexToColor()
        )
        
        // fillMaxHeight stretches the icon tile to the row height set by the title strip's minimum
        // of 54dp or its text.
        Box(modifier = Modifier
            .fillMaxHeight()
            .background(brush = iconBackgroundGradient), contentAlignment = Alignment.TopStart) {
            // The icon is tinted with the same text colour as the title. Unlike the background
            // values, that colour has no blank check, so only a null textColor falls back to
            // "#FFFFFF" or "#333333".
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(pngModifiedUrl)
                    .crossfade(true).build(),
                contentDescription = accordionIcon?.iconAltText,
                modifier = Modifier
                    .padding(dimensionResource(R.dimen.spacer_12))
                    .size(30.dp)
                    .align(Alignment.Center),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(bulletAccordionHelper.getColorString(
                    activeTextAndBackgroundColors?.textColor ?: "#FFFFFF",
                    defaultTextAndBackgroundColors?.textColor ?: "#333333",
                    index
                ).hexToColor())
            )
        }

        // The one-pixel separator between icon and title is drawn only when the helper reports
        // that this index is not selected.
        if (!bulletAccordionHelper.isBulletAccordionComponentSelected(index)) {
            Divider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp),
                color = Color.LightGray
            )
        }

        // The title strip follows the same blank-to-fallback rule as the icon tile, but with its
        // own fixed pair "#005DAB" and "#FAFAFA".
        val textGradientColor1 = bulletAccordionHelper.getColorString(
            activeTextAndBackgroundColors?.backgroundGradientColor1?.takeIf { it.isNotBlank() } ?: "#005DAB",
            defaultTextAndBackgroundColors?.backgroundGradientColor1?.takeIf { it.isNotBlank() } ?: "#FAFAFA",
            index
        )
        val textGradientColor2 = bulletAccordionHelper.getColorString(
            activeTextAndBackgroundColors?.backgroundGradientColor2?.takeIf { it.isNotBlank() } ?: "#005DAB",
            defaultTextAndBackgroundColors?.backgroundGradientColor2?.takeIf { it.isNotBlank() } ?: "#FAFAFA",
            index
        )
        val textSolidColor = bulletAccordionHelper.getColorString(
            activeTextAndBackgroundColors?.backgroundColor?.takeIf { it.isNotBlank() } ?: "#005DAB",
            defaultTextAndBackgroundColors?.backgroundColor?.takeIf { it.isNotBlank() } ?: "#FAFAFA",
            index
        )
        val textGradientType = bulletAccordionHelper.getGradientType(
            activeTextAndBackgroundColors?.backgroundGradientStyle ?: GradientType.SOLID,
            defaultTextAndBackgroundColors?.backgroundGradientStyle ?: GradientType.SOLID,
            index
        )
        
        // Calculate final text background gradient
        val textFooterBackgroundColor = bulletAccordionHelper.getColorString(
            "#005DAB",
            "#FAFAFA",
            index
        )
        
        // The defaultColor here again comes only from the title strip's fixed pair.
        val textBackgroundGradient = getGradient(
            bgGradientColor1 = textGradientColor1,
            bgGradientColor2 = textGradientColor2,
            bgSolidColor = textSolidColor,
            gradientType = textGradientType,
            defaultColor = textFooterBackgroundColor.hexToColor()
        )
        
        // defaultMinSize sets a 54dp floor on the strip. Because of the IntrinsicSize.Max parent,
        // that floor also sets the minimum height of the whole row.
        Row(
            modifier = Modifier
                .defaultMinSize(minHeight = 54.dp)
                .fillMaxWidth()
                .background(brush = textBackgroundGradient),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // stringResource is composable, so both labels are read here. The semantics lambda
            // below is not a composable context and cannot call it.
            val collapsed = stringResource(R.string.collapsed)
            val expanded = stringResource(R.string.expanded)
            // weight(1f) lets the title take all width left over after the chevron, so a long
            // title wraps instead of pushing the chevron off the row.
            Text(
                text = accordionIcon?.accordionTitle.orEmpty(),
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        horizontal = dimensionResource(R.dimen.spacer_12),
                        vertical = 0.dp
                    )
                    .clearAndSetSemantics {
                        // clearAndSetSemantics discards the Text's own semantics, so screen
                        // readers hear only the title, the state and the Button role set here.
                        contentDescription = accordionIcon?.accordionTitle.orEmpty()
                        // The spoken state comes from the helper's selection check, not from
                        // bulletAccordionMap. The two are separate sources and can disagree.
                        stateDescription = if (!bulletAccordionHelper.isBulletAccordionComponentSelected(index))
                            collapsed
                        else expanded
                        role = Role.Button
                    },
                color = hexToColor(bulletAccordionHelper.getColorString(
                    activeTextAndBackgroundColors?.textColor ?: "#FFFFFF",
                    defaultTextAndBackgroundColors?.textColor ?: "#333333",
                    index
                ), bulletAccordionHelper.getColorString("#FFFFFF", "#333333", index)),
                fontSize = 18.sp,
                fontFamily = LocalCostcoTypography.current.fontFamily,
            )
            // The chevron appears only in portrait. In landscape the click handler also ignores
            // taps on rows whose map value is not false.
            if (!bulletAccordionHelper.getIsLandscape()) {
                Box(contentAlignment = Alignment.TopStart) {
                    // contentDescription is null because the title's semantics already announce
                    // the expanded or collapsed state.
                    Icon(
                        imageVector = ImageVector.vectorResource(id = bulletAccordionHelper.getVectorId(index)),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(
                                horizontal = dimensionResource(R.dimen.dimen_size_16dp),
                                vertical = 0.dp
                            ),
                        tint = bulletAccordionHelper.getColorString(
                            activeTextAndBackgroundColors?.textColor ?: "#FFFFFF",
                            defaultTextAndBackgroundColors?.textColor ?: "#333333",
                            index
                        ).hexToColor()
                    )
                }
            }
        }
    }
}

/**
 * The lint warning is suppressed because areAllComponentsCollapsed uses mutableStateOf without
 * remember in this preview.
 */
@SuppressLint("UnrememberedMutableState")
@Preview(showBackground = true)
@Composable
fun BulletAccordionRowComponentPreview() {
    MaterialTheme {
        // The preview passes an empty map, so a click only updates selectedIndex and
        // areAllComponentsCollapsed. The toggle finds no entry for index 0 and changes nothing.
        // selectedIndex starts at -1, which matches no row.
        BulletAccordionRowComponent(
            modifier = Modifier.background(Color.White),
            bulletDetailAccordionComponentModel = MockCardsGroupComponent.mockBulletAccordionContentDetailAutomationTestItem1,
            selectedIndex = remember { mutableIntStateOf(-1) },
            bulletAccordionHelper = BulletAccordionHelper(false, mutableStateMapOf(), mutableIntStateOf(-1)),
            index = 0,
            bulletAccordionMap = remember { mutableStateMapOf<Int, Boolean>() },
            areAllComponentsCollapsed = mutableStateOf(false)
        )
    }
}
