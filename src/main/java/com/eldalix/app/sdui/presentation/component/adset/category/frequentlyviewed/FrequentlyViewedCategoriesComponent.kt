/*
 * Shows a list of category tiles as a paged carousel, with an optional heading above it.
 * CategorySetComponentHelper splits the tiles into pages and reports a row count and the grouped
 * lists through a callback, which stores both in remembered state. AutoSlidingCarousel then draws
 * each page with CategoryGridView, which passes every tile through GridItem into
 * CategorySetComponent for the circular image and the title. A heading click either opens an
 * external-site warning dialog, controlled by one remembered boolean, or reports a see-all event.
 * Tile clicks go through onCategoryClick, which reports only tiles that have a catURL.
 */
package com.eldalix.app.sdui.presentation.component.adset.category.frequentlyviewed

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowColumn
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.presentation.SDUIComponentTypeEnum
import com.eldalix.app.sdui.presentation.component.adset.carousel.AutoSlidingCarousel
import com.eldalix.app.sdui.presentation.component.adset.carousel.CarouselScope
import com.eldalix.app.sdui.presentation.component.adset.category.CategorySetComponentHelper
import com.eldalix.app.sdui.presentation.component.header.HeadingComponent
import com.eldalix.app.sdui.presentation.component.header.isDisplayHeadingComponent
import com.eldalix.app.sdui.presentation.model.adset.frequentlyviewed.FrequentlyViewedCategoriesComponentModel
import com.eldalix.app.sdui.presentation.model.adset.frequentlyviewed.FrequentlyViewedCategoryTileModel
import com.eldalix.app.sdui.util.NativeHomeExternalSiteWarningDialog
import com.eldalix.app.sdui.util.getTextSize
import com.eldalix.app.sdui.util.isLandscape
import com.eldalix.app.sdui.util.isLargerViewport
import com.eldalix.app.sdui.util.isSmallerViewPort

const val TEST_TAG_FREQUENTLY_VIEWED_CATEGORIES_COMPONENT = "frequently-viewed-category-component"

