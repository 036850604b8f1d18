/*
 * Sets the JVM class name to OnUiClickEventKt, so Java callers reach these top-level relative page
 * path constants through that class.
 */
@file:JvmName("OnUiClickEventKt")

package com.eldalix.app.nativesearch.presentation.model

const val TWO_DAY_DELIVERY_URL = "/all-costco-grocery.html"
const val CA_COSTCO_DELIVERY_URL = "/grocery-household.html"
