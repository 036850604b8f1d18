/*
 * Holds the state of every section of the cookie order form in one immutable value, with each
 * section starting from its own default state.
 */
package com.eldalix.app.warehouse.warehousecookieorder.domain.model

data class CookieOrderFormState(
    val location: CookieFormSectionState.Location = CookieFormSectionState.Location(),
    val selectedLocation: CookieFormSectionState.SelectedLocation = CookieFormSectionState.SelectedLocation(),
    val pickUpDate: CookieFormSectionState.PickUpDate = CookieFormSectionState.PickUpDate(),
    val pickUpTime: CookieFormSectionState.PickUpTime = CookieFormSectionState.PickUpTime(),
    val phoneNumber: CookieFormSectionState.PhoneNumber = CookieFormSectionState.PhoneNumber(),
    val permissionGranted: CookieFormSectionState.PermissionPhone = CookieFormSectionState.PermissionPhone(),
    val isPlaceOrderButtonClick: CookieFormSectionState.IsPlaceOrderButtonClick = CookieFormSectionState.IsPlaceOrderButtonClick()
) {

    /**
     * True only when the date, time, phone number and phone permission sections all report valid;
     * location, selectedLocation and isPlaceOrderButtonClick do not affect the result.
     */
    fun isFormValid(): Boolean {
        return pickUpDate.isValid && pickUpTime.isValid && phoneNumber.isValid && permissionGranted.isValid
    }
}
