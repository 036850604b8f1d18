/*
 * Maps badge label strings to typed enum constants so a received label can be turned into a key.
 * Several constants stand for one badge under different spellings or attribute forms, and any
 * unmatched label falls back to UNKNOWN.
 */
package com.eldalix.app.sdui.presentation.model.announcementad

/**
 * Keys are compared exactly, including case, spaces and underscores, so each variant needs its own
 * constant, such as an underscored attribute form or an HTML-escaped ampersand.
 */
enum class PillBadgeKey(val key: String) {
    COSTCO_DIRECT("Costco Direct"),
    COSTCO_DIRECT_ATTR("Costco_Direct"),
    APPLECARE_AVAILABLE("AppleCare+ Available"),
    APPLECARE_INCLUDED("AppleCare+ Included"),
    BLACK_FRIDAY_DEAL("Black Friday Deal"),
    COSTCO_SHOP_CARD("Costco-Shop-Card"),
    CYBER_MONDAY_DEAL("Cyber Monday Deal"),
    CYBER_MONDAY_ONLY("Cyber Monday Only"),
    COSTCO_SHOP_CARD_PROMOTION_ELIGIBLE("Costco Shop Card Promotion Eligible"),
    SPENDGET("SpendGet"),
    SPEND_GET_1("Spendget"),
    SPEND_GET_2("Spend Get"),
    HOLIDAY_DEAL("Holiday Deal"),
    SPEND_2000_GET_300("Spend 2000 Get 300"),
    SPEND_AMP_GET("Spend Amp Get"),
    SPEND_1900_GET_300("Spend 1900 Get 300"),
    SPEND_1999_GET_300("Spend 1999 Get 300"),
    ONLINE_ONLY("Online Only"),
    ONLINE_ONLY_ATTR("Online_Only"),
    BOX_SPRING_AVAILABLE("Box Spring Available"),
    BOX_SPRING_AVAILABLE_ATTR("Box_Spring_Available"),
    FSA_ELIGIBLE("FSA Eligible"),
    TAX_RELIEF("Tax Relief"),
    QUICKSHIP("Quick Ship"),
    PROMOTIONS_RED("Promotions-Red"),
    MIXANDMATCH("Appliance Promotions"),
    PROMOTIONS("Promotions"),
    MONTHLY_SAVINGS_ATTR("Monthly_Savings"),
    MONTHLY_SAVINGS("Monthly Savings"),
    WAREHOUSE_ONLY_ATTR("Warehouse_Only"),
    BUNDLE_AND_SAVE_1("Bundle & Save"),
    BUNDLE_AND_SAVE_2("Bundle &amp; Save"),
    BUNDLE_AND_SAVE_3("Offre groupée"),
    SPEND_AND_SAVE("Spend & Save"),
    UNKNOWN("Unknown");

    companion object {
        /**
         * Scans entries in declaration order and returns the first whose key equals name. For
         * example, "Online_Only" gives ONLINE_ONLY_ATTR, while "online only" gives UNKNOWN.
         */
        fun getName(name: String): PillBadgeKey {
            entries.forEach {
                if (it.key == name) {
                    return it
                }
            }
            return UNKNOWN
        }
    }
}
