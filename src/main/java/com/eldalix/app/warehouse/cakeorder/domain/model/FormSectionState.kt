/*
 * Models the cake order form as one immutable state object per section, each holding a validity
 * flag plus that section's own selection or flags. Because the hierarchy is sealed, a when over
 * FormSectionState can cover every section without an else branch.
 */
package com.eldalix.app.warehouse.cakeorder.domain.model

/**
 * isValid is open so each subclass can override it with its own constructor property and pass that
 * same value up to this constructor.
 */
sealed class FormSectionState(
    open val isValid: Boolean
) {
    /**
     * Location is the only section that starts valid, with a true status and no API error; every
     * other section defaults to invalid.
     */
    data class Location(
        override val isValid: Boolean = true,
        val locationStatus: Boolean = true,
        val isApiError: Boolean = false
    ) : FormSectionState(isValid)

    data class Flavor(
        override val isValid: Boolean = false,
        val selectedOption: String? = null
    ) : FormSectionState(isValid)

    data class Size(
        override val isValid: Boolean = false,
        val selectedOption: String? = null
    ) : FormSectionState(isValid)

    data class Design(
        override val isValid: Boolean = false,
        val selectedOption: String? = null
    ) : FormSectionState(isValid)

    /**
     * A fresh PickUpDate has no selected date and a remainingQuantity of 0.
     */
    data class PickUpDate(
        override val isValid: Boolean = false,
        val selectedDate: String? = null,
        val remainingQuantity: Int = 0
    ) : FormSectionState(isValid)

    data class PickUpTime(
        override val isValid: Boolean = false,
        val selectedTime: String? = null
    ) : FormSectionState(isValid)

    data class PhoneNumber(
        override val isValid: Boolean = false,
        val phoneNumber: String? = null
    ) : FormSectionState(isValid)

    data class CustomDesignColorText(
        override val isValid: Boolean = false,
        val isVisible: Boolean = false
    ) : FormSectionState(isValid)

    data class PermissionPhone(
        override val isValid: Boolean = false,
        val permissionGranted: Boolean = false
    ) : FormSectionState(isValid)

    data class IsPlaceOrderButtonClick(
        override val isValid: Boolean = false,
        val isPlaceOrderButtonClick: Boolean = false
    ) : FormSectionState(isValid)
}
