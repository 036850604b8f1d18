/*
 * Shows a swipeable pager of product images with a zoom button over it, and a strip of thumbnails
 * below when there is more than one image. The pager state is shared by all three parts. Thumbnail
 * taps scroll it, the thumbnail highlight follows its settled page, and the zoom button and image
 * taps report a page index through onImageSelected. The thumbnail count per page comes from the
 * strip's measured width, so the first composition uses 1 until the size callback has run. Swiping
 * is disabled when an accessibility service is enabled, which leaves the thumbnails as the way to
 * change images.
 */
package com.eldalix.app.warehouse.inventoryonhand.presentation.component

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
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
import com.eldalix.app.warehouse.inventoryonhand.presentation.util.ComponentUtil
import com.eldalix.app.warehouse.inventoryonhand.ui.SearchInventoryViewModel
import com.eldalix.app.warehouse.presentation.theme.Gray500
import kotlinx.coroutines.launch

/**
 * An image Carousel Component allows multiple images to be selected to slide through.
 *
 * @param modifier The modifier for the composable. Should be passed from the caller.
 * @param imageUrlList A list of image URLs to be displayed.
 * @param onImageSelected A callback function to be called when an image is selected.
 */
@Composable
fun ImageCarouselComponent(
    modifier: Modifier = Modifier,
    imageUrlList: List<String>,
    onImageSelected: (Int) -> Unit,
    isPortrait: Boolean,
    isTablet: Boolean,
    inventory: SearchInventoryViewModel
) {
    val size = imageUrlList.size
    // The page count lambda reads size, so an empty list gives zero pages and the content lambda
    // never indexes the list.
    val heroImageState = rememberPagerState(pageCount = { size })
    val coroutineScope = rememberCoroutineScope()

    var currentPageIndex by remember {
        mutableIntStateOf(0)
    }
    // Zero means the thumbnail strip has not been measured yet; onSizeChanged below replaces it
    // with a real count.
    var itemsPerPage by remember {
        mutableIntStateOf(0)
    }

    val enlargeProductPreview = stringResource(R.string.enlarge_product_preview)
    val context = LocalContext.current
    // Remembered with no keys, so the manager is looked up once per composition lifetime.
    val accessibilityManager by remember {
        mutableStateOf(context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)
    }
    // Read only once when first composed, so turning an accessibility service on or off while this
    // is on screen does not change userScrollEnabled.
    val isAccessibilityEnabled by remember {
        mutableStateOf(accessibilityManager?.isEnabled ?: false)
    }
    // Collected as state so the single-image content description recomposes when the selected item
    // changes.
    val inventoryOHItem by inventory.selectedInventoryItem.collectAsState()

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = false) {
                    // Making the box a traversal group lets the traversalIndex values below order
                    // the pager relative to the thumbnail strip.
                    isTraversalGroup = true
                },
            contentAlignment = Alignment.TopStart
        ) {
            // userScrollEnabled is the negation of isAccessibilityEnabled, so with a service
            // active the pages move only through thumbnail taps.
            HorizontalPager(
                state = heroImageState,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp)
                    .semantics(mergeDescendants = false) {
                        // Lower traversal indices are read first, so the pager (-3) is announced
                        // before the thumbnail strip (-1).
                        traversalIndex = -3f
                        // currentPage is zero-based, so the first page is announced with the
                        // number 1. The assertive live region makes the new number be announced
                        // when the page changes.
                        contentDescription = "$enlargeProductPreview ${heroImageState.currentPage + 1}"
                        liveRegion = LiveRegionMode.Assertive
                    },
                userScrollEnabled = !isAccessibilityEnabled
            ) { page ->
                currentPageIndex = page
                val placeholder = R.drawable.ioh_no_image_placeholder
                // Shadows the outer context with the same composition local value.
                val context = LocalContext.current

                // The placeholder drawable is shown while the URL loads; a failed load falls back
                // to the separate error painter below.
                val image: ImageRequest =
                    ImageRequest.Builder(context).placeholder(placeholder).data(imageUrlList[page])
                        .build()
                // Builds a painter from the same drawable resource, so an image that fails to load
                // still shows the no-image graphic.
                val placeholderBitmap =
                    rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current).data(data = placeholder).build()
                    )

                // With more than one image each page image gets no description and the pager's own
                // description speaks for it. A single image uses the inventory item's description.
                val description: String? = if (size > 1) null else inventoryOHItem.itemDescription

                AsyncImage(
                    model = image,
                    contentDescription = description,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f)
                        .padding(horizontal = 8.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .clickable { onImageSelected(page) }
                        .semantics(mergeDescendants = false) {
                            role = Role.Image
                        }
                        .border(1.dp, Gray500, RoundedCornerShape(8.dp)),
                    error = placeholderBitmap,
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit
                )
            }
            // Opens the page the pager currently shows. clearAndSetSemantics with an empty block
            // removes the button from the accessibility tree.
            CircularIconButton(
                resourceID = painterResource(R.drawable.ic_zoom_in),
                onButtonClick = { onImageSelected(heroImageState.currentPage) },
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .offset(x = (-25).dp, y = (-16).dp)
                    .clearAndSetSemantics {}
            )
        }
        // The thumbnail strip and its spacer are composed only when there are at least two images.
        if (size > 1) {
            Spacer(modifier = Modifier.height(16.dp))
            // Before measurement itemsPerPage is 0, so the strip gets 1. After the first
            // onSizeChanged it gets the computed count, and the change to itemsPerPage triggers
            // recomposition.
            val numOfItem =
                if (itemsPerPage == 0) {
                    1
                } else {
                    itemsPerPage
                }
            ImageThumbnailCarouselComponentHorizontal(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .semantics(mergeDescendants = false) {
                        traversalIndex = -1f
                    }
                    .onSizeChanged {
                        // Recomputed on every size change from the strip's pixel width converted
                        // to dp, so a rotation or resize updates the count.
                        itemsPerPage = ComponentUtil.calculateItemPerPage(
                            isTablet = isTablet,
                            carousalWidth = it.width.toDp()
                        )
                    },
                imageUrls = imageUrlList,
                onImageClick = { coroutineScope.launch { heroImageState.scrollToPage(it) } },
                selectedImageIndex = heroImageState.settledPage,
                itemPerPage = numOfItem,
                isTablet = isTablet,
                isPortrait = isPortrait
            )
        }
    }
}
