/*
 * Builds one fixed feature-highlight ad model for previews and tests.
 * fetchFeatureHighlightAdMockData takes two image blocks from the product multi-item mock builder
 * and combines them with a button, a container and a list of three icon blocks from the helpers
 * below into one FeatureHighLightAdComponentModel. The three helpers are plain static functions
 * with no shared state, and they construct new objects on every call. Only the top-level builder
 * is composable, so only it must be called from inside composition, where a Composer is available.
 */
package com.eldalix.app.sdui.presentation.mockdata;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.eldalix.app.sdui.presentation.mockdata.productmultiitem.ProductMultiItemMockDataKt;
import com.eldalix.app.sdui.presentation.model.ImageBlockComponentModel;
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.ButtonComponent;
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.ContainerComponentModel;
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureHighLightAdComponentModel;
import com.eldalix.app.sdui.presentation.model.adset.featurehighlighted.FeatureIconBlock;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FeatureHighlightAdMockDataKt {
    /**
     * Composable only so that it receives the Composer for tracing. The body reads no composition
     * state and builds the model from the local values below.
     */
    @Composable
    @NotNull
    public static final FeatureHighLightAdComponentModel fetchFeatureHighlightAdMockData(@Nullable Composer $composer, int $changed) {
        // traceEventStart here and traceEventEnd before the return form a pair, so the whole build
        // appears as one section while a trace is recording.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1972929747, $changed, -1, "com.eldalix.app.sdui.presentation.mockdata.fetchFeatureHighlightAdMockData (FeatureHighlightAdMockData.kt:12)");
        }
        // Both image slots are filled by separate calls to the same no-argument builder, one for
        // each of the first two constructor arguments.
        ImageBlockComponentModel imageBlockComponentModelMockData = ProductMultiItemMockDataKt.fetchImageBlockComponentMockData();
        ImageBlockComponentModel imageBlockComponentModelMockData2 = ProductMultiItemMockDataKt.fetchImageBlockComponentMockData();
        ButtonComponent buttonComponentMockData = fetchButtonComponent();
        List<FeatureIconBlock> featureIconBlockComponents = fetchFeatureIconBlockComponents();
        ContainerComponentModel containerComponentModel = fetchContainerComponentModel();
        // Arguments not supplied here are passed as null. The title is fixed text, and the icon
        // list, button and container come from the helpers in this file.
        FeatureHighLightAdComponentModel featureHighLightAdComponentModel = new FeatureHighLightAdComponentModel(imageBlockComponentModelMockData, imageBlockComponentModelMockData2, featureIconBlockComponents, "Tittle", null, null, null, buttonComponentMockData, containerComponentModel, null, null, null, 3696, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return featureHighLightAdComponentModel;
    }

    /**
     * Returns a container model built from two literal colour strings, the first of which is
     * white.
     */
    @NotNull
    public static final ContainerComponentModel fetchContainerComponentModel() {
        return new ContainerComponentModel("#FFFFFF", "#00000");
    }

    /**
     * Button labelled Shop now, with two colour strings and an empty string passed after them. The
     * other arguments are null.
     */
    @NotNull
    public static final ButtonComponent fetchButtonComponent() {
        return new ButtonComponent(null, null, null, null, "Shop now", "#393c61", "#FFFFFF", "", null, null, null, 1807, null);
    }

    /**
     * Three icon blocks that differ only in their title text and share one image address. listOf
     * over the array gives a read-only list of size three.
     */
    @NotNull
    public static final List<FeatureIconBlock> fetchFeatureIconBlockComponents() {
        return CollectionsKt.listOf(new FeatureIconBlock[]{new FeatureIconBlock(null, null, null, "https://azure-na-images.bratevan.com/v3/assets/blt2e8bfde2ef59d1ee/blt64b0e4a18716429c/6503a3f16517c0000dfca980/denim.webp?branch=dev", "tittle1", null, null, null, 231, null), new FeatureIconBlock(null, null, null, "https://azure-na-images.bratevan.com/v3/assets/blt2e8bfde2ef59d1ee/blt64b0e4a18716429c/6503a3f16517c0000dfca980/denim.webp?branch=dev", "tittle2", null, null, null, 231, null), new FeatureIconBlock(null, null, null, "https://azure-na-images.bratevan.com/v3/assets/blt2e8bfde2ef59d1ee/blt64b0e4a18716429c/6503a3f16517c0000dfca980/denim.webp?branch=dev", "tittle3", null, null, null, 231, null)});
    }
}
