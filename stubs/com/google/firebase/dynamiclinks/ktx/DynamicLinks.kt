// Replacement for the Firebase Dynamic Links Kotlin extension (firebase-dynamic-links-ktx is not served
// by a registry; firebase-dynamic-links 18.0.0 has no ktx package): the default instance of the real library.
package com.google.firebase.dynamiclinks.ktx

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.ktx.Firebase

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = FirebaseDynamicLinks.getInstance()
