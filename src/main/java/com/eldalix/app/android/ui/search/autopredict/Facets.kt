/*
 * Holds the four facets of a prediction response, each under its own typed property.
 */
package com.eldalix.app.android.ui.search.autopredict

data class Facets(
	val item_location_pricing_salePrice: ItemLocationPricingSalePrice,
	val item_category: ItemCategory,
	val item_program_eligibility: ItemProgramEligibility,
	val item_location_availability: ItemLocationAvailability
)
