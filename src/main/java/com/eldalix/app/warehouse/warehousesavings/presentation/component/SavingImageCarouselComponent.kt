/*
 * Shows a swipeable pager of product images with a zoom button laid over it and, when there is
 * more than one image, a horizontal thumbnail strip below. The two parts share one pager state:
 * tapping a thumbnail scrolls the pager to that page, and the strip highlights the pager's settled
 * page. Tapping the main image or the zoom button reports a page index through onImageSelected.
 * The accessibility state is read when the composable first appears and is used to turn off
 * swiping and to set reading order and spoken announcements.
 */
package com.eldalix.app.warehouse.warehousesavings.presentation.component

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
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehouseioh.presentation.component.CircularIconButton
import com.eldalix.app.warehouse.warehouseioh.presentation.component.ImageThumbnailCarouselComponentHorizontal
import com.eldalix.app.warehouse.warehouseioh.presentation.util.ComponentUtil
import com.eldalix.app.warehouse.warehousesavings.ui.IOHSavingViewModel
import kotlinx.coroutines.launch

@Composable
fun SavingImageCarouselComponent(
    modifier: Modifier = Modifier,
    imageUrlList: List<String>,
    onImageSelected: (Int) -> Unit,
    isCentered: Boolean,
    isTablet: Boolean,
    iohSavingViewModel: IOHSavingViewModel,
) {
    // The pageCount lambda reads imageUrlList.size each time it is called, so the pager follows
    // changes to the list. An empty list gives zero pages, and no image is composed.
    val pagerState = rememberPagerState(pageCount = { imageUrlList.size })
    val coroutineScope = rememberCoroutineScope()
    var visibleIndexOnSelectedPage = remember { mutableIntStateOf(0) }
    // This stays 0 until the thumbnail strip is first measured, which is why the strip is given a
    // fallback of 1.
    var itemsPerPage: MutableIntState = remember { mutableIntStateOf(0) }
    val context = LocalContext.current
    // Because of remember without keys, the service lookup and the enabled flag below run once.
    // Nothing here refreshes them if accessibility services are switched on or off while the
    // carousel is on screen.
    val accessibilityManager = remember {
        mutableStateOf(context.getSystemService(Context.ACCESSIBILITY_SERVICE)
                as? AccessibilityManager)
    }

    val isAccessibilityEnable = remember {
        mutableStateOf(
            accessibilityManager.value?.isEnabled ?: false
        )
    }
   // Collecting as state recomposes the carousel when the view model's selected item changes. Its
   // itemSign is used as the image description only when there is a single image.
   val selectedIOHItem by iohSavingViewModel.selectedIOHSavingItem.collectAsState()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The label is resolved here because stringResource is composable and cannot be called
        // inside the non-composable semantics lambda below.
        val description1 = stringResource(id = R.string.enlarge_product_preview)
        // Marking the box as a traversal group keeps the pager and the zoom button together when a
        // screen reader orders elements.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = false) { isTraversalGroup = true },
            contentAlignment = Alignment.TopStart,
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth().padding(8.dp)
                    .semantics(mergeDescendants = false) {
                        // A negative traversal index makes the pager come before siblings left at
                        // the default index of 0.
                        traversalIndex = -3f
                        // The page number is 1-based: currentPage 0 is read as the label followed
                        // by 1.
                        contentDescription =
                            description1 + " " + (pagerState.currentPage + 1)
                        // As an assertive live region, the new description is announced right away
                        // whenever the page changes, for example after a thumbnail tap.
                        liveRegion = LiveRegionMode.Assertive
                    },
                // Swiping is turned off while accessibility services are enabled
                userScrollEnabled = !isAccessibilityEnable.value
            ) { page ->

                visibleIndexOnSelectedPage.value = page

                // Each page's request shows the placeholder drawable while the URL is loading.
                val request = ImageRequest.Builder(LocalContext.current)
                    .placeholder(R.drawable.ioh_no_image_placeholder)
                    .data(imageUrlList[page])
                    .build()

                // A separate painter for the same drawable is passed as AsyncImage's placeholder.
                val placeholder = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(R.drawable.ioh_no_image_placeholder)
                        .build()
                )

                // With several images the description stays null, so the pager's page-numbered
                // description is the one spoken.
                AsyncImage(
                    model = request,
                    contentDescription =
                    if (imageUrlList.size <= 1) selectedIOHItem.itemSign ?: null else null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1f, false)
                        .padding(horizontal = 8.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .clickable { onImageSelected(page) }
                        .semantics(mergeDescendants = false) {
                            // The Image role is added next to clickable, so the element is still
                            // announced as an image.
                            role = Role.Image
                        }
                        .border(
                            1.dp,
                            color = PalletColor.gray80,
                            RoundedCornerShape(8.dp)
                        ),
                    placeholder = placeholder,
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit,
                )
            }

            // clearAndSetSemantics hides the zoom button from screen readers. It opens
            // currentPage, which during a swipe can differ from the settledPage that the
            // thumbnails highlight.
            CircularIconButton(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .offset(x = (-25).dp, y = (-16).dp)
                    .clearAndSetSemantics {},
                onButtonClick = { onImageSelected(pagerState.currentPage) },
                resourceID = painterResource(id = R.drawable.ic_zoom_in)
            )
        }
        // With zero or one image, neither the spacer nor the thumbnail strip is shown.
        if (imageUrlList.size > 1) {
            Spacer(modifier = Modifier.height(16.dp))
            ImageThumbnailCarouselComponentHorizontal(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .semantics(mergeDescendants = false) {
                        // An index of -1f places the strip after the pager's -3f wherever the two
                        // are ordered against each other.
                        traversalIndex = -1f
                    }
                    .onSizeChanged {
                        // This is recomputed on every size change from the measured width
                        // converted to dp, so a rotation or resize updates how many thumbnails
                        // fit.
                        itemsPerPage.value =
                            ComponentUtil.calculateItemPerPage(
                                isTablet,
                                it.width.toDp()
                            )
                    },
                imageUrls = imageUrlList,
                onImageClick = { position ->
                    coroutineScope.launch {
                        // scrollToPage suspends, so it is launched in the remembered scope. It
                        // jumps straight to the page without animating.
                        pagerState.scrollToPage(position)
                    }
                },
                selectedImageIndex = pagerState.settledPage,
                itemsPerPage = if (itemsPerPage.value == 0) 1 else itemsPerPage.value,
                isLarge = isTablet,
                isCompact = isCentered,
            )
        }
    }
}
