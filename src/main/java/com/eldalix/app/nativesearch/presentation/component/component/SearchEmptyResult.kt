/*
 * Renders the screen shown when a search finds no products: a message block with search tips and a
 * warehouse-location link, then an optional product carousel. EmptySearchResultsScreenComponent
 * builds a scrolling list whose first item is SearchEmptyResultContainer. That container uses a
 * centered 768dp column on tablets in landscape, and otherwise a full-width block followed by a
 * divider; both layouts delegate to CommonEmptyResultContent. Visible text comes from the caller's
 * stringsMap by key, while the link label and screen reader phrasing come from string resources.
 * appendLink tags the link label with a string annotation, and onLinkClick maps a tap offset back
 * to that annotation so the location callback fires.
 */
package com.eldalix.app.nativesearch.presentation.component.component

import android.content.res.Configuration

import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.nativesearch.R
import com.eldalix.app.nativesearch.util.isTablet
import com.eldalix.app.navheader.presentation.theme.COLOR_PRIMARY
import com.eldalix.app.navheader.presentation.theme.gray900
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.component.productslider.MaxHeightRowHandler
import com.eldalix.app.sdui.presentation.component.productslider.ProductSlider
import com.eldalix.app.sdui.presentation.model.OnClickNetworkEvent
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ProductMultiItemCarouselComponentModel
import com.eldalix.app.sdui.util.isViewVisible
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.Gray500
import com.eldalix.app.ui.theme.sp_10
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_18
import com.eldalix.app.ui.theme.sp_24

import java.util.Locale

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun EmptySearchResultsScreenComponent(
    onClickWarehouseLocation: () -> Unit,
    model: ProductMultiItemCarouselComponentModel?,
    beaconHandler: NativeComponentBeaconHandler,
    maxHeightRowHandler: MaxHeightRowHandler,
    isLoginState: State<Boolean>,
    hasValidMembership: State<Boolean>,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    onClickNetworkEventState: MutableStateFlow<OnClickNetworkEvent>,
    stringsMap: Map<String, String>,
    onLocale: () -> Locale?
) {
    // An object that overrides none of NestedScrollConnection's methods gets its defaults, which
    // consume no scroll or fling. Nested scroll events therefore pass through unchanged. remember
    // keeps the same instance across recompositions, so the modifier is not rebuilt each time.
    val dummyNestedScrollConnection = remember { object : NestedScrollConnection {} }

    // The Scaffold's inner padding is applied to the list so items are laid out inside the area
    // the Scaffold reserves.
    Scaffold { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .nestedScroll(connection = dummyNestedScrollConnection)
                .fillMaxSize()
                .padding(innerPadding),
        ) {
            // The message block is always the first list item, so it sits above the carousel.
            item {
                SearchEmptyResultContainer(
                    stringsMap = stringsMap,
                    onClickWarehouseLocation = onClickWarehouseLocation
                )
            }
            // The Box is always emitted, even when it stays empty, so this item exists whether or
            // not there are products.
            item {
                Box {
                    val products = model?.products
                    // The carousel is drawn only when the model is non-null and has at least one
                    // product; a null model or an empty list leaves the Box empty.
                    if (products != null && products.isNotEmpty()) {
                        if (model != null) {
                            ProductSlider(
                                model = model,
                                beaconHandler = beaconHandler,
                                maxHeightRowHandler = maxHeightRowHandler,
                                isLoginState = isLoginState,
                                hasValidMembership = hasValidMembership,
                                onUiClickEventState = onUiClickEventState,
                                onClickNetworkEventState = onClickNetworkEventState,
                                false,
                                onLocale = onLocale,
                            )
                        }
                    }
                }
            }
            item {
                Spacer(modifier = Modifier)
            }
        }
    }
}

/**
 * The preview wraps an empty MaterialTheme, so it renders only a blank background.
 */
@Preview(showBackground = true)
@Composable
fun PreviewZeroSearchResultsScreen() {
    MaterialTheme {
    }
}

