/*
 * Builds a modal bottom sheet that invites the user to a feature tour, driven by the state held in
 * AppTutorialViewModel. showBottomSheetTutorial puts Compose content into a ComposeView, asks the
 * view model to load the skip count, feature flag and tutorial data, and renders BottomHalfDrawer
 * only when both the flag and the highlight visibility are true. BottomHalfDrawer takes one of two
 * paths by feature count: exactly two features start the tour at once, while more than two show
 * the sheet. Every way of dismissing the sheet records a close reason and sets
 * isBottomSheetSkipped, which stops the sheet from being composed again. FeatureRow draws one row
 * per feature, and initializeAppRestartDataStoreVariable clears the stored highlight statuses when
 * the app version goes up.
 */
package com.eldalix.app.apptutorial.presentation.components

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Build
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.OutlinedButton
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.eldalix.app.apptutorial.R
import com.eldalix.app.apptutorial.data.model.Feature
import com.eldalix.app.apptutorial.data.model.FeatureHighlightStatus
import com.eldalix.app.apptutorial.presentation.ui.AppTutorialViewModel
import com.eldalix.app.apptutorial.util.UpdateProperty
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.storage.datastore.DataStorePrefManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Chooses its path from the feature list size. With two features it starts the tour without
 * showing anything. With three or more it composes the sheet, expanded when shouldShow is true and
 * hidden otherwise. With zero or one feature nothing is composed. For example, a list of three
 * that has not been skipped, has no tour running and has no counter refresh shows the sheet. The
 * same list with isBottomSheetSkipped true renders nothing.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter", "SuspiciousIndentation")
