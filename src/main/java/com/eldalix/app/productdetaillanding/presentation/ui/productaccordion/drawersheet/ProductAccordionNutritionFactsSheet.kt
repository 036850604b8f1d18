/*
 * Renders nutrition or supplement fact sheets as Compose UI from a list of
 * ProductAccordionFactsModel. ProductAccordionFacts puts one NutritionInfoCard per model into a
 * lazy list. Each card walks the model's factData entries in order, drawing a FactSection header,
 * that entry's nutrient rows through NutrientItem and its detail blocks through NutritionDetails.
 * It then adds a joined ingredients paragraph and always ends with the disclaimer. Null or blank
 * inputs are skipped at each level instead of being drawn empty, and no state is shared between
 * the composables.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.productaccordion.drawersheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview

import com.eldalix.app.productdetaillanding.R
import com.eldalix.app.productdetaillanding.presentation.ui.productaccordion.NutritionDetails
import com.eldalix.app.sdui.contentstack.model.common.ProductAccordionFactsModel
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Details
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.FactData
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.NewNutritionInfo
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.NutrientDetails
import com.eldalix.app.sdui.util.boldTextStyle
import com.eldalix.app.sdui.util.normalTextStyle
import com.eldalix.app.ui.theme.dp_12
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_18

@Composable
fun FactSection(data: FactData?) {
    // Both labels are resolved before the null check, so they are read even when data is null;
    // each string serves as the visible header text and as its spoken description.
    val semanticAmountLabel = stringResource(id = R.string.ally_nutritionFactsHeading_Amount)
    val semanticDailyValueLabel = stringResource(id = R.string.ally_nutritionFactsHeading_DailyValue)
    data?.let { d ->
        Column(modifier = Modifier.padding(bottom = dp_4)) {
            // The title is shown only when it is non-null and non-blank, and it is marked as a
            // heading so screen-reader users can jump between sections.
            d.title?.takeIf { it.isNotBlank() }?.let {
                Text(
                    text = it,
                    style = boldTextStyle(sp_18),
                    modifier = Modifier.padding(bottom = dp_8).semantics { heading() }
                )
            }
            // Each serving row appears only for a non-blank value, a condition ServingInfoRow
            // checks again on its own.
            d.servingSize?.takeIf { it.isNotBlank() }?.let { ServingInfoRow("Serving Size:", it) }
            d.numberOfServings?.takeIf { it.isNotBlank() }
                ?.let { ServingInfoRow("Servings Per Container:", it) }

            Spacer(modifier = Modifier.height(dp_8))
            Divider()
            Spacer(modifier = Modifier.height(dp_8))

            // The column header row pushes Amount to the left edge and Daily Value to the right
            // edge, lining them up above the nutrient rows below.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics(mergeDescendants = false) {},
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = semanticAmountLabel,
                    style = boldTextStyle(sp_14),
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        contentDescription = semanticAmountLabel
                    }
                )
                Text(
                    text = semanticDailyValueLabel,
                    style = boldTextStyle(sp_14),
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        contentDescription = semanticDailyValueLabel
                    }
                )
            }

            Spacer(modifier = Modifier.height(dp_8))
            Divider()
        }
    }

}

@Composable
fun Ingredients(ingredients: String) {
    if (ingredients.isBlank()) return
    Text(
        text = ingredients,
        style = normalTextStyle(sp_14),
        modifier = Modifier.padding(vertical = dp_8)
    )
}

@Composable
fun NutrientItem(details: NutrientDetails?) {
    // A null entry draws nothing at all, not even its divider.
    if (details == null) return


    val nutrientName = details.nutrient
    val amount = details.nutrientValue
    val dailyValue = details.dvValue.orEmpty()

    // This builds the single spoken label: a nutrient "Total Fat" with amount "1g" and daily value
    // "1%" gives "Total Fat: 1g, 1%". With a blank or null daily value the comma part is dropped,
    // giving "Total Fat: 1g".
    val label = buildString {
        append("$nutrientName: $amount")
        if (dailyValue.isNotBlank()) append(", $dailyValue")
    }

    // The whole row is announced as a single label
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dp_12)
            .clearAndSetSemantics { contentDescription = label },
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The weight lets the name and amount take all the width left over, so the daily value
        // stays on one line at the row's end.
        Text(
            text = buildAnnotatedString {
                withStyle(boldTextStyle(sp_14).toSpanStyle()) { append("$nutrientName: ") }
                withStyle(normalTextStyle(sp_14).toSpanStyle()) { append(amount) }
            },
            style = normalTextStyle(sp_14),
            modifier = Modifier.weight(1f)
        )
        if (dailyValue.isNotBlank()) {
            Spacer(modifier = Modifier.width(dp_8))
            Text(
                text = dailyValue,
                style = normalTextStyle(sp_14),
                maxLines = 1
            )
        }
    }
    // The divider sits outside the Row, so it is not covered by the row's cleared semantics.
    Divider()

}

@Composable
fun NutritionInfoCard(model: ProductAccordionFactsModel?) {
    if (model == null) return

    val facts = model.factData.orEmpty()
    val nutrients =model.nutrientDetails.orEmpty()
    // Ingredients are gathered from every nutritionInfo entry: null lists are dropped, the rest
    // are flattened, null items are removed and the result is joined with ", ". For example,
    // ["Fish Oil", "Gelatin"] and ["Water"] become "Fish Oil, Gelatin, Water". A null
    // nutritionInfo gives "".
    val ingredientsText = model.nutritionInfo
        ?.mapNotNull { it.ingredients }
        ?.flatten()
        ?.filterNotNull()
        ?.joinToString(", ") ?: ""

    Column(modifier = Modifier.fillMaxWidth().padding(top = dp_4)
    ) {
        // Each fact entry renders its header, then its own nutrients, then its details, before the
        // next entry starts.
        facts.forEach { factData ->
            FactSection(factData)

            // The wrapping column is added only when the list has at least one entry.
            factData.nutrientDetails?.takeIf { it.isNotEmpty() }?.let { list ->
                Column(modifier = Modifier.padding(vertical = dp_4)) {
                    list.forEach { nutrientItem ->
                        NutrientItem(nutrientItem)
                    }
                }
            }

            // A null detail is replaced by a default Details() so it still renders, and each call
            // receives its own newly created FocusRequester.
            factData.details?.forEach { detail ->
                NutritionDetails(detail ?: Details(),FocusRequester())
            }
        }

        // The whole ingredients block, with its title and divider, is omitted when the joined text
        // is blank.
        if (ingredientsText.isNotBlank()) {
            Spacer(modifier = Modifier.height(dp_8))
            Text(
                text = stringResource(id = com.eldalix.app.productdetaillanding.R.string.ingredients_title),
                style = boldTextStyle(sp_14),
                modifier = Modifier.padding(bottom = dp_4)
            )
            Ingredients(ingredientsText)
            Divider()
        }

        Spacer(modifier = Modifier.height(dp_8))

        // The disclaimer closes every card, even one with no facts or ingredients.
        ProductDisclaimer()
    }
}



@Composable
fun ProductAccordionFacts(list: List<ProductAccordionFactsModel>?) {
    // Cards are spaced 16dp apart, and a null list yields an empty column.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(dp_16)
    ) {
        // Each model becomes its own lazy item.
        list.orEmpty().forEach { model ->
            item {
                NutritionInfoCard(model)
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ProductAccordionFactsPreview() {
    // This sample model feeds the preview with one fact entry and one ingredients list.
    val dummyFacts = ProductAccordionFactsModel(
        nutritionInfo = listOf(
            NewNutritionInfo(
                ingredients = listOf("Fish Oil", "Gelatin", "Glycerin", "Water", "Tocopherols")
            )
        ),
        factData = listOf(
            FactData(
                title = "Supplement Facts",
                servingSize = "1 Softgel",
                numberOfServings = "180"
            )
        ),
        nutrientDetails = listOf(
            NutrientDetails("Calories", "10", null),
            NutrientDetails("Total Fat", "1g", "1%"),
            NutrientDetails("Omega-3", "300mg", "*")
        )
    )

    ProductAccordionFacts(
        list = listOf(dummyFacts)
    )
}


/**
 * The caller's modifier is applied to the column and again to each Text, each time with its own
 * padding added.
 */
@Composable
fun ProductDisclaimer(
    modifier: Modifier = Modifier,
    showDivider: Boolean = true
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            text = "Disclaimer",
            style = boldTextStyle(sp_14),
            modifier = modifier.padding(bottom = dp_4)
        )
        // The divider between the heading and the body text is drawn unless the caller turns it
        // off.
        if (showDivider) {
            Divider()
        }
        Text(
            text = stringResource(id = R.string.disclaimer_text),
            style = normalTextStyle(sp_14),
            modifier = modifier.padding(top = dp_4)
        )
    }
}

@Composable
fun ServingInfoRow(label: String, value: String) {
    // A blank value draws no row, so no label is left without a value.
    if (value.isBlank()) return
    // Merging descendants makes the label and value read out as one item, such as "Serving Size: 1
    // Softgel".
    Row(
        verticalAlignment = Alignment.Top,
        modifier = Modifier
            .padding(vertical = dp_4)
            .semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.Start
    ) {
        Text(text = label, style = boldTextStyle(sp_14))
        Spacer(modifier = Modifier.width(dp_4))
        Text(text = value, style = normalTextStyle(sp_14))
    }
}
