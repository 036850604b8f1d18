package com.eldalix.app.nativecategorylanding.presentation.component;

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

/**
 * Draws a 48 x 48 dp circular progress indicator in the pallet's Costco blue, centered in a box
 * that takes the caller's modifier.
 */
public final class CategoryLandingLoadingComponentKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void CategoryLandingLoadingComponent(@Nullable Modifier modifier, @Nullable Composer composer, int i, int i2) {
        int i3;
        Composer restartComposer = composer.startRestartGroup(354678323);
        // Bit 0 of i2 means the caller left modifier out, so its slot in i is marked static (6)
        // and no change check is made.
        if ((i2 & 1) != 0) {
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            // changed() stores 4 (differs from last time) or 2 (same) in the two low bits that
            // belong to modifier.
            i3 = i | (restartComposer.changed(modifier) ? 4 : 2);
        } else {
            i3 = i;
        }
        // The body is skipped only when modifier is known unchanged (low bits 2) and no forced run
        // is requested through bit 0; otherwise the previous output is kept by skipToGroupEnd.
        if (restartComposer.shouldExecute((i3 & 3) != 2, i3 & 1)) {
            if ((i2 & 1) != 0) {
                // The default is applied here, not at the call site, so a restart passes the
                // original i2 and picks the default again.
                modifier = Modifier.Companion_2;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(354678323, i3, -1, "com.eldalix.app.nativecategorylanding.presentation.component.CategoryLandingLoadingComponent (CategoryLandingLoadingComponent.kt:15)");
            }
            MeasurePolicy maybeCachedBoxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion_2.getCenter(), false);
            int hash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap currentCompositionLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(restartComposer, modifier);
            ComposeUiNode.Companion companion = ComposeUiNode.Companion_2;
            Function0<ComposeUiNode> constructor = companion.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            // A layout node is created only on first insertion; later recompositions reuse the
            // node already in the tree.
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            } else {
                restartComposer.useNode();
            }
            Composer updaterComposer = Updater.constructor_impl(restartComposer);
            Updater.set_impl_2(updaterComposer, maybeCachedBoxMeasurePolicy, companion.getSetMeasurePolicy());
            Updater.set_impl_2(updaterComposer, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            Updater.init_impl_2(updaterComposer, hash, companion.getSetCompositeKeyHash());
            Updater.reconcile_impl(updaterComposer, companion.getApplyOnDeactivatedNodeAssertion());
            Updater.set_impl_2(updaterComposer, materializedModifier, companion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // 6 marks the size modifier as static, and 60 (4 + 8 + 16 + 32) tells the indicator to
            // use its own defaults for the four zero-valued arguments after the color.
            ProgressIndicatorKt.CircularProgressIndicator_4lLiAd8(SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(48)), Dp.constructor_impl(48)), PalletColor.INSTANCE.getCostcoBlue_0d7_KjU(), 0.0f, 0L, 0, 0.0f, restartComposer, 6, 60);
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // A final copy is needed because modifier may have been reassigned to the default
            // above.
            final Modifier modifier2 = modifier;
            endRestartGroup.updateScope((composer2, i4) -> CategoryLandingLoadingComponent$lambda$1(modifier2, i, i2, composer2, (int) i4));
        }
    }

    private static final Unit CategoryLandingLoadingComponent$lambda$1(Modifier modifier, int i, int i2, Composer composer, int i4) {
        // Setting bit 0 forces the body to run on restart instead of skipping.
        CategoryLandingLoadingComponent(modifier, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return Unit.INSTANCE;
    }
}