@Composable
fun BottomHalfDrawer(
    viewModel: AppTutorialViewModel,
    screen: String,
    shouldShow: (Boolean)
) {
    // Kept as a State and read through .value at each use, so the title, the detail and the
    // feature list recompose whenever appTutorial emits.
    val data = viewModel.appTutorial.collectAsState()
    val totalSkipCount by viewModel.totalSkipCount.collectAsState()
    // This is the view model's own backing state, not a copy, so writing it here changes it for
    // every reader. Once it is true, both branches below fail their checks and nothing is
    // composed.
    val tourInSession = viewModel._tourInSession
    val featureList = data.value.appTutorialData.digitalWalletFeatureList.ifEmpty { listOf() }
    // Read during composition, so setting it to true from any dismiss path makes the next
    // recomposition drop the whole sheet branch.
    val isBottomSheetSkipped = viewModel.isBottomSheetSkipped.value


    val sheetFraction = remember { mutableStateOf(0.92f) }
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    sheetFraction.value =
        if (isLandscape) 0.84f else 0.94f

    // The direct-tour path needs exactly two features, no tour in session, no counter refresh and
    // shouldShow true. When shouldShow is false, a two-item list falls to the else branch, which
    // needs more than two items, so nothing is shown.
    if (featureList.isNotEmpty() && featureList.size == 2 && !tourInSession.value && !viewModel.isCounterRefreshed.value && shouldShow) {
        var flag = false // Ensures getAppTutorialData() is called only once, even when both the digitalWallet and autoApply features are present
        featureList.forEach {
            // Only the first entry whose key is "digitalWallet" or "autoApply" triggers the block.
            // For example, ["autoApply", "digitalWallet"] runs it once, for "autoApply". Two
            // features with other keys trigger nothing, and no sheet appears either, because this
            // if branch was already taken.
            if ((it.key == "digitalWallet" || it.key == "autoApply") && !flag) {
                flag = true
                // Set before the calls below so the next recomposition fails the outer condition
                // and does not start the tour again.
                tourInSession.value = true
                viewModel.reportAppTutorialPageLoadEvent(data.value)
                viewModel.setTourInSessionForAccessibility(true)
                viewModel.getAppTutorialData(featureList)
            }
        }
    }
    else {
        // The sheet path needs more than two features, no earlier skip, no tour in session and no
        // counter refresh.
        if (!isBottomSheetSkipped && featureList.isNotEmpty() && featureList.size > 2 && !tourInSession.value && !viewModel.isCounterRefreshed.value) {
            // isHalfSheetPageLoadEventSent keeps the page-load event to one report, even though
            // this body runs on every recomposition.
            if(!viewModel.isHalfSheetPageLoadEventSent.value && shouldShow){
                viewModel.reportAppTutorialPageLoadEvent(data.value)
                viewModel.isHalfSheetPageLoadEventSent.value = true
            }
            if (shouldShow) {
                viewModel.setTourInSessionForAccessibility(true)
            }
            // The dismiss label depends on totalSkipCount. A count of 0, 1 or 2 gives the "maybe
            // later" string, and 3 or more gives the close string. The dismiss buttons below pick
            // their event name by the same < 3 test, so the label and the reported name match.
            val maybeLater = if (totalSkipCount < 3) LocalContext.current.getString(R.string.str_maybe_later) else null
            val close = maybeLater ?: LocalContext.current.getString(R.string.str_close)
            // The scope belongs to this composition, and the dismiss handlers launch the
            // suspending hide() in it.
            val coroutineScope = rememberCoroutineScope()
            // skipHalfExpanded leaves only the Expanded and Hidden states. The confirmValueChange
            // lambda is remembered and keyed on viewModel and screen, so it is rebuilt only when
            // one of them changes.
            val sheetState = rememberModalBottomSheetState(initialValue = if (shouldShow) ModalBottomSheetValue.Expanded else ModalBottomSheetValue.Hidden, confirmValueChange = remember(viewModel, screen) {
                { value ->
                    when (value) {
                        // Accepting Hidden here records the close with the BACKGROUND reason, ends
                        // the accessibility tour flag and marks the sheet as skipped.
                        ModalBottomSheetValue.Hidden -> {
                            viewModel.updateHalfDrawerCloseStatus(
                                screen,
                                UpdateProperty.BACKGROUND
                            )
                            viewModel.setTourInSessionForAccessibility(false)
                            viewModel.isBottomSheetSkipped.value = true
                            true
                        }
                        // Refusing HalfExpanded keeps the sheet from resting half open, so it is
                        // either fully open or gone.
                        ModalBottomSheetValue.HalfExpanded -> false
                        ModalBottomSheetValue.Expanded -> true
                    }
                }
            }, skipHalfExpanded = true)

            // The layout's main content is empty, so only the sheet and its scrim are drawn.
            // zIndex(1f) places them above sibling views in the same parent.
            ModalBottomSheetLayout(
                sheetContent = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(PalletColor.white),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The close icon handler launches hide() and does not wait for it, so
                            // the event report, the X_BUTTON close status and the skip flag are
                            // all set right away, while the sheet is still animating.
                            Icon(
                                painter = painterResource(id = R.drawable.baseline_close_24),
                                contentDescription = "Close",
                                modifier = Modifier
                                    .padding(top = 21.67.dp, end = 22.dp)
                                    .clickable {
                                        coroutineScope.launch {
                                            sheetState.hide()
                                        }
                                        viewModel.reportFeatureHighlightDialogButtonClickEvent(
                                            "x Close",
                                            featureList
                                        )
                                        viewModel.updateHalfDrawerCloseStatus(
                                            screen,
                                            UpdateProperty.X_BUTTON
                                        )
                                        viewModel.setTourInSessionForAccessibility(false)
                                        // Setting the skip flag last means the next recomposition
                                        // removes this whole layout from composition.
                                        viewModel.isBottomSheetSkipped.value = true

                                    }
                            )
                        }
                        // Side padding is 32dp in portrait. Landscape and undefined orientation
                        // both get 146dp, because isPortrait returns false for both.
                        val sidePadding = if (isPortrait(configuration)) 32.dp else 146.dp
                        // weight(1f, fill = false) lets this scrolling middle part shrink when its
                        // content is taller than the sheet, so the divider and buttons below stay
                        // visible. When the content is shorter, the part takes only the height it
                        // needs.
                        Column(
                            modifier = Modifier
                                .padding(horizontal = sidePadding)
                                .verticalScroll(rememberScrollState())
                                .weight(1f, fill = false)
                        ) {
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // Marked as a heading with the title as its description, so
                                // accessibility services can jump to it as the sheet's heading.
                                Text(
                                    modifier = Modifier.semantics {
                                        heading()
                                        contentDescription = data.value.title
                                    },
                                    text = data.value.title,
                                    color = PalletColor.gray20,
                                    fontSize = 24.sp,
                                    fontWeight = PalletFontWeight.bold,
                                    style = MaterialTheme.typography.headlineSmall,
                                    fontFamily = LocalCostcoTypography.current.fontFamily,
                                    lineHeight = 32.sp,
                                )

                                Text(
                                    modifier = Modifier.semantics {
                                        contentDescription = data.value.detail
                                    },
                                    text = data.value.detail,
                                    color = PalletColor.gray40,
                                    fontSize = 16.sp,
                                    fontWeight = PalletFontWeight.regular,
                                    style = MaterialTheme.typography.bodyLarge,
                                    fontFamily = LocalCostcoTypography.current.fontFamily,
                                    textAlign = TextAlign.Center,
                                    lineHeight = 24.sp,
                                )
                            }
                            // The feature list gets 32dp of top padding in portrait and 24dp
                            // otherwise.
                            val verticalPaddingForFeatureList = if (isPortrait(configuration)) 32.dp else 24.dp


                            Column(
                                modifier = Modifier.padding(
                                    top = verticalPaddingForFeatureList,
                                    bottom = 16.dp
                                ),
                                verticalArrangement = Arrangement.spacedBy(15.dp),
                                horizontalAlignment = Alignment.Start
                            ) {
                                // One FeatureRow for each feature, in list order, spaced 15dp
                                // apart by the parent column.
                                featureList.forEach { feature ->
                                    FeatureRow(feature)
                                }
                            }
                        }
                        // A footer outside the scroll area, so the divider and buttons stay put
                        // while the middle part scrolls.
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Divider(
                                modifier = Modifier
                                    .height(0.62.dp)
                                    .fillMaxWidth(),
                                color = PalletColor.gray80,
                            )

                            // Portrait stacks the tour button above the dismiss button. Any other
                            // orientation puts them side by side, with the dismiss button first.
                            val isPortrait = isPortrait(configuration)
                            if (isPortrait) {
                                Column(
                                    modifier = Modifier
                                        .padding(16.dp)
                                        .fillMaxWidth(),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.CenterHorizontally

                                ) {
                                    // Take a Tour sets tourInSession before it requests the
                                    // tutorial data, so the next recomposition drops the sheet
                                    // branch and does not reach the two-feature path either.
                                    Button(
                                        onClick = {
                                            viewModel.reportFeatureHighlightDialogButtonClickEvent(
                                                "Take a Tour",
                                                featureList
                                            )
                                            tourInSession.value = true
                                            viewModel.setTourInSessionForAccessibility(true)
                                            coroutineScope.launch {
                                                sheetState.hide()
                                            }
                                            viewModel.getAppTutorialData(featureList)

                                        },
                                        modifier = Modifier
                                            .fillMaxWidth(),
                                        colors = ButtonDefaults.buttonColors(
                                            backgroundColor = PalletColor.costcoBlue,
                                            contentColor = Color.White
                                        ),
                                        content = {

                                        }
                                    )

                                    // The close status is always MAYBE_LATER, whichever label is
                                    // shown. Only the reported event name changes with the skip
                                    // count.
                                    OutlinedButton(
                                        onClick = {
                                            coroutineScope.launch {
                                                sheetState.hide()
                                            }
                                            viewModel.updateHalfDrawerCloseStatus(
                                                screen,
                                                UpdateProperty.MAYBE_LATER
                                            )
                                            if (totalSkipCount < 3) {
                                                viewModel.reportFeatureHighlightDialogButtonClickEvent(
                                                    "Maybe Later",
                                                    featureList
                                                )
                                            } else {
                                                viewModel.reportFeatureHighlightDialogButtonClickEvent(
                                                    "Close",
                                                    featureList
                                                )
                                            }
                                            viewModel.setTourInSessionForAccessibility(false)
                                            viewModel.isBottomSheetSkipped.value = true
                                        },
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(top = 10.dp),
                                        colors = ButtonDefaults.outlinedButtonColors(contentColor = PalletColor.costcoBlue),
                                        border = BorderStroke(width = 1.dp, color = PalletColor.costcoBlue)
                                    ) {
                                        // Shows the label chosen from the skip count, for example
                                        // "maybe later" at count 1 and the close string at count
                                        // 3.
                                        Text(
                                            text = close,
                                            color = PalletColor.costcoBlue,
                                            fontSize = 16.sp,
                                            fontWeight = PalletFontWeight.medium,
                                            style = MaterialTheme.typography.titleMedium,
                                            fontFamily = LocalCostcoTypography.current.fontFamily,
                                            textAlign = TextAlign.Center,
                                            lineHeight = 20.sp,
                                        )
                                    }
                                }
                            } else {
                                // Both buttons carry weight(1f), so each takes half of the row
                                // width less the 10dp gap.
                                Row(
                                    modifier = Modifier
                                        .padding(horizontal = 20.dp, vertical = 10.dp)
                                        .fillMaxWidth(),
                                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                                    verticalAlignment = Alignment.Top
                                ) {
                                    // Does the same as the portrait dismiss button: starts hide(),
                                    // records MAYBE_LATER, reports an event name chosen by the
                                    // skip count, then ends the tour flag and marks the sheet as
                                    // skipped.
                                    OutlinedButton(
                                        onClick = {
                                            coroutineScope.launch {
                                                sheetState.hide()
                                            }
                                            viewModel.updateHalfDrawerCloseStatus(
                                                screen,
                                                UpdateProperty.MAYBE_LATER
                                            )
                                            if (totalSkipCount < 3) {
                                                viewModel.reportFeatureHighlightDialogButtonClickEvent(
                                                    "Maybe Later",
                                                    featureList
                                                )
                                            } else {
                                                viewModel.reportFeatureHighlightDialogButtonClickEvent(
                                                    "Close",
                                                    featureList
                                                )
                                            }
                                            viewModel.setTourInSessionForAccessibility(false)
                                            viewModel.isBottomSheetSkipped.value = true
                                        },
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .weight(1f),
                                        colors = ButtonDefaults.outlinedButtonColors(contentColor = PalletColor.costcoBlue),
                                        border = BorderStroke(width = 1.dp, color = PalletColor.costcoBlue)
                                    ) {
                                        Text(
                                            text = close,
                                            color = PalletColor.costcoBlue,
                                            fontSize = 16.sp,
                                            fontWeight = PalletFontWeight.medium,
                                            style = MaterialTheme.typography.titleMedium,
                                            fontFamily = LocalCostcoTypography.current.fontFamily,
                                            textAlign = TextAlign.Center,
                                            lineHeight = 20.sp,
                                        )
                                    }
                                    // Here hide() is launched before the event is reported, while
                                    // the portrait button reports first. Both then set
                                    // tourInSession and request the tutorial data.
                                    Button(
                                        onClick = {
                                            coroutineScope.launch {
                                                sheetState.hide()
                                            }
                                            viewModel.reportFeatureHighlightDialogButtonClickEvent(
                                                "Take a Tour",
                                                featureList
                                            )
                                            tourInSession.value = true
                                            viewModel.setTourInSessionForAccessibility(true)
                                            viewModel.getAppTutorialData(featureList)
                                        },
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .weight(1f),
                                        colors = ButtonDefaults.buttonColors(
                                            backgroundColor = PalletColor.costcoBlue,
                                            contentColor = Color.White
                                        ),
                                        content = {
                                        }
                                    )
                                }
                            }
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .zIndex(1f)
                    .semantics {
                        // Test tag that UI tests can use to find the sheet.
                        testTag = "HalfDrawer"
                    },
                sheetState = sheetState,
                sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
                content = {}
            )

        }
    }
}

