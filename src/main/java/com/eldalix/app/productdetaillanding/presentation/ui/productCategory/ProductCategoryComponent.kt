/*
 * Renders a horizontal category button slider from a fixed list of category names, each turned
 * into a button model with the same URL.
 */
package com.eldalix.app.productdetaillanding.presentation.ui.productCategory

import androidx.compose.runtime.Composable
import com.eldalix.app.sdui.presentation.component.buttonslider.CategoryButtonSliderComponent
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonComponentModel
import com.eldalix.app.sdui.presentation.model.adset.productmultiitem.ButtonSetComponentModel

@Composable
fun ProductCategoryComponent() {
    // The list order is the order the buttons appear in the slider.
    val items = listOf(
        "Clothing",
        "Shoes",
        "Accessories",
        "Furniture",
        "Beauty",
        "Health and Personal Care",
        "Holiday Seasonal",
        "Pet Supplies",
        "Jewelry",
        "Office Products"
    )

    // Maps each name to a button, so ten names produce ten buttons.
    val button = items.map {
        ButtonComponentModel(
            title = it,
            url = "https://www.store.example"
        )
    }

    val model = ButtonSetComponentModel(
        buttonsList = button
    )
    // The same model object is passed as both buttonSetComponentModel and data.
    CategoryButtonSliderComponent(
        buttonSetComponentModel = model,
        data = model,
        onSeeAllClick = {},
        onItemClick = {}
    )
}
