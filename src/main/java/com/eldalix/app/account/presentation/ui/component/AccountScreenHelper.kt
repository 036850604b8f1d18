/*
 * Checks, ignoring case, for the add-shop-card label in English or French.
 */
package com.eldalix.app.account.presentation.ui.component

fun String.containsAddShopCard() = contains("Add Shop Card", true) || contains("Ajouter une carte Achat", true)
