/*
 * Assembles a feature highlight ad from literal parts: a container colour pair, a button, three
 * icon blocks and two background images. The images come from the product multi-item mock builder.
 * Only the top-level builder is @Composable and must run inside composition, while the part
 * builders are plain functions. The desktop and mobile backgrounds come from two separate calls
 * rather than one shared instance.
 */
package com.eldalix.app.nativehome.presentation.component.mockdata

import androidx.compose.runtime.Composable
import com.eldalix.app.nativehome.presentation.component.mockdata.productmultiitem.fetchImageBlockComponentMockData
import com.eldalix.app.nativehome.presentation.component.model.adset.featurehighlightad.ButtonComponent
import com.eldalix.app.nativehome.presentation.component.model.adset.featurehighlightad.ContainerComponentModel
import com.eldalix.app.nativehome.presentation.component.model.adset.featurehighlightad.FeatureHighLightAdComponentModel
import com.eldalix.app.nativehome.presentation.component.model.adset.featurehighlightad.FeatureIconBlock

/**
 * White background with black text, passed to the container slot of the feature highlight model.
 */
fun fetchContainerComponentModel(): ContainerComponentModel {
    return ContainerComponentModel(
        bgColor = "#FFFFFF",
        textColor = "#000000",
    )
}

/**
 * Each call rebuilds every part, including two independent image blocks and a fresh list of three
 * icons.
 */
@Composable
fun fetchFeatureHighlightAdMockData(): FeatureHighLightAdComponentModel {
    return FeatureHighLightAdComponentModel(
        backgroundImageDesktop = fetchImageBlockComponentMockData(),
        backgroundImageMobile = fetchImageBlockComponentMockData(),
        featureIconBlock = fetchFeatureIconBlockComponents(),
        legalText = "Tittle",
        button = fetchButtonComponent(),
        container = fetchContainerComponentModel()
    )
}

/**
 * The type field carries the label text, and the background matches the strip colour used
 * elsewhere in these mocks.
 */
fun fetchButtonComponent(): ButtonComponent {
    return ButtonComponent(
        type = "Shop now",
        backgroundColor = "#393c61",
        titleColor = "#FFFFFF"
    )
}

/**
 * All three icons share one image URL and differ only in title, so any visual difference between
 * them comes from their text.
 */
fun fetchFeatureIconBlockComponents() : List<FeatureIconBlock>{
    return listOf(
        FeatureIconBlock(
            imageUrl = mockHorizontalRectangleAdImageUrl,
            title = "tittle1"
        ),
        FeatureIconBlock(
            imageUrl = mockHorizontalRectangleAdImageUrl,
            title = "tittle2"
        ),
        FeatureIconBlock(
            imageUrl = mockHorizontalRectangleAdImageUrl,
            title = "tittle3"
        )
    )
}