@Composable
fun FrequentlyViewedCategoriesComponent(
	modifier: Modifier = Modifier,
	model: FrequentlyViewedCategoriesComponentModel?,
	onUiClickHandler: ((SDUIComponentTypeEnum, SdUiComponentType) -> Unit),
	featureFlagHandler: FeatureFlagHandler,
	isNavigatedToWebView: MutableState<Boolean>,
	accessibilityManager: AccessibilityManager,
) {
	// Starts at 0 and holds the rowCount most recently passed to the helper callback. It is given
	// to the carousel as itemCount, so the carousel's page count follows whatever the helper
	// reports.
	var itemsPerPage = remember {
		mutableIntStateOf(0)
	}
	// Each inner list is the set of tiles for one carousel page; the carousel page index selects
	// an entry from this list.
	var groupedCategoryList = remember {
		mutableStateOf<List<List<FrequentlyViewedCategoryTileModel>>>(emptyList())
	}
	val categories = model?.categories
	val enableTwoRowDisplay = model?.adSetRotatingOptions?.enableTwoRowDisplay ?: false
	// The callback writes both state holders. Compose state reads then recompose the carousel and
	// the grid whenever the helper reports new values.
	CategorySetComponentHelper(
		list = categories,
		isDoubleRow = enableTwoRowDisplay
	) { rowCount, grpList ->
		itemsPerPage.intValue = rowCount
		groupedCategoryList.value = grpList
	}

	val externalAlertDialogState = remember {
		mutableStateOf(false)
	}

	// The dialog exists only while this flag is true. Both the cancel and confirm callbacks set it
	// back to false, so the dialog closes either way.
	if (externalAlertDialogState.value) {
		val context = LocalContext.current
		NativeHomeExternalSiteWarningDialog(
			onCancelRequest = {
				externalAlertDialogState.value = false
			}, onConfirmation = {

				val linkUrl = model?.productMultiItemHeadingComponentData?.navigationUrl
				if (linkUrl != null) {
					// The heading's navigationUrl is opened as an ACTION_VIEW intent. If
					// navigationUrl is null, confirming only closes the dialog.
					val intent = Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl))
					val currentActivityName = context.packageManager
					// startActivity throws ActivityNotFoundException when no activity can handle
					// the intent, so the launch happens only if resolveActivity finds a handler.
					if (intent.resolveActivity(currentActivityName) != null) {
						context.startActivity(intent)
					}
				}
				externalAlertDialogState.value = false
			})
	}

	// This Column and its bottom padding and test tag are composed even when there is nothing to
	// show. An empty or null model still takes up the bottom spacer.
	Column(
		modifier = modifier
			.fillMaxWidth()
			.wrapContentHeight()
			.padding(bottom = dimensionResource(id = R.dimen.ad_set_category_bottom_spacer_size))
			.testTag(TEST_TAG_FREQUENTLY_VIEWED_CATEGORIES_COMPONENT)
	) {
		// The heading and the carousel are drawn only when the model exists and has at least one
		// category.
		if (model != null && !model.categories.isNullOrEmpty()) {
			if (model.productMultiItemHeadingComponentData.isDisplayHeadingComponent()) {
				HeadingComponent(data = model.productMultiItemHeadingComponentData) {
					// The click argument must be non-null before anything happens. An
					// external-site heading then shows the warning dialog instead of reporting the
					// see-all event.
					it?.let {
						val isExternalSite = model.productMultiItemHeadingComponentData?.isExternalSite
						if (isExternalSite == true) {
							externalAlertDialogState.value = true
						} else {
							onUiClickHandler(
								SDUIComponentTypeEnum.FrequentlyViewedCategoriesSeeAll,
								model
							)
						}

					}

				}
			}
			if (categories.let { it?.size ?: 0 } > 0) {
				val isParentFocusEnabled = mutableStateOf("")
				AutoSlidingCarousel(
					arrowsVisible = true,
					itemCount = itemsPerPage.intValue,
					accessibilityManager = accessibilityManager,
					isAutoPlayPaused = true,
					bottomNavigationBar = remember { mutableStateOf<String?>(null) },
					featureFlagHandler = featureFlagHandler,
					isNavigatedToWebView = isNavigatedToWebView
				) {
					// Falls back to page 0 whenever the carousel index is past the grouped list.
					// For example, if itemCount is 4 but there are only 3 groups, index 3 shows
					// the first group again.
					val index = if (this.index < groupedCategoryList.value.size) this.index else 0
					CategoryGridView(this, groupedCategoryList.value[index], onUiClickHandler)
				}
			}
		}
	}
}

@Composable
fun CategoryGridView(
	scope: CarouselScope,
	list: List<FrequentlyViewedCategoryTileModel>?,
	onUiClickHandler: ((SDUIComponentTypeEnum, SdUiComponentType) -> Unit)
) {
	// A null or empty page composes nothing, so the carousel shows an empty slot for it.
	if (!list.isNullOrEmpty()) {
		FlowColumn(
			modifier = Modifier
				.padding(bottom = 16.dp),
			horizontalArrangement = Arrangement.Center
		) {
			// Tiles wrap into rows that are centred horizontally, with 16dp between rows.
			FlowRow(
				modifier = Modifier
					.padding(top = 16.dp, bottom = 16.dp)
					.fillMaxWidth()
					.align(Alignment.CenterHorizontally),
				horizontalArrangement = Arrangement.Center,
				verticalArrangement = Arrangement.spacedBy(16.dp)
			) {
				// Only the first tile on each page gets the focus requester created by the
				// carousel scope. Every other tile gets a plain Modifier.
				list.forEachIndexed { index, tile ->
					val modifier = if (index == 0) {
						Modifier.focusRequester(scope.createFocusRequester())
					} else
						Modifier
					GridItem(modifier, tile, onUiClickHandler)
				}
			}
		}
	}
}

@Composable
fun GridItem(
	modifier: Modifier, category: FrequentlyViewedCategoryTileModel,
	onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType) -> Unit,
) {
	Column(
		modifier = modifier
			.wrapContentHeight()
			.absolutePadding(
				left = 16.dp,
				top = 16.dp,
				right = 16.dp,
				bottom = 0.dp
			), horizontalAlignment = Alignment.CenterHorizontally,
	) {
		val title = category.tileTitle
		// A tile with a null or empty title shows no image or text, only the padded empty column.
		if (title != null && title.length > 0) {
			CategorySetComponent(category, onUiClickHandler)
		}
	}
}

