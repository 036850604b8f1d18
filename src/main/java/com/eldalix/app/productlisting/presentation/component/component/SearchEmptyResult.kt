/*
 * Renders the empty search results screen with Jetpack Compose. The screen shows a title, guidance
 * text, three search tips and a tappable nearest-warehouse link, and below them an optional
 * product carousel. EmptySearchResultsScreenComponent puts SearchEmptyResultContainer and the
 * carousel into a LazyColumn. The container picks a layout and calls CommonEmptyResultContent,
 * which ends with AnnotatedClickableText. All visible copy comes from a string map read by fixed
 * keys. Link taps work in two steps: appendLink tags the link span with a string annotation, and
 * onLinkClick looks that annotation up at the tapped character offset.
 */
package com.eldalix.app.productlisting.presentation.component.component

import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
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
import androidx.compose.ui.res.stringResource
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.navheader.presentation.theme.COLOR_PRIMARY
import com.eldalix.app.navheader.presentation.theme.gray900
import com.eldalix.app.productlisting.R
import com.eldalix.app.productlisting.util.isTablet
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Locale

/**
 * Builds one paragraph from the map's sentence, a space and an underlined link, then routes link
 * taps to onClickWarehouseLocation.
 */
@Composable
fun AnnotatedClickableText(
    fonts: FeatureFlagFontsFactory,
    onClickWarehouseLocation: () -> Unit,
    map: Map<String, String?>? = null
) {

    val annotatedText = buildAnnotatedString {
        // getOrDefault with a null default makes a null map and a missing key behave the same,
        // because both pass null here.
        append(map?.getOrDefault("costco_carries", null))
        append(" ")
        withStyle(
            style = SpanStyle(
                color = COLOR_PRIMARY,
                fontSize = sp_14,
                fontWeight = FontWeight.Normal,
                fontFamily = fonts.helveticaNeue.regular,
                textDecoration = TextDecoration.Underline
            )
        ) {
            // Wrapping the link text in a string annotation lets onLinkClick find it by offset.
            // The annotation value handed to the callback is not used by the lambda below.
            appendLink(stringResource(R.string.nearest_warehouse_link_text), "")
        }

    }
    val ariaLabel = stringResource(R.string.accessibility_button)

    ClickableText(
        text = annotatedText,
        modifier = Modifier
            .clickable { onClickWarehouseLocation() }
            .semantics {
                // Screen readers hear the full visible text followed by the button label. For
                // example, a sentence and link ending in "warehouse" becomes "... warehouse
                // <label>".
                contentDescription = annotatedText.text + " $ariaLabel"
                role = Role.Button // Set the correct Role
            },
        style = TextStyle(
            color = gray900,
            fontSize = sp_14,
            fontWeight = FontWeight.Normal,
            fontFamily = fonts.helveticaNeue.regular,
            lineHeight = 23.8.sp
        ),
        onClick = {
            annotatedText.onLinkClick(it) {
                // Handle the "nearest warehouse link" link click
                onClickWarehouseLocation()
            }

        }
    )

}


/**
 * Reads the current Configuration, so a rotation that changes LocalConfiguration recomposes
 * callers with the new result.
 */
@Composable
fun isDeviceInLandscapeMode(): Boolean {
    val configuration = LocalConfiguration.current
    return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}

/**
 * Lays out the title, guidance, tips list and link in a top-aligned column. It also moves
 * accessibility focus to the title once that title is laid out on screen.
 */
