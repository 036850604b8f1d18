package com.eldalix.app.geofence.presentation.model

/**
 * PreferenceSettingsContentModel is a data class that represents the content model for the preference settings page.
 * It contains various fields that define the content and structure of the preference settings page.
 * @param screenTitle The title of the preference settings screen
 * @param screenHeader The heading of the preference settings screen
 * @param pageFooter The footer text of the preference settings page
 * @param pageSubFooter The sub-footer text of the preference settings page
 * @param pageMainButtonLabel The label for the main button on the preference settings page
 * @param pageSecondaryButtonLabel The label for the secondary button on the preference settings page
 * @param pageOopsSomethingMissingText The text for the "Oops Something Missing" section of the preference settings page
 * @param pagePermissionList The list of permission items to display on the preference settings page
 * @param allSetPageHeading The heading for the "All Set" page of the preference settings
 * @param allSetPageSubHeading The sub-heading for the "All Set" page of the preference settings
 * @param allSetPageButtonLabel The label for the button on the "All Set" page of the preference settings
 * @param preferenceSettingsPermissionListHeaderUiModel The UI model for the permission list header of the preference settings
 * @param allSetAnimation The animation to display on the "All Set" page of the preference settings
 * @param pageOopsScreenHeader The text for the "Oops Screen" header of the preference settings
 */
data class PreferenceSettingsContentModel(
    val screenTitle: String = "",
    val screenHeader: String = "",
    val pageFooter: String = "",
    val pageSubFooter: String = "",
    val pageMainButtonLabel: String = "",
    val pageSecondaryButtonLabel: String = "",
    val pageOopsSomethingMissingText: String = "",
    val pagePermissionList: List<PreferenceSettingsPermissionUiModel> = emptyList(),
    val allSetPageHeading: String = "",
    val allSetPageSubHeading: String = "",
    val allSetPageButtonLabel: String = "",
    val preferenceSettingsPermissionListHeaderUiModel: PreferenceSettingsPermissionListHeaderUiModel = PreferenceSettingsPermissionListHeaderUiModel(),
    val allSetAnimation: String = "",
    val pageOopsScreenHeader: String = ""
)