@Composable
fun SearchEmptyResultContainer(
    fonts: FeatureFlagFontsFactory = FeatureFlagFontsFactory(true),
    stringsMap: Map<String, String>,
    onClickWarehouseLocation: () -> Unit
) {
    Column {
        // Both checks must hold for the constrained layout: a tablet in portrait, or a phone in
        // landscape, takes the full-width branch.
        if (isTablet() && isDeviceInLandscapeMode()) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                CommonEmptyResultContent(
                    modifier = Modifier.width(768.dp),
                    fonts = fonts,
                    onClickWarehouseLocation = onClickWarehouseLocation,
                    stringsMap = stringsMap
                )
            }
        } else {
            CommonEmptyResultContent(
                fonts = fonts,
                onClickWarehouseLocation = onClickWarehouseLocation,
                stringsMap = stringsMap
            )
            // The divider appears only in the full-width branch; the centered tablet layout has
            // none.
            HorizontalDivider(thickness = 1.dp, color = Gray500)
        }

    }
}

@Composable
fun CommonEmptyResultContent(
    fonts: FeatureFlagFontsFactory,
    modifier: Modifier = Modifier,
    onClickWarehouseLocation: () -> Unit,
    stringsMap: Map<String, String>
) {
    val context = LocalContext.current
    val fontFamily = fonts.helveticaNeue.regular

    // isVisible is recomputed on every global positioning pass of the heading, and the effect
    // below is keyed on it. When it becomes true, the effect waits 500 ms and then moves focus to
    // the heading. If isVisible flips back to false within that time, the effect is cancelled and
    // restarted, so no focus request is made.
    var isVisible by remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(isVisible) {
        if (isVisible) {
            delay(500)
            // This only works because focusRequester is attached to the heading's modifier further
            // down. The delay gives that attachment time to happen after composition.
            focusRequester.requestFocus()
        }
    }

    Column(
        modifier = modifier.padding(horizontal = dp_16, vertical = dp_24)
    ) {
        // The same string is both displayed and passed into the accessibility description, so the
        // two always match.
        val noMatchText = stringsMap["not_a_match"].toString()
        Text(
            text = noMatchText,
            style = TextStyle(
                color = gray900,
                fontSize = sp_24,
                fontWeight = FontWeight.Bold,
                lineHeight = 31.2.sp,
                fontFamily = fontFamily
            ),
            modifier = Modifier
                .semantics {
                    // The resource string is formatted with the heading text. This description is
                    // what a screen reader announces for the heading instead of the plain text.
                    contentDescription = context.getString(R.string.ally_titlelevel2, noMatchText)
                }
                .onGloballyPositioned {
                    // isViewVisible receives the heading's layout coordinates on each layout pass.
                    // Its result drives the delayed focus request above.
                    isVisible = isViewVisible(context, it)
                }
                .focusRequester(focusRequester)
                .focusable(true),
        )

        Spacer(modifier = Modifier.height(dp_24))

        Text(
            text = stringsMap["try_another_search"].toString(),
            style = TextStyle(
                color = gray900,
                fontSize = sp_18,
                fontWeight = FontWeight.Normal,
                lineHeight = 23.4.sp,
                fontFamily = fontFamily
            )
        )

        Spacer(modifier = Modifier.height(dp_24))
        Text(
            text = stringsMap["suggestions"].toString(),
            style = TextStyle(
                color = gray900,
                fontSize = sp_14,
                fontWeight = FontWeight.Normal,
                lineHeight = 23.8.sp,
                fontFamily = fontFamily
            )
        )

        // restLine indents only the wrapped lines of a tip by sp_10; the first line stays flush,
        // giving a hanging indent.
        val textIndentTypo = ParagraphStyle(textIndent = TextIndent(restLine = sp_10))
        // The three tips render in this order. content.size feeds the list's accessibility
        // description, so adding or removing an entry changes the announced count with no other
        // edit.
        val content = listOf(
            stringsMap["typo_error"].toString(),
            stringsMap["try_more_general"].toString(),
            stringsMap["different_keywords"].toString(),
        )

        Box(
            modifier = Modifier
                .padding(start = dp_8)
                .semantics(mergeDescendants = true) {
                    contentDescription = context.getString(
                        R.string.ally_list_items,
                        content.size.toString()
                    )
                }
        ) {
            Column {
                content.forEach { text ->
                    Text(
                        text = buildAnnotatedString {
                            withStyle(style = textIndentTypo) {
                                append(text)
                            }
                        },
                        style = TextStyle(
                            color = gray900,
                            fontSize = sp_14,
                            lineHeight = 23.8.sp,
                            lineHeightStyle = LineHeightStyle(
                                alignment = LineHeightStyle.Alignment.Center,
                                trim = LineHeightStyle.Trim.None
                            )
                        ),
                        modifier = Modifier.semantics {
                            // Each tip's description is its raw text, without the indent styling.
                            contentDescription = text
                        }
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(dp_24))
        // The link paragraph follows the tips after the same sp_24 gap used between the earlier
        // blocks.
        AnnotatedClickableText(fonts, onClickWarehouseLocation, stringsMap)
    }
}

@Composable
fun AnnotatedClickableText(
    fonts: FeatureFlagFontsFactory,
    onClickWarehouseLocation: () -> Unit,
    stringsMap: Map<String, String?>? = null,
) {
    val fontFamily = fonts.helveticaNeue.regular
    // The text is built as the body string, one space, and then the styled link. The link
    // therefore starts at offset (body length + 1); for example, with a 20-character body it
    // starts at offset 21.
    val adTxt = buildAnnotatedString {
        append(stringsMap?.getOrDefault("costco_carries", null))
        append(" ")
        withStyle(
            style = SpanStyle(
                color = COLOR_PRIMARY,
                fontSize = sp_14,
                fontWeight = FontWeight.Normal,
                textDecoration = TextDecoration.Underline,
                fontFamily = fontFamily
            )
        ) {
            // Only the link label is covered by the annotation, so taps on the body text find no
            // annotation in onLinkClick.
            appendLink(
                linkText = stringResource(R.string.nearest_warehouse_link_text),
                linkUrl = ""
            )
        }
    }
    // This suffix is appended to the full text in the semantics below, so the element is announced
    // as the whole sentence followed by the button wording.
    val descriptionForScreenReader = stringResource(id = R.string.accessibility_button)
    // Taps can reach the callback two ways: the clickable modifier covers the whole text, while
    // ClickableText's onClick passes the tapped character offset to onLinkClick.
    ClickableText(
        text = adTxt,
        style = TextStyle(
            color = gray900,
            fontSize = sp_14,
            fontWeight = FontWeight.Normal,
            lineHeight = 23.8.sp,
            fontFamily = fontFamily
        ),
        modifier = Modifier
            .clickable { onClickWarehouseLocation() }
            .semantics {
                // Append button role for voice over accessibility
                contentDescription = "$adTxt $descriptionForScreenReader"
                role = Role.Button
            },
        onClick = { offset ->
            adTxt.onLinkClick(
                offset = offset,
                onClick = {
                    onClickWarehouseLocation()
                }
            )
        }
    )
}

/**
 * pushStringAnnotation uses linkUrl as both tag and item, and onLinkClick later passes the item to
 * its callback. pop closes the range; without it, anything appended afterwards would also fall
 * inside the annotation.
 */
fun AnnotatedString.Builder.appendLink(linkText: String, linkUrl: String) {
    pushStringAnnotation(linkUrl, linkUrl)
    append(linkText)
    pop()
}

@Composable
fun isDeviceInLandscapeMode(): Boolean {
    // This is read from the composition, so callers recompose when the orientation changes.
    val configuration = LocalConfiguration.current
    return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}

/**
 * A zero-width range at the tap offset returns the annotations that cover that character.
 * firstOrNull makes a tap outside every annotated range do nothing. For example, with the link
 * spanning offsets 21 to 40, a tap at 25 invokes onClick and a tap at 5 does not.
 */
fun AnnotatedString.onLinkClick(offset: Int, onClick: (String) -> Unit) {
    getStringAnnotations(offset, offset).firstOrNull()?.let {
        onClick(it.item)
    }
}
