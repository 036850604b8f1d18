/*
 * Builds a fixed list of filter sections, each a FaucetsData holding a title, an expanded flag and
 * its FaucetItemModel options. fetchFaucetsMockData calls each per-section builder once, in
 * display order. The first two sections take their titles and labels from string resources through
 * the Context, while the others use literal text. The file annotation sets the JVM class name of
 * these top-level functions to FaucetsDataKt.
 */
@file:JvmName("FaucetsDataKt")

package com.eldalix.app.nativesearch.presentation.component.component.filter.mockdata

import android.content.Context

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.eldalix.app.nativesearch.R

/**
 * A SnapshotStateList makes Compose readers recompose only when elements are added, removed or
 * replaced. Changing isExpanded or isChecked in place notifies no one, because they are plain var
 * fields. The first three sections start expanded and the rest collapsed. The third section has a
 * null title.
 */
fun fetchFaucetsMockData(context: Context): SnapshotStateList<FaucetsData> = mutableStateListOf(
    FaucetsData(context.getString(R.string.delivery_location_title), fetchDeliveryLocationMockData(context), true),
    FaucetsData(context.getString(R.string.location_location_title), fetchWareHouseMockData(context), true),
    FaucetsData(null, fetchOutOfStockMockData(), true),
    FaucetsData("Category", fetchCategoryMockData(), false),
    FaucetsData("Customer Reviews", fetchCustomerReviewsMockData(), false),
    FaucetsData("Price", fetchPriceMockData(), false),
    FaucetsData("Brands", fetchBrandsMockData(), false),
    FaucetsData("Native Refresh Rate", fetchNativeRefreshRateMockData(), false),
    FaucetsData("Display Type", fetchDisplayTypeMockData(), false),
)

/**
 * Every builder creates new option objects on each call, so separate calls never share
 * FaucetItemModel instances. Here the first option starts checked.
 */
fun fetchDeliveryLocationMockData(context: Context): List<FaucetItemModel>? = listOf(
    FaucetItemModel(true, context.getString(R.string.two_day_delivery), 6),
    FaucetItemModel(false, context.getString(R.string.delivery), 28)
)

fun fetchWareHouseMockData(context: Context): List<FaucetItemModel>? = listOf(
    FaucetItemModel(true, context.getString(R.string.at_my_warehouse), 25),
    FaucetItemModel(false, context.getString(R.string.buy_now_n_pickup), 35)
)

/**
 * The only option has no count, so faucetsItemsCount stays null.
 */
fun fetchOutOfStockMockData(): List<FaucetItemModel>? = listOf(
    FaucetItemModel(true, "Show Out of Stock Items")
)

fun fetchCategoryMockData(): List<FaucetItemModel>? = listOf(
    FaucetItemModel(true, "Mobile", 25),
    FaucetItemModel(false, "Laptop", 35),
    FaucetItemModel(false, "Electronics", 5),
    FaucetItemModel(false, "Clothes", 205)
)

/**
 * "3 & Up" leaves its count null, so code that reads counts must handle null.
 */
fun fetchCustomerReviewsMockData(): List<FaucetItemModel>? = listOf(
    FaucetItemModel(false, "4 & Up", 205),
    FaucetItemModel(false, "3 & Up"),
    FaucetItemModel(false, "2 & Up", 8),
    FaucetItemModel(false, "1 & Up", 25)
)

fun fetchPriceMockData(): List<FaucetItemModel>? = listOf(
    FaucetItemModel(false, "$200 to $500", 205),
    FaucetItemModel(false, "$500 to $1000", 205),
    FaucetItemModel(false, "$1000 to $1500", 205),
    FaucetItemModel(false, "$1500 to $2000", 205),
    FaucetItemModel(false, "$1500 to $2000", 205),
    FaucetItemModel(false, "$1500 to $2000", 205),
    FaucetItemModel(false, "$1500 to $2000", 205),
    FaucetItemModel(false, "$1500 to $2000", 205),
    FaucetItemModel(false, "$1500 to $2000", 205),
    FaucetItemModel(false, "$1500 to $2000", 205),
)

/**
 * "Samsung" leaves its count null, like "3 & Up" above.
 */
fun fetchBrandsMockData(): List<FaucetItemModel>? = listOf(
    FaucetItemModel(false, "LG", 205),
    FaucetItemModel(false, "Samsung"),
    FaucetItemModel(false, "Apple", 8),
    FaucetItemModel(false, "Dell", 25)
)

fun fetchNativeRefreshRateMockData(): List<FaucetItemModel>? = listOf(
    FaucetItemModel(false, "Native Refresh Rate 1", 25),
    FaucetItemModel(false, "Native Refresh Rate 2", 205),
    FaucetItemModel(false, "Native Refresh Rate 3", 20),
    FaucetItemModel(false, "Native Refresh Rate 4", 5)
)

fun fetchDisplayTypeMockData(): List<FaucetItemModel>? = listOf(
    FaucetItemModel(false, "Display Type 1", 25),
    FaucetItemModel(false, "Display Type 2", 205),
    FaucetItemModel(false, "Display Type 3", 20),
    FaucetItemModel(false, "Display Type 4", 5)
)
