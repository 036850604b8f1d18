/*
 * Renders a pickup-address block: a summary line with a bold label, the capitalized city and a
 * distribution-center suffix, then a tappable header that shows or hides a detail section. The
 * detail section holds the street, a joined city, territory and postal line, an optional
 * directions link, pickup hours, holidays and a closing note. One rememberSaveable flag holds
 * whether the section is open. The tap handler and the accessibility expand and collapse actions
 * all write that flag, and the arrow icon and AnimatedVisibility read it. Optional parts appear
 * only when their data is present: the link needs a non-null onClick, and hours and holidays need
 * non-empty lists.
 */
package com.eldalix.app.sdui.presentation.component.productCard.fullfilmentcomponent

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.collapse
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.expand
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration

import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Address
import com.eldalix.app.sdui.util.capitalize
import com.eldalix.app.ui.theme.dp_2
import com.eldalix.app.ui.theme.dp_20
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_12
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_21

/**
 * Base style for every text here; variants derive from it with copy, so color, font and line
 * height stay shared while size, weight or decoration change.
 */
private val AddressTextStyle = TextStyle(
    color = PalletColor.gray20,
    fontWeight = FontWeight.W400,
    fontSize = sp_14,
    fontFamily = FontFamily(Font(R.font.roboto_regular)),
    textAlign = TextAlign.Left,
    lineHeight = sp_21,
)

@Composable
fun ShippingAddressDetail(
    address: Address,
    onClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // rememberSaveable keeps the open or closed state across recomposition and configuration
    // changes; the section starts closed.
    var expanded by rememberSaveable { mutableStateOf(false) }
    // Resolved at composable scope because the clearAndSetSemantics lambda at 174 is not
    // composable and cannot call stringResource itself.
    val getDirections = stringResource(R.string.get_directions)

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = dp_8,
            ),
        verticalArrangement = Arrangement.spacedBy(dp_4)
    ) {
        val pickUpLocationTxt = stringResource(id = R.string.pick_up_location)
        // A null city stays null here and becomes an empty string at 92. The line still renders,
        // with two spaces between the label and the distribution-center text.
        val city = address.city?.capitalize()
        val pickUpLocation = buildAnnotatedString {
            append(pickUpLocationTxt)
            // The bold span covers indices 0 until the label length, so only the label is bold.
            // For example, a 10-character label bolds indices 0 to 9, and the text appended after
            // it keeps the base weight.
            addStyle(SpanStyle(fontWeight = PalletFontWeight.bold), 0, pickUpLocationTxt.length)
            // stringResource can be called here because buildAnnotatedString is inline, so its
            // builder runs inside this composable.
            append(" ${city.orEmpty()} ${stringResource(id = R.string.distribution_center)}")
        }

        Text(
            modifier = Modifier.fillMaxWidth(),
            text = pickUpLocation,
            style = AddressTextStyle.copy(fontWeight = FontWeight.Normal),
        )

        // Header row toggling the address details
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(dp_4),
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClickLabel = if (expanded) "Collapse" else "Expand")
                {
                    // This flips the one flag that drives the arrow icon and AnimatedVisibility,
                    // so all three stay in step.
                    expanded = !expanded
                }
                .semantics(mergeDescendants = true) {
                    role = Role.Button
                    if (expanded) {
                        collapse(label = "Collapse") {
                            expanded = false
                            true
                        }
                    } else {
                        expand(label = "Expand") {
                            expanded = true
                            true
                        }
                    }
                    // Polite live region asks accessibility services to announce this node's
                    // changes without interrupting current speech.
                    liveRegion = LiveRegionMode.Polite
                }
        ) {
            Text(
                text = stringResource(R.string.distribution_center_details),
                style = AddressTextStyle
            )
            // contentDescription is null because the merged row's text and its expand or collapse
            // action already carry the meaning.
            Icon(
                imageVector = if (expanded) {
                    Icons.Default.KeyboardArrowUp
                } else {
                    Icons.Default.KeyboardArrowDown
                },
                contentDescription = null,
                modifier = Modifier
                    .size(dp_20),
                tint = AddressTextStyle.color,
            )
        }
        // The block below is composed only while expanded, and it animates in and out when the
        // flag changes.
        AnimatedVisibility(
            visible = expanded
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(dp_4),
            ) {
                Column(verticalArrangement = Arrangement.spacedBy(dp_2)) {
                    Text(
                        text = address.city?.capitalize().orEmpty(),
                        style = AddressTextStyle
                    )
                    Text(
                        text = address.line1.orEmpty(),
                        style = AddressTextStyle
                    )

                    // Joins the parts that are present with ", ". filterNotNull drops null parts
                    // before joining, so a null territory gives "City, 12345" with no stray comma.
                    // An empty, non-null part is still kept and still gets a separator.
                    Text(
                        text = buildList {
                            add(address.city?.capitalize(false))
                            add(address.territory)
                            add(address.postalCode)
                        }.filterNotNull().joinToString(", "),
                        style = AddressTextStyle
                    )
                }
                // The link appears only when a callback is supplied. clearAndSetSemantics replaces
                // the text's own semantics with a single button node. Its label and click action
                // call the same callback as the visible clickable.
                onClick?.let { onDirectionsClick ->
                    Text(
                        text = getDirections,
                        style = AddressTextStyle.copy(textDecoration = TextDecoration.Underline),
                        modifier = Modifier
                            .clearAndSetSemantics {
                                contentDescription = getDirections
                                role = Role.Button
                                onClick {
                                    onDirectionsClick()
                                    true
                                }
                            }
                            .clickable { onDirectionsClick() }
                    )
                }
                // takeIf turns an empty list into null, so neither the spacer nor the hours
                // heading appears when there are no hours.
                address.pickupHours?.takeIf { it.isNotEmpty() }?.let {
                    Spacer(Modifier.height(dp_4))
                    Text(
                        text = stringResource(id = R.string.pick_up_hours),
                        style = AddressTextStyle.copy(fontWeight = FontWeight.Normal)
                    )
                    // Each entry is shown as given, one line apiece, in the smaller 12sp style.
                    it.forEach { pickupHour ->
                        Text(
                            text = pickupHour,
                            style = AddressTextStyle.copy(
                                fontSize = sp_12,
                                fontWeight = FontWeight.Normal
                            )
                        )
                    }
                }
                // Holidays get no heading; each entry is its own small line, and nothing shows for
                // a null or empty list.
                address.holidays?.takeIf { it.isNotEmpty() }?.let {
                    it.forEach { holiday ->
                        Text(
                            text = holiday,
                            style = AddressTextStyle.copy(
                                fontSize = sp_12,
                                fontWeight = FontWeight.Normal
                            )
                        )
                    }
                }
                // The closing note is shown whenever the section is open. It takes its font family
                // from a theme composition local and its color from a color resource, not from the
                // base style.
                Text(
                    text = stringResource(R.string.pick_up_in_costco_distribution_center),
                    style = AddressTextStyle.copy(
                        fontSize = sp_12,
                        fontWeight = FontWeight.Normal,
                        fontFamily = LocalCostcoTypography.current.fontFamily,
                        color = colorResource(R.color.GrayPush),
                    )
                )
            }
        }
    }
}
