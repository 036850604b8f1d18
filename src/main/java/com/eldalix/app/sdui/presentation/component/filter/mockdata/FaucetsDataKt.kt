/*
 * Builds hard-coded sample filter sections. Each builder function returns a list of
 * FaucetItemModel options, and fetchFaucetsMockData gathers them into nine FaucetsData sections
 * held in a Compose snapshot state list. The delivery and warehouse titles and labels are resolved
 * through the passed Context from string resources, while the other sections use fixed English
 * literals. Every call creates new lists and objects, so a checked or expanded change lives only
 * in the instance the caller keeps.
 */
@file:JvmName("FaucetsDataKt")

package com.eldalix.app.sdui.presentation.component.filter.mockdata

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.eldalix.app.sdui.R

/**
 * A SnapshotStateList lets Compose observe sections being added, removed or replaced. Setting
 * isExpanded or an option's isChecked in place is a plain var write that this list does not track.
 * The first three sections start expanded and the rest start collapsed. The third section, for
 * out-of-stock items, gets no title, so its faucetsTitle stays null.
 */
fun fetchFaucetsMockData(context: Context): SnapshotStateList<FaucetsData> = mutableStateListOf(
    FaucetsData(
        faucetsTitle = context.getString(R.string.delivery_location_title),
        faucetsItemsList = fetchDeliveryLocationMockData(context),
        isExpanded = true
    ),
    FaucetsData(
        faucetsTitle = context.getString(R.string.location_location_title),
        faucetsItemsList = fetchWareHouseMockData(context),
        isExpanded = true
    ),
    FaucetsData(faucetsItemsList = fetchOutOfStockMockData(), isExpanded = true),
    FaucetsData(
        faucetsTitle = "Category",
        faucetsItemsList = fetchCategoryMockData(),
        isExpanded = false
    ),
    FaucetsData(
        faucetsTitle = "Customer Reviews",
        faucetsItemsList = fetchCustomerReviewsMockData(),
        isExpanded = false
    ),
    FaucetsData(faucetsTitle = "Price", faucetsItemsList = fetchPriceMockData(), isExpanded = false),
    FaucetsData(
        faucetsTitle = "Brands",
        faucetsItemsList = fetchBrandsMockData(),
        isExpanded = false
    ),
    FaucetsData(
        faucetsTitle = "Native Refresh Rate",
        faucetsItemsList = fetchNativeRefreshRateMockData(),
        isExpanded = false
    ),
    FaucetsData(
        faucetsTitle = "Display Type",
        faucetsItemsList = fetchDisplayTypeMockData(),
        isExpanded = false
    ),
)

/**
 * The return type is nullable, but this function always returns a two-item list; only the first
 * option starts checked.
 */
fun fetchDeliveryLocationMockData(context: Context): List<FaucetItemModel>? = listOf(
    FaucetItemModel(
        isChecked = true,
        faucetsItemTitle = context.getString(R.string.two_day_delivery),
        faucetsItemsCount = 6
    ),
    FaucetItemModel(
        isChecked = false,
        faucetsItemTitle = context.getString(R.string.delivery),
        faucetsItemsCount = 28
    )
)

/**
 * Like the delivery options, both labels come from string resources, and only the first option
 * starts checked.
 */
fun fetchWareHouseMockData(context: Context): List<FaucetItemModel>? = listOf(
    FaucetItemModel(
        isChecked = true,
        faucetsItemTitle = context.getString(R.string.at_my_warehouse),
        faucetsItemsCount = 25
    ),
    FaucetItemModel(
        isChecked = false,
        faucetsItemTitle = context.getString(R.string.buy_now_n_pickup),
        faucetsItemsCount = 35
    )
)

/**
 * The single option leaves out faucetsItemsCount, so its count is null and any display of counts
 * must handle a missing value.
 */
fun fetchOutOfStockMockData(): List<FaucetItemModel>? = listOf(
    FaucetItemModel(
        isChecked = true,
        faucetsItemTitle = "Show Out of Stock Items",
    ),
)
/**
 * Only Mobile starts checked, so this section begins with one active option out of four.
 */
fun fetchCategoryMockData(): List<FaucetItemModel>? = listOf(
    FaucetItemModel(
        isChecked = true,
        faucetsItemTitle = "Mobile",
        faucetsItemsCount = 25
    ),
    FaucetItemModel(
        isChecked = false,
        faucetsItemTitle = "Laptop",
        faucetsItemsCount = 35
    ),
    FaucetItemModel(
        isChecked = false,
        faucetsItemTitle = "Electronics",
        faucetsItemsCount = 5
    ),
    FaucetItemModel(
        isChecked = false,
        faucetsItemTitle = "Clothes",
        faucetsItemsCount = 205
    )
)

/**
 * The labels run from 4 down to 1 and none start checked. The "3 & Up" entry has no count, so its
 * faucetsItemsCount is null.
 */
