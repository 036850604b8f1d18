/*
 * Renders a divider above two full-width buttons, "continue shopping" and "view cart", shown after
 * an add-to-cart action on a product page. Each button first reports an analytics event built from
 * the product id, breadcrumbs and url, then calls the caller's callbacks. Button labels come from
 * the localized string provider when it has them and otherwise from the app's string resources.
 */
package com.eldalix.app.sdui.presentation.component.productCard.productcardaddtocart

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.pallet.designtokens.base.PalletColor
import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.pallet.theme.LocalCostcoTypography
import com.eldalix.app.sdui.R
import com.eldalix.app.sdui.Translations.PDPKeys
import com.eldalix.app.sdui.Translations.PDPLocalizedStringProvider
import com.eldalix.app.sdui.analytics.ProductDetailsPageServiceLocator
import com.eldalix.app.ui.theme.DP_50
import com.eldalix.app.ui.theme.dp_1
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_40
import com.eldalix.app.ui.theme.sp_16

/**
 * The productId, url, pageCrumbs and pageCrumbsTop values are used only as analytics event data.
 * Both callbacks default to no-ops, so the buttons still report events when no navigation is wired
 * in.
 */
@Composable
fun CartSubtotalComponent(
    modifier: Modifier = Modifier,
    productId: String,
    url: String,
    pageCrumbs: String,
    pageCrumbsTop: String,
    onContinueShoppingClick: () -> Unit = {},
    onViewCartClick: () -> Unit={},
) {
    // remember keeps the analytics instance fetched on first composition, so recomposition does
    // not repeat the service locator lookup.
    val pdpAnalytics = remember{ ProductDetailsPageServiceLocator.getProductDetailPageAnalytics() }

    // The provider instance and its strings may be null. Each label below falls back to a string
    // resource when the provider, its strings or the key is missing.
    val localizedStringProvider = PDPLocalizedStringProvider.getInstance()
    val localizedStrings = localizedStringProvider?.localizedStrings

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A full-width 1dp gray line separates this block from the content above it.
        Divider(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(
                        dp_1,
                    ),
            color = PalletColor.gray80,
        )

        // Inner column applies 16dp padding on all sides around the buttons, so they fill the
        // width minus that padding.
        Column(
            modifier =
                Modifier
                    .padding(
                        dp_16,
                    ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The analytics event is reported before onContinueShoppingClick runs, so the event is
            // logged even if the callback navigates away.
            Button(
                onClick = {
                    pdpAnalytics.reportAddToCartContinueShoppingClickEvent(
                        productId,
                        pageCrumbs,
                        pageCrumbsTop,
                        url
                    )
                    onContinueShoppingClick()
                },
                modifier = Modifier
                    .height(
                        DP_50,
                    )
                    .fillMaxWidth()
                    .semantics { role = Role.Button }, // Expose the button role to accessibility services
                shape = RoundedCornerShape(5),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(R.color.CostcoBlue) ,
                )
            ) {
                // Uses the localized continue-shopping text when present, otherwise the bundled
                // continue_shopping resource.
                Text(
                    text = localizedStrings?.value?.get(PDPKeys.CONTINUESHOPPINGTEXT) ?: stringResource(R.string.continue_shopping),
                    color = Color.White,
                    fontSize = sp_16,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily =  LocalCostcoTypography.current.fontFamily,
                    lineHeight = sp_16,
                )
            }
            // Keeps a 16dp vertical gap between the 50dp filled button and the 40dp outlined
            // button.
            Spacer(Modifier.height(dp_16))
            // After reporting the view-cart event, this handler calls onContinueShoppingClick and
            // then onViewCartClick. Anything wired to continue shopping therefore also runs,
            // before the view-cart callback, on every view-cart tap.
            Button(
                onClick = {
                    pdpAnalytics.reportAddToCartViewCartClickEvent(
                        productId,
                        pageCrumbs,
                        pageCrumbsTop,
                        url
                    )
                    onContinueShoppingClick()
                    onViewCartClick()
                },
                modifier = Modifier
                    .semantics { role = Role.Button }
                    .height(
                        dp_40,
                    )
                    .fillMaxWidth()
                    .border(dp_1, colorResource(R.color.CostcoBlue), RoundedCornerShape(5)),
                shape = RoundedCornerShape(5),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.White ,  // Background color
                )
            ) {
                // The blue text on a white container with a blue 1dp border makes this the
                // outlined secondary button. The label falls back to the view_cart resource.
                Text(
                    text = localizedStrings?.value?.get(PDPKeys.VIEWCARTTEXT) ?: stringResource(R.string.view_cart),
                    color = colorResource(R.color.CostcoBlue),
                    fontSize = sp_16,
                    fontWeight = PalletFontWeight.regular,
                    fontFamily =  LocalCostcoTypography.current.fontFamily,
                    lineHeight = sp_16,
                )
            }
        }
    }

}

/**
 * Preview passes a sample product id and empty url and breadcrumbs, and leaves both callbacks at
 * their no-op defaults.
 */
@Preview(showBackground = true)
@Composable
fun CartSubtotalComponentPreview() {
    CartSubtotalComponent(
        productId = "12345",
        url = "",
        pageCrumbs = "",
        pageCrumbsTop = ""
    )
}