/**
 * Draws one feature as a 60dp rounded tile holding its image, followed by its short description.
 * The row merges its children and sets its description to the short description, so accessibility
 * services read each feature once, as a single item.
 */
@Composable
fun FeatureRow(feature: Feature) {
    val removeTrademarkAndHtmlTagsForAccessibility = feature.shortDescription
    val sliceTillIndex = if (feature.shortDescription.length <= 61) {
        feature.shortDescription // Return the entire string if length is 61 or less
    } else {
        feature.shortDescription.slice(0..61) // Slice from index 0 to 61 if length is greater than 61
    }

    Row(
        modifier = Modifier.semantics(mergeDescendants = true) {
            contentDescription = feature.shortDescription
        },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        Box(
            Modifier
                .size(60.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(PalletColor.blue95),
            contentAlignment = Alignment.Center
        ) {
            // Coil loads the image from feature.imageUrl and shows the placeholder drawable until
            // it arrives, with a crossfade into the loaded image. The User-Agent header joins the
            // BUILD_NUMBER environment value with the SDK level, so SDK 34 adds "(Android 34.0)".
            // size(30.dp) caps the image at 30dp, centred in the 60dp tile.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(feature.imageUrl)
                    .crossfade(true)
                    .setHeader(   "User-Agent",
                        ("Sample-Android/" + System.getenv("BUILD_NUMBER") +
                                "(Android " + Build.VERSION.SDK_INT + ".0)"))
                    .build(),
                contentDescription = null,
                placeholder = painterResource(id = R.drawable.shop_gird_placeholder),
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .size(30.dp)
                    .fillMaxSize(),
            )
        }

        Text(
            modifier = Modifier.clearAndSetSemantics { },
            text = removeTrademarkAndHtmlTagsForAccessibility,
            color = PalletColor.gray40,
            fontSize = 16.sp,
            fontWeight = PalletFontWeight.regular,
            style = MaterialTheme.typography.bodyLarge,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            textAlign = TextAlign.Left,
            lineHeight = 24.sp
        )

    }
}

