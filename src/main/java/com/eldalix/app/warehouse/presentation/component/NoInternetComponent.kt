package com.eldalix.app.warehouse.presentation.component

import androidx.compose.runtime.Composable

/**
 * The warehouse no-internet screen (the warehouse_no_internet_connection message), under the name the
 * native home imports: the same screen the onboarding warehouse search shows.
 */
@Composable
fun NoInternetScreen() = com.eldalix.app.onboarding.presentation.component.NoInternetScreen()
