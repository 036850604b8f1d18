/*
 * Lists four beacon names, with UNIDENTIFIED as a separate constant beside the three named kinds.
 */
package com.eldalix.app.android.ui.beacon.model

enum class BeaconName { UNIDENTIFIED, ENTRANCE, CASHIER, EMAIL_OFFERS }
