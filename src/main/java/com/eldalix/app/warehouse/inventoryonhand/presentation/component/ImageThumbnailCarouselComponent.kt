/*
 * Shows product image thumbnails either as pages of a fixed size with previous/next arrows or as a
 * two-column grid, and reports taps by image index. ImageThumbnailCarouselComponent switches
 * between a five-per-page pager and a grid of GridImage cells.
 * ImageThumbnailCarouselComponentHorizontal is a pager-only variant with a page size you can set,
 * tablet sizing and screen-reader focus handling. The caller owns the selection: each variant only
 * highlights selectedImageIndex and calls onImageClick. A LaunchedEffect keyed on that index
 * scrolls the pager to the page holding it, and the arrows page through
 * imageThumbnailScrollToPreviousPage and imageThumbnailScrollToNextPage in a remembered coroutine
 * scope.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.FocusRequester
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
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.presentation.theme.BluePrimary
import com.eldalix.app.warehouse.presentation.theme.Gray700
import kotlinx.coroutines.launch

/**
 * The layout is chosen by isHorizontal, not by device orientation; orientation only sizes the grid
 * cells. A tap changes no highlight by itself until the caller passes the new index back as
 * selectedImageIndex.
 */
@Composable
fun ImageThumbnailCarouselComponent(
    listState: LazyListState,
    imageUrls: List<String>,
    onImageClick: (Int) -> Unit,
    selectedImageIndex: Int,
    modifier: Modifier = Modifier,
    isHorizontal: Boolean,
) {
    // Page size used both to slice images into pages and as the divisor in the LaunchedEffect
    // below, so both must stay equal for the scroll to land on the right page.
    val itemsPerPage = 5
    // Ceiling division: 12 images give (12 + 4) / 5 = 3 pages, holding 5, 5 and 2 thumbnails.
    val pageCount = (imageUrls.size + itemsPerPage - 1) / itemsPerPage
    // The pager reads the count through the lambda, so it follows a change in list size on
    // recomposition.
    val pagerState = rememberPagerState(pageCount = { pageCount })
    val gridState = rememberLazyGridState()
    val scope = rememberCoroutineScope()
    val configuration = LocalConfiguration.current
    // Only feeds GridImage sizing in the vertical layout.
    val isLandScape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    // The labels are resolved here because stringResource is composable and cannot be called
    // inside the semantics and click lambdas below; each thumbnail label later gets a 1-based
    // number appended.
    val viewProductPreview = stringResource(R.string.view_product_preview)
    val selectedViewProductPreview = stringResource(R.string.selected_view_product_preview)
    val previousProductPreviewSet = stringResource(R.string.previous_product_preview_set)
    val nextProductPreviewSet = stringResource(R.string.next_product_preview_set)

    if (isHorizontal) {
        Row(
            modifier = modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // The previous arrow is hidden on the first page, and an empty 40dp Box takes its slot
            // so SpaceBetween keeps the pager in place.
            if (pagerState.currentPage != 0) {
                CircularIconButton(
                    modifier = Modifier.semantics {
                        contentDescription = previousProductPreviewSet
                        onClick(
                            label = null,
                            action = {
                                scope.launch {
                                    imageThumbnailScrollToPreviousPage(pagerState = pagerState)
                                }
                                true
                            },
                        )
                    },
                    onButtonClick = {
                        scope.launch {
                            imageThumbnailScrollToPreviousPage(pagerState = pagerState)
                        }
                    },
                    resourceID = painterResource(R.drawable.ic_left),
                )
            } else {
                Box(
                    modifier = Modifier.size(40.dp),
                )
            }

            // Five 40dp thumbnails plus four 8dp gaps take 232dp, which fits inside this 240dp
            // row.
            Row(
                modifier = Modifier.width(240.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {

                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier,
                ) { page ->
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Every page lays out five slots, and slots past the end of the list
                        // become empty 40dp boxes, so thumbnails on the last page keep the same
                        // positions.
                        for (i in 0 until itemsPerPage) {
                            // Turns the slot into a list index, e.g. page 2, slot 1 gives 2 * 5 +
                            // 1 = 11.
                            val index = page * itemsPerPage + i

                            // Selected and unselected thumbnails share the 40dp size and differ
                            // only in border: 2dp BluePrimary versus 1dp Gray700.
                            val image =
                                if (index == selectedImageIndex)
                                    Modifier
                                        .height(40.dp)
                                        .width(40.dp)
                                        .border(
                                            2.dp,
                                            BluePrimary,
                                            RoundedCornerShape(4.dp)
                                        )
                                else
                                    Modifier
                                        .height(40.dp)
                                        .width(40.dp)
                                        .border(
                                            width = 1.dp,
                                            color = Gray700,
                                            shape = RoundedCornerShape(4.dp)
                                        )
                            if (index < imageUrls.size) {
                                // Padding applied after the border insets the content by 4dp,
                                // leaving 32dp, which matches the image size below.
                                Box(
                                    modifier = image
                                        .padding(4.dp)
                                        .clickable {
                                            // Reports the index in the whole list, not the slot on
                                            // the page.
                                            onImageClick(index)
                                        },
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The spoken label carries index + 1, so screen readers
                                    // announce positions starting from 1.
                                    PDPImageComponent(
                                        image = imageUrls[index],
                                        contentDescription = if (index == selectedImageIndex)
                                            "$selectedViewProductPreview ${index + 1}"
                                        else
                                            "$viewProductPreview ${index + 1}",
                                        modifier = Modifier
                                            .width(32.dp)
                                            .height(32.dp)
                                            .clip(RoundedCornerShape(4.dp)),
                                    )
                                }
                            } else {
                                Box(
                                    modifier = Modifier
                                        .width(40.dp)
                                        .height(40.dp)
                                )
                            }
                        }
                    }
                }
            }

            // The next arrow is hidden on the last page, with the same 40dp placeholder keeping
            // the row balanced.
            if (pagerState.currentPage != pageCount - 1) {
                CircularIconButton(
                    onButtonClick = {
                        scope.launch {
                            imageThumbnailScrollToNextPage(pagerState = pagerState)
                        }
                    },
                    resourceID = painterResource(R.drawable.ic_right),
                    modifier = Modifier.semantics {
                        contentDescription = nextProductPreviewSet
                        onClick(
                            label = null,
                            action = {
                                scope.launch {
                                    imageThumbnailScrollToNextPage(pagerState = pagerState)
                                }
                                true
                            },
                        )
                    },
                )
            } else {
                Box(
                    modifier = Modifier.size(40.dp),
                )
            }
        }
    } else {

        // The vertical layout does not use the pager; the grid scrolls through its own gridState.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(top = 88.dp, start = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Two fixed columns with 8dp padding around the whole grid.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2), // 2 columns
                state = gridState,
                contentPadding = PaddingValues(8.dp),
            ) {
                // One cell per image, with no paging or empty slots.
                items(imageUrls.size) { index ->
                    GridImage(
                        imageUrl = imageUrls[index],
                        index = index,
                        isSelected = index == selectedImageIndex,
                        landscape = isLandScape,
                        onImageClick = { onImageClick(index) },
                    )
                }
            }
        }
    }
    // Runs on first composition and whenever selectedImageIndex changes, so a selection made
    // elsewhere brings its page into view, e.g. index 7 / 5 = page 1.
    LaunchedEffect(selectedImageIndex) {
        val targetPage = selectedImageIndex / itemsPerPage
        // Skips the animation when the selection moves within the page already shown.
        if (targetPage != pagerState.currentPage) {
            pagerState.animateScrollToPage(targetPage)
        }
    }
}

