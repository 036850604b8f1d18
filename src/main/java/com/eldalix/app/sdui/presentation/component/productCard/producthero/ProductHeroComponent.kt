/*
 * Renders a product's hero media as a horizontal pager of images and videos for the selected color
 * variant. When that variant has no assets, it shows a single placeholder instead. The composable
 * takes the variant and its asset list from the gallery model, passes the first asset's URL to its
 * caller, and returns the pager to page 0 whenever the color index changes. A nested-scroll
 * connection and the page click handler share saveable flags, so the hero-image analytics event
 * fires at most once while that state is kept. Shift+arrow keys and accessibility custom actions
 * page through the assets, and touch swiping is turned off while touch exploration is on.
 */
package com.eldalix.app.sdui.presentation.component.productCard.producthero

import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Velocity
import androidx.core.content.ContextCompat
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.Translations.PDPKeys
import com.eldalix.app.sdui.Translations.PDPLocalizedStringProvider
import com.eldalix.app.sdui.analytics.ProductDetailsPageServiceLocator
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AssetModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.AssetModelType
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ImageGalleryComponentModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.ImageVariantModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.isUrlExpired
import com.eldalix.app.sdui.presentation.model.productdetailpage.productCard.selectedColorIndex
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_2
import com.eldalix.app.ui.theme.dp_24
import com.eldalix.app.ui.theme.dp_375
import com.eldalix.app.ui.theme.sp_14
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
@Composable
fun ProductHeroComponent(
	imageGalleryComponentModel: ImageGalleryComponentModel,
	@Suppress("UNUSED_PARAMETER") index: Int,
	navigateToProductImageGalleryLightBoxComponent: (Int) -> Unit,
	notifyProductImageChange: (imageUrl: String) -> Unit,
	productId: String
) {
	// The provider may return no instance. In that case every label lookup below falls back to its
	// string resource.
	val localizedStringMap = PDPLocalizedStringProvider.getInstance()?.getLocalizedStrings()
	// The index comes from the model's own selection. getOrNull on the next line turns an
	// out-of-range index, or a missing variant list, into a null variant.
	val colorIndex = imageGalleryComponentModel.selectedColorIndex()
	val selectedVariant = imageGalleryComponentModel.imageVariantList?.getOrNull(colorIndex)

	// A missing title becomes empty text, so the spoken page descriptions end with the page
	// numbers alone.
	val productTitle = imageGalleryComponentModel.title ?: ""
	val assetModelList = selectedVariant?.assetModelList
	// The page count follows the variant's asset list. A variant with two assets gives 2 pages,
	// and a null variant or null list gives 0, which selects the placeholder branch.
	val numberOfPagesValue = assetModelList?.size ?: 0
	val defaultImageUrl = assetModelList?.getOrNull(0)?.url ?: ""

	// Keyed on the URL, so the callback runs again only when the first asset changes, for example
	// after a color switch. An empty URL is never reported.
	LaunchedEffect(defaultImageUrl) {
		if (defaultImageUrl.isNotEmpty()) {
			notifyProductImageChange(defaultImageUrl)
		}
	}

	// The count is passed as a lambda, so the pager reads the latest value instead of the one
	// captured on first composition.
	val pagerState = rememberPagerState(pageCount = { numberOfPagesValue })
	// Remembered so the service locator is asked once for as long as this composable stays in the
	// composition.
	val productDetailPageAnalytics = remember { ProductDetailsPageServiceLocator.getProductDetailPageAnalytics() }
	// This flag gates only the drag path. hasImageClicked, declared below, is shared with the
	// click handler, so either path blocks the other from reporting again.
	val hasInteracted = rememberSaveable { mutableStateOf(false) }
	// The localized value is cast with as?, so a missing or non-String entry falls back to the
	// bundled resource.
	val nextProductLabel = localizedStringMap?.get(PDPKeys.NEXTPRODUCTPREVIEW) as? String
		?: stringResource(R.string.accessibility_action_next_product)
	val previousProductLabel = localizedStringMap?.get(PDPKeys.PREVIOUSPRODUCTPREVIEW) as? String
		?: stringResource(R.string.accessibility_action_previous_product)
	val coroutineScope = rememberCoroutineScope()
	// True while touch exploration is on. It is read below to block swipe gestures and to hide the
	// page counter.
	val talkBackEnabled = rememberTalkBackEnabled()
	val hasImageClicked = rememberSaveable { mutableStateOf(false) }

	// The first drag on the hero counts as an image interaction for analytics.
	val nestedScrollConnection = remember {
		object : NestedScrollConnection {
			/**
			 * Only reads and sets flags and never consumes scroll. Returning Offset.Zero leaves
			 * the whole drag for the pager.
			 */
			override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
				// Only user drags count. Flings and programmatic page changes never trigger the
				// analytics event.
				if (source == NestedScrollSource.Drag) {
					if (!hasInteracted.value && !hasImageClicked.value) {
						hasImageClicked.value = true
						productDetailPageAnalytics.reportProductHeroImageClickEvent(productId)
						hasInteracted.value = true
					}
				}
				return Offset.Zero
			}

			/**
			 * The remaining overrides call the default implementations, so this connection never
			 * alters post-scroll or fling handling.
			 */
			override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset = super.onPostScroll(consumed, available, source)

			override suspend fun onPreFling(available: Velocity): Velocity = super.onPreFling(available)

			override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity = super.onPostFling(consumed, available)
		}
	}

	// Keyed on the color index, so choosing another variant always opens on its first asset.
	LaunchedEffect(colorIndex) {
		pagerState.scrollToPage(0)
	}

	// The connection sits on the outer Box so that it receives the scroll deltas produced by the
	// pager nested inside it.
	Box(
		modifier = Modifier.nestedScroll(nestedScrollConnection),
		contentAlignment = Alignment.TopStart
	) {
		// With no assets, the hero shows a fixed-height placeholder and no pager, no counter and
		// no key handling.
		if (numberOfPagesValue == 0) {
			Box(
				modifier = Modifier
					.fillMaxWidth()
					.height(dp_375),
				contentAlignment = Alignment.Center,
			) {
				Image(
					painter = painterResource(com.eldalix.app.sdui.R.drawable.image_placeholder),
					contentDescription = null,
					modifier = Modifier.fillMaxSize(),
					contentScale = ContentScale.Fit,
				)
			}
		} else {
			Column(
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start
			) {
				// The pager is a traversal group, so accessibility services move through a page's
				// contents together. Swiping is disabled when talkBackEnabled is true, which
				// leaves the key handler and the custom actions as the ways to change pages.
				HorizontalPager(
					state = pagerState,
					modifier = Modifier
						.fillMaxWidth()
						.semantics(mergeDescendants = false) {
							isTraversalGroup = true
						}
						.onKeyEvent { keyEvent ->
							if (keyEvent.type == KeyEventType.KeyDown && keyEvent.isShiftPressed && keyEvent.key == Key.DirectionLeft) {
								// The bound check uses currentPage, but the target is taken from
								// settledPage. The key event returns true even at the first or
								// last page, so the key press is consumed there without a page
								// change.
								if (pagerState.currentPage > 0) {
									coroutineScope.launch {
										pagerState.animateScrollToPage(pagerState.settledPage - 1)
									}
								}
								true
							} else if (keyEvent.type == KeyEventType.KeyDown && keyEvent.isShiftPressed && keyEvent.key == Key.DirectionRight) {
								// For example, with 3 pages, Shift+Right on page 2 is the upper
								// bound (2 is not less than 2), so it only consumes the key.
								if (pagerState.currentPage < numberOfPagesValue - 1) {
									coroutineScope.launch {
										pagerState.animateScrollToPage(pagerState.settledPage + 1)
									}
								}
								true
							} else false

						},
					userScrollEnabled = !talkBackEnabled
				) { page ->
					Box(
						modifier = Modifier
							.fillMaxWidth()
							.height(dp_375)
							.clickable {
								// The asset is looked up again for the clicked page. Only IMAGE
								// assets respond to this click, and the lightbox receives
								// settledPage, not the page lambda's index.
								val clickedAsset = selectedVariant?.assetModelList?.getOrNull(page)
								if (clickedAsset?.type == AssetModelType.IMAGE) {
									navigateToProductImageGalleryLightBoxComponent(pagerState.settledPage)
									// The shared flag is checked here, so a click after a reported
									// drag, or a second click, reports nothing.
									if (!hasImageClicked.value) {
										hasImageClicked.value = true
										productDetailPageAnalytics.reportProductHeroImageClickEvent(productId)
									}
								}
							},
						contentAlignment = Alignment.TopStart
					) {
						// An asset without a URL renders an empty, still clickable box.
						val asset = selectedVariant?.assetModelList?.getOrNull(page)
						val assetUrl = asset?.url
						if (asset != null && assetUrl != null) {
							if (asset.type == AssetModelType.IMAGE) {
								// Resolved per page, with the bundled string as the fallback
								// label.
								val enlargeProductPreview = localizedStringMap?.get(PDPKeys.ENLARGEPRODUCTPREVIEW) as? String
									?: stringResource(R.string.enlarge_product_preview)
								// An expired URL is replaced by the placeholder drawable before
								// the request is built, so no network load is attempted for it.
								SubcomposeAsyncImage(
									model = ImageRequest.Builder(LocalContext.current)
										.data(if (isUrlExpired(assetUrl)) com.eldalix.app.sdui.R.drawable.image_placeholder else assetUrl)
										.crossfade(true)
										.build(),
									contentDescription = null,
									modifier = Modifier
										.align(Alignment.Center)
										.fillMaxSize()
										.semantics(mergeDescendants = false) {
											// For example, the second of three images for a
											// product titled Lamp reads as the enlarge label
											// followed by "2 of 3 Lamp".
											contentDescription = "$enlargeProductPreview ${page + 1} of $numberOfPagesValue $productTitle"
											role = Role.Button
											// The list is built from currentPage when the
											// semantics are computed. Each action checks the bound
											// again when invoked, because the page may have moved
											// since then.
											customActions = buildList {
												if (pagerState.currentPage > 0) {
													add(
														CustomAccessibilityAction(
															label = previousProductLabel,
															action = {
																if (pagerState.currentPage > 0) {
																	coroutineScope.launch {
																		pagerState.animateScrollToPage(pagerState.settledPage - 1)
																	}
																	true
																} else {
																	false
																}
															}
														)
													)
												}
												if (pagerState.currentPage < numberOfPagesValue - 1) {
													add(
														CustomAccessibilityAction(
															label = nextProductLabel,
															action = {
																if (pagerState.currentPage < numberOfPagesValue - 1) {
																	coroutineScope.launch {
																		pagerState.animateScrollToPage(pagerState.settledPage + 1)
																	}
																	true
																} else {
																	false
																}
															}
														)
													)
												}
											}
										}
										.focusable(),
									loading = {
										Box(
											modifier = Modifier.fillMaxSize(),
											contentAlignment = Alignment.Center
										) {
											// Shown while the image request is still in progress.
											CircularProgressIndicator(color = PalletColor.gray200)
										}
									},
									error = {
										Box(
											modifier = Modifier.fillMaxSize(),
											contentAlignment = Alignment.Center
										) {
											// A failed load shows the same placeholder as the
											// empty-asset branch.
											Image(
												painter = painterResource(R.drawable.image_placeholder),
												contentDescription = null,
												modifier = Modifier.fillMaxSize(),
												contentScale = ContentScale.Fit
											)
										}
									},
									contentScale = ContentScale.Fit
								)
							} else {
								// This label may be null. The description below then begins
								// directly with the page position.
								val playVideoText: String? = localizedStringMap?.get(PDPKeys.PLAYPRODUCTVIDEO) as? String
								ProductHeroVideoComponent(
									modifier = Modifier
										.align(Alignment.Center)
										.semantics(mergeDescendants = false) {
											// For example, the first of two assets with the label
											// present reads as the label, then ", 1 of 2", then
											// the title.
											contentDescription = if (playVideoText != null) "$playVideoText, ${page + 1} of $numberOfPagesValue $productTitle" else "${page + 1} of $numberOfPagesValue $productTitle"
											role = Role.Button
											customActions = buildList {
												if (pagerState.currentPage > 0) {
													add(CustomAccessibilityAction(label = previousProductLabel, action = {
														if (pagerState.currentPage > 0) {
															coroutineScope.launch {
																pagerState.animateScrollToPage(pagerState.settledPage - 1)
															}
															true
														} else {
															false
														}
													}))
												}
												if (pagerState.currentPage < numberOfPagesValue - 1) {
													add(CustomAccessibilityAction(label = nextProductLabel, action = {
														if (pagerState.currentPage < numberOfPagesValue - 1) {
															coroutineScope.launch {
																pagerState.animateScrollToPage(pagerState.settledPage + 1)
															}
															true
														} else {
															false
														}
													}))
												}
											}
										}
										.focusable(),
									videoUrl = assetUrl,
									ccText = asset.ccUrl ?: "",
									page
								) { playAnalytics ->
									if (playAnalytics) {
										// The video component reports a boolean for each play
										// callback, and only true produces a video click event.
										productDetailPageAnalytics.reportVideoClickEvent(productId)
									}
								}
							}
						}
					}
				}
			}
			// The counter appears only for two or more pages. For example, settledPage 0 of 3
			// shows "1/3".
			if (numberOfPagesValue > 1) {
				Row(
					modifier = Modifier
						.padding(end = dp_16, bottom = dp_16)
						.align(alignment = Alignment.BottomEnd)
						.background(PalletColor.gray50, shape = RoundedCornerShape(dp_24)),
					horizontalArrangement = Arrangement.Start,
					verticalAlignment = Alignment.Top,
				) {
					Text(
						text = "${pagerState.settledPage + 1}/$numberOfPagesValue",
						modifier = Modifier
							.padding(horizontal = dp_12, vertical = dp_2)
							.semantics(mergeDescendants = false) {
								// The counter is hidden from accessibility services when touch
								// exploration is on, because each page's description already
								// states its position.
								if (talkBackEnabled) invisibleToUser()
							},
						color = PalletColor.white,
						fontSize = sp_14,
						fontWeight = PalletFontWeight.regular,
						fontFamily = LocalCostcoTypography.current.fontFamily
					)
				}
			}
		}
	}
}

