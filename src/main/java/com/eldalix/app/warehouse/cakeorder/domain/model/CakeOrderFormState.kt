/*
 * Holds the whole cake order form as one immutable value, with one section object per field, each
 * starting from that section's default. Changes are made by building a new copy, and isFormValid
 * reduces the sections' flags to a single yes or no.
 */
package com.eldalix.app.warehouse.cakeorder.domain.model

data class CakeOrderFormState(
    val location: FormSectionState.Location = FormSectionState.Location(),
    val size: FormSectionState.Size = FormSectionState.Size(),
    val flavor: FormSectionState.Flavor = FormSectionState.Flavor(),
    val design: FormSectionState.Design = FormSectionState.Design(),
    val pickUpDate: FormSectionState.PickUpDate = FormSectionState.PickUpDate(),
    val pickUpTime: FormSectionState.PickUpTime = FormSectionState.PickUpTime(),
    val phoneNumber: FormSectionState.PhoneNumber = FormSectionState.PhoneNumber(),
    val customDesignColorText: FormSectionState.CustomDesignColorText = FormSectionState.CustomDesignColorText(),
    val permissionGranted: FormSectionState.PermissionPhone = FormSectionState.PermissionPhone(),
    val isPlaceOrderButtonClick: FormSectionState.IsPlaceOrderButtonClick = FormSectionState.IsPlaceOrderButtonClick()
) {
    /**
     * Every listed section must be valid. The custom color text only counts while it is visible,
     * so a hidden color text with invalid input still passes. Location and isPlaceOrderButtonClick
     * are not checked here.
     */
    fun isFormValid(): Boolean =
        size.isValid && flavor.isValid && design.isValid &&
                pickUpDate.isValid && pickUpTime.isValid && phoneNumber.isValid &&
                permissionGranted.isValid &&
                !(customDesignColorText.isVisible && !customDesignColorText.isValid)
}
