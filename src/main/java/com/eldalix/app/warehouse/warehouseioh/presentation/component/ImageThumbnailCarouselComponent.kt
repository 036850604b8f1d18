/*
 * Renders product image thumbnails as a single grid tile, as a five-per-page pager or two-column
 * grid chosen by isPagerLayout, or as a horizontal pager with a configurable page size. The caller
 * owns the selected index and receives clicks through onImageClick as absolute image indexes. Each
 * pager scrolls itself, through a LaunchedEffect keyed on selectedImageIndex, to the page that
 * holds the selection. Page counts come from ceiling division of the image count by the page size.
 * Each arrow shows only when its neighbouring page exists; otherwise a fixed-size box holds its
 * place so the pager does not shift.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

import android.content.Context
import android.content.res.Configuration
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.warehouse.R
import kotlinx.coroutines.launch

/**
 * One square tile for the grid layout. Selection is shown only by border colour and by the spoken
 * description, which appends the one-based position, so index 0 is announced with "1".
 */
@Composable
fun GridImage(
    imageUrl: String,
    index: Int,
    isSelected: Boolean,
    isLandscape: Boolean,
    onImageClick: () -> Unit
) {
    val borderColor = if (isSelected) PalletColor.costcoBlue else Color.Gray

    // Landscape tiles are smaller, 56dp against 67dp, so two columns fit beside the content.
    val size = if (isLandscape) {
        56.dp
    } else {
        67.dp
    }

    val viewProductPreview = stringResource(R.string.view_product_preview)
    val selectedViewProductPreview = stringResource(R.string.selected_view_product_preview)
    // Padding comes before clickable, so the 8dp end gap lies outside the click area and only the
    // square itself responds.
    Box(
        modifier = Modifier
            .padding(end = 8.dp)
            .clickable { onImageClick() }
            .width(size)
            .height(size)
    ) {
        // The 4dp padding is applied before the border, so the border is drawn 4dp inside the tile
        // edge.
        PDPImageComponent(
            imageUrl = imageUrl,
            contentDescription = if (isSelected) {
                "$selectedViewProductPreview ${index + 1}"
            } else {
                "$viewProductPreview ${index + 1}"
            },
            modifier = Modifier
                .width(size)
                .height(size)
                .padding(4.dp)
                .border(1.dp, borderColor, RoundedCornerShape(4.dp))
        )
    }
}

/**
 * Shows either a paged row of five 40dp thumbnails between arrow buttons or a two-column grid of
 * GridImage tiles, both reporting clicks by absolute index.
 */