/**
 * Launches in the given scope, which is GlobalScope unless a caller passes another. It marks the
 * app as restarted on every call. When currentVersion is greater than the stored version, it
 * writes an empty status list and stores the new version. For example, stored 5 and current 6
 * resets and stores 6, and a later call with 6 leaves the data alone.
 */
fun initializeAppRestartDataStoreVariable(dataStorePrefManager: DataStorePrefManager, currentVersion: Int, json: Json, scope: CoroutineScope = GlobalScope) {
    scope.launch {
        dataStorePrefManager.setAppRestarted(true)
        var resetDone = false // Ensures the reset is done only once

        // Read inside the launched coroutine, which lets the DataStore getter suspend.
        val lastVersionFeatureHighlightWasSet =
            dataStorePrefManager.getAppTutorialLastVersion()
        // Check if the version has been updated
        if (currentVersion > lastVersionFeatureHighlightWasSet) {
            if (!resetDone) {
                val value: MutableList<FeatureHighlightStatus> = mutableListOf()
                // Encoding an empty list with ListSerializer gives the JSON text "[]", which
                // replaces all saved highlight statuses.
                val appTutorialSerializer = json.encodeToJsonElement(
                    ListSerializer(FeatureHighlightStatus.serializer()),
                    value
                ).toString()
                // The list is written before the version. If this write throws, the version stays
                // old, and the next call tries the reset again.
                dataStorePrefManager.setAppTutorial(appTutorialSerializer)
                dataStorePrefManager.setAppTutorialLastVersion(currentVersion) // entering current version in datastore
                resetDone = true
            }
        }
    }
}

