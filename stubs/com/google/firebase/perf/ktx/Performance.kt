// Replacement for the Firebase Performance Kotlin extensions (firebase-perf-ktx is not served by a registry).
@file:JvmName("PerformanceKt")
package com.google.firebase.perf.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.FirebasePerformance

val Firebase.performance: FirebasePerformance
    get() = FirebasePerformance.getInstance()