/**
 * One grid cell: 56dp square in landscape and 67dp otherwise, with a BluePrimary border when
 * selected and gray otherwise.
 */
@Composable
fun GridImage(
    imageUrl: String,
    index: Int,
    isSelected: Boolean,
    landscape: Boolean,
    onImageClick: () -> Unit,
) {

    val borderColor = if (isSelected) {
        BluePrimary
    } else {
        Color.Gray
    }
    val width = if (landscape) 56.dp else 67.dp
    val height = if (landscape) 56.dp else 67.dp
    val viewProductPreview = stringResource(R.string.view_product_preview)
    val selectedViewProductPreview = stringResource(R.string.selected_view_product_preview)
    // Padding comes before clickable, so the 8dp gap on the end side is outside the tap area.
    Box(
        modifier = Modifier
            .padding(end = 8.dp)
            .clickable(onClick = onImageClick)
            .width(width)
            .height(height),
    ) {
        // Padding before the border draws the border inside the cell, so a 67dp cell shows a 59dp
        // bordered image.
        PDPImageComponent(
            image = imageUrl,
            contentDescription = if (isSelected)
                "$selectedViewProductPreview ${index + 1}"
            else
                "$viewProductPreview ${index + 1}",
            modifier = Modifier
                .width(width)
                .height(height)
                .padding(4.dp)
                .border(1.dp, borderColor, RoundedCornerShape(4.dp)),
        )
    }
}

