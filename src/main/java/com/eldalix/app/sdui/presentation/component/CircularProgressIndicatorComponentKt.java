/*
 * Draws a circular progress indicator with the same SpacingKt dimension for width and height,
 * tinted with a fixed PalletColor colour. It follows the Compose restart-group protocol: it opens
 * a group, skips drawing when the changed flags allow reuse, and registers itself to be called
 * again on recomposition.
 */
package com.eldalix.app.sdui.presentation.component;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import com.eldalix.app.pallet.designtokens.base.PalletColor;
import com.eldalix.app.ui.theme.SpacingKt;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

public final class CircularProgressIndicatorComponentKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void CircularProgressIndicatorComponent(@Nullable Composer $composer, int $changed) {
        Composer $composer2 = $composer.startRestartGroup(77542299);
        // A non-zero $changed counts as changed input; otherwise the body still runs unless the
        // composer is skipping, and skipToGroupEnd keeps the earlier output.
        if ($composer2.shouldExecute($changed != 0, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(77542299, $changed, -1, "com.eldalix.app.sdui.presentation.component.CircularProgressIndicatorComponent (CircularProgressIndicatorComponent.kt:11)");
            }
            // The mask 60 sets bits 2 to 5, matching the four zero arguments after the colour, so
            // the callee uses its own defaults for those parameters.
            ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(Modifier.Companion_2, SpacingKt.getDp_40()), SpacingKt.getDp_40()), PalletColor.INSTANCE.getCostcoBlue_0d7_KjU(), 0.0f, 0L, 0, 0.0f, $composer2, 0, 60);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        // endRestartGroup returns null when the group needs no restart, and then no recompose
        // callback is registered.
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // Recompose with the same changed flags, marking the group as forced
            endRestartGroup.updateScope((composer, changed) -> {
                CircularProgressIndicatorComponent(composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                return Unit.INSTANCE;
            });
        }
    }
}
