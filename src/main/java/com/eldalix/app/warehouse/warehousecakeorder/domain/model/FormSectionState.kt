/*
 * Models each section of a cake order form as a variant of one sealed type, so a when over
 * FormSectionState can cover every section exhaustively. Each variant carries its own validity
 * flag through the shared isValid property, plus that section's selection or status data. As
 * immutable data classes, a section changes only by building a new instance, for example with
 * copy.
 */
package com.eldalix.app.warehouse.warehousecakeorder.domain.model

/**
 * Subclasses override isValid and also pass it to this constructor, so the base property and the
 * override always hold the same value.
 */
sealed class FormSectionState(
    open val isValid: Boolean,
) {
    /**
     * Location is the only variant whose isValid defaults to true; every other variant defaults it
     * to false.
     */
    data class Location(
        override val isValid: Boolean = true,
        val locationStatus: Boolean = true,
        val isApiError: Boolean = false,
    ) : FormSectionState(isValid)

    data class Size(
        override val isValid: Boolean = false,
        val selectedOption: String? = null,
    ) : FormSectionState(isValid)

    data class Flavor(
        override val isValid: Boolean = false,
        val selectedOption: String? = null,
    ) : FormSectionState(isValid)

    data class Design(
        override val isValid: Boolean = false,
        val selectedOption: String? = null,
    ) : FormSectionState(isValid)

    data class CustomDesignColorText(
        override val isValid: Boolean = false,
        val isVisible: Boolean = false,
    ) : FormSectionState(isValid)

    data class PickUpDate(
        override val isValid: Boolean = false,
        val selectedDate: String? = null,
        val remainingQuantity: Int = 0,
        val disclaimer: String = "",
    ) : FormSectionState(isValid)

    data class PickUpTime(
        override val isValid: Boolean = false,
        val selectedTime: String? = null,
    ) : FormSectionState(isValid)

    data class PhoneNumber(
        override val isValid: Boolean = false,
        val phoneNumber: String? = null,
    ) : FormSectionState(isValid)

    data class PermissionPhone(
        override val isValid: Boolean = false,
        val permissionGranted: Boolean = false,
    ) : FormSectionState(isValid)

    data class Cookies(
        override val isValid: Boolean = false,
        val remainingQauntity: Int = 10,
        val isCakeOrderAvailable: Boolean = true,
        val isCookieOrderAvailable: Boolean = false,
        val showCookieAddOn: Boolean = true,
    ) : FormSectionState(isValid)

    data class IsPlaceOrderButtonClick(
        override val isValid: Boolean = false,
        val isPlaceOrderButtonClick : Boolean = false
    ) : FormSectionState(isValid)
}
