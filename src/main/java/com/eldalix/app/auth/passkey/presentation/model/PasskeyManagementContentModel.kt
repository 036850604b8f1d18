/*
 * Collects everything a passkey management screen shows into one immutable value, which a scaffold
 * can take as its UiScaffoldContentModel.
 */
package com.eldalix.app.auth.passkey.presentation.model

/**
 * Only banner has a default; equality also compares the onGetPasskeyDetails lambda by reference,
 * so models built separately with new lambdas are unequal.
 */
data class PasskeyManagementContentModel(
    val passkeyName: String,
    val aboutPasskeys: List<CollapsibleItemContentModel>?,
    val deletePasskeyContentModel: DeletePasskeyContentModel,
    val banner: BannerData? = null,
    val imageResource: Int,
    val imageDescription: String,
    val icon: Int,
    val iconDescription: String,
    val buttonText: String,
    val header: String,
    val setUpDate: String,
    val notSet: String,
    val passkeyNamePlaceholder: String,
    val formattedPasskeyName: String,
    val formattedSetupDate: String,
    val networkErrorTitle: String,
    val networkErrorDescription: String,
    val passkeyDetail: PasskeyDetails?,
    val isPasskeyCreated: Boolean,
    val onGetPasskeyDetails: () -> Unit
) : UiScaffoldContentModel()