const val TEST_TAG_CIRCULAR_IMAGE_COMPONENT = "circular-image-component"

@Composable
fun CategorySetComponent(
	category: FrequentlyViewedCategoryTileModel,
	onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType) -> Unit,
) {
	// Remembered as 1 and never written in this function. From this call site, circleDimenSize
	// therefore always skips its two-row landscape branch and chooses by viewport alone.
	val rowCount by remember {
		mutableIntStateOf(1)
	}

	// The same size is used for the circle's width, its height and the width of the title, so long
	// titles wrap to the circle's width.
	val circleSize = circleDimenSize(rowCount, LocalConfiguration.current)

	CircularImageComponent(
		category, onUiClickHandler,
		Modifier
			.width(circleSize)
			.height(circleSize)
	)
	// The title is clickable as well as the image, and both go through onCategoryClick, so each
	// reports the same event.
	category.tileTitle?.let {
		Text(
			text = it,
			modifier = Modifier
				.padding(top = dimensionResource(id = R.dimen.dimen_size_10dp))
				.width(circleSize)
				.wrapContentHeight()
				.clickable { onCategoryClick(category, onUiClickHandler) },
			color = PalletColor.gray20,
			fontSize = getTextSize(12, 16, LocalConfiguration.current),
			fontWeight = PalletFontWeight.regular,
			fontFamily = LocalCostcoTypography.current.fontFamily,
			textAlign = TextAlign.Center,
			lineHeight = 1.5.em
		)
	}
}

@Composable
private fun circleDimenSize(rowCount: Int, configuration: Configuration): Dp {
	// The checks run in order and the first match wins. Two-row landscape takes priority, then the
	// larger viewport, then the smaller one, with the default circle size last. For example,
	// rowCount 1 on a larger viewport gives 144dp.
	return if (rowCount == 2 && isLandscape(configuration)) {
		dimensionResource(id = R.dimen.dimen_size_126dp)
	} else if (isLargerViewport(configuration)) {
		dimensionResource(id = R.dimen.dimen_size_144dp)
	} else if (isSmallerViewPort(configuration)) {
		dimensionResource(id = R.dimen.ad_set_category_smaller_view_circle_size)
	} else {
		dimensionResource(id = R.dimen.ad_set_category_circle_size)
	}

}

private fun onCategoryClick(
	model: FrequentlyViewedCategoryTileModel?,
	onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType) -> Unit
) {
	// A null tile, or one without a catURL, ignores the click, so the handler only receives tiles
	// that have a destination.
	if (model?.catURL != null) {
		onUiClickHandler(SDUIComponentTypeEnum.FrequentlyViewedCategories, model)
	}

}

@Composable
fun CircularImageComponent(
	model: FrequentlyViewedCategoryTileModel,
	onUiClickHandler: (SDUIComponentTypeEnum, SdUiComponentType) -> Unit,
	modifier: Modifier = Modifier
) {
	// The placeholder and the error painter both use the GrayPush colour, so an image that is
	// loading or failed looks the same. Crop fills the circle, and clip keeps the image inside the
	// bordered circular background. A null contentDescription means accessibility services skip
	// the image.
	AsyncImage(
		model = ImageRequest.Builder(LocalContext.current).data(model.tileImgSrc)
			.placeholder(R.color.GrayPush)
			.build(),
		contentDescription = null,
		modifier = modifier
			.border(
				width = 1.dp,
				color = PalletColor.gray90, shape = CircleShape
			)
			.background(Color(238, 238, 238), CircleShape).clip(CircleShape)
			.clickable { onCategoryClick(model, onUiClickHandler) }
			.testTag(TEST_TAG_CIRCULAR_IMAGE_COMPONENT),
		error = rememberAsyncImagePainter(ImageRequest.Builder(LocalContext.current).data(R.color.GrayPush).build()),
		onError = {

		},
		contentScale = ContentScale.Crop,
	)
}
