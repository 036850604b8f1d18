/*
 * Gathers every section of the cake order form into one immutable value, each section defaulting
 * to a newly built section state, and decides from the sections' own validity flags whether the
 * form may be submitted. Being a data class, a section changes by copying with the new section,
 * and isFormValid then reflects it.
 */
package com.eldalix.app.warehouse.warehousecakeorder.domain.model

/**
 * isFormValid is recomputed on each read and never checks emailAddress or isPlaceOrderButtonClick;
 * the custom design text check is skipped whenever that section's isVisible is false.
 */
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
    val cookies: FormSectionState.Cookies = FormSectionState.Cookies(),
    val emailAddress: String = "",
    val isPlaceOrderButtonClick: FormSectionState.IsPlaceOrderButtonClick = FormSectionState.IsPlaceOrderButtonClick()
){

    // Location and cookies are not required; custom design text only counts when it is shown
    val isFormValid: Boolean
        get() = size.isValid &&
                flavor.isValid &&
                design.isValid &&
                pickUpDate.isValid &&
                pickUpTime.isValid &&
                phoneNumber.isValid &&
                permissionGranted.isValid &&
                (!customDesignColorText.isVisible || customDesignColorText.isValid)
}
