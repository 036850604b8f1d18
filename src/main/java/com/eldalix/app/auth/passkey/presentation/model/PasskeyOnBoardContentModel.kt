/*
 * Holds the passkey onboarding screen's content as one UiScaffoldContentModel variant; kmsiContent
 * is required even when displayKmsi is false.
 */
package com.eldalix.app.auth.passkey.presentation.model

data class PasskeyOnBoardContentModel(
    val imageResource: Int,
    val title: String,
    val buttonText: String,
    val textButtonText: String,
    val featureRowData: List<FeatureRowItemContentModel>,
    val kmsiContent: KMSIContentModel,
    val displayKmsi: Boolean,
) : UiScaffoldContentModel()
