/*
 * Shows a saving item's images full screen in a tablet portrait layout, with a thumbnail column on
 * the left and a zoomable, pannable image pager on the right. One zoom level and one pan offset,
 * both held in remembered state, are applied to every pager page. Buttons, pinch, drag, double
 * tap, arrow keys and accessibility actions all write to those two values. The pager's current
 * page is the shared selection: thumbnail clicks and the previous/next buttons scroll it, and the
 * carousel highlights whatever page it reports. A pinch-to-zoom hint appears when a zoom button,
 * pinch, drag or double tap is used, and fades out two seconds after it became visible.
 */
package com.eldalix.app.warehouse.warehousesavings.presentation.component

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color.Companion.Gray
import androidx.compose.ui.graphics.Color.Companion.White
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.eldalix.app.sdui.presentation.component.BorderedTextComponent
import com.eldalix.app.warehouse.R
import com.eldalix.app.warehouse.warehouseioh.presentation.component.CircularIconButton
import com.eldalix.app.warehouse.warehouseioh.presentation.component.ImageThumbnailCarouselComponent
import com.eldalix.app.warehouse.warehouseioh.presentation.component.PDPImageComponent
import com.eldalix.app.warehouse.warehousesavings.data.model.IOHSavingItem

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * selectedIndex is read only by the first-composition effect below, so changing it later does not
 * move the pager; onClose is called only from the close button.
 */
