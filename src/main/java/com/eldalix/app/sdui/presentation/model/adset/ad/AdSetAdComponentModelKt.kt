/*
 * Returns true when either the single or the multi component list has any element.
 */
@file:JvmName("AdSetAdComponentModelKt")

package com.eldalix.app.sdui.presentation.model.adset.ad

fun AdSetAdComponentModel.isNotEmpty(): Boolean {
    return adComponentModel.size > 0 || multiAdComponentModel.size > 0
}
