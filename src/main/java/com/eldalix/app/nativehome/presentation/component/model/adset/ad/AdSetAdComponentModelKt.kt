/*
 * Reports whether an ad set ad model has content by checking whether its adComponentModel is
 * empty.
 */
package com.eldalix.app.nativehome.presentation.component.model.adset.ad

fun AdSetAdComponentModel.isNotEmpty(): Boolean {
    return adComponentModel.isNotEmpty()
}