@Suppress("CognitiveComplexMethod")
@Composable
fun ImageThumbnailCarouselComponent(
    listState: LazyListState,
    imageUrls: List<String>,
    onImageClick: (Int) -> Unit,
    selectedImageIndex: Int,
    modifier: Modifier = Modifier,
    isPagerLayout: Boolean
) {
    val itemsPerPage = 5
    // Ceiling division: 12 images give (12 + 4) / 5 = 3 pages, 10 give 2 pages, 0 give 0 pages.
    val pageCount = (imageUrls.size + itemsPerPage - 1) / itemsPerPage

    // The lambda is re-read by the pager, so a changed image count updates the page count without
    // recreating the state.
    val pagerState = rememberPagerState(pageCount = { pageCount })
    // Created unconditionally, so the grid's scroll state is remembered whichever branch is
    // composed.
    val gridState = rememberLazyGridState()
    val scope = rememberCoroutineScope()

    // Detect orientation
    val configuration = LocalConfiguration.current
    // Only the grid branch uses this, through GridImage's tile size.
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    val viewProductPreview = stringResource(R.string.view_product_preview)
    val selectedViewProductPreview = stringResource(R.string.selected_view_product_preview)
    val previousProductPreviewSet = stringResource(R.string.previous_product_preview_set)
    val nextProductPreviewSet = stringResource(R.string.next_product_preview_set)
    if (isPagerLayout) {
        Row(
            modifier = modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // On the first page no back arrow is drawn; the 40dp box below matches the arrow's
            // footprint so the pager does not shift.
            if (pagerState.currentPage != 0) {
                CircularIconButton(
                    modifier = Modifier.semantics {
                        contentDescription = previousProductPreviewSet
                        onClick {
                            scope.launch {
                                // The target is computed from currentPage when the coroutine
                                // starts, one page back.
                                pagerState.animateScrollToPage(pagerState.currentPage - 1)
                            }
                            true
                        }
                    },
                    onButtonClick = { scope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) } },
                    resourceID = painterResource(R.drawable.ic_left)
                )
            } else {
                Box(modifier = Modifier.size(40.dp))
            }

            // A fixed 240dp viewport holds five 40dp slots plus four 8dp gaps, 232dp in all.
            Row(
                modifier = Modifier
                    .width(240.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                ) { page ->
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Every page walks all five slot positions so that a short last page keeps
                        // its slot spacing. With 7 images, page 1 covers indexes 5 to 9: 5 and 6
                        // are real and 7 to 9 become empty boxes.
                        for (i in 0 until itemsPerPage) {
                            // Converts page and slot into the absolute image index passed to
                            // onImageClick and compared with the selection.
                            val index = page * itemsPerPage + i
                            @Suppress("ModifierMissing")
                            val imageModifier =
                                if (index == selectedImageIndex) {
                                    // The selected thumbnail gets a 2dp brand-blue border; the
                                    // others get a 1dp gray one.
                                    Modifier
                                        .height(40.dp)
                                        .width(40.dp)
                                        .border(
                                            2.dp,
                                            PalletColor.costcoBlue,
                                            RoundedCornerShape(4.dp)
                                        )
                                } else {
                                    Modifier
                                        .height(40.dp)
                                        .width(40.dp)
                                        .border(
                                            1.dp,
                                            PalletColor.gray40,
                                            RoundedCornerShape(4.dp)
                                        )
                                }
                            // Guards the list access for trailing slots of the last page.
                            if (index < imageUrls.size) {
                                // The 4dp padding after the 40dp bordered box leaves 32dp, which
                                // is exactly the image size below.
                                Box(
                                    modifier = imageModifier
                                        .padding(4.dp)
                                        .clickable(onClick = { onImageClick(index) }),
                                    contentAlignment = Alignment.Center
                                ) {
                                    val imageUrl = imageUrls[index]
                                    PDPImageComponent(
                                        imageUrl = imageUrl,
                                        contentDescription = if (index == selectedImageIndex) {
                                            "$selectedViewProductPreview ${index + 1}"
                                        } else {
                                            "$viewProductPreview ${index + 1}"
                                        },
                                        modifier = Modifier
                                            .width(32.dp)
                                            .height(32.dp)
                                            .clip(RoundedCornerShape(4.dp))
                                    )
                                }
                            } else {
                                // An empty slot the same size as a thumbnail keeps later positions
                                // aligned.
                                Box(modifier = Modifier.width(40.dp).height(40.dp))
                            }
                        }
                    }
                }
            }
            // The forward arrow is hidden on the last page, index pageCount - 1.
            if (pagerState.currentPage != pageCount - 1) {
                CircularIconButton(
                    modifier = Modifier.semantics {
                        contentDescription = nextProductPreviewSet
                        onClick {
                            scope.launch {
                                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                            }
                            true
                        }
                    },
                    onButtonClick = { scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) } },
                    resourceID = painterResource(R.drawable.ic_right)
                )
            } else {
                Box(modifier = Modifier.size(40.dp))
            }
        }
    } else {
        // The grid layout is offset 16dp from the start and 88dp from the top.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 88.dp
                )
        ) {
            // Two fixed columns; the grid scrolls with gridState and does not follow the selection
            // the way the pager does.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                state = gridState,
                contentPadding = PaddingValues(8.dp)
            ) {
                // One grid item per URL, keyed by position.
                items(
                    imageUrls.size
                ) { index ->
                    val imageUrl = imageUrls[index] ?: ""
                    GridImage(
                        imageUrl = imageUrl,
                        index = index,
                        isSelected = index == selectedImageIndex,
                        isLandscape = isLandscape,
                        onImageClick = { onImageClick(index) }
                    )
                }
            }
        }
    }
    // Re-runs whenever selectedImageIndex changes, cancelling any scroll still in progress. A
    // selection of 7 gives target page 7 / 5 = 1.
    LaunchedEffect(selectedImageIndex) {
        val targetPage = selectedImageIndex / itemsPerPage
        // Skips the animation when the selection is already on the visible page.
        if (targetPage != pagerState.currentPage) {
            pagerState.animateScrollToPage(targetPage)
        }
    }
}

/**
 * A centred pager of itemsPerPage thumbnails between arrows. Swipe is disabled when accessibility
 * was enabled at first composition, and accessibility page changes move focus to the first
 * thumbnail of the new page.
 */
