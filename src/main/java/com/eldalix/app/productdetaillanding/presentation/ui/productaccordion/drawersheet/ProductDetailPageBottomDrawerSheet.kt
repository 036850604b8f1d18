package com.eldalix.app.productdetaillanding.presentation.ui.productaccordion.drawersheet

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import com.eldalix.app.pallet.designtokens.base.PalletColor
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.productdetaillanding.R
import com.eldalix.app.productdetaillanding.presentation.ui.productaccordion.ProductAccordionFSA
import com.eldalix.app.productdetaillanding.presentation.ui.productaccordion.ProductAccordionSpecifications
import com.eldalix.app.sdui.Translations.PDPKeys
import com.eldalix.app.sdui.Translations.PDPLocalizedStringProvider
import com.eldalix.app.sdui.analytics.ProductDetailsPageServiceLocator
import com.eldalix.app.sdui.contentstack.model.common.FeatureFlagHandler
import com.eldalix.app.sdui.contentstack.model.common.ProductAccordionFactsModel
import com.eldalix.app.sdui.contentstack.model.common.SdUiComponentType
import com.eldalix.app.sdui.markdown.MarkdownTextComponent
import com.eldalix.app.sdui.presentation.NativeComponentBeaconHandler
import com.eldalix.app.sdui.presentation.model.OnUiClickEvent
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.DeliveryServices
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.ProductAccordionId
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.ProductAccordionShippingAndReturnsModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.ProductDetailsAccordionModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.ProductDrugFactsModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.ProductFSAEligibleModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.ProductManualGuideModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.SpecificationsModel
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.WarrantyDeliveryServiceModel
import com.eldalix.app.sdui.util.SectionSpacer
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.theme.sp_18
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

