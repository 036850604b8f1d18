package com.eldalix.app.dmc.presentation.component.walletmessageplaceholder

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString

@Composable
fun AnnotatedString?.containsSigIn(): Boolean {
    // A null receiver returns false. Both the English and the French phrases count, and the match
    // is case-sensitive.
    return this?.contains("Sign In") == true ||
        this?.contains("Ouvrir une session") == true
}

/**
 * Both patterns must match the whole string. "The amount of $1,200.50 has been added to Shop
 * Card." matches, and so does "$1200" without commas.
 */
fun AnnotatedString.isAmountAddedSuccessfully(): Boolean {
    // Regex to match: "The amount of $X has been added to Shop Card."
    val shopCardPattern = Regex("""^The amount of \$(\d{1,3}(?:,\d{3})*|\d+)(?:\.\d{2})? has been added to Shop Card\.$""")
    // Regex to match: "Le montant de 200,00 $ a été ajouté à la carte Achat."
    // \u202F is the narrow no-break space used in French number formatting
    val shopCardFrenchPattern = Regex("""Le montant de \d[\d\s\u202F]*,\d{2}\s\$ a été ajouté à la carte Achat\.""")

    return (
        shopCardPattern.matches(this) ||
            shopCardFrenchPattern.matches(this)
        )
}
