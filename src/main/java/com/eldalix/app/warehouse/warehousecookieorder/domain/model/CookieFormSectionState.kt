package com.eldalix.app.warehouse.warehousecookieorder.domain.model

import com.eldalix.app.warehouse.warehousecakeorder.data.model.WarehouseAddress

/**
 * Each form section reports its own isValid, which every subclass overrides and also passes to
 * this constructor. Most sections start invalid until filled in, but SelectedLocation and Location
 * default to true, so they count as valid unless set otherwise. Because the class is sealed, an
 * exhaustive when over it must name every subclass, so adding a section forces each such when to
 * handle it. Subclasses are data classes, so a state change means copying with new values.
 */
sealed class CookieFormSectionState(open val isValid: Boolean) {
    /**
     * Represents the state of the date warehouse cookie order form section.
     *
     * @property isValid Indicates whether the form section is currently valid or not.
     * @property selectedDate The selected pickup date, if any.
     * @property remainingQuantity The remaining quantity for the selected date.
     */
    data class PickUpDate(
        override val isValid: Boolean = false,
        val selectedDate: String? = null,
        val remainingQuantity: Int = 0
    ) : CookieFormSectionState(isValid)

    /**
     * Represents the state of the time warehouse cookie order form section.
     *
     * @param isValid Indicates whether the section is currently valid or not.
     * @param selectedTime The selected pickup time, if any.
     */
    data class PickUpTime(
        override val isValid: Boolean = false,
        val selectedTime: String? = null
    ) : CookieFormSectionState(isValid)

    /**
     * Represents the state of the phone warehouse cookie order form section.
     *
     * @param isValid Indicates whether the section is currently valid or not.
     */
    data class PhoneNumber(
        override val isValid: Boolean = false,
        val phoneNumber: String? = null
    ) : CookieFormSectionState(isValid)

    /**
     * Represents the state of the is placeOrder button click
     *
     * @param isPlaceOrderButtonClick Indicates whether the place order button has been clicked.
     */
    data class IsPlaceOrderButtonClick(
        override val isValid: Boolean = false,
        val isPlaceOrderButtonClick: Boolean = false
    ) : CookieFormSectionState(isValid)

    /**
     * Represents the state of the selected location warehouse cookie order form section.
     *
     * @param isValid Indicates whether the section is currently valid or not.
     */
    data class SelectedLocation(
        override val isValid: Boolean = true,
        val warehouseAddress: WarehouseAddress? = null,
    ) : CookieFormSectionState(isValid)

    /**
     * Represents the state of the permission warehouse cookie order form section.
     *
     * @param isValid Indicates whether the section is currently valid or not.
     */
    data class PermissionPhone(
        override val isValid: Boolean = false,
        val permissionGranted: Boolean = false,
    ) : CookieFormSectionState(isValid)

    /**
     * Represents the state of the location warehouse cookie order form section.
     *
     * @param isValid Indicates whether the section is currently valid or not.
     */
    data class Location(
        override val isValid: Boolean = true,
        val locationStatus: Boolean = true,
        val isApiError: Boolean = false,
    ) : CookieFormSectionState(isValid)
}