@Composable
fun CommonEmptyResultContent(
    fonts: FeatureFlagFontsFactory,
    modifier: Modifier = Modifier,
    onClickWarehouseLocation: () -> Unit,
    stringsMap: Map<String, String>
) {
    val context = LocalContext.current
    // The padding is appended after the caller's modifier, so in the tablet branch it sits inside
    // the 768 dp width: 16 dp horizontally and 24 dp vertically.
    val modifierPadding = modifier.padding(dp_16, dp_24)
    // Written from onGloballyPositioned on every layout pass. It only changes value when
    // visibility flips, and only a change restarts the effect below.
    val isItemVisible = remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }

    // Move focus to the title shortly after it becomes visible
    LaunchedEffect(isItemVisible.value) {
        if (isItemVisible.value) {
            delay(500L)
            focusRequester.requestFocus()
        }
    }
    Column(
        modifier = modifierPadding,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // toString on a missing key gives the text of a null reference instead of throwing, and
        // the same applies to every map lookup below.
        val suggestionTitle = stringsMap["not_a_match"].toString()
        Text(
            text = suggestionTitle,
            modifier = Modifier.semantics {
                // The ally_titlelevel2 format string receives the title so the text is announced
                // with heading wording.
                contentDescription =
                    context.getString(R.string.ally_titlelevel2, suggestionTitle)
            }
                .onGloballyPositioned { coordinates ->
                    isItemVisible.value = isViewVisible(context, coordinates)
                }.focusRequester(focusRequester)
                .focusable(enabled = true),
            style = TextStyle(
                color = gray900,
                fontSize = sp_24,
                fontWeight = FontWeight.Bold,
                fontFamily = fonts.helveticaNeue.regular,
                lineHeight = 31.2.sp
            )
        )
        Spacer(modifier = Modifier.height(dp_24))
        Text(
            text = stringsMap["try_another_search"].toString(),
            style = TextStyle(
                color = gray900,
                fontSize = sp_18,
                fontWeight = FontWeight.Normal,
                fontFamily = fonts.helveticaNeue.regular,
                lineHeight = 23.4.sp
            )
        )

        Spacer(modifier = Modifier.height(dp_24))
        Text(
            text = stringsMap["suggestions"].toString(),
            style = TextStyle(
                color = gray900,
                fontSize = sp_14,
                fontWeight = FontWeight.Normal,
                fontFamily = fonts.helveticaNeue.regular,
                lineHeight = 23.8.sp
            )
        )
        // This count is announced separately from the items list, so it must be kept equal to
        // items.size by hand.
        val itemsCount = 3
        // With restLine at 10 sp, every wrapped line after the first is indented 10 sp relative to
        // the item's first line.
        val bulletParagraphStyle = ParagraphStyle(
            textIndent = TextIndent(firstLine = 0.sp, restLine = sp_10)
        )
        val items = listOf(
            stringsMap["typo_error"].toString(),
            stringsMap["try_more_general"].toString(),
            stringsMap["different_keywords"].toString()
        )

        // mergeDescendants gathers the three item texts under this node, and its description
        // announces how many items the list has.
        Box(
            modifier = Modifier
                .padding(start = dp_8)
                .semantics(mergeDescendants = true) {
                    contentDescription =
                        context.getString(R.string.ally_list_items, itemsCount.toString())
                },
            contentAlignment = Alignment.TopStart
        ) {
            // Each item becomes its own paragraph, so the hanging indent applies per item and not
            // across the whole list.
            val annotatedStrings = items.map { item ->
                buildAnnotatedString {
                    withStyle(bulletParagraphStyle) {
                        append(item)
                    }
                }
            }

            Column {
                annotatedStrings.forEachIndexed { index, item ->
                    Text(
                        modifier = Modifier.semantics {
                            // The index lines up with annotatedStrings because both lists come
                            // from the same items list in the same order.
                            contentDescription = items[index]
                        },
                        text = item,
                        style = TextStyle(
                            color = gray900,
                            fontSize = sp_14,
                            lineHeight = 23.8.sp,
                            lineHeightStyle = LineHeightStyle(
                                alignment = LineHeightStyle.Alignment.Center,
                                trim = LineHeightStyle.Trim.None
                            )
                        )
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(dp_24))
        // A Map<String, String> is accepted where Map<String, String?>? is expected, because
        // Kotlin's read-only Map is covariant in its value type.
        AnnotatedClickableText(fonts, onClickWarehouseLocation, stringsMap)
    }
}

/**
 * The default factory is used only when the argument is omitted. An explicit null makes the !!
 * below throw NullPointerException.
 */
@Composable
fun SearchEmptyResultContainer(
    factory: FeatureFlagFontsFactory? = FeatureFlagFontsFactory(true),
    stringsMap: Map<String, String>,
    onClickWarehouseLocation: () -> Unit
) {
    val fonts = factory!!
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // On a landscape tablet, the content is capped at 768 dp and centred. Every other case
        // uses the full width followed by a 1 dp divider.
        if (isTablet() && isDeviceInLandscapeMode()) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                CommonEmptyResultContent(
                    fonts = fonts,
                    modifier = Modifier.width(768.dp),
                    onClickWarehouseLocation,
                    stringsMap
                )

            }
        } else {
            CommonEmptyResultContent(fonts, onClickWarehouseLocation = onClickWarehouseLocation,
                stringsMap = stringsMap)
            HorizontalDivider(
                thickness = 1.dp,
                color = Gray500
            )
        }
    }
}

