/*
 * Renders one wallet settings card that lists sub-features in their given order. Each entry with a
 * non-null target URL becomes either the add-shop-card row, when its id equals "addShopCard"
 * ignoring case, or a tappable list item that passes id, page header and URL to navigateToFeature.
 * Entries without a URL produce nothing. amount, isEnabled, onAddShopCardClick, translatedStrings
 * and userLocale reach only the add-shop-card row.
 */
package com.eldalix.app.dmc.presentation.component.walletsettings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.eldalix.app.dmc.data.model.SubFeatures
import com.eldalix.app.dmc.presentation.model.DigitalWalletStringTranslations

import java.util.Locale

@Composable
fun WalletSubFeatureCard(
    modifier: Modifier, amount: String, subFeatures: List<SubFeatures>,
    navigateToFeature: (id: String, targetPageHeader: String?, targetUrl: String) -> Unit,
    isEnabled: Boolean = false, translatedStrings: DigitalWalletStringTranslations,
    onAddShopCardClick: () -> Unit, userLocale: Locale
) {

    WalletSettingsCard {
        Column(
            modifier = modifier.wrapContentHeight(),
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            subFeatures.forEach { features ->
                val id = features.id ?: ""
                val title: String = features.title ?: ""
                val targetUrl: String? = features.targetUrl
                val targetPageHeader: String? = features.targetPageHeader

                // A null URL drops the entry entirely, even when its id is "addShopCard", so that
                // row also needs a URL.
                if (targetUrl != null) {
                    if (id.equals("addShopCard", ignoreCase = true))
                        AddShopCardRowComponent(
                            title,
                            amount, isEnabled, onAddShopCardClick,
                            translatedStrings = translatedStrings,
                            userLocale
                        )
                    else {
                        WalletSubFeatureListItem(
                            title = title,
                            onClick = { navigateToFeature(id, targetPageHeader, targetUrl) }
                        )
                    }
                }
            }
        }
    }
}