fun fetchCustomerReviewsMockData(): List<FaucetItemModel>? = listOf(
    FaucetItemModel(
        isChecked = false,
        faucetsItemTitle = "4 & Up",
        faucetsItemsCount = 205
    ),
    FaucetItemModel(isChecked = false, faucetsItemTitle = "3 & Up"),
    FaucetItemModel(
        isChecked = false,
        faucetsItemTitle = "2 & Up",
        faucetsItemsCount = 8
    ),
    FaucetItemModel(
        isChecked = false,
        faucetsItemTitle = "1 & Up",
        faucetsItemsCount = 25
    )
)

/**
 * In Kotlin, a $ followed by a digit is not a string template, so these labels keep a literal
 * dollar sign. The list has ten options, and the last seven share the same "$1500 to $2000" label,
 * count and checked state. Data class equality therefore treats those seven as equal, and the
 * label alone does not tell them apart.
 */
fun fetchPriceMockData(): List<FaucetItemModel>? = listOf(
    FaucetItemModel(
        isChecked = false,
        faucetsItemTitle = "$200 to $500",
        faucetsItemsCount = 205
    ),
    FaucetItemModel(
        isChecked = false,
        faucetsItemTitle = "$500 to $1000",
        faucetsItemsCount = 205
    ),
    FaucetItemModel(
        isChecked = false,
        faucetsItemTitle = "$1000 to $1500",
        faucetsItemsCount = 205
    ),
    FaucetItemModel(
        isChecked = false,
        faucetsItemTitle = "$1500 to $2000",
        faucetsItemsCount = 205
    ),
    FaucetItemModel(
        isChecked = false,
        faucetsItemTitle = "$1500 to $2000",
        faucetsItemsCount = 205
    ),
    FaucetItemModel(
        isChecked = false,
        faucetsItemTitle = "$1500 to $2000",
        faucetsItemsCount = 205
    ),
    FaucetItemModel(
        isChecked = false,
        faucetsItemTitle = "$1500 to $2000",
        faucetsItemsCount = 205
    ),
    FaucetItemModel(
        isChecked = false,
        faucetsItemTitle = "$1500 to $2000",
        faucetsItemsCount = 205
    ),
    FaucetItemModel(
        isChecked = false,
        faucetsItemTitle = "$1500 to $2000",
        faucetsItemsCount = 205
    ),
    FaucetItemModel(
        isChecked = false,
        faucetsItemTitle = "$1500 to $2000",
        faucetsItemsCount = 205
    )
)

/**
 * None of the brands start checked. Samsung has no count, so its faucetsItemsCount is null.
 */
fun fetchBrandsMockData(): List<FaucetItemModel>? = listOf(
    FaucetItemModel(
        isChecked = false,
        faucetsItemTitle = "LG",
        faucetsItemsCount = 205
    ),
    FaucetItemModel(
        isChecked = false,
        faucetsItemTitle = "Samsung",
    ),
    FaucetItemModel(
        isChecked = false,
        faucetsItemTitle = "Apple",
        faucetsItemsCount = 8
    ),
    FaucetItemModel(
        isChecked = false,
        faucetsItemTitle = "Dell",
        faucetsItemsCount = 25
    )
)

/**
 * Numbered labels with counts 25, 205, 20 and 5, all unchecked; the section starts collapsed.
 */
fun fetchNativeRefreshRateMockData(): List<FaucetItemModel>? = listOf(
    FaucetItemModel(
        isChecked = false,
        faucetsItemTitle = "Native Refresh Rate 1",
        faucetsItemsCount = 25
    ),
    FaucetItemModel(
        isChecked = false,
        faucetsItemTitle = "Native Refresh Rate 2",
        faucetsItemsCount = 205
    ),
    FaucetItemModel(
        isChecked = false,
        faucetsItemTitle = "Native Refresh Rate 3",
        faucetsItemsCount = 20
    ),
    FaucetItemModel(
        isChecked = false,
        faucetsItemTitle = "Native Refresh Rate 4",
        faucetsItemsCount = 5
    )
)


/**
 * Same shape as the refresh-rate options: four numbered labels, all unchecked, with counts 25,
 * 205, 20 and 5.
 */
fun fetchDisplayTypeMockData(): List<FaucetItemModel>? = listOf(
    FaucetItemModel(
        isChecked = false,
        faucetsItemTitle = "Display Type 1",
        faucetsItemsCount = 25
    ),
    FaucetItemModel(
        isChecked = false,
        faucetsItemTitle = "Display Type 2",
        faucetsItemsCount = 205
    ),
    FaucetItemModel(
        isChecked = false,
        faucetsItemTitle = "Display Type 3",
        faucetsItemsCount = 20
    ),
    FaucetItemModel(
        isChecked = false,
        faucetsItemTitle = "Display Type 4",
        faucetsItemsCount = 5
    )
)
