package com.eldalix.app.categorylanding.presentation.component;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ProgressIndicatorKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Dp;

import com.eldalix.app.pallet.designtokens.base.PalletColor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

public final class CategoryLandingLoadingComponentKt {
    
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void CategoryLandingLoadingComponent(@Nullable
    Modifier modifier, @Nullable
    Composer $composer, int $changed, int $default) {
        // Opens this function's restart group under a fixed key; it must be closed by the
        // endRestartGroup call below, or the composition's group structure breaks.
        Composer composer = $composer.startRestartGroup(-461638244);
        int modifierDefaulted = $default & 1;
        int dirty;
        if (modifierDefaulted != 0) {
            // When the caller omitted the modifier, the parameter is marked static (6), so no
            // equality check is run for it.
            dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            // Only compared when the caller has not already supplied change bits: 4 means the
            // modifier changed, 2 means it is equal to last time.
            dirty = (composer.changed(modifier) ? 4 : 2) | $changed;
        } else {
            dirty = $changed;
        }
        // Runs the body unless every parameter is known unchanged (low bits == 2); a set bit 0
        // forces the body to run anyway.
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (modifierDefaulted != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-461638244, dirty, -1,
                        "com.eldalix.app.categorylanding.presentation.component.CategoryLandingLoadingComponent (CategoryLandingLoadingComponent.kt:15)");
            }
            // Box centering its content
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = node.getConstructor();
            // A UI node can only be emitted under an applier.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // Creates the layout node on first composition and reuses the existing one on later
            // passes.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer updater = Updater.constructor_impl(composer);
            Updater.set_impl_2(updater, measurePolicy, node.getSetMeasurePolicy());
            Updater.set_impl_2(updater, localMap, node.getSetResolvedCompositionLocals());
            // The key hash is only written when the node is first initialised; the set calls write
            // only when a value differs.
            Updater.init_impl_2(updater, compositeKeyHash, node.getSetCompositeKeyHash());
            Updater.reconcile_impl(updater, node.getApplyOnDeactivatedNodeAssertion());
            Updater.set_impl_2(updater, materializedModifier, node.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            Modifier indicatorModifier = Modifier.Companion;
            // 48dp square spinner in the brand color
            float indicatorSize = 48;
            // The 6 marks the size modifier as static, and 60 (bits 2 through 5) marks the four
            // arguments after the color as defaulted.
            ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(indicatorModifier,
                    Dp.constructor_impl(indicatorSize)), Dp.constructor_impl(indicatorSize)), PalletColor.INSTANCE.getCostcoBlue_0d7_KjU(),
                    0.0F, 0L, 0, 0.0F, composer, 6, 60);
            // Must pair with startReusableNode above.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // Null when nothing in the body can trigger recomposition; otherwise the lambda recomposes
        // with the same modifier and flags.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            Modifier finalModifier = modifier;
            scope.updateScope((restartComposer, force) -> CategoryLandingLoadingComponent$lambda$1(finalModifier, $changed, $default, restartComposer,
                    (int) force));
        }
    }

    private static final Unit CategoryLandingLoadingComponent$lambda$1(Modifier modifier, int $changed, int $default,
            Composer composer, int force) {
        // Setting bit 0 makes the restarted call run its body instead of skipping.
        CategoryLandingLoadingComponent(modifier, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }
}
