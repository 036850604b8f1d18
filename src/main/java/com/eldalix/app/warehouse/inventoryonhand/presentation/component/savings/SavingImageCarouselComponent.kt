/*
 * Shows a list of image URLs as a swipeable full-width pager with a zoom button, plus a thumbnail
 * strip when there is more than one image. The pager state is shared by every part: the thumbnails
 * scroll it and highlight its settled page, while tapping a page or the zoom button reports an
 * index through onImageSelected. Swiping depends on whether an accessibility service was enabled
 * when the component first composed. The thumbnail strip's item count per page comes from its
 * measured width.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component.savings

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.eldalix.app.common.util.toDp
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.inventoryonhand.presentation.component.CircularIconButton
import com.eldalix.app.warehouse.inventoryonhand.presentation.component.ImageThumbnailCarouselComponentHorizontal
import com.eldalix.app.warehouse.inventoryonhand.presentation.util.ComponentUtil
import com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel
import com.eldalix.app.warehouse.presentation.theme.Gray500
import kotlinx.coroutines.launch

/**
 * Callers own what happens on selection; this component only reports a zero-based image index and
 * never changes the list itself.
 */
@Composable
fun SavingImageCarouselComponent(
    modifier: Modifier = Modifier,
    imageUrlList: List<String>,
    onImageSelected: (Int) -> Unit,
    isPortrait: Boolean,
    isTablet: Boolean,
    iohSavingViewModel: IOHSavingViewModel
) {
    val itemCount: Int = imageUrlList.size
    // The page count is read through a lambda, so an empty list gives a pager with zero pages and
    // no thumbnail strip.
    val pagerState = rememberPagerState(pageCount = { itemCount })
    val coroutineScope = rememberCoroutineScope()
    val currentPageIndex = remember { mutableIntStateOf(0) }
    // Stays zero until the thumbnail strip is first measured; the strip is given 1 until then, so
    // it never receives zero items per page.
    val itemsPerPage = remember { mutableIntStateOf(0) }
    val enlargeProductLabel = stringResource(R.string.enlarge_product_preview)
    val context = LocalContext.current
    // The service is looked up once per composition lifetime, and the safe cast gives null if the
    // system returns no AccessibilityManager.
    val accessibilityManager = remember {
        mutableStateOf(context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)
    }
    // Because this is remembered, turning an accessibility service on or off later does not change
    // swiping until the component leaves and re-enters composition.
    val isAccessibilityEnabled = remember { mutableStateOf(accessibilityManager.value?.isEnabled ?: false) }
    // Collecting as state recomposes the component whenever the view model selects a different
    // saving item, which refreshes the single-image description below.
    val iohSavingProduct = iohSavingViewModel.selectedIOHSavingItem.collectAsState()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(false) { isTraversalGroup = true },
            contentAlignment = Alignment.TopStart
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .semantics(false) {
                        // Announces the enlarge label with a one-based page number; for example,
                        // settling on page index 2 reads the label followed by 3.
                        contentDescription =
                            enlargeProductLabel + " " + (pagerState.currentPage + 1)
                        // An assertive live region makes screen readers announce the new
                        // description as soon as the page changes, since swiping is off for them.
                        liveRegion = LiveRegionMode.Assertive
                        // Within the traversal group, a lower index is visited first, so the pager
                        // at -3 is read before the thumbnail strip at -1.
                        traversalIndex = -3f
                    },
                // Swiping is turned off while accessibility services are enabled
                userScrollEnabled = !isAccessibilityEnabled.value
            ) { index ->
                currentPageIndex.intValue = index
                // The placeholder drawable shows while loading, and the error painter shows the
                // same drawable if the URL fails to load.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .placeholder(R.drawable.ioh_no_image_placeholder)
                        .data(imageUrlList[index])
                        .build(),
                    contentDescription =
                        if (itemCount <= 1) {
                            // With a single image, there is no page number worth announcing, so
                            // the product's sign serves as the image description.
                            iohSavingProduct.value.itemSign
                        } else {
                            // With several images, the page description set on the pager speaks
                            // for each image.
                            null
                        },
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .padding(horizontal = 8.dp, vertical = 0.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .clickable {
                            // Passes this page's own index, so a tap reports the image actually
                            // touched.
                            onImageSelected(index)
                        }
                        .semantics(false) { role = Role.Image }
                        .border(1.dp, Gray500, RoundedCornerShape(8.dp)),
                    error = rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current)
                            .data(R.drawable.ioh_no_image_placeholder)
                            .build()
                    ),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit
                )
            }
            // Loaded during composition because painterResource is composable and cannot be called
            // from the click handler.
            val painterIconZoomIn = painterResource(id = R.drawable.ic_zoom_in)
            // Its semantics are cleared, so screen readers skip the button and reach the zoom
            // action by activating the pager image instead.
            CircularIconButton(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .offset(x = (-25).dp, y = (-16).dp)
                    .clearAndSetSemantics {  },
                onButtonClick = {
                    onImageSelected(pagerState.currentPage)
                },
                resourceID = painterIconZoomIn
            )
        }

        // A strip with one thumbnail would add nothing, so it is shown only when there are at
        // least two images.
        if (itemCount > 1) {
            Spacer(modifier = Modifier.height(16.dp))
            ImageThumbnailCarouselComponentHorizontal(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .semantics(false) { traversalIndex = -1f }
                    .onSizeChanged {
                        // Recomputed on every size change, such as a rotation, so the strip adapts
                        // to its new width in dp.
                        itemsPerPage.intValue =
                            ComponentUtil.calculateItemPerPage(isTablet, it.width.toDp())
                    },
                imageUrls = imageUrlList,
                onImageClick = {
                    coroutineScope.launch {
                        // Jumps straight to the tapped image without animation; it runs in a
                        // coroutine because scrollToPage suspends.
                        pagerState.scrollToPage(it)
                    }
                },
                selectedImageIndex = pagerState.settledPage,
                itemPerPage = if(itemsPerPage.intValue != 0) itemsPerPage.intValue else 1,
                isTablet = isTablet,
                isPortrait = isPortrait
            )
        }
    }
}