// Logic extracted from Composable lambda.
internal val bottomDrawerCloseIcon: @Composable (() -> Unit) = {
    Icon(
        contentDescription = "Close",
        imageVector = Icons.Default.Close,
        tint = PalletColor.white
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductDetailPageBottomDrawerSheet(
    navController: NavController,
    showSheet: Boolean,
    title: String,
    productPricingCardMessage: String,
    productTermsAndConditionMessage: String,
    productAccordionDetails: Map<String, SdUiComponentType?>,
    navigateToWebView: (String) -> Unit,
    productId: String,
    onDismiss: () -> Unit,
    onUiClickEventState: MutableStateFlow<OnUiClickEvent>,
    isUserSignedIn: State<Boolean>,
    featureFlagHandler: FeatureFlagHandler,
    beaconHelperImpl: NativeComponentBeaconHandler
) {
    val systemUiController = rememberSystemUiController()
    val configuration = LocalConfiguration.current
    val scope = rememberCoroutineScope()
    // The provider or its strings may be null. Every lookup below then falls back to a bundled
    // string resource or an enum title.
    val localizedStringsOfPDP =
        PDPLocalizedStringProvider.getInstance()?.getLocalizedStrings()
    // This may be null for a title it does not recognise. A null id gives no header and falls to
    // the else branch below.
    val productAccordionId =
        ProductAccordionId.accordionIdentifier(title)
    val orientation = configuration.orientation
    // Sheet state is recreated whenever the orientation changes
    key(orientation) {
        // Created inside key(orientation), so this state and shouldRenderSheet reset on each
        // rotation. skipPartiallyExpanded opens the sheet straight to fully expanded, with no
        // half-height stop.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        var shouldRenderSheet by remember { mutableStateOf(false) }

        // The show path sets the render flag first so the ModalBottomSheet enters composition,
        // then waits 50 ms before show() starts the expand animation on it. The hide path does the
        // reverse: it waits for the hide animation to finish and only then removes the sheet from
        // composition. Inside key(orientation) this effect restarts on rotation with fresh state,
        // so a sheet that is open when the device rotates is shown again.
        LaunchedEffect(showSheet) {
            if (showSheet) {
                shouldRenderSheet = true
                delay(50)
                sheetState.show()
            } else {
                sheetState.hide()
                shouldRenderSheet = false
            }
        }

        // The navigation bar is hidden only in portrait while the sheet is shown. In landscape it
        // is always kept visible. The effect is keyed on orientation so a rotation re-applies the
        // rule.
        LaunchedEffect(showSheet, orientation) {
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                systemUiController.isNavigationBarVisible = showSheet.not()
            } else {
                systemUiController.isNavigationBarVisible = true
            }
        }

        // This is the single close path for the scrim, the close button and link navigation. It
        // waits for the hide animation before calling onDismiss. It is launched in scope, so
        // callers do not suspend.
        val dismissSheet: () -> Unit = {
            scope.launch {
                // The sheet may already be hidden, for example after a swipe, so hide() is skipped
                // then. onDismiss still always runs.
                if (sheetState.isVisible) sheetState.hide()
                onDismiss()
            }
        }

        val availableHeight = configuration.screenHeightDp.dp
        // The content is capped at 90% of the screen height, for example 800dp gives 720dp, so
        // some scrim stays visible above the sheet.
        val maxSheetHeight = availableHeight * 0.9f

        // Remembered per key scope, so a new instance is fetched after rotation.
        val analytics = remember { ProductDetailsPageServiceLocator.getProductDetailPageAnalytics() }
        val firstFocusRequester = remember { FocusRequester() }

        if (shouldRenderSheet) {
            // dragHandle is null and the window insets are zero, so the sheet has no handle and
            // starts at its top edge. The bottom inset is applied by navigationBarsPadding on the
            // body Box instead. sheetMaxWidth Unspecified lets the sheet span the full width on
            // wide screens. Links opened from the body first navigate, then close the sheet
            // through dismissSheet.
            ModalBottomSheet(
                onDismissRequest = dismissSheet,
                modifier = Modifier
                    .fillMaxWidth(),
                sheetState = sheetState,
                sheetMaxWidth = Dp.Unspecified,
                shape = RoundedCornerShape(
                    topStart = dp_16,
                    topEnd = dp_16,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                ),
                containerColor = PalletColor.white,
                dragHandle = null,
                contentWindowInsets = { WindowInsets(left = 0.dp, top = 0.dp, right = 0.dp, bottom = 0.dp) },
                content = {
                    val navigateToWebViewFun : (String) -> Unit ={
                        url ->
                        navigateToWebView(url)
                        dismissSheet()
                    }
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(
                                max = maxSheetHeight
                            )
                            .semantics {
                                // Accessibility services announce this pane title when the sheet
                                // opens. The traversal group keeps the sheet's nodes read
                                // together.
                                paneTitle = "PDPBottomDrawerSheet"
                                isTraversalGroup = true
                            }
                            .clip(
                                RoundedCornerShape(
                                    topStart = dp_16,
                                    topEnd = dp_16,
                                    bottomStart = 0.dp,
                                    bottomEnd = 0.dp
                                )
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The header is only drawn when the id resolved and carries a title.
                        productAccordionId?.productAccordionTitle?.let { SheetHeader(
                            it,
                            dismissSheet,
                            focusRequester = firstFocusRequester
                        ) }

                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .navigationBarsPadding()
                                .padding(dp_16),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Each branch reads its model by a fixed map key and a safe cast. A
                            // missing key or a value of another type gives null, and then that
                            // branch renders an empty body and reports no analytics.
                            when (productAccordionId) {
                                // Analytics is reported only when the model is present. The
                                // accordion name prefers the localized string and falls back to
                                // the bundled resource.
                                ProductAccordionId.PRODUCT_DETAILS -> {
                                    (productAccordionDetails["product_details"] as? ProductDetailsAccordionModel)?.let { productDetailsModel ->
                                        val productDetailsName = localizedStringsOfPDP?.get(
                                            PDPKeys.PRODUCTDETAILS
                                        ) ?: stringResource(R.string.product_details)
                                        LaunchedEffect(productId) {
                                            analytics.reportProductDetailAccordionClickEvent(
                                                productId,
                                                productDetailsName
                                            )
                                        }
                                        ProductAccordionProductDetails(
                                            productDetailsAccordionModel = productDetailsModel,
                                            onUiClickEventState = onUiClickEventState,
                                            isUserSignedIn = isUserSignedIn,
                                            featureFlagHandler = featureFlagHandler,
                                            beaconHelperImpl = beaconHelperImpl,
                                            navigateToWebView = navigateToWebViewFun,
                                            navController = navController
                                        )
                                    }
                                }

                                // A null specifications list renders nothing. Null entries are
                                // dropped, so a list of only nulls still renders and reports, just
                                // with no rows.
                                ProductAccordionId.SPECIFICATIONS -> {
                                    (productAccordionDetails["specifications"] as? SpecificationsModel)?.let { specificationsModel ->
                                        specificationsModel.specifications?.filterNotNull()
                                            ?.let { specifications ->

                                                val specificationsName = localizedStringsOfPDP?.get(
                                                    PDPKeys.SPECIFICATIONS
                                                ) ?: stringResource(R.string.specifications)
                                                LaunchedEffect(productId) {
                                                    analytics.reportSpecificationAccordionClickEvent(
                                                        productId,
                                                        specificationsName
                                                    )
                                                }
                                                ProductAccordionSpecifications(
                                                    specifications = specifications
                                                )
                                            }
                                    }
                                }

                                // The inner drugFacts shadows the outer model. The fallback name
                                // here is the enum title, not a string resource.
                                ProductAccordionId.DRUG_FACTS -> {
                                    (productAccordionDetails["drug_facts"] as? ProductDrugFactsModel)?.let { drugFacts ->
                                        drugFacts.newDrugFacts?.let { drugFacts ->
                                            LaunchedEffect(productId) {
                                                analytics.reportAccordionClickEvent(
                                                    productId,
                                                    localizedStringsOfPDP?.get(
                                                        PDPKeys.DRUGFACTS
                                                    ) ?: ProductAccordionId.DRUG_FACTS.productAccordionTitle
                                                )
                                            }

                                            ProductAccordionDrugFacts(
                                                productDrugFacts =drugFacts
                                            )
                                        }
                                    }
                                }

                                // The name is always the enum title, never localized. The single
                                // model is wrapped in a list for ProductAccordionFacts.
                                ProductAccordionId.NUTRITION_FACTS -> {
                                    val factsModel =
                                        productAccordionDetails["nutritional_facts"] as? ProductAccordionFactsModel
                                    factsModel?.let {
                                        LaunchedEffect(productId) {
                                            analytics.reportAccordionClickEvent(
                                                productId,
                                                ProductAccordionId.NUTRITION_FACTS.productAccordionTitle
                                            )
                                        }
                                        ProductAccordionFacts(listOf(factsModel))
                                    }
                                }

                                // This works the same as the nutrition branch, with the
                                // supplement_facts key and title.
                                ProductAccordionId.SUPPLEMENT_FACTS -> {
                                    val factsModel =
                                        productAccordionDetails["supplement_facts"] as? ProductAccordionFactsModel
                                    factsModel?.let {
                                        LaunchedEffect(productId) {
                                            analytics.reportAccordionClickEvent(
                                                productId,
                                                ProductAccordionId.SUPPLEMENT_FACTS.productAccordionTitle
                                            )
                                        }
                                        ProductAccordionFacts(listOf(factsModel))
                                    }
                                }

                                // Unlike the other model branches, this one reports no analytics
                                // event.
                                ProductAccordionId.MANUALS_AND_GUIDES -> {
                                    val manualGuides =
                                        (productAccordionDetails["manuals_guides"] as? ProductManualGuideModel)?.ManualAndGuides
                                    manualGuides?.let {
                                        ProductAccordionManualGuides(
                                            manualGuides = it,
                                            navController = navController,
                                            navigateToWebView = navigateToWebViewFun
                                        )
                                    }
                                }

                                // Missing warranty or delivery data is replaced by an empty list
                                // or a default DeliveryServices, so the sheet still renders when
                                // only part of the data is present.
                                ProductAccordionId.WARRANTY_SERVICES -> {
                                    val warrantyDeliveryService =
                                        productAccordionDetails["warranty_services"] as? WarrantyDeliveryServiceModel
                                    warrantyDeliveryService?.let {
                                        val warrantyAndServicesName = localizedStringsOfPDP?.get(
                                            PDPKeys.WARRANTYANDSERVICES
                                        ) ?: stringResource(R.string.warranty_and_services)
                                        LaunchedEffect(productId) {
                                            analytics.reportWarrantyAndServicesAccordionClickEvent(
                                                productId,
                                                warrantyAndServicesName
                                            )
                                        }
                                        WarrantyAndServicesSheet(
                                            warrantyAndServicesData = warrantyDeliveryService.warrantyAndServicesData ?: emptyList(),
                                            deliveryServices = warrantyDeliveryService.newDeliveryServices
                                                ?: DeliveryServices(),
                                            navigateToWebView = navigateToWebViewFun,
                                            navController = navController,
                                            title = localizedStringsOfPDP?.get(
                                                PDPKeys.WARRANTYTITLE
                                            ) ?: stringResource(R.string.warranty_title)

                                        )
                                    }
                                }

                                // Both price ids show the same pricing message. Clicks and links
                                // inside it do nothing.
                                ProductAccordionId.ONLINE_PRICE,
                                ProductAccordionId.WAREHOUSE_PRICE -> {
                                    MarkdownTextComponent(
                                        modifier = Modifier.align(Alignment.Center),
                                        text = productPricingCardMessage,
                                        textSize = sp_16,
                                        textColor = Color.Black,
                                        onMarkdownTextComponentClicked = {},
                                        onLinkClicked = { _, _ -> }
                                    )
                                }

                                // The FSA body is shown only for an explicit true. A false or null
                                // value, or a missing model, leaves the body empty.
                                ProductAccordionId.FSA_ELIGIBLE -> {
                                    val fsaEligibleModel =
                                        productAccordionDetails["fsa_eligible"] as? ProductFSAEligibleModel
                                    if (fsaEligibleModel?.fsaEligible == true) {
                                        ProductAccordionFSA()
                                    }
                                }

                                ProductAccordionId.SHIPPING_AND_RETURNS -> {
                                    (productAccordionDetails["shipping_returns"] as? ProductAccordionShippingAndReturnsModel)?.let {
                                        // Only the details object is passed on, and analytics
                                        // fires only when it is non-null.
                                        it.details?.let {
                                            model ->
                                            val shippingAndReturnsName = localizedStringsOfPDP?.get(
                                                PDPKeys.SHIPPINGANDRETURNS
                                            ) ?: stringResource(R.string.shipping_and_returns)
                                            LaunchedEffect(productId) {
                                                analytics.reportShippingAndReturnsAccordionClickEvent(
                                                    productId,
                                                    shippingAndReturnsName
                                                )
                                            }
                                            ProductAccordionShippingAndReturns(
                                                list = model,
                                                navigateToWebView = navigateToWebViewFun,
                                                navController = navController
                                            )
                                        }
                                    }
                                }

                                ProductAccordionId.TERMS_AND_CONDITIONS -> {
                                    MarkdownTextComponent(
                                        modifier = Modifier.align(Alignment.Center),
                                        text = productTermsAndConditionMessage,
                                        textSize = sp_16,
                                        textColor = Color.Black,
                                        onMarkdownTextComponentClicked = {},
                                        onLinkClicked = { _, _ -> }
                                    )
                                }

                                else -> {
                                    // This covers a null id and any id not listed above.
                                    MarkdownTextComponent(
                                        modifier = Modifier.align(Alignment.Center),
                                        text = stringResource(R.string.no_data_available),
                                        textSize = sp_16,
                                        textColor = Color.Black,
                                        onMarkdownTextComponentClicked = {},
                                        onLinkClicked = { _, _ -> }
                                    )
                                }
                            }
                        }
                        // The spacer sits below the padded body, after the navigation bar padding.
                        SectionSpacer()
                    }
                })
        }
    }
}

@Composable
private fun SheetHeader(
    title: String,
    onCloseCLick: () -> Unit,
    focusRequester : FocusRequester
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = PalletColor.costcoBlue),
        contentAlignment = Alignment.Center
    ) {
        val typography = LocalCostcoTypography.current
        // The focus requester is attached to the title so focus can be moved onto the heading. The
        // heading semantics let screen readers jump to it.
        Text(
            text = title,
            modifier = Modifier
                .focusRequester(focusRequester)
                .semantics { heading() },
            style = TextStyle(
                color = PalletColor.white,
                fontSize = sp_18,
                fontWeight = PalletFontWeight.bold,
                fontFamily = typography.fontFamily
            )
        )
        // The close button is aligned to the end over the centred title. Role.Button is set
        // explicitly on top of the IconButton.
        IconButton(
            onClick = onCloseCLick,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = dp_16)
                .semantics { role = Role.Button },
            content = {
                Icon(
                    Icons.Default.Close,
                    contentDescription = "Close Sheet",
                    tint = PalletColor.white
                )
            }
        )
    }
}
