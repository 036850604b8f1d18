/*
 * Shows the member's digital cards as a horizontally swipeable carousel, with an optional bottom
 * sheet, a page indicator and a restriction message below it. MembershipCardComponent collects the
 * card list, the current card, the QR bitmap and several flags from AccountViewModel as Compose
 * state. It sizes a pager to that list and hands each page to AutoSlidingCarousel, which composes
 * every page. The page that matches the pager's current page writes its card back to the view
 * model as the current membership. The profile and wallet sections of every page are then drawn
 * from that current membership, not from their own page's item. A membership validation call is
 * launched once, when the component first enters composition.
 */
package com.eldalix.app.account.presentation.component

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.eldalix.app.account.R
import com.eldalix.app.account.presentation.ui.AccountViewModel
import com.eldalix.app.apptutorial.presentation.ui.AppTutorialViewModel
import com.eldalix.app.common.account.ScreenShotManager
import com.eldalix.app.dmc.analytics.DMCAnalyticsManager
import com.eldalix.app.dmc.model.MemberTenureDisplayContent
import com.eldalix.app.dmc.presentation.component.MembershipBottomSheetContent
import com.eldalix.app.dmc.presentation.component.MembershipCardTempRestrictAtGasFoodCourtMessage
import com.eldalix.app.dmc.presentation.component.DmcMemberTypeTopBanner
import com.eldalix.app.dmc.presentation.component.DmcMembershipCardContent
import com.eldalix.app.dmc.presentation.component.pageContentHeight
import com.eldalix.app.dmc.presentation.component.MembershipCardPageIndicator
import com.eldalix.app.dmc.presentation.component.FeatureFlaggedMembershipWalletContent
import com.eldalix.app.dmc.presentation.component.effects.DmcMemberPageDelayLoadEffect
import com.eldalix.app.dmc.presentation.component.utils.DmcCardTypeUtils
import com.eldalix.app.dmc.presentation.viewmodel.DmcCardViewModel
import com.eldalix.app.dmc.presentation.viewmodel.DmcWalletCardsViewModel
import com.eldalix.app.storage.database.entity.CoreDigitalCardType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Hosts a HorizontalPager inside a padded, full-width box and delegates page drawing to
 * itemContent with a zero-based page index. The caller owns pagerState, so pageCount should agree
 * with the state's own count, because it drives both the off-screen page count and the spoken
 * position.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun AutoSlidingCarousel(
    modifier: Modifier = Modifier,
    pageCount: Int,
    pagerState: PagerState,
    itemContent: @Composable (pageIndex: Int) -> Unit,
){
    // atMost(1) limits a single fling to the neighbouring page. A snapPositionalThreshold of 0.1f
    // lets a slow drag settle on the next page once it has moved about a tenth of a page.
    val snappingLayout = PagerDefaults.flingBehavior(state = pagerState, pagerSnapDistance = PagerSnapDistance.atMost(1), snapPositionalThreshold =0.1f)

    Box(
        modifier = modifier.fillMaxWidth().padding(top = 8.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Setting beyondViewportPageCount to pageCount keeps every page composed even when it is
        // off screen. As a result, each page's itemContent, including its view-model calls, runs
        // for all pages and not only for the visible one.
        HorizontalPager(
            state = pagerState,
            beyondViewportPageCount = pageCount,
            pageSpacing = 16.dp,
            verticalAlignment = Alignment.Top,
            flingBehavior = snappingLayout
        ) { page ->
            val contentDesc = stringResource(R.string.page_membership_card_content_desc) + "${page +1} of $pageCount "
            // The label built above turns the zero-based index into a one-based position. For
            // example, page 0 of 3 reads as the resource text followed by "1 of 3 ".
            // mergeDescendants is false, so the card's child nodes keep their own accessibility
            // semantics.
            Box(
                modifier = Modifier.pageContentHeight(pagerState = pagerState, page = page).fillMaxWidth()
                    .semantics(mergeDescendants = false) {
                        contentDescription = contentDesc
                        role = Role.Carousel
                    },
                contentAlignment = Alignment.TopCenter
            ) {
                itemContent(page)
            }
        }
    }

}

/**
 * Picks a branch by device orientation. Each branch forwards every parameter unchanged, by
 * position, to MembershipBottomSheetContent, so any change to the parameter order must be matched
 * in that callee.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ConfigurationAwareBottomSheetContent(
    accountViewModel: AccountViewModel,
    dmcCardViewModel: DmcCardViewModel,
    sheetState: SheetState,
    scope: CoroutineScope,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    currentMembershipData: CoreDigitalCardType,
    sheetQRCode: Bitmap?,
    showTopInset: Boolean,
    useLargeHeight: Boolean
) {
    // Reading LocalConfiguration makes this function recompose when the orientation changes, which
    // re-runs the branch choice.
    val configuration = LocalConfiguration.current

    if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        //LANDSCAPE content for bottom sheet
        MembershipBottomSheetContent(
            accountViewModel,
            dmcCardViewModel,
            sheetState,
            scope,
            searchActivityResultLauncher,
            currentMembershipData,
            sheetQRCode,
            showTopInset,
            useLargeHeight
        )
    } else {
        //PORTRAIT content for bottom sheet
        MembershipBottomSheetContent(
            accountViewModel,
            dmcCardViewModel,
            sheetState,
            scope,
            searchActivityResultLauncher,
            currentMembershipData,
            sheetQRCode,
            showTopInset,
            useLargeHeight
        )
    }
}

/**
 * A thin pass-through to DmcMembershipCardContent that maps sheetQRCode onto its bitmap parameter.
 * It takes a non-null Bitmap, so the caller must resolve the nullable QR state before calling it.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
private fun FeatureFlaggedMembershipProfileContent(
    itemData: CoreDigitalCardType,
    dmcCardViewModel: DmcCardViewModel,
    sheetQRCode: Bitmap,
    memberTenureDisplayContent: MemberTenureDisplayContent,
    onDismissSnackbar: () -> Unit,
    screenshotListener: (Boolean) -> Unit,
    screenShotManager: ScreenShotManager,
) {
    DmcMembershipCardContent(
        membershipData = itemData,
        viewModel = dmcCardViewModel,
        bitmap = sheetQRCode,
        memberTenureDisplayContent = memberTenureDisplayContent,
        onDismissSnackbar = onDismissSnackbar,
        screenshotListener = screenshotListener,
        screenShotManager = screenShotManager
    )
}

/**
 * The screen-level entry point. It wires the view-model state into the sheet, the carousel, the
 * indicator and the restriction message, in that vertical order. Location strings, callbacks and
 * the analytics manager are not used here; they are forwarded to the wallet and profile sections
 * of each card.
 */
@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("StateFlowValueCalledInComposition", "UnusedMaterialScaffoldPaddingParameter", "SuspiciousIndentation")
@Composable
fun MembershipCardComponent(
    accountViewModel: AccountViewModel,
    dmcCardViewModel: DmcCardViewModel,
    appTutorialViewModel: AppTutorialViewModel,
    dmcWalletCardsViewModel: DmcWalletCardsViewModel,
    navController: NavController,
    showTopInset: Boolean,
    useLargeHeight: Boolean,
    navigateToLogin: () -> Unit,
    strLat: String,
    strLong: String,
    onNavigateToAddShopCard: () -> Unit,
    showBanner: Boolean,
    onBalanceRefreshAnimationEnd: () -> Unit,
    searchActivityResultLauncher: ActivityResultLauncher<Intent>,
    screenshotListener: (Boolean) -> Unit,
    memberTenureDisplayContent: MemberTenureDisplayContent,
    onDismissSnackbar: () -> Unit,
    dmcAnalyticsManager: DMCAnalyticsManager,
    screenShotManager: ScreenShotManager,
) {
    // Each collectAsState here recomposes the component whenever the matching view-model flow
    // emits.
    val membershipDataList by accountViewModel.membershipDataList.collectAsState()
    val currentMembershipData by accountViewModel.currentMembershipData.collectAsState()
    val tempRestrictGasFoodcourt by accountViewModel.gasStationText.collectAsState()
    val isAccessibilityFocus =
        accountViewModel.isAccessibilityFocus().collectAsStateWithLifecycle()
    // The page-count lambda reads membershipDataList.size, so the pager follows the list as it
    // changes. An empty list yields zero pages.
    val pagerState = rememberPagerState { membershipDataList.size }
    // This is true only while the user is physically dragging the pager, and the page indicator
    // receives it.
    val isDragged = pagerState.interactionSource.collectIsDraggedAsState()
    val userRegionIsUSPR = accountViewModel.userRegionIsUSPR.collectAsState()
    val isInternetAvailable =
        accountViewModel.isInternetAvailable().collectAsStateWithLifecycle()
    // Skipping the partially expanded state means the sheet is either fully open or hidden.
    // Because confirmValueChange always returns true, every requested transition is accepted,
    // including a swipe-down to dismiss.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { true } // Allow swipe down
    )
    val showDMCBottomSheet by dmcCardViewModel.showDMCBottomSheet.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    // The 50 dp horizontal inset applies only in the compact, top-inset layout and is used by the
    // card's inner column.
    val dropLinePadding = if (showTopInset) 50.dp else 0.dp
    // This is a plain function call rather than a collected flow, so its value is read again on
    // each recomposition and does not itself trigger one.
    val isMemberSinceEnabled = accountViewModel.isMemberSinceEnabled()
    val isMembershipExpired =
        accountViewModel.isMembershipExpiredAsOfToday().collectAsStateWithLifecycle()
    val sheetQRCode by accountViewModel.sheetQRCode.collectAsState()
    val context = LocalContext.current
    // LaunchedEffect(Unit) runs once per entry into composition. The work is launched in
    // viewModelScope, so validation keeps running after this component leaves composition and is
    // cancelled only with the view model.
    LaunchedEffect(Unit) {
        accountViewModel.viewModelScope.launch {
            if (!accountViewModel.isSkipDMCValidationCallOnFreshLogin()) {
                Log.i("DMCLogger", "MembershipCardComponent, validating membership")
                // Validation is skipped when the view model reports that the fresh-login path
                // already covered it. The context captured above is passed along with the call.
                accountViewModel.validateMemberShip(context)
            }
        }

    }

    // The column only accepts focus while the accessibility-focus flag is true.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(align = Alignment.Center)
            .focusable(enabled = isAccessibilityFocus.value),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ){
        // The sheet is composed only while the DMC view model's flag is true. Hiding it means
        // removing it from composition.
        if (showDMCBottomSheet) {
            //Membership Card Bottom Sheet
            ConfigurationAwareBottomSheetContent(
                accountViewModel,
                dmcCardViewModel,
                sheetState,
                scope,
                searchActivityResultLauncher,
                currentMembershipData,
                sheetQRCode,
                showTopInset,
                useLargeHeight
            )
            // This assignment runs during every composition in which the sheet is shown, not once
            // per opening.
            dmcCardViewModel.showBottomSheetPadding.value = false
        }
        // The size check protects against the pager composing an index that is no longer valid
        // after the list has shrunk.
        AutoSlidingCarousel(modifier = Modifier.padding(horizontal = 14.dp), pageCount = membershipDataList.size, pagerState) { pageIndex ->
            if(membershipDataList.isNotEmpty() && pageIndex < membershipDataList.size) {
                val itemData = membershipDataList[pageIndex]
                // CURRENT MEMBERSHIP
                if (pagerState.currentPage == pageIndex)
                    // Because all pages stay composed, only the page equal to currentPage pushes
                    // its item. For example, after a swipe from page 0 to page 1, the next
                    // recomposition makes page 1 the current membership.
                    accountViewModel.updateCurrentMembership(itemData)
                // Both message-state loaders run for every composed page on each recomposition,
                // each using that page's own item rather than the current membership.
                accountViewModel.loadMembershipExpireMessageState(itemData, context = LocalContext.current)
                accountViewModel.loadVisitCounterOnNoPhotoMessageState(itemData.memberImage, context = LocalContext.current)
                //CARD FOR MEMBERSHIP
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = if (isMemberSinceEnabled) 0.dp else 1.dp,
                            top = 10.dp,
                            end = if (isMemberSinceEnabled) 0.dp else 8.dp,
                            bottom = 5.dp,
                        ),
                    shape = RoundedCornerShape(
                        size = 10.dp
                    ),
                    colors = CardDefaults.cardColors(
                        containerColor = Color.White
                    ),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = 3.dp
                    )
                ) {
                    // The banner below uses this page's itemData. The profile and wallet sections
                    // further down use currentMembershipData.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        /* MEMBERSHIP CARD BANNER SINCE -- Start */
                        DmcMemberTypeTopBanner(
                            coreDigitalCardType = itemData,
                            showMemberSince = isMemberSinceEnabled,
                            isCompact = showTopInset,
                            isEnabled = useLargeHeight,
                            color = DmcCardTypeUtils.getBannerSinceBackgroundColor(
                                itemData
                            )
                            ,
                            memberSinceYear = accountViewModel.memberSinceYear.value
                        )
                        /* MEMBERSHIP BANNER SINCE -- End */
                        /* MEMBERSHIP CARD -- Start */
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp, vertical = 16.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // The minimum width is 550 dp in the compact top-inset layout and 420
                            // dp otherwise. The horizontal padding is 50 dp or 0 dp, following
                            // dropLinePadding.
                            Column(
                                modifier = Modifier
                                    .padding(horizontal = dropLinePadding)
                                    .sizeIn(minWidth = if (showTopInset) 550.dp else 420.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {

                                // sheetQRCode must be non-null by the time any page composes,
                                // because it is cast straight to Bitmap here. Every page receives
                                // the current membership, so all pages show the same profile
                                // content.
                                FeatureFlaggedMembershipProfileContent(
                                    itemData = currentMembershipData,
                                    dmcCardViewModel = dmcCardViewModel,
                                    sheetQRCode = sheetQRCode as Bitmap,
                                    memberTenureDisplayContent = memberTenureDisplayContent,
                                    onDismissSnackbar = onDismissSnackbar,
                                    screenshotListener = screenshotListener,
                                    screenShotManager = screenShotManager
                                )

                                // The region flag is passed as isMembershipCardVisible and the
                                // expiry state as isSharedCard. showBanner is passed through as
                                // isBalanceRefreshing.
                                FeatureFlaggedMembershipWalletContent(
                                    dmcCardViewModel = dmcCardViewModel,
                                    dmcWalletViewModel = dmcWalletCardsViewModel,
                                    appTutorialViewModel = appTutorialViewModel,
                                    navController = navController,
                                    membershipData = currentMembershipData,
                                    isMembershipCardVisible = userRegionIsUSPR.value,
                                    navigateToLogin = navigateToLogin,
                                    onNavigateToAddShopCard = onNavigateToAddShopCard,
                                    isBalanceRefreshing = showBanner,
                                    onBalanceRefreshAnimationEnd = onBalanceRefreshAnimationEnd,
                                    strLat = strLat,
                                    strLong = strLong,
                                    isSharedCard = isMembershipExpired.value,
                                    dmcAnalyticsManager = dmcAnalyticsManager
                                )


                            }
                        }
                    } // column card end here
                }
                /* MEMBERSHIP CARD -- End */
            }
        }

        // The effect shares the carousel's pagerState and is given an autoSlideDuration of 10L. It
        // is composed after the carousel so that it acts on the same state instance.
        DmcMemberPageDelayLoadEffect(pagerState = pagerState, autoSlideDuration = 10L)

        //PAGE INDICATOR
        MembershipCardPageIndicator( membershipDataList, isDragged.value, pagerState)
        //TEMPORARY CLOSED OR RESTRICTED SNACK MESSAGE
        if(isInternetAvailable.value && tempRestrictGasFoodcourt.isNotEmpty()) {
            // The restriction message appears only when the device is online and the gas-station
            // text is non-empty, so an empty string hides it even while online.
            MembershipCardTempRestrictAtGasFoodCourtMessage(tempRestrictGasFoodcourt)
        }

    } // main column end here
}
