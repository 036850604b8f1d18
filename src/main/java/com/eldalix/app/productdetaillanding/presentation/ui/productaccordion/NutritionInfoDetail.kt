/*
 * Builds the Jetpack Compose content for a product's drug-facts and nutrition accordion.
 * NutritionDetailHeader draws an optional section title and the fixed "active ingredient /
 * purpose" column headings, and ActiveIngredientRow draws one ingredient and its purpose under
 * those columns. NutritionDetails draws one titled block from a Details object: a localized
 * heading picked from the block's identifier, then each data item's description and bullet list,
 * with the lists drawn by NutritionBulletList. Labels come from PDPLocalizedStringProvider and
 * fall back to Android string resources when no localized value is found. Most text elements
 * attach the single FocusRequester passed down by the caller.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.productaccordion

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.eldalix.app.productdetaillanding.R
import com.eldalix.app.sdui.Translations.PDPKeys
import com.eldalix.app.sdui.Translations.PDPLocalizedStringProvider
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.ActiveIngredient
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Details
import com.eldalix.app.sdui.util.boldTextStyle
import com.eldalix.app.sdui.util.normalTextStyle
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_2
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_16

@Composable
fun ActiveIngredientRow(
    activeIngredient: ActiveIngredient,
    drugFactsFocusRequester: FocusRequester
) {
    // Null parts become empty strings, so an ingredient "Aspirin" with a null purpose is announced
    // as "Aspirin " with a trailing space, and a row where both are null is announced as a single
    // space.
    val customDescription =
        (activeIngredient.ingredients ?: "") + " " + (activeIngredient.purpose ?: "")
    // The whole row is announced as one item by accessibility services
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.clearAndSetSemantics {
            contentDescription = customDescription
        }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = dp_8),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Both texts carry weight 1f, so when both are present they split the row width in
            // half. When one is null, the other is the only weighted child and takes the full
            // width.
            activeIngredient.ingredients?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .weight(1f)
                        .focusRequester(drugFactsFocusRequester),
                    style = boldTextStyle(sp_14)
                )
            }

            activeIngredient.purpose?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .weight(1f)
                        .focusRequester(drugFactsFocusRequester),
                    style = normalTextStyle(sp_14)
                )
            }
        }
        // A 1dp gray rule under each row matches the rule drawn under the header, so ingredient
        // rows read as table lines.
        Divider(color = Color.Gray, thickness = 1.dp, startIndent = 0.dp)
    }
}

@Composable
fun NutritionBulletList(
    items: List<String?>,
    drugFactsFocusRequester: FocusRequester
) {
    // The bullet is drawn as its own Text before each item, not prefixed to the item string, so it
    // stays in its own narrow column when the item text wraps.
    val bulletPoint = "•"


    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(top = dp_4)
    ) {
        // Every entry gets a row, including null entries. A null item still produces a bullet with
        // no text beside it.
        items.forEach { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = dp_2),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The bullet has no focus requester and no custom description; only the item text
                // carries them.
                Text(
                    text = bulletPoint,
                    modifier = Modifier
                        .padding(end = dp_8),
                    style = normalTextStyle(sp_14)
                )

                item?.let {
                    Text(
                        text = it,
                        modifier = Modifier
                            .weight(1f)
                            .focusRequester(drugFactsFocusRequester)
                            .semantics {
                                // The item's own text is set as its description, so accessibility
                                // services read the item text without the bullet.
                                this.contentDescription = it
                            },
                        style = normalTextStyle(sp_14)
                    )
                }
            }
        }
    }
}


@Composable
fun NutritionDetailHeader(drugFactsFocusRequester: FocusRequester, sectionTitle: String?) {
    // Either getInstance() or getLocalizedStrings() may yield null. In that case, or when a key
    // has no entry, each label below falls back to the bundled string resource.
    val localizedString= PDPLocalizedStringProvider.getInstance()?.getLocalizedStrings()
    val activeIngredientLabel =localizedString?.get(PDPKeys.ACTIVEINGREDIENT) ?:stringResource(R.string.active_ingredient)
    val mayContainLabel =localizedString?.get(PDPKeys.MAYCONTAIN) ?:stringResource(R.string.may_contain)
    val purposeLabel = localizedString?.get(PDPKeys.PURPOSE) ?:stringResource(R.string.purpose)

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
        ) {
        // With a null sectionTitle, both the title row and the divider under it are skipped, and
        // the column headings come first.
        sectionTitle?.let {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = dp_8),
                 horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = it,
                    modifier = Modifier
                        .weight(1f)
                        .focusRequester(drugFactsFocusRequester)
                        .semantics { heading() },
                    style = boldTextStyle(sp_16)
                )
            }
            Divider(color = Color.Gray, thickness = 1.dp, startIndent = 0.dp)
        }

        // The column-heading row is always drawn, whatever the section title is. Its two equal
        // weights line the headings up with the two columns of ActiveIngredientRow.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = dp_8),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = activeIngredientLabel,
                modifier = Modifier
                    .weight(1f)
                    .focusRequester(drugFactsFocusRequester)
                    .semantics { heading() },
                style = boldTextStyle(sp_16)
            )

            Text(
                text = purposeLabel,
                modifier = Modifier
                    .weight(1f)
                    .focusRequester(drugFactsFocusRequester)
                    .semantics { heading() },
                style = boldTextStyle(sp_16)
            )
        }
        Divider(color = Color.Gray, thickness = 1.dp, startIndent = 0.dp)
    }
}


@Composable
fun NutritionDetails(
    detail: Details,
    drugFactsFocusRequester: FocusRequester
) {
    // Labels are resolved the same way as in the header: the localized value first, then the
    // string resource.
    val localizedString= PDPLocalizedStringProvider.getInstance()?.getLocalizedStrings()

    val mayContainLabel =localizedString?.get(PDPKeys.MAYCONTAIN) ?:stringResource(R.string.may_contain)
    val doesNotContainLabel =localizedString?.get(PDPKeys.DOESNOTCONTAIN) ?:stringResource(R.string.does_not_contain)
    val inactiveIngredientsLabel =localizedString?.get(PDPKeys.INACTIVEINGREDIENTS) ?:stringResource(R.string.inactive_ingredients)
    val warningLabel =localizedString?.get(PDPKeys.WARNINGS) ?:stringResource(R.string.warnings)
    val healthClaimsLabel =localizedString?.get(PDPKeys.HEALTHCLAIMS) ?:stringResource(R.string.intake_health_claims)
    val otherInformationLabel =localizedString?.get(PDPKeys.OTHERINFORMATION) ?:stringResource(R.string.other_info)
    val questionsOrCommentsLabel =localizedString?.get(PDPKeys.QUESTIONSORCOMMENTS) ?:stringResource(R.string.questions_or_coments)
    val allergensLabel =localizedString?.get(PDPKeys.ALLERGENSANDWARNINGS) ?:stringResource(R.string.allergens)
    val containsLabel =localizedString?.get(PDPKeys.CONTAINS) ?:stringResource(R.string.contains)
    val directionsLabel =localizedString?.get(PDPKeys.DIRECTIONS) ?:stringResource(R.string.directions)
    val userGroupsLabel =localizedString?.get(PDPKeys.USERGROUPS) ?:stringResource(R.string.user_groups)
    val usesLabel =localizedString?.get(PDPKeys.USES) ?:stringResource(R.string.uses)


    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = dp_16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null identifier means the block is drawn with no heading, only its data.
        detail.identifier?.let { label ->

            val title = when (label) {
                "intakeMayContain" -> mayContainLabel
                "intakeDoesNotContain" -> doesNotContainLabel
                "inactiveIngredients" -> inactiveIngredientsLabel
                "warnings" -> warningLabel
                "intakeHealthClaims" -> healthClaimsLabel
                "otherInformation" -> otherInformationLabel
                "questions" -> questionsOrCommentsLabel
                "allergenStatement" -> allergensLabel
                "intakeIngredientsLeadIn" -> containsLabel
                "footNotes" -> ""
                "directions" -> directionsLabel
                "userGroup" -> userGroupsLabel
                "uses" -> usesLabel

                else -> label.replaceFirstChar { it.uppercase() }
            }

            // The heading is skipped for "footNotes", for an empty identifier (which stays empty
            // after replaceFirstChar), and for a localized label that is an empty string.
            if (title.isNotEmpty()) {
                Text(
                    text = title,
                    modifier = Modifier
                        .focusRequester(drugFactsFocusRequester)
                        .semantics { heading() },
                    style = boldTextStyle(sp_14)
                )
            }
        }

        // A null data list draws nothing. For each item, the description is drawn before its
        // bullet list. Null items, empty descriptions and empty lists are each skipped on their
        // own, so an item can show just text, just bullets, both or neither.
        detail.data?.forEach { dataItem ->
            dataItem?.description?.takeIf { it.isNotEmpty() }?.let { desc ->
                Text(
                    text = desc,
                    modifier = Modifier
                        .padding(top = dp_4)
                        .focusRequester(drugFactsFocusRequester)
                        .semantics {
                            // The description text is also set as its content description.
                            this.contentDescription = desc
                        },
                    style = normalTextStyle(sp_14)
                )
            }

            // The list may still hold null entries; NutritionBulletList draws those as bullets
            // with no text.
            dataItem?.list?.takeIf { it.isNotEmpty() }?.let { list ->
                NutritionBulletList(
                    items = list,
                    drugFactsFocusRequester = drugFactsFocusRequester
                )
            }
        }

    }
}
