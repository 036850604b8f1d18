/*
 * Holds the configuration key that stores the DMC feature flags JSON.
 */
package com.eldalix.app.dmc.utils

object DmcConstants {

    const val KEY_FIREBASE_DMC_FEATURE_FLAGS = "DMC_Package_Transition_Config"
}
