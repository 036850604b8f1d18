package com.eldalix.app.android.ui.digitalmembership

/**
 * Picks which back view slideUpCard shows (this generation's form of the older
 * digitalmembership.CardType, which has no DETAIL).
 */
enum class CardType {
    REWARDS,
    RESALE,
    DETAIL
}