/**
 * Hosts the empty-state block and an optional non-clickable product slider in a scrolling list.
 * The login, membership and event flows are passed straight through to ProductSlider.
 */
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
    onLocale: () -> Locale
) {
    // The interface's default methods consume no scroll, so this connection takes part in nested
    // scrolling without changing any deltas. remember keeps the same instance across
    // recompositions.
    val connection = remember { object : NestedScrollConnection {} }
    // innerPadding is applied to the list so content clears the Scaffold's slots.
    Scaffold { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .nestedScroll(connection)
                .fillMaxSize()
                .padding(innerPadding),
        ) {
            item {
                SearchEmptyResultContainer(
                    stringsMap = stringsMap,
                    onClickWarehouseLocation = onClickWarehouseLocation
                )
            }

            item {
                Box(
                    contentAlignment = Alignment.TopStart
                ) {
                    // True only when model is non-null and its products list has at least one
                    // entry. A null model or an empty list leaves the Box empty.
                    val showEmptyState = model?.products.isNullOrEmpty().not()
                    if (showEmptyState) {
                        model?.let {
                            ProductSlider(
                                it,
                                beaconHandler,
                                maxHeightRowHandler,
                                isLoginState,
                                hasValidMembership,
                                onUiClickEventState,
                                onClickNetworkEventState,
                                areItemsClickable = false,
                                onLocale = onLocale
                            )
                        }
                    }
                }
            }
            item {
                Spacer(modifier = Modifier.height(dp_24))
            }
        }
    }
}


/**
 * Exercises the container with an empty map, so every text shows the missing-key result, and with
 * the factory built from false.
 */
@Composable
@Preview(showBackground = true)
fun PreviewZeroSearchResultsScreen() {
    MaterialTheme {
        SearchEmptyResultContainer(
            factory = FeatureFlagFontsFactory(false),
            stringsMap = emptyMap(),
            onClickWarehouseLocation = {}
        )
    }
}

/**
 * Querying with start equal to end returns the annotations whose range covers that offset. A tap
 * outside any annotated span finds none and calls nothing. If annotations overlap, only the first
 * one is used.
 */
fun AnnotatedString.onLinkClick(offset: Int, onClick: (String) -> Unit) {
    // Use the first string annotation at the clicked position
    getStringAnnotations(
        start = offset,
        end = offset
    ).firstOrNull()?.let { annotation ->
        onClick(annotation.item)
    }
}

/**
 * The push and pop bracket exactly linkText. For example, if the builder already holds 20
 * characters and linkText has 8, the annotation spans offsets 20 to 28. linkUrl is used as both
 * the tag and the item.
 */
fun AnnotatedString.Builder.appendLink(linkText: String, linkUrl: String) {
    // Pushing string annotation for link
    pushStringAnnotation(tag = linkUrl, annotation = linkUrl)
    // Appending the visible text
    append(linkText)
    // Popping string annotation
    pop()
}
