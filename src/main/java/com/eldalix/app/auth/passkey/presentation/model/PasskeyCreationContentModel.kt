/*
 * Groups the passkey creation content, the optional about-items and banner, and the KMSI content
 * into one immutable value usable as a UiScaffoldContentModel.
 */
package com.eldalix.app.auth.passkey.presentation.model

data class PasskeyCreationContentModel(
    val createPasskeyContentModel: CreatePasskeyContentModel,
    val aboutPasskeys:List<CollapsibleItemContentModel>?,
    val header:String,
    val banner:BannerData?=null,
    val kmsiContent: KMSIContentModel,
    val displayKmsi: Boolean
):UiScaffoldContentModel()
