package com.eldalix.app.warehouse.presentation.component

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.designtoken.featureflagfonts.FeatureFlagFontsFactory
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.presentation.WarehouseNavigationEventListener
import com.eldalix.app.warehouse.presentation.theme.gray600
import com.eldalix.app.warehouse.presentation.theme.gray800
import com.eldalix.app.warehouse.presentation.theme.redFavorite
import com.eldalix.app.warehouse.presentation.theme.white
import com.eldalix.app.warehouse.presentation.ui.WarehouseMapViewModel
import com.google.accompanist.permissions.MultiplePermissionsState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Warehouse search bar with the filter button and its badge.
 */
@OptIn(ExperimentalMaterialApi::class)
@SuppressLint("MissingPermission")
@Composable
fun WareHouseSearchView(
    viewModel: WarehouseMapViewModel,
    permissionsState: MultiplePermissionsState,
    modalBottomSheetState: ModalBottomSheetState,
    warehouseNavigationEventListener: WarehouseNavigationEventListener,
    blurMutable: (blurRadius: Float, edge: Color) -> Unit,
    fonts: FeatureFlagFontsFactory? = FeatureFlagFontsFactory(viewModel.isNewFontEnabled()),
    includeComingSoonWH: Boolean = true
) {
    // Starts as false and stays false until the flow emits, so the first composition always sees
    // false here.
    val hasRequestedFocus = viewModel.filterButtonFocus.collectAsState(false)
    val focusRequester = remember {
        FocusRequester()
    }

    val isShowFilterIcon = remember {
        mutableStateOf(false)
    }

    // Copies every filter-enabled value from the view model into local Compose state.
    LaunchedEffect(Unit) {
        viewModel.isFilterEnabled().observeForever { isShowFilterIcon.value = it }
    }

    // Keyed on Unit, so this runs once per entry into composition and reads the focus flag only at
    // that moment.
    LaunchedEffect(key1 = Unit) {
        if (hasRequestedFocus.value) {
            // Waits 500 ms before requesting focus. The flag is cleared first, so a later entry
            // into composition does not pull focus again.
            delay(500)
            viewModel.setFilterButtonFocus(false)
            focusRequester.requestFocus()
        }
    }

    val updatedBadgeCount = viewModel.updatedBadgeCount
    Row(modifier = Modifier
        .focusRequester(focusRequester)
        .fillMaxWidth()
        .padding(start = 16.dp, top = 16.dp, end = 19.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top) {
        // The keyboard controller can be null, which is why every use of it is a safe call.
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current
        Card(
            modifier = Modifier.weight(1f),
            shape = RoundedCornerShape(10.dp),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        ) {
            // Any IME action, not only Done or Search, hides the soft keyboard and clears focus.
            BasicTextField(
                value = viewModel.searchTextState,
                onValueChange = { text ->
                    viewModel.onSearchTextChangeInYourView(text)
                },
                modifier = Modifier.height(44.dp),
                textStyle = LocalTextStyle.current.copy(
                    fontSize = 14.sp
                ),
                keyboardActions = KeyboardActions(
                    onAny = {
                        keyboardController?.hide()
                        focusManager.clearFocus()
                    }
                ),
                singleLine = true,
                decorationBox = { innerTextField ->
                    Row(Modifier.fillMaxHeight(), verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            imageVector = Icons.Default.Search,
                            contentDescription = "",
                            modifier = Modifier
                                .padding(start = 20.dp, end = 18.dp)
                                .size(16.dp),
                            tint = gray500
                        )
                        Box(Modifier.weight(1f)) {
                            innerTextField()
                            // The placeholder sits in the same Box as the inner field, drawn over
                            // it at the start edge, and shows only while the text is empty.
                            if (viewModel.searchTextState.isEmpty()) {
                                Text(
                                    text = stringResource(R.string.wh_search_text),
                                    style = typographyBody14.copy(fontWeight = FontWeight.W400, lineHeight = 20.sp)
                                        .withFontFamilyNew(fonts, whitneyRegularMediumBold),
                                    color = gray600,
                                    modifier = Modifier
                                        .align(Alignment.CenterStart)
                                )
                            }
                        }
                        // The cancel link shows only while there is text. It clears the text
                        // through the same handler as typing, so the view model sees clearing as
                        // an ordinary text change.
                        if(viewModel.searchTextState.isNotEmpty()){
                            Row(){
                                ClickableText(
                                    modifier = Modifier.focusable(true),
                                    text = AnnotatedString(
                                        stringResource(id = R.string.cancel),
                                        spanStyle = SpanStyle(
                                            color = colorActionLink,
                                            textDecoration = TextDecoration.Underline
                                        )
                                    ),
                                    style = typographyBody14.withFontFamilyNew(
                                        fonts,
                                        whitneySemiBold
                                    ),
                                    onClick = {
                                        viewModel.onSearchTextChangeInYourView("")
                                    }
                                )
                            }
                            Spacer(modifier = Modifier.width(16.dp))
                        }
                    }
                }
            )
        }
        val scope = rememberCoroutineScope()
        // The badge is sized to 0 dp whenever warehouseFilterBadgeCount is 0, so the badge count
        // and the warehouseFilterBadgeCount property both decide what shows.
        BadgedBox(modifier = Modifier
            .align(Alignment.CenterVertically)
            .padding(start = 19.dp),
            badge = {
                Badge(
                    modifier =
                    if (viewModel.warehouseFilterBadgeCount != 0) Modifier
                        .width(20.dp)
                        .height(20.dp)
                        .border(BorderStroke(2.dp, white), CircleShape)
                        .clip(CircleShape)
                        .background(redFavorite)
                        .align(Alignment.Center)
                    else Modifier
                        .width(0.dp)
                        .height(0.dp)
                )
                {
                    // The label text comes from badgeCount, while visibility depends on
                    // warehouseFilterBadgeCount.
                    Text(text = viewModel.badgeCount,
                        style = typographyBadgeByRem(fonts?.fontPlugin?.semiBold))
                }
            }) {
            // With an empty badgeCount, the description is just the filter label. A badgeCount of
            // "1" appends the count and the singular apply string. Any other count uses the plural
            // one, so "3" gives ActionBar_Filter + "3" + Location_Filters_Apply.
            val filterDescription =
                when (viewModel.badgeCount.isEmpty()) {
                    true -> stringResource(R.string.ActionBar_Filter)
                    else -> {
                        if (viewModel.badgeCount == "1")
                            stringResource(R.string.ActionBar_Filter) + viewModel.badgeCount + stringResource(R.string.Location_Filter_Apply)
                        else
                            stringResource(R.string.ActionBar_Filter) + viewModel.badgeCount + stringResource(R.string.Location_Filters_Apply)
                    }
                }

            // The icon is hidden only when filtering is explicitly disabled
            if (viewModel.isFilterEnabled().value != false)
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.warehouse_filter),
                    contentDescription = filterDescription,
                    modifier = Modifier
                        .focusRequester(focusRequester)
                        .focusable(true)
                        .clickable {
                            // The view model and the navigation listener are notified, and the
                            // keyboard is hidden, before the sheet opens.
                            viewModel.onFilterTapped()
                            warehouseNavigationEventListener.onFilterClicked()
                            keyboardController?.hide()
                            // show() is a suspend call, so it runs in the composition's scope.
                            // That coroutine is cancelled if this view leaves composition.
                            scope.launch {
                                modalBottomSheetState.show()
                                // Because show() suspends until the sheet animation finishes, the
                                // 25f blur is applied only after the sheet is fully shown. If
                                // showing is cancelled, no blur is applied.
                                blurMutable(25f, blurBackground)
                            }
                        },
                    tint = gray800
                )

        }
    }
}