/**
 * The preview uses two color variants. The first has two images, which is enough for the counter
 * to appear.
 */
@Preview(showBackground = true)
@Composable
fun ProductHeroComponentPreview() {
	val sampleModel = ImageGalleryComponentModel(
		imageVariantList = listOf(
			ImageVariantModel(
				colorName = "White",
				colorThumbnail = "https://example.com/thumbnails/white.png",
				assetModelList = listOf(
					AssetModel(
						type = AssetModelType.IMAGE,
						url = "https://example.com/images/white1.png",
						thumbNail = "https://example.com/thumbnails/white1.png"
					),
					AssetModel(
						type = AssetModelType.IMAGE,
						url = "https://example.com/images/white2.png",
						thumbNail = "https://example.com/thumbnails/white2.png"
					)
				)
			),
			ImageVariantModel(
				colorName = "Black",
				colorThumbnail = "https://example.com/thumbnails/black.png",
				assetModelList = listOf(
					AssetModel(
						type = AssetModelType.IMAGE,
						url = "https://example.com/images/black1.png",
						thumbNail = "https://example.com/thumbnails/black1.png"
					)
				)
			)
		)
	)
	// Wrapped in MaterialTheme so the composable's Material components render in the preview.
	MaterialTheme {
		ProductHeroComponent(
			imageGalleryComponentModel = sampleModel,
			index = 0,
			navigateToProductImageGalleryLightBoxComponent = {},
			notifyProductImageChange = {},
			productId = ""
		)
	}
}

/**
 * Returns whether touch exploration is enabled and recomposes its callers when that changes. The
 * state starts from the current system value and is then updated by a listener. If the system
 * service is unavailable, the result stays false.
 */
@Composable
fun rememberTalkBackEnabled(): Boolean {
	val context = LocalContext.current
	// The manager is fetched once with the Context seen on first composition.
	val accessibilityManager = remember {
		ContextCompat.getSystemService(context, AccessibilityManager::class.java)
	}
	val isEnabled = remember {
		mutableStateOf(
			accessibilityManager?.isTouchExplorationEnabled == true
		)
	}
	// Keyed on the manager, so the listener is registered once per manager instance. onDispose
	// removes the same listener object that was added.
	DisposableEffect(accessibilityManager) {
		val listener = AccessibilityManager.TouchExplorationStateChangeListener { enabled ->
			isEnabled.value = enabled
		}
		accessibilityManager?.addTouchExplorationStateChangeListener(listener)
		onDispose {
			accessibilityManager?.removeTouchExplorationStateChangeListener(listener)
		}
	}
	return isEnabled.value
}
