/*
 * Shows a product's images as a swipeable square pager with a zoom button and, when there are two
 * or more images, a thumbnail strip below it. Tapping a big image or the zoom button reports a
 * page index through onImageSelected, while tapping a thumbnail moves the pager to that page. The
 * pager state is shared: the thumbnails read its settled page to mark the selection and drive it
 * through scrollToPage. When the system accessibility service is on, swiping is turned off, pages
 * are announced through a live region, and traversal indices put the pager ahead of the
 * thumbnails.
 */
package com.eldalix.app.warehouse.warehouseioh.presentation.component

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.eldalix.app.common.util.toDp
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehouseioh.presentation.util.ComponentUtil
import com.eldalix.app.warehouse.warehouseioh.ui.SearchInventoryViewModel
import kotlinx.coroutines.launch

/**
 * The image carousel component with a big image pager, a zoom-in button and,
 * for more than one image, a thumbnail carousel.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ImageCarouselComponent(
    modifier: Modifier = Modifier,
    imageUrlList: List<String>,
    onImageSelected: (Int) -> Unit,
    isTablet: Boolean,
    isLandscape: Boolean,
    inventory: SearchInventoryViewModel,
) {
    // The page count lambda reads this size, so an empty list gives a pager with no pages, and the
    // thumbnail strip is not composed.
    val imageCount = imageUrlList.size
    val pagerState =
        rememberPagerState(pageCount = {
            imageCount
        })

    val scope = rememberCoroutineScope()
    val currentBigImageIndex = remember { mutableIntStateOf(0) }
    // Stays 0 until the thumbnail strip is first measured, and the strip is given 1 in that case
    // so it never receives zero items per page.
    val itemPerPage = remember {
        mutableIntStateOf(0)
    }

    val imageContentDescription = stringResource(R.string.enlarge_product_preview)
    val context = LocalContext.current
    // getSystemService can return null, and the safe cast also yields null for any other type, so
    // a missing manager never throws here.
    val accessibilityManager = remember {
        mutableStateOf(
            context.getSystemService(Context.ACCESSIBILITY_SERVICE)
                    as? AccessibilityManager
        )
    }
    // Read once on first composition, and remember keeps that value across recompositions. A null
    // manager counts as disabled. When enabled, pager swiping is switched off, so the thumbnails
    // and screen reader actions are how pages change.
    val accessibilityEnabled = remember {
        mutableStateOf(
            accessibilityManager.value?.isEnabled ?: false
        )
    }

    // Collected as Compose state, so a new selected item recomposes the component and updates the
    // single-image description.
    val intent = inventory.selectedInventoryItem.collectAsState()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .semantics {
                    // Groups the pager and zoom button so screen readers traverse them together,
                    // with traversalIndex ordering applied inside the group.
                    isTraversalGroup = true
                }
        ) {
            // Big image section
            HorizontalPager(
                state = pagerState,
                userScrollEnabled = !accessibilityEnabled.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .semantics {
                        // Lower traversal indices are visited first, so the pager at -3 is read
                        // before the thumbnails at -1.
                        traversalIndex = -3f
                        // Uses a 1-based number: on the first page, where currentPage is 0, the
                        // description ends in 1.
                        contentDescription = "$imageContentDescription ${pagerState.currentPage + 1}"
                        // An assertive live region makes screen readers announce the updated
                        // description as soon as the page changes.
                        liveRegion = LiveRegionMode.Assertive
                    }
            ) { index ->
                currentBigImageIndex.intValue = index

                // The placeholder shows while the URL loads. The index comes from the pager, so it
                // always lies in 0 until imageCount.
                val imageRequest = ImageRequest.Builder(LocalContext.current)
                    .placeholder(R.drawable.ioh_no_image_placeholder)
                    .data(imageUrlList[index])
                    .build()

                // Passed as the error painter, so a failed load shows the same placeholder
                // drawable that is used while loading.
                val errorImagePainter = rememberAsyncImagePainter(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(R.drawable.ioh_no_image_placeholder).build()
                )

                AsyncImage(
                    model = imageRequest,
                    contentDescription = if (imageCount <= 1) {
                        // Only a lone image gets the item description. With several images, the
                        // image itself has no description and the pager's numbered description is
                        // read instead.
                        intent.value.itemDescription
                    } else {
                        null
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .padding(horizontal = 8.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .clickable {
                            // Reports the page this image belongs to, matching what the zoom
                            // button sends for the current page.
                            onImageSelected(index)
                        }
                        .semantics {
                            role = Role.Image
                        }
                        .border(
                            width = 1.dp,
                            shape = RoundedCornerShape(8.dp),
                            color = PalletColor.gray80,
                        ),
                    error = errorImagePainter,
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit
                )
            }

            //Zoom in icon section
            CircularIconButton(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .offset(x = (-25).dp, y = (-16).dp)
                    .clearAndSetSemantics { },
                onButtonClick = {
                    onImageSelected(pagerState.currentPage)
                },
                resourceID = painterResource(id = R.drawable.ic_zoom_in),
            )

        }

        /******* Bottom thumbnail section only shown when we have more than 1 image *******/
        if (imageCount > 1) {

            // Composed only together with the strip, so a single image leaves no gap below the
            // pager.
            Spacer(modifier = Modifier.height(16.dp))

            //  Thumbnail carousel
            ImageThumbnailCarouselComponentHorizontal(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .semantics {
                        // The value -1 places the thumbnail strip after the pager at -3 in
                        // traversal order.
                        traversalIndex = -1f
                    }
                    .onSizeChanged {
                        // Recomputed on every size change from the orientation and the measured
                        // width converted to dp. For example, a rotation re-measures the strip and
                        // updates the count it receives.
                        itemPerPage.intValue =
                            ComponentUtil.calculateItemPerPage(isLandscape, it.width.toDp())
                    },
                imageUrls = imageUrlList,
                onImageClick = { position ->
                    scope.launch {
                        // scrollToPage is a suspend call, so it runs in the remembered scope. It
                        // jumps without animation, and the strip's highlight follows settledPage,
                        // which updates once the jump settles.
                        pagerState.scrollToPage(position)
                    }
                },
                selectedImageIndex = pagerState.settledPage,
                itemsPerPage =
                if (itemPerPage.intValue == 0) 1 else itemPerPage.intValue,
                isLarge = isTablet,
                isCompact = isLandscape
            )
        }
    }
}