/**
 * Pager-only thumbnail strip with itemPerPage thumbnails per page, three by default, and sizes
 * chosen by isTablet.
 */
@Composable
fun ImageThumbnailCarouselComponentHorizontal(
    modifier: Modifier = Modifier,
    imageUrls: List<String>,
    onImageClick: (Int) -> Unit,
    selectedImageIndex: Int,
    itemPerPage: Int = 3,
    isTablet: Boolean,
    isPortrait: Boolean,
) {
    // Same ceiling division as above, e.g. 7 images at 3 per page give (7 + 2) / 3 = 3 pages.
    val pageCount = (imageUrls.size + itemPerPage - 1) / itemPerPage
    val pagerState = rememberPagerState(pageCount = { pageCount })
    val scope = rememberCoroutineScope()
    val viewProductPreview = stringResource(R.string.view_product_preview)
    val selectedViewProductPreview = stringResource(R.string.selected_view_product_preview)
    val previousProductPreviewSet = stringResource(R.string.previous_product_preview_set)
    val nextProductPreviewSet = stringResource(R.string.next_product_preview_set)

    val context = LocalContext.current
    // The safe cast yields null when the service is not an AccessibilityManager, and that case is
    // then treated as screen reader off.
    val accessibilityManager by remember {
        mutableStateOf(context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)
    }
    // Captured once in remember, so the value read at first composition holds for the life of this
    // composable; while it is true the pager cannot be swiped and pages change only through the
    // arrow actions.
    val isScreenReaderEnabled by remember { mutableStateOf(accessibilityManager?.isEnabled ?: false) }
    // One FocusRequester shared by the arrows' accessibility actions and the thumbnail slot that
    // matches focusIndex.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // Slot on a page that gets the focus requester and is made focusable.
    var focusIndex by remember { mutableIntStateOf(0) }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The previous arrow shows on every page except the first, with a 36dp placeholder
        // otherwise.
        if (pagerState.currentPage != 0) {
            CircularIconButton(
                onButtonClick = {
                    scope.launch {
                        imageThumbnailScrollToPreviousPage(pagerState = pagerState)
                    }
                },
                resourceID = painterResource(R.drawable.ic_left),
                modifier = Modifier.semantics {
                    contentDescription = previousProductPreviewSet
                    // Unlike a plain tap, this action also moves focus: the code after the
                    // suspending scroll runs once the new page is shown, clearFocus drops focus
                    // from the arrow, and requestFocus moves it to the first thumbnail.
                    onClick(
                        label = null,
                        action = {
                            scope.launch {
                                imageThumbnailScrollToPreviousPage(pagerState = pagerState)
                                // Move focus to the first thumbnail of the newly shown page
                                focusIndex = 0
                                focusManager.clearFocus()
                                focusRequester.requestFocus()
                            }
                            true
                        },
                    )
                },
            )
        } else {
            Box(
                modifier = Modifier.size(36.dp),
            )
        }
        // weight(1f) gives the pager all width left between the two arrow slots.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Swiping is turned off while a screen reader is on, so page changes stay tied to the
            // announced arrow actions.
            HorizontalPager(
                state = pagerState,
                userScrollEnabled = !isScreenReaderEnabled
            ) { page ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.Top
                ) {
                    // No placeholders here: a short last page just has fewer thumbnails, centered
                    // by the CenterHorizontally spacing.
                    for (i in 0 until itemPerPage) {
                        val index = page * itemPerPage + i
                        // The outer box is 67dp on tablets and 40dp otherwise, and its 4dp padding
                        // leaves 59dp or 32dp, which matches the inner image size.
                        val buttonSize = if (isTablet) 59.dp else 32.dp
                        val imageSize = if (isTablet) 67.dp else 40.dp
                        // Only the slot whose position equals focusIndex carries the focus
                        // requester and focusable, so requestFocus lands on that slot.
                        val imageBorder =
                            if (i == focusIndex) {
                                Modifier
                                    .size(buttonSize)
                                    .clip(RoundedCornerShape(4.dp))
                                    .focusRequester(focusRequester)
                                    .focusable()
                            } else {
                                Modifier
                                    .size(buttonSize)
                                    .clip(RoundedCornerShape(4.dp))
                            }
                        // Outer border that marks the selection: 2dp BluePrimary when selected,
                        // 1dp Gray700 otherwise.
                        val image =
                            if (index == selectedImageIndex)
                                Modifier
                                    .size(imageSize)
                                    .border(
                                        width = 2.dp,
                                        color = BluePrimary,
                                        shape = RoundedCornerShape(4.dp)
                                    )
                            else
                                Modifier
                                    .size(imageSize)
                                    .border(
                                        width = 1.dp,
                                        color = Gray700,
                                        shape = RoundedCornerShape(4.dp),
                                    )
                        // Slots past the end of the list draw nothing.
                        if (index < imageUrls.size) {
                            Box(
                                modifier = image
                                    .padding(4.dp)
                                    .clickable {
                                        onImageClick(index)
                                    },
                                contentAlignment = Alignment.Center
                            ) {
                                // The inner image takes imageBorder, so the focus target is the
                                // clipped image inside the bordered box.
                                PDPImageComponent(
                                    image = imageUrls[index],
                                    contentDescription = if (index == selectedImageIndex)
                                        "$selectedViewProductPreview ${index + 1}"
                                    else
                                        "$viewProductPreview ${index + 1}",
                                    modifier = imageBorder,
                                )
                            }
                        }
                    }
                }
            }
        }

        // The next arrow hides on the last page; its accessibility action moves focus the same way
        // as the previous one.
        if (pagerState.currentPage != pageCount - 1) {
            CircularIconButton(
                onButtonClick = {
                    scope.launch {
                        imageThumbnailScrollToNextPage(pagerState = pagerState)
                    }
                },
                resourceID = painterResource(R.drawable.ic_right),
                modifier = Modifier.semantics {
                    contentDescription = nextProductPreviewSet
                    onClick(
                        label = null,
                        action = {
                            scope.launch {
                                imageThumbnailScrollToNextPage(pagerState = pagerState)
                                // Move focus to the first thumbnail of the newly shown page
                                focusIndex = 0
                                focusManager.clearFocus()
                                focusRequester.requestFocus()
                            }
                            true
                        },
                    )
                },
            )
        } else {
            Box(
                modifier = Modifier.size(36.dp),
            )
        }

    }
    // Brings the selected image's page into view, using the same itemPerPage that slices the
    // pages, e.g. index 4 at 3 per page gives page 1.
    LaunchedEffect(selectedImageIndex) {
        val targetPage = selectedImageIndex / itemPerPage
        if (targetPage != pagerState.currentPage) {
            pagerState.animateScrollToPage(targetPage)
        }
    }

}