@Composable
fun ImageThumbnailCarouselComponentHorizontal(
    modifier: Modifier = Modifier,
    imageUrls: List<String>,
    onImageClick: (Int) -> Unit,
    selectedImageIndex: Int,
    itemsPerPage: Int = 3,
    isLarge: Boolean,
    isCompact: Boolean
) {
    // Ceiling division with the default of 3 per page: 7 images give (7 + 2) / 3 = 3 pages.
    val pageCount = (imageUrls.size + itemsPerPage - 1) / itemsPerPage
    val pagerState = rememberPagerState(pageCount = { pageCount })
    val scope = rememberCoroutineScope()

    val viewProductPreview = stringResource(R.string.view_product_preview)
    val selectedViewProductPreview = stringResource(R.string.selected_view_product_preview)
    val previousProductPreviewSet = stringResource(R.string.previous_product_preview_set)
    val nextProductPreviewSet = stringResource(R.string.next_product_preview_set)
    // Accessibility state
    val context = LocalContext.current
    // The safe cast yields null if the service is not an AccessibilityManager, and isEnabled then
    // falls back to false.
    val accessibilityManagerState = remember {
        mutableStateOf(context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)
    }
    // Sampled once when first composed; nothing in this function writes to it afterwards.
    val isAccessibilityEnabled = remember {
        mutableStateOf(accessibilityManagerState.value?.isEnabled ?: false)
    }

    // Focus handling
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // Holds a slot position within a page, from 0 to itemsPerPage - 1, not an absolute image
    // index; here it is only ever set to 0.
    val focusedIndexState = remember { mutableIntStateOf(0) }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (pagerState.currentPage != 0) {
            CircularIconButton(
                modifier = Modifier.semantics {
                    contentDescription = previousProductPreviewSet
                    // The steps run in order inside one coroutine: the scroll finishes first, then
                    // focus is cleared, moved to slot 0 and requested, so focus lands on the new
                    // page.
                    onClick {
                        scope.launch {
                            pagerState.animateScrollToPage(pagerState.currentPage - 1)
                            focusManager.clearFocus()
                            focusedIndexState.intValue = 0
                            focusRequester.requestFocus()
                        }
                        true
                    }
                },
                onButtonClick = {
                    scope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) }
                },
                resourceID = painterResource(R.drawable.ic_left)
            )
        } else {
            // A 36dp placeholder keeps the pager centred when there is no back arrow.
            Box(modifier = Modifier.size(36.dp))
        }

        // weight(1f) gives the pager all the width left between the two arrows.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            HorizontalPager(
                state = pagerState,
                userScrollEnabled = !isAccessibilityEnabled.value // Disables swipe navigation in accessibility mode
            ) { page ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.Top
                ) {
                    // Unlike the paged layout above, slots past the last image draw nothing, and
                    // the centred spacing then centres the remaining thumbnails.
                    for (i in 0 until itemsPerPage) {
                        val index = page * itemsPerPage + i

                        // Focus modifier
                        val imageModifier = if (i == focusedIndexState.intValue) {
                            Modifier
                                .size(if (isLarge) 59.dp else 32.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .focusRequester(focusRequester)
                                .focusable()
                        } else {
                            Modifier
                                .size(if (isLarge) 59.dp else 32.dp)
                                .clip(RoundedCornerShape(4.dp))
                        }

                        // Selection border
                        val borderModifier = if (index == selectedImageIndex) {
                            // The outer box is 67dp or 40dp. The 4dp padding on each side leaves
                            // 59dp or 32dp, which matches the image sizes above.
                            Modifier
                                .size(if (isLarge) 67.dp else 40.dp)
                                .border(2.dp, PalletColor.costcoBlue, RoundedCornerShape(4.dp))
                        } else {
                            Modifier
                                .size(if (isLarge) 67.dp else 40.dp)
                                .border(1.dp, PalletColor.gray40, RoundedCornerShape(4.dp))
                        }

                        // Skips trailing slots of the last page without reserving space for them.
                        if (index < imageUrls.size) {
                            Box(
                                modifier = borderModifier
                                    .padding(4.dp)
                                    .clickable(onClick = { onImageClick(index) }),
                                contentAlignment = Alignment.Center
                            ) {
                                val imageUrl = imageUrls[index]
                                PDPImageComponent(
                                    imageUrl = imageUrl,
                                    contentDescription = if (index == selectedImageIndex) {
                                        "$selectedViewProductPreview ${index + 1}"
                                    } else {
                                        "$viewProductPreview ${index + 1}"
                                    },
                                    modifier = imageModifier
                                )
                            }
                        }
                    }
                }
            }
        }

        // The forward arrow is hidden on the last page.
        if (pagerState.currentPage != pageCount - 1) {
            CircularIconButton(
                modifier = Modifier.semantics {
                    contentDescription = nextProductPreviewSet
                    onClick {
                        // Follows the same order as the back action: the scroll completes before
                        // focus is reset to slot 0.
                        scope.launch {
                            pagerState.animateScrollToPage(pagerState.currentPage + 1)
                            focusManager.clearFocus()
                            focusedIndexState.intValue = 0
                            focusRequester.requestFocus()
                        }
                        true
                    }
                },
                onButtonClick = {
                    scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
                },
                resourceID = painterResource(R.drawable.ic_right)
            )
        } else {
            Box(modifier = Modifier.size(36.dp))
        }
    }

    // Follows the selection to its page; with 3 per page, a selection of 4 scrolls to page 4 / 3 =
    // 1.
    LaunchedEffect(selectedImageIndex) {
        val targetPage = selectedImageIndex / itemsPerPage
        if (targetPage != pagerState.currentPage) {
            pagerState.animateScrollToPage(targetPage)
        }
    }
}