@Composable
fun SavingsShowTabletPortrait(
    iohSavingItem: IOHSavingItem,
    selectedIndex:Int,
    onClose: () -> Unit,
) {
    // This one list sets the pager's page count, feeds the thumbnails and is indexed directly by
    // page; when it is empty the pager has no pages.
    val images = iohSavingItem.images
    val imageCount = images.size
    // Shared by the thumbnail carousel and the previous/next buttons, which scroll it so the
    // thumbnail of the newly shown page comes into view.
    val lazyListState = rememberLazyListState()
    /*Scope for controlling coroutines with click actions*/
    val imageThumbnailCarouselComponentScope = rememberCoroutineScope()
    // Scale applied to both axes of the shown page, where 1f is unzoomed; the buttons snap it to
    // entries of zoomLevels, but pinching can leave it between them.
    var zoomLevel = remember {
        mutableFloatStateOf(1f)
    }
    /*List of zoom levels*/
    val zoomLevels = listOf(1f, 1.5f, 2f, 2.5f, 3f, 3.5f, 4f, 4.5f, 5f, 5.5f)
    /*Index to track currently selected zoom level*/
    var currentZoomIndex = remember {
        // Every zoom path writes this as a position in zoomLevels, and updateZoom recomputes it
        // from zoomLevel before reading it.
        mutableIntStateOf(0)
    }
    /*Create Pager State*/
    val pagerState = rememberPagerState(pageCount = {
        imageCount
    })
    /*State to manage offset*/
    val offset = remember {
        // Pan translation in pixels, applied after scaling; it is stored as is and reset to zero
        // on first show, on double tap and when zooming out reaches 1x.
        mutableStateOf(Offset(0f, 0f))
    }
    // Drives the pinch hint: true shows it, and the timed effect below sets it back to false.
    var doubleTapTextVisible = remember {
        mutableStateOf(true)
    }
    // Animates the hint's opacity between 1f and 0f over 500 ms, so it fades instead of appearing
    // or vanishing at once.
    val alpha by animateFloatAsState(
        targetValue = if (doubleTapTextVisible.value) 1f else 0f,
        animationSpec = tween(
            durationMillis = 500,
        )
    )
    /*Content description for accessibility for buttons on  hero image*/
    val nextImagePreviewContDesc =
        stringResource(id = R.string.next_product_preview)
    // These descriptions are resolved during composition because stringResource is composable and
    // the semantics blocks that use them are not.
    val previousImagePreviewContDesc =
        stringResource(id = R.string.previous_product_preview)
    /*Content descriptions for accessibility for text or plusminus button in the zoom component*/
    val zoomInContDesc =
        stringResource(id = R.string.zoom_in)
    val zoomOutContDesc =
        stringResource(id = R.string.zoom_out)
    val closeContDesc =
        stringResource(id = R.string.close)
    val productPreviewContDesc =
        stringResource(id = R.string.product_preview)
    /*holds custom accessibility actions for moving the image in the fullscreen view.*/
     val customActions =
        listOf(
            CustomAccessibilityAction(
                label = "Pan Up",
                action = {
                    offset.value = Offset(offset.value.x, offset.value.y - 100)
                    true
                }
            ),

            CustomAccessibilityAction(
                label = "Pan Down",
                action = {
                    offset.value = Offset(offset.value.x, offset.value.y + 100)
                    true
                }
            ),

            CustomAccessibilityAction(
                label = "Pan Left",
                action = {
                    offset.value = Offset(offset.value.x - 100, offset.value.y)
                    true
                }
            ),

            CustomAccessibilityAction(
                label = "Pan Right",
                action = {
                    offset.value = Offset(offset.value.x + 100, offset.value.y)
                    true
                }
            )
        )
    /*Function to update and handle zoom level interactions*/
    fun updateZoom(increase: Boolean){
        // Any button press shows the hint again, even when the zoom cannot move any further.
        doubleTapTextVisible.value = true
        if(increase){
            // Picks the first level strictly above the current zoom: at 1f that is index 1 (1.5f),
            // and after a pinch to 2.3f it is index 3 (2.5f).
            currentZoomIndex.intValue = zoomLevels.indexOfFirst { it > zoomLevel.floatValue }
            // indexOfFirst gives -1 when no level is above the current zoom, as after a pinch to
            // 5.5f, and this range check then leaves the zoom unchanged.
            if(currentZoomIndex.intValue in 0 until zoomLevels.size - 1){
                zoomLevel.floatValue = zoomLevels[currentZoomIndex.intValue]
            }
        }else{
            // Picks the last level strictly below the current zoom: from 2.3f that is index 2
            // (2f), and from 1.5f it is index 0 (1f).
            currentZoomIndex.intValue = zoomLevels.indexOfLast { it < zoomLevel.floatValue }
            // At 1f nothing is below, so indexOfLast gives -1 and the zoom stays at 1f.
            if(currentZoomIndex.intValue >= 0){
                zoomLevel.floatValue = zoomLevels[currentZoomIndex.intValue]
            }
            // Back at 1x the image is recentred, as a double tap back to 1x does.
            if(zoomLevel.floatValue == 1f){
                offset.value = Offset(0f, 0f)
            }
        }

    }
    /*This effect is triggered each time the doubleTapTextVisible state changes.
    * It shows the text for 2000 milliseconds before turning off doubleTapTextVisible.*/
    LaunchedEffect(key1 = doubleTapTextVisible.value, block = {
        if(doubleTapTextVisible.value){
            // The effect is keyed on the boolean, so setting it to true while it is already true
            // does not restart this wait; the hint hides two seconds after it first appeared, not
            // after the latest interaction.
            delay(2000)
            // This changes the key, so the effect runs once more and does nothing while the value
            // is false.
            doubleTapTextVisible.value = false
        }
    })
    /*Scrolls the hero pager to the selected image and resets the pan offset.*/
    LaunchedEffect(key1 = Unit, block = {
        pagerState.scrollToPage(page = selectedIndex)
        offset.value = Offset(0f, 0f)
    })
    // Later children of a Box are drawn above earlier ones, which lets the close button sit over
    // the split layout.
    Box (
        modifier = Modifier
            .fillMaxSize()
            .background(White)
    ){
        Row (
            modifier = Modifier
                .fillMaxWidth()){
            // The row splits what is left after the fixed 9 dp of spacers by weight, so this
            // column gets 0.30 / 1.10 (about 27%) and the image area about 73%.
            Column (
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(.30f)
                    .padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top){
                // With one image or none, the thumbnail strip is left out.
                if(imageCount > 1){
                    ImageThumbnailCarouselComponent(
                        listState = lazyListState,
                        imageUrls  = images,
                        onImageClick = { page ->
                            imageThumbnailCarouselComponentScope.launch {
                                // Jumps without animation; the highlight follows because
                                // selectedImageIndex reads pagerState.currentPage, which
                                // recomposes this when the page changes.
                                pagerState.scrollToPage(page = page)
                            }
                        },
                        selectedImageIndex = pagerState.currentPage,
                        isPagerLayout = false
                    )
                }
                Row (
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ){
                    // Shown only when there is an earlier page and the item has more than 12
                    // images; with 12 or fewer images neither arrow button appears.
                    if (pagerState.currentPage != 0 && images.size > 12) {
                        CircularIconButton(
                            modifier = Modifier
                                .align(
                                    alignment = Alignment.CenterVertically,
                                )
                                .semantics {
                                    contentDescription = previousImagePreviewContDesc
                                },
                            onButtonClick = {
                                      imageThumbnailCarouselComponentScope.launch {
                                // Shown only while currentPage is above 0, so this index is at
                                // least 0; the pager and the thumbnail list both move to it,
                                // keeping the selected thumbnail in view.
                                val listItemIndex = pagerState.currentPage - 1
                                pagerState.scrollToPage(page = listItemIndex)
                                lazyListState.animateScrollToItem(index = listItemIndex)  }
                            },
                            resourceID = painterResource(id = R.drawable.ic_left),
                        )
                    }

                    // Stays in place when either button is hidden, so the row always keeps this 16
                    // dp gap.
                    Spacer(modifier= Modifier.size(16.dp))
                    // Needs a later page: with 20 images it shows on pages 0 to 18 and hides on
                    // page 19.
                    if (pagerState.currentPage < imageCount - 1 && images.size > 12) {
                        CircularIconButton(
                            modifier = Modifier
                                .align(
                                    alignment = Alignment.CenterVertically
                                )
                                .semantics {
                                    contentDescription = nextImagePreviewContDesc
                                },
                            onButtonClick = {
                       imageThumbnailCarouselComponentScope.launch {
                                // One past the current page, which the checks above keep below
                                // imageCount; the thumbnail list animates to the same item.
                                val listItemIndex = pagerState.currentPage + 1
                                pagerState.scrollToPage(page = listItemIndex)
                                lazyListState.animateScrollToItem(index = listItemIndex) }
                            },
                            resourceID = painterResource(id = R.drawable.ic_right),
                        )
                    }
                }
            }
            Spacer(modifier = Modifier
                .width(8.dp))
            // A gray line, 1 dp wide and the full height of the row, divides the thumbnail column
            // from the image area.
            Spacer(modifier = Modifier
                .fillMaxHeight()
                .background(Gray)
                .width(1.dp))
            Box (
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(.8f)){
                // pageSpacing leaves an 8 dp gap between neighbouring pages while they slide past
                // each other.
                HorizontalPager(
                    modifier = Modifier
                        .fillMaxWidth(),
                    state = pagerState,
                    pageSpacing = 8.dp
                ) { page ->
                    Box(modifier = Modifier
                        .fillMaxSize()
                        .background(White)
                        .clip(RoundedCornerShape(5.dp))
                        .align(
                            alignment = Alignment.Center
                        )
                        .semantics {
                            // The label is the localized prefix plus the 1-based number of the
                            // pager's current page, so index 0 is read with 1; the assertive live
                            // region makes screen readers announce it when it changes.
                            contentDescription = "${productPreviewContDesc} ${pagerState.currentPage + 1}"
                            // The Image role presents the box as a picture, and the inner image
                            // passes a null description so it is not read twice.
                            role = Role.Image
                            liveRegion = LiveRegionMode.Assertive
                        }
                        .graphicsLayer(
                            scaleX = zoomLevel.floatValue,
                            scaleY = zoomLevel.floatValue,
                            translationX = offset.value.x,
                            translationY = offset.value.y
                        )
                        /*Dragging pans the zoomed image*/
                        .pointerInput(Unit) {
                            detectDragGestures(
                                onDragStart = { doubleTapTextVisible.value = true }
                            ) { change, dragAmount ->
                                if (zoomLevel.floatValue > 1f) {
                                    // Consumed only while zoomed in, so at 1x this handler leaves
                                    // drag events unconsumed and the offset unchanged.
                                    change.consume()
                                    // Drag deltas add straight to the translation that the
                                    // graphics layer applies after scaling about the box centre.
                                    offset.value = Offset(offset.value.x + dragAmount.x, offset.value.y + dragAmount.y)
                                }
                            }
                        }
                        /*Pinch zooms within the zoom levels and pans the image*/
                        .pointerInput(Unit) {
                            // zoom is the scale change since the previous event, so multiplying
                            // builds it up: at 2f a 1.2 factor gives 2.4f, and results past either
                            // end are coerced into 1f to 5.5f.
                            detectTransformGestures { _, pan, zoom, _ ->
                                val newZoom = (zoomLevel.floatValue * zoom).coerceIn(zoomLevels.first(), zoomLevels.last())
                                doubleTapTextVisible.value = true
                                zoomLevel.floatValue = newZoom
                                // Records the level at or below the new zoom, index 2 (2f) for
                                // 2.4f, while zoomLevel itself keeps the unsnapped value.
                                currentZoomIndex.intValue = zoomLevels.indexOfLast { it <= newZoom }
                                // Unlike dragging, pinching pans even at 1x.
                                offset.value = Offset(offset.value.x + pan.x, offset.value.y + pan.y)
                            }
                        }
                        /*Double tap toggles between the default and a zoomed-in level*/
                        .pointerInput(Unit) {
                            // Double tap always recentres, then goes from any zoom above 1x to 1f,
                            // or from 1x to 2f; the index becomes 2, where 2f sits in zoomLevels,
                            // or 0 for 1f.
                            detectTapGestures(
                                onDoubleTap = {
                                    offset.value = Offset(0f, 0f)
                                    zoomLevel.floatValue = if (zoomLevel.floatValue > 1f) 1f else 2f
                                    doubleTapTextVisible.value = true
                                    currentZoomIndex.intValue = if (zoomLevel.floatValue > 1f) 2 else 0
                                }
                            )
                        }
                        /*Arrow keys pan the image*/
                        .onKeyEvent { event ->
                            if (event.type != KeyEventType.KeyDown) {
                                // Only key-down is handled, so each press moves the image once and
                                // key-up passes on; the focusable modifier lets this box take
                                // focus, which it needs to receive key events.
                                false
                            } else {
                                // Each arrow moves the image 100 px, the same step as the
                                // accessibility pan actions; returning true stops the event here,
                                // and other keys return false so they keep propagating.
                                when (event.key) {
                                    Key.DirectionUp -> {
                                        offset.value = Offset(offset.value.x, offset.value.y - 100)
                                        true
                                    }
                                    Key.DirectionDown -> {
                                        offset.value = Offset(offset.value.x, offset.value.y + 100)
                                        true
                                    }
                                    Key.DirectionLeft -> {
                                        offset.value = Offset(offset.value.x - 100, offset.value.y)
                                        true
                                    }
                                    Key.DirectionRight -> {
                                        offset.value = Offset(offset.value.x + 100, offset.value.y)
                                        true
                                    }
                                    else -> false
                                }
                            }
                        }
                        .focusable()){
                        // The clip comes before the scaling layer in the modifier chain, so the
                        // zoomed image is cut to this page's rounded bounds.
                        PDPImageComponent(
                            imageUrl = images[page],
                            contentDescription = null,
                            modifier = Modifier.align(Alignment.Center))
                    }
                }
                // As a later child of the same Box, this row is drawn over the bottom of the
                // pager.
                Row (
                    modifier = Modifier
                        .align(
                            alignment = Alignment.BottomCenter
                        )
                        .fillMaxWidth()
                        .padding(
                            bottom = 16.dp
                        )
                ){
                    // Keeps its layout space at alpha 0; only its opacity follows the hint
                    // animation.
                    BorderedTextComponent(
                        text = stringResource(R.string.InventoryOnHand_Pinch_To_Zoom),
                        modifier = Modifier
                            .wrapContentWidth()
                            .alpha(alpha)
                    )

                    // The zoom readout and buttons follow the hint in the row, with 16 dp of end
                    // padding.
                    Column (
                        modifier = Modifier
                            .padding(end = 16.dp)){
                        /*Zoom info text component*/
                        ZoomTextview(scale = zoomLevel.floatValue)
                        Spacer(modifier = Modifier
                            .height(16.dp))
                        /*Zoom in icon and action*/
                        CircularIconButton(
                            modifier = Modifier
                                .semantics {
                                    // The pan actions are attached to the zoom buttons' semantics,
                                    // so a screen-reader user on either button can move the image
                                    // in 100 px steps without gestures; each returns true to
                                    // report it was handled.
                                    this.customActions = customActions
                                    contentDescription = zoomInContDesc
                                },
                            onButtonClick = {
                                updateZoom(increase = true)
                            },
                            resourceID = painterResource(id = R.drawable.ic_ioh_zoom)
                        )
                        Spacer(modifier = Modifier
                            .height(16.dp))
                        /*Zoom out icon and action*/
                        CircularIconButton(
                            modifier = Modifier
                                .semantics {
                                    // Carries the same four pan actions as the zoom-in button, so
                                    // they can be reached from either button.
                                    this.customActions = customActions
                                    contentDescription = zoomOutContDesc
                                },
                            onButtonClick = {
                                updateZoom(increase = false)
                            },
                            resourceID = painterResource(id = R.drawable.ic_ioh_zoom_minus)
                        )
                    }
                }
            }
        }
        // Declared last in the outer Box so it is drawn above everything, in the top-end corner
        // with 16 dp padding.
        CircularIconButton(
            modifier = Modifier
                .padding(16.dp)
                .align(alignment = Alignment.TopEnd)
                .semantics {
                    contentDescription = closeContDesc
                },
            onButtonClick = {
              onClose()
            },
            resourceID = painterResource(id = R.drawable.ic_ioh_zoom_close),
        )
    }
}