/**
 * Installs the tutorial content into the given ComposeView. setContent replaces any content the
 * view already had.
 */
fun showBottomSheetTutorial(
    view: ComposeView,
    screen: String,
    shouldShow: Boolean
) {
    view.setContent {
        // viewModel() returns the instance kept by the ViewModelStoreOwner found from this
        // composition, so composables under the same owner share one model.
        val model: AppTutorialViewModel = viewModel()
        val featureFlag = model.featureFlag.collectAsState().value
        val highlightVisible = model.isFeatureHighlightVisible.collectAsState().value
        // These four requests sit in the composable body, not in an effect. They run again on
        // every recomposition of this block, for example each time featureFlag or highlightVisible
        // emits a new value.
        model.updateHalfDrawerCloseStatus(screen)
        model.getTotalSkipCount(screen)
        model.getFeatureFlag()
        model.getAppTutorial(screen)
        // The sheet is composed only when the feature flag and the highlight visibility are both
        // true. If either is false, the view shows nothing.
        if (featureFlag && highlightVisible) {
            BottomHalfDrawer(viewModel = model, screen = screen, shouldShow = shouldShow)
        }
    }
}

/**
 * True only for ORIENTATION_PORTRAIT. Landscape and undefined orientation both return false, so
 * callers take their non-portrait layout in both cases.
 */
private fun isPortrait(configuration: Configuration): Boolean {
    return configuration.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT

}
