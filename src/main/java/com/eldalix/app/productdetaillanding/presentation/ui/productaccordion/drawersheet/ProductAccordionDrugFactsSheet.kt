package com.eldalix.app.productdetaillanding.presentation.ui.productaccordion.drawersheet

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.eldalix.app.ui.theme.dp_8
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.eldalix.app.productdetaillanding.presentation.ui.productaccordion.ActiveIngredientRow
import com.eldalix.app.productdetaillanding.presentation.ui.productaccordion.NutritionDetailHeader
import com.eldalix.app.productdetaillanding.presentation.ui.productaccordion.NutritionDetails
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.DrugFactsModel

// Logic extracted from Composable lambda.
internal val drugFactsDisclaimerItem: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(modifier = Modifier.height(dp_8))
    ProductDisclaimer(
        showDivider = false
    )
}

@Composable
fun ProductAccordionDrugFacts(productDrugFacts: List<DrugFactsModel>) {
    val focusRequester = remember { FocusRequester() }

    // Keyed on Unit, so focus is requested once when the sheet first composes, not when the list
    // changes.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // Only the first model is read; later entries are never shown. An empty list still renders
        // the header and spacer.
        val firstProductDrugFacts = productDrugFacts.firstOrNull()

        val drugFactList = firstProductDrugFacts?.drugFacts ?: listOf()
        val firstDrugFact = drugFactList.firstOrNull()

        item {
            NutritionDetailHeader(focusRequester, firstDrugFact?.servingDescription)
        }

        // One lazy item per drug fact, holding all its ingredient rows and details; null entries
        // are skipped.
        items(drugFactList.count()) {
            val drugFacts = drugFactList[it]
            // Active ingredients
            drugFacts.activeIngredients?.forEach { activeIngredient ->
                if (activeIngredient != null) {
                    ActiveIngredientRow(activeIngredient, drugFactsFocusRequester = focusRequester)
                    // The last ingredient also gets a divider.
                    Divider(
                        color = Color.Gray,
                        thickness = 0.5.dp,
                    )
                }
            }
            // Details
            drugFacts.details?.forEach { details ->
                if (details != null) {
                    NutritionDetails(details, focusRequester)
                }
            }
        }

        item {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
