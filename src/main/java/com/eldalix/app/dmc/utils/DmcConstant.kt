/*
 * Holds string constants in one singleton object. Because each is a const val, it is inlined
 * wherever it is read.
 */
package com.eldalix.app.dmc.utils

object DmcConstant {
    const val DELINK = "DELINK"
    const val SHOP_CARD = "ShopCard"
    const val ADD_SHOP_CARDS_TEXT = "Add Shop Cards"
    const val PAYMENT = "Android"
    const val COSTCO_ANYWHERE = "manageCostcoAnywhere"
    const val DMC_PAYMENT_URL = "dmcprovision"
    const val WALLET_DATA = "walletData"
}
