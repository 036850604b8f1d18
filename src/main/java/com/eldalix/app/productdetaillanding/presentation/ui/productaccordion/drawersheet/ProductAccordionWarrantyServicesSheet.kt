package com.eldalix.app.productdetaillanding.presentation.ui.productaccordion.drawersheet

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

import com.eldalix.app.navheader.R
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.sdui.util.PdpInformationIcon
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Divider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.eldalix.app.productdetaillanding.navigation.navigateToPdfViewer
import com.eldalix.app.productdetaillanding.presentation.ui.NotificationMessageCard
import com.eldalix.app.sdui.presentation.component.webview.HtmlWebview
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.DeliveryServices
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.Service
import com.eldalix.app.sdui.presentation.model.productdetailpage.productAccordian.WarrantyAndServicesData
import com.eldalix.app.sdui.util.HtmlText
import com.eldalix.app.sdui.util.boldTextStyle
import com.eldalix.app.sdui.util.normalTextStyle
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_8
import com.eldalix.app.ui.theme.sp_14
import com.eldalix.app.ui.theme.sp_16
import com.eldalix.app.ui.theme.sp_18

// Logic extracted from Composable lambda.
internal val warrantyCloseIcon: @Composable (() -> Unit) = {
    Icon(
        contentDescription = "Close",
        imageVector = ImageVector.vectorResource(R.drawable.close_icon),
        tint = PalletColor.red40
    )
}

// Logic extracted from Composable lambda.
internal val closeIconRed: @Composable (() -> Unit) = {
    Icon(
        contentDescription = "Close",
        imageVector = ImageVector.vectorResource(R.drawable.close_icon),
        tint = PalletColor.red40
    )
}

// Logic extracted from Composable lambda.
internal val serviceCheckIcon: @Composable (() -> Unit) = {
    Icon(
        contentDescription = "Check",
        imageVector = ImageVector.vectorResource(R.drawable.service_icon),
        tint = PalletColor.green40
    )
}

// Logic extracted from Composable lambda.
internal val pdpInformationIcon1: @Composable (() -> Unit) = {
    PdpInformationIcon {

    }
}

// Logic extracted from Composable lambda.
internal val pdpInformationIcon2: @Composable (() -> Unit) = {
    PdpInformationIcon {

    }
}

// Logic extracted from Composable lambda.
internal val pdpInformationIcon3: @Composable (() -> Unit) = {
    PdpInformationIcon {

    }
}

/**
 * Builds the delivery services card from a single services list split by message type.
 */
@Composable
fun DeliveryServicesCard(deliveryServices: DeliveryServices) {
    // Services are grouped by exact messageType match, so a service whose type matches none of
    // these seven strings is never drawn. When services is null, every group is null and nothing
    // below the header renders.
    val notINcludedService = deliveryServices.services?.filter {
        it.messageType == "Not Included"
    }
    val excludedService = deliveryServices.services?.filter {
        it.messageType == "Excluded"
    }
    val includedService = deliveryServices.services?.filter {
        it.messageType == "Included"
    }
    val informationalService = deliveryServices.services?.filter {
        it.messageType == "Informational"
    }
    val warningService = deliveryServices.services?.filter {
        it.messageType == "Warning"
    }
    val importantInformationService = deliveryServices.services?.filter {
        it.messageType == "Important Information"
    }
    val unknownService = deliveryServices.services?.filter {
        it.messageType == "Unknown"
    }
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(dp_4),
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
        border = BorderStroke(dp_1, Color.LightGray),
    ) {
        Column(modifier = Modifier.padding(dp_16)) {
            // A null or blank title falls back to "Delivery Services"; otherwise the word is
            // appended, so "Home" becomes "Home Services".
            Text(
                text = deliveryServices.deliveryServicesTitle?.takeIf { it.isNotBlank() }?.let { "$it Services" }
                    ?: "Delivery Services",
                style = boldTextStyle(sp_16)
            )
            Divider(modifier = Modifier.padding(vertical = dp_8))
            // "Not Included" entries are drawn as notification cards rather than as a titled list.
            // An entry with a null message is skipped, along with its spacer, and the loop
            // continues with the next entry.
            notINcludedService?.forEach {
                NotificationMessageCard(message = it.message ?: return@forEach)
                Spacer(modifier = Modifier.height(dp_8))
            }
            ServiceType(
                title = "Not Included",
                list = excludedService,
                icon = { Icon(imageVector = Icons.Filled.Close, contentDescription = null) }
            )

            ServiceType(
                title = "Included",
                list = includedService,
                icon = { Icon(imageVector = Icons.Filled.Check, contentDescription = null) }
            )
            ServiceType(
                title = "Included",
                list = informationalService,
                icon = { Icon(imageVector = Icons.Filled.Info, contentDescription = null) }
            )
            ServiceType(
                title = "Important Information",
                list = warningService,
                icon = { Icon(imageVector = Icons.Filled.Warning, contentDescription = null) }
            )
            ServiceType(
                title = "Important Information",
                list = importantInformationService,
                icon = { Icon(imageVector = Icons.Filled.Info, contentDescription = null) }
            )
            ServiceType(
                title = "Unknown",
                list = unknownService,
                icon = { Icon(imageVector = Icons.Filled.Info, contentDescription = null) }
            )
        }
    }
}

