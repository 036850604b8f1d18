/*
 * Renders a vertically scrolling licence page: a business-name label and value, one bordered white
 * card per licence entry, and a closing disclaimer. The business name comes from the first licence
 * entry and falls back to defaultBusinessName when the list is empty or that entry's name is null.
 * After the layout, the function starts a UI performance trace through accountHelper on the first
 * composition only. A LaunchedEffect keyed on Unit then stops that same trace once, after the
 * first composition commits.
 */
package com.eldalix.app.account.presentation.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldalix.app.account.R
import com.eldalix.app.account.data.model.LicenceDetail
import com.eldalix.app.account.helpers.AccountFeatureFlagHelper
import com.eldalix.app.account.helpers.AccountHelper
import com.eldalix.app.account.utils.TransactionTypeEnum
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography

/**
 * A composable function that displays the business name and associated licenses
 * for a business or organization in a scrollable, vertical layout.
 *
 * @param licenseDetail A list of [LicenceDetail] containing information about
 * various licenses, including issuing agencies, categories, and license numbers.
 * @param defaultBusinessName The default business name to display if not present in `licenseDetail`.
 * @param accountHelper Helper class for managing UI transactions and account-related operations.
 * @param accountFeatureFlagHelper Helper class for managing account feature flags.
 */
@Composable
fun LicencePage(
    licenseDetail: List<LicenceDetail>,
    defaultBusinessName: String?,
    accountHelper: AccountHelper,
    accountFeatureFlagHelper: AccountFeatureFlagHelper
) {
    //Setting business name to default if it is not coming from service
    val businessName = if (licenseDetail.isEmpty()) defaultBusinessName else licenseDetail[0].businessName ?: defaultBusinessName
    // The scroll state is remembered, so the scroll position survives recomposition instead of
    // resetting to the top whenever this function runs again.
    val scrollState = rememberScrollState()

    // The whole column scrolls as one, so the label, every licence card and the disclaimer move
    // together. An inner lazy or scrolling container would conflict with this vertical scroll.
    Column(
        modifier = Modifier.verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //Label
        Text(
            text = stringResource(R.string.business_name),
            modifier = Modifier.padding(
                start = 15.dp,
                top = 15.dp,
                end = 15.dp
            ),
            color = PalletColor.gray40,
            fontSize = 16.sp,
            fontWeight = PalletFontWeight.bold,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.bodyLarge
        )

        //Value
        businessName?.let {
            // The value is drawn only when a name was resolved. For example, an empty licence list
            // with a null default leaves only the label with nothing under it.
            Text(
                text = it,
                modifier = Modifier.padding(
                    start = 15.dp,
                    top = 1.dp,
                    end = 15.dp
                ),
                color = PalletColor.gray20,
                fontSize = 20.sp,
                fontWeight = PalletFontWeight.bold,
                fontFamily = LocalCostcoTypography.current.fontFamily,
                lineHeight = 28.sp,
                style = MaterialTheme.typography.titleLarge
            )
        }

        //Set licensing information
        for (license in licenseDetail) {
            // Each entry gets one card, in list order. An empty list draws no cards, so the
            // disclaimer follows the business name directly.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = 15.dp,
                        top = 15.dp,
                        end = 15.dp
                    ),
                shape = RoundedCornerShape(6.dp),
                border = BorderStroke(0.5.dp, PalletColor.gray60),
                colors = CardDefaults.cardColors(containerColor = Color.White)
            ) {
                // The inner padding of 15.dp keeps the category and agency lines off the 0.5.dp
                // border. fillMaxWidth lets long agency and number text wrap within the card
                // width.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(15.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    //License Category
                    Text(
                        text = license.licenseCategory,
                        color = PalletColor.gray20,
                        fontSize = 16.sp,
                        fontWeight = PalletFontWeight.bold,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = 24.sp,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    //Issuing Agency - License Number
                    Text(
                        text = "${license.issuingAgency} - ${license.licenseNumber}",
                        color = PalletColor.gray20,
                        fontSize = 20.sp,
                        fontWeight = PalletFontWeight.regular,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        lineHeight = 28.sp,
                        style = MaterialTheme.typography.titleLarge
                    )
                }
            }
        }

        //Disclaimer
        Text(
            text = stringResource(R.string.license_update),
            modifier = Modifier.padding(15.dp),
            color = PalletColor.gray20,
            fontSize = 14.sp,
            fontWeight = PalletFontWeight.regular,
            fontFamily = LocalCostcoTypography.current.fontFamily,
            lineHeight = 24.sp,
            style = MaterialTheme.typography.bodyMedium
        )

    }

    //Start performance trace
    var transactionId: String? = null
    // This flag lives in composition through remember, so it stays true across recompositions.
    // transactionId, by contrast, is a plain local and is null again on every later pass.
    val isStart: MutableState<Boolean> = remember { mutableStateOf(false) }
    // Only the first composition passes this check, so later recompositions never start a second
    // trace.
    if (!isStart.value) {
        // The flag is set before the trace starts, within the same composition, so the start call
        // runs only on that first pass.
        isStart.value = true
        // The returned id is held only in this first composition's local. The LaunchedEffect below
        // captures that same variable to stop the matching trace.
        transactionId = accountHelper.startUiTrace(TransactionTypeEnum.PERFORMANCE_TRACE_LICENCE)
    }
    // With Unit as its key, the effect launches once after the first composition commits and is
    // not restarted by recomposition. It therefore stops the trace as soon as the first layout is
    // shown. If startUiTrace returned null, nothing is stopped.
    LaunchedEffect(Unit) {
        transactionId?.let { accountHelper.stopUiTrace(it) }
    }
}
