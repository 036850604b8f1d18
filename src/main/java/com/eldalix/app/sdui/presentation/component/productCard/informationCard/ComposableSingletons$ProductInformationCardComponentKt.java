/*
 * Holds one composable lambda that draws the share icon, built once when the class loads. The
 * getter exposes it so the product information card can pass it as an icon slot without allocating
 * a new lambda on each recomposition. The lambda's key, -356709479, is reused as the trace event
 * key, which ties trace output to this lambda.
 */
package com.eldalix.app.sdui.presentation.component.productCard.informationCard;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import com.eldalix.app.pallet.designtokens.base.PalletColor;
import com.eldalix.app.sdui.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$ProductInformationCardComponentKt {
    @org.jetbrains.annotations.NotNull()
    public static final com.eldalix.app.sdui.presentation.component.productCard.informationCard.ComposableSingletons$ProductInformationCardComponentKt INSTANCE = new ComposableSingletons$ProductInformationCardComponentKt();
    /**
     * Passing false for the tracked argument means the instance is not tracked for recomposition.
     * The body delegates to shareIconContent.
     */
    @org.jetbrains.annotations.NotNull()
    private static kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> lambda356709479 = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-356709479,
            false, (Function2<Composer, Integer, Unit>) (composer, changed) -> shareIconContent(composer, changed));
    
    private ComposableSingletons$ProductInformationCardComponentKt() {
        super();
    }

    // Share icon tinted with the gray design token
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static Unit shareIconContent(Composer composer, int changed) {
        // The body runs unless the low two bits of changed equal 2 and the composer allows
        // skipping. For example, changed = 2 may skip, while changed = 3 gives (3 & 3) = 3, which
        // is not 2, so it runs.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Trace start and end are emitted only while a trace is being recorded, and always in
            // matching pairs.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-356709479, changed, -1,
                        "com.eldalix.app.sdui.presentation.component.productCard.informationCard.ComposableSingletons$ProductInformationCardComponentKt.lambda$-356709479.<anonymous> (ProductInformationCardComponent.kt:351)");
            }
            // The null content description makes the icon decorative, so accessibility services do
            // not announce it.
            IconKt.Icon_ww6aTOc_3(PainterResources_androidKt.painterResource(R.drawable.ic_share_icon, composer, 0),
                    null, null, PalletColor.INSTANCE.getGray20_0d7_KjU(), composer, Painter.$stable | 0x30, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When the body is skipped, the composer must still move past this group so the slot
            // table stays aligned.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, java.lang.Integer, kotlin.Unit> getLambda$_356709479$sdui_release() {
        return lambda356709479;
    }
}