/**
 * Draws one titled group of services, using the same icon for every row in the group.
 */
@Composable
fun ServiceType(
    title: String,
    list: List<Service>?,
    icon: @Composable () -> Unit
) {
    // A null or empty list draws nothing, not even the section title, so absent groups leave no
    // gap.
    if (!list.isNullOrEmpty()) {
        Column {
            Spacer(modifier = Modifier.height(dp_8))
            Text(
                text = title,
                style = boldTextStyle(sp_14)
            )
            Spacer(modifier = Modifier.height(dp_8))
            list.forEach { item ->
                Row(
                    modifier = Modifier.fillMaxWidth().padding(bottom = dp_8),
                    verticalAlignment = Alignment.Top
                ) {
                    icon()
                    // A null message still produces a row with its icon and empty text.
                    Text(
                        text = item.message ?: "",
                        modifier = Modifier.padding(start = dp_8).weight(1f),
                        textAlign = TextAlign.Start,
                        style = normalTextStyle(sp_14)
                    )
                }
                // Together with the row's 8dp bottom padding, this gives 12dp between consecutive
                // rows.
                Spacer(modifier = Modifier.height(4.dp))
            }
        }
    }
}

@Composable
fun WarrantyAndServicesSheet(
    warrantyAndServicesData: List<String>,
    deliveryServices: DeliveryServices,
    navigateToWebView: (String) -> Unit,
    navController: NavController,
    title: String = ""
) {
    // The warranty card and the delivery card are separate lazy items, spaced 16dp apart.
    LazyColumn(
        modifier = Modifier.padding(dp_16),
        verticalArrangement = Arrangement.spacedBy(dp_16)
    ) {
        item {
            Card(
                shape = RoundedCornerShape(dp_4),
                colors = CardDefaults.cardColors(containerColor = Color.Transparent),
                border = BorderStroke(1.dp, Color.LightGray),
            ) {
                Column(
                    modifier = Modifier
                        .padding(dp_16),
                ) {
                    // The default empty title omits both the heading and its divider, so the HTML
                    // entries start at the top of the card.
                    if (title.isNotEmpty()) {
                        Text(
                            text = title,
                            style = boldTextStyle(sp_18)
                        )
                        Divider(modifier = Modifier.padding(vertical = dp_8))
                    }
                    warrantyAndServicesData.forEach {
                        // Only the opening CDATA marker is removed; the rest of the entry,
                        // including any closing marker, is passed to the web view unchanged.
                        val updateString = it.replace("<![CDATA[", "")
                        // Entries that are only HTML comments are not rendered
                        if (!updateString.trim().startsWith("<!--")) {
                            HtmlWebview(
                                htmlString = updateString,
                                handleLinkTapped = navigateToWebView,
                                openPdf = { pdfUrl ->
                                    navController.navigateToPdfViewer(pdfUrl)
                                },
                                iconRes = R.drawable.service_icon
                            )
                        }
                    }
                }
            }
        }

        item {
            // The delivery card is added only when services is non-null and non-empty, because
            // DeliveryServicesCard draws its header and divider even with nothing to list.
            deliveryServices.services?.takeIf {
                it.isNotEmpty()
            }?.let { DeliveryServicesCard(deliveryServices) }
        }
    }
}

@Composable
fun WarrantyCard(warrantyAndServices: WarrantyAndServicesData) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(dp_8),
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
        border = BorderStroke(1.dp, Color.LightGray)
    ) {
        Column(modifier = Modifier.padding(dp_16)) {
            Text(
                text = "Warranty",
                style = boldTextStyle(sp_16)
            )
            Divider(modifier = Modifier.padding(vertical = dp_8))


            warrantyAndServices.data?.forEach { item ->
                Row(
                    modifier = Modifier
                        .padding(bottom = dp_8)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.service_icon),
                        contentDescription = "Check",
                        tint = PalletColor.green40
                    )
                    Spacer(Modifier.width(dp_8))

                    // Entries containing an anchor tag go through HtmlText with clicks disabled
                    // and a no-op link handler, so links show but do nothing. All other entries
                    // use plain Text, so any other markup appears literally.
                    if (item.contains("<a")) {
                        HtmlText(
                            html = item,
                            modifier = Modifier.focusable(),
                            fontSize = sp_14,
                            fontWeightValue = 700,
                            onFeatureTileClick = { _, _ -> }
                        )
                    } else {
                        Text(item, style = normalTextStyle(sp_14))
                    }
                }
            }
            Spacer(Modifier.height(dp_8))
            // The link text is shown only when both learnMore and its title are non-null.
            warrantyAndServices.learnMore?.title?.let {
                ClickableText(
                    text = AnnotatedString(it),
                    style = MaterialTheme.typography.bodyMedium.copy(
                        color = Color.Black,
                        textDecoration = TextDecoration.Underline
                    )
                ) {
                }
            }

        }
    }
}
